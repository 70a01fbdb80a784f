/*
 * Collects unrelated helpers on one object. These are runtime settings read once from an app
 * descriptor XML asset, a cached context class loader taken from a dedicated thread, editor-info
 * and coroutine-context helpers, byte escaping, SQLite argument binding, reflective WebView
 * factory loading, null-first comparisons and RecyclerView scroll metrics. The settings fields are
 * plain mutable state filled by loadAppSettings, which relies on loadAppDescriptor caching the
 * parsed Document in appDescriptor. getDynamiteClassLoader caches both the thread it finds or
 * creates and that thread's class loader. The three compute functions share one guard and estimate
 * sizes from the first and last laid-out children.
 */
package app.utils

import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.sqlite.db.SupportSQLiteProgram
import app.core.CoreComponent
import app.session2.ServiceList
import com.adobe.air.AndroidActivityWrapper
import com.google.protobuf.ByteString
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeVideoResponseModel
import ir.tapsell.sdk.models.suggestions.NativeVideoAdSuggestion
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min
import org.w3c.dom.Document
import org.w3c.dom.NodeList
import zalbero.TapsellHelper

object AppUtils {
    /**
     * Set on the first loadAppSettings call before any parsing, so later calls do nothing even if
     * the descriptor failed to load.
     */
    var configLoaded: Boolean = false
    /**
     * Stays 30 unless the descriptor supplies a whole number for it.
     */
    var storageAccessFramework: Int = 30
    var preventDeviceModelAccess: Boolean = false
    var disableSensorAccess: Boolean = false
    var runtimeInBackgroundThread: Boolean = false
    var orientationAnimation: String? = null
    var displayCutoutMode: String? = null
    /**
     * Defaults to true; only descriptor text other than true turns it off.
     */
    var asyncStartup: Boolean = true
    /**
     * Thread whose context class loader feeds classLoader; it stays null, and the search repeats
     * on the next call, when no thread group was found or a SecurityException stopped the search.
     */
    var LOADER_THREAD: Thread? = null
    var classLoader: ClassLoader? = null

    /**
     * Returns the cached loader, or else takes it from the cached thread. Failing that, it
     * searches the main thread's group for a group with the fixed name (creating it if absent) and
     * looks there for a thread with the fixed name, starting a new HeartbeatScheduler when none
     * exists. The new thread starts with its loader set to null; whatever the thread holds when
     * read is cached, and a null result is looked up again on the next call.
     */
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        if (classLoader == null) {
            var loaderThread = LOADER_THREAD
            if (loaderThread == null) {
                val rootThreadGroup: ThreadGroup? = Looper.getMainLooper().thread.threadGroup
                if (rootThreadGroup == null) {
                    loaderThread = null
                } else {
                    // Holding this class-wide lock while searching and creating stops other code
                    // that locks the same object from running the search at the same time.
                    synchronized(Void::class.java) {
                        var exception: SecurityException? = null
                        try {
                            var containerGroup: ThreadGroup? = null
                            // activeGroupCount is only an estimate and enumerate recurses into
                            // nested groups; slots left unfilled stay null, which group?.name
                            // tolerates.
                            val numGroups: Int = rootThreadGroup.activeGroupCount()
                            val listGroup = arrayOfNulls<ThreadGroup>(numGroups)
                            rootThreadGroup.enumerate(listGroup)
                            for (i in 0 until numGroups) {
                                val group: ThreadGroup? = listGroup[i]
                                val name: String? = group?.name
                                if ("dynamiteLoader" == name) {
                                    containerGroup = group
                                    break
                                }
                            }
                            if (containerGroup == null) {
                                containerGroup = ThreadGroup(rootThreadGroup, "dynamiteLoader")
                            }
                            val numThreads: Int = containerGroup.activeCount()
                            val listThreads = arrayOfNulls<Thread>(numThreads)

                            containerGroup.enumerate(listThreads)
                            for (i in 0 until numThreads) {
                                val thread: Thread? = listThreads[i]
                                val name: String = thread!!.name

                                if ("GmsDynamite" == name) {
                                    loaderThread = thread
                                    break
                                }
                            }

                            if (loaderThread == null) {
                                // The context class loader is cleared before start, so the new
                                // thread does not keep the caller's.
                                val newThread = HeartbeatScheduler(containerGroup, "GmsDynamite")
                                loaderThread = newThread
                                newThread.contextClassLoader = null
                                newThread.start()
                            }
                        } catch (e: SecurityException) {
                            exception = e
                        }
                        // A SecurityException leaves loaderThread as found so far, possibly null,
                        // and is only logged.
                        if (exception != null) Log.w(
                            "DynamiteLoaderV2CL",
                            "Failed to enumerate thread/threadgroup ${exception.message}"
                        )
                    }
                }

                LOADER_THREAD = loaderThread
            }
            if (loaderThread != null) {
                // The loader is read under the thread's monitor; a SecurityException stores null
                // and logs it.
                synchronized((loaderThread as Any)) {
                    try {
                        val cl = loaderThread.contextClassLoader
                        classLoader = cl

                    } catch ( e: SecurityException) {
                        classLoader = null
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")

                    }
                }
            }
        }
        return classLoader
    }

    @JvmField
    var coreComponent: CoreComponent? = null

    @JvmField
    var services: ServiceList? = null
    /**
     * Parsed descriptor, filled lazily by loadAppDescriptor and reused by every settings lookup.
     */
    var appDescriptor: Document? = null

    /**
     * Each setting is read in its own try block, so a missing element or bad value leaves that
     * field unchanged without stopping the rest. Only the first element with each tag name counts.
     * Boolean flags are true only for the text true in any case, and other text gives false.
     */
    fun loadAppSettings() {
        if (!configLoaded) {
            configLoaded = true
            // If loading fails here, every later block tries to open and parse the asset again.
            if (loadAppDescriptor()) {
                try {
                    val newFontRenderingList: NodeList =
                        appDescriptor!!.getElementsByTagName("newFontRenderingFromAPI")
                    if (newFontRenderingList.length > 0) {
                        val text = newFontRenderingList.item(0)
                        if (text != null) {
                            text.textContent?.toInt()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            if (loadAppDescriptor()) {
                try {
                    val saf = appDescriptor!!.getElementsByTagName("storageAccessFrameworkFromAPI")
                    if (saf.length > 0) {
                        val text = saf.item(0)
                        if (text != null) {
                            // Non-numeric text throws NumberFormatException, caught below, so the
                            // field keeps its previous value.
                            storageAccessFramework = text.textContent!!.toInt()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            if (loadAppDescriptor()) {
                try {
                    val deviceModel = appDescriptor!!.getElementsByTagName("preventDeviceModelAccess")
                    if (deviceModel.length > 0) {
                        val text = deviceModel.item(0)
                        preventDeviceModelAccess = text != null && text.textContent.equals("true", ignoreCase = true)
                    }
                } catch (e: Exception) {
                }
            }

            if (loadAppDescriptor()) {
                try {
                    val disableSensorAccess2 = appDescriptor!!.getElementsByTagName("disableSensorAccess")
                    if (disableSensorAccess2.length > 0) {
                        val text = disableSensorAccess2.item(0)
                        disableSensorAccess = text != null && text.textContent.equals("true", ignoreCase = true)
                    }
                    // When sensor access is disabled, a marker file under the app data directory,
                    // in the folder named by the first id element, re-enables it. For example, id
                    // app1 checks <dataDir>/app1/Local Store/.allowSensorAccess. With no id
                    // element, item(0) is null and the resulting exception keeps the flag set.
                    if (AppUtils.disableSensorAccess) {
                        val e2 = appDescriptor!!.getElementsByTagName("id")
                        val id = e2.item(0).textContent
                        val wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper()
                        if (File(wrapper.GetAppDataDirectory() + "/" + id + "/Local Store/.allowSensorAccess").exists()) {
                            AppUtils.disableSensorAccess = false
                        }
                    }
                } catch (e: Exception) {
                }
            }

            if (loadAppDescriptor()) {
                try {
                    val backgroundThread =
                        appDescriptor!!.getElementsByTagName("runtimeInBackgroundThread")
                    if (backgroundThread.length > 0) {
                        val text = backgroundThread.item(0)
                        runtimeInBackgroundThread = text != null && text.textContent.equals("true", ignoreCase = true)
                    }
                } catch (e: Exception) {
                }
            }

            if (loadAppDescriptor()) {
                try {
                    val orientationAnimation2 =
                        appDescriptor!!.getElementsByTagName("orientationAnimation")
                    if (orientationAnimation2.length > 0) {
                        val text = orientationAnimation2.item(0)
                        orientationAnimation = text?.textContent
                    }
                } catch (e: Exception) {
                }
            }

            if (loadAppDescriptor()) {
                try {
                    val displayCutoutMode2 = appDescriptor!!.getElementsByTagName("displayCutoutMode")
                    if (displayCutoutMode2.length > 0) {
                        val text = displayCutoutMode2.item(0)
                        displayCutoutMode = text?.textContent
                    }
                } catch (e: Exception) {
                }
            }

            if (loadAppDescriptor()) {
                try {
                    val asyncStartup2 = appDescriptor!!.getElementsByTagName("asyncStartup")
                    if (asyncStartup2.length > 0) {
                        val text = asyncStartup2.item(0)
                        val value = text?.textContent
                        // An element with no text keeps true; any text other than true, in any
                        // case, turns it off.
                        asyncStartup = if (value != null) value.equals("true", ignoreCase = true) else true
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Returns true when a Document is cached or has just been parsed from
     * META-INF/AIR/application.xml in the default context's assets. A failure is logged and
     * returns false, leaving appDescriptor null, so the next call tries again.
     */
    fun loadAppDescriptor(): Boolean {
        if (appDescriptor == null) {
            val context = AndroidActivityWrapper.GetAndroidActivityWrapper().defaultContext
            try {
                val is1 = context.assets.open("META-INF/AIR/application.xml")
                val dbf = DocumentBuilderFactory.newInstance()
                // Refuse DOCTYPE declarations where the parser supports it, so no external entities are resolved
                try {
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
                } catch (ignored: Exception) {
                }
                val db = dbf.newDocumentBuilder()
                // use closes the asset stream even when parsing throws.
                val doc = is1.use { db.parse(it) }
                // Merges adjacent text nodes across the whole tree before any lookups.
                doc.documentElement.normalize()
                appDescriptor = doc
            } catch (e: Exception) {
                Log.i("AIR SDK", "Failure in opening app descriptor file for initial settings - $e")
            }
            if (appDescriptor == null) {
                return false
            }
        }
        return true
    }

    /**
     * Stores surrounding text and selection under the extras keys androidx's EditorInfoCompat
     * uses, creating the extras Bundle if absent. cursor goes to the selection head and anchor to
     * the selection end; null text stores null.
     */
    fun putSurroundingText(editorInfo: EditorInfo, contentText: CharSequence?, cursor: Int, anchor: Int) {
        if (editorInfo.extras == null) {
            editorInfo.extras = Bundle()
        }
        // Copied into a new SpannableStringBuilder, so later edits to the caller's text do not
        // change the stored value.
        val truncatedText = contentText?.let { SpannableStringBuilder(it) }
        editorInfo.extras!!.putCharSequence(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
            truncatedText
        )
        editorInfo.extras!!.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", cursor)
        editorInfo.extras!!.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", anchor)
    }

    /**
     * Single-element lookup: returns the element only when its key equals the requested key.
     */
    fun getElementForKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
        return if (element.key == key) element else null
    }

    /**
     * Removing its own key from a one-element context leaves EmptyCoroutineContext; any other key
     * leaves the element unchanged.
     */
    fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
        return if (element.key == key) EmptyCoroutineContext else element
    }

    /**
     * Byte values listed below become backslash escapes, values 32..126 pass through as
     * characters, and everything else becomes a three-digit octal escape.
     */
    fun escapeBytes(bytes: ByteString): String {
        val builder = StringBuilder(bytes.size())

        for (i in 0 until bytes.size()) {
            val b = bytes.byteAt(i).toInt()
            when (b) {
                34 -> builder.append("\\\"")
                39 -> builder.append("\\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                12 -> builder.append("\\f")
                10 -> builder.append("\\n")
                13 -> builder.append("\\r")
                9 -> builder.append("\\t")
                11 -> builder.append("\\v")
                else -> if (b >= 32 && b <= 126) {
                    builder.append(b.toChar())
                } else {
                    builder.append('\\')
                    // The masks keep only the low eight bits, so negative bytes work: byte -1
                    // gives digits 3, 7, 7 (backslash 377), and byte 1 gives backslash 001.
                    builder.append((48 + (b ushr 6 and 3)).toChar())
                    builder.append((48 + (b ushr 3 and 7)).toChar())
                    builder.append((48 + (b and 7)).toChar())
                }
            }
        }
        return builder.toString()
    }

    /**
     * Null input is logged through TapsellHelper and returns null; a null or empty suggestions
     * list returns null; otherwise it returns the first suggestion.
     */
    fun getFirstSuggestion(suggestionList: SuggestionListNativeVideoResponseModel?): NativeVideoAdSuggestion? {
        if (suggestionList == null) {
            TapsellHelper.logError("null suggestionList")
            return null
        }
        checkNotNull(suggestionList)
        if (suggestionList!!.suggestions != null && !suggestionList!!.suggestions!!.isEmpty()) {
            return suggestionList!!.suggestions!![0]
        }
        return null
    }

    /**
     * SQLite parameters are 1-based, so array index i binds to position i + 1. A null array binds
     * nothing. Float widens to double, integer types to long and Boolean to 1 or 0. Any other type
     * throws IllegalArgumentException after the earlier arguments are already bound.
     */
    fun bindArguments(statement: SupportSQLiteProgram, bindArgs: Array<out Any?>?) {
        if (bindArgs == null) return

        for (index: Int in bindArgs.indices) {
            when (val arg = bindArgs[index]) {
                null -> statement.bindNull(index + 1)
                is ByteArray -> statement.bindBlob(index + 1, arg)
                is Float -> statement.bindDouble(index + 1, arg.toDouble())
                is Double -> statement.bindDouble(index + 1, arg)
                is Long -> statement.bindLong(index + 1, arg)
                is Int -> statement.bindLong(index + 1, arg.toLong())
                is Short -> statement.bindLong(index + 1, arg.toLong())
                is Byte -> statement.bindLong(index + 1, arg.toLong())
                is String -> statement.bindString(index + 1, arg)
                is Boolean -> statement.bindLong(index + 1, if (arg) 1L else 0L)
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index ${index + 1} " +
                            "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
            }
        }
    }

    // Maps a zero-based index to one of the values 1..3, falling back to 1.
    fun valueFromZeroBased(i: Int): Int {
        // For example, i = 1 returns 2, while i = -1 or 3 matches nothing and returns 1.
        val values = intArrayOf(1, 2, 3)
        for (value in values) {
            if (value == 0) {
                throw NullPointerException()
            }
            if (value - 1 == i) {
                return value
            }
        }
        return 1
    }

    /**
     * Returns the WebView provider's factory handler. From API 28 the class loader comes from
     * WebView.getWebViewClassLoader; below that, the non-public WebView.getFactory() is called by
     * reflection. Reflection failures on the older path throw. A missing glue class or
     * method in the final lookup throws to the caller.
     */
    fun loadWebViewFactory(): InvocationHandler? {
        val delegateClassLoader: ClassLoader?
        if (Build.VERSION.SDK_INT >= 28) {
            delegateClassLoader = WebView.getWebViewClassLoader()

        } else {
            try {
                var getFactoryMethod = WebView::class.java.getDeclaredMethod("getFactory")
                getFactoryMethod.isAccessible = true

                val delegateFactory = getFactoryMethod.invoke(null)
                delegateClassLoader = delegateFactory!!.javaClass.classLoader
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
                return null
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
                return null
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
                return null
            }
        }

        // Passing false loads the glue class without running its static initializers; a missing
        // class throws ClassNotFoundException to the caller.
        val reflectionUtilClass: Class<*> = Class.forName(
            "org.chromium.support_lib_glue.SupportLibReflectionUtil",
            false,
            delegateClassLoader
        )

        var createProviderFactoryMethod =
            reflectionUtilClass.getDeclaredMethod("createWebViewProviderFactory")

        // A static call, hence the null receiver; a result that is not an InvocationHandler throws
        // ClassCastException.
        return createProviderFactoryMethod.invoke(null) as InvocationHandler?
    }

    /**
     * Null sorts first: (null, 5) gives -1, (5, null) gives 1, and the same reference, including
     * two nulls, gives 0.
     */
    fun compareNullable(x: Comparable<Any>?, y: Comparable<Any>?): Int {
        return if (x === y) 0 else if (x == null) -1 else if (y == null) 1 else x.compareTo(y)
    }

    @JvmStatic
    fun compareNullable(x: Long?, y: Long?): Int {
        // compareValues also orders null before any value.
        return compareValues(x, y)
    }

    /**
     * Returns 0 when the adapter, the state or either child is empty. Without smoothScroll it
     * counts positions inclusively, e.g. children at 3 and 7 give 5. With it, the result is
     * orientationHelper.getDecoratedEnd(lastChild) minus getDecoratedStart(firstChild), capped by totalSpace.
     */
    fun computeItemSpan(
        state: RecyclerView.State,
        orientationHelper: OrientationHelper,
        firstChild: View?,
        lastChild: View?,
        layoutManager: LayoutManager,
        smoothScroll: Boolean
    ): Int {
        if (layoutManager.itemCount != 0 && state.itemCount != 0 && firstChild != null && lastChild != null) {
            // With smoothScroll, for example, decorated end 900, start -100 and totalSpace 800
            // give min(800, 1000) = 800.
            return if (!smoothScroll) Math.abs(
                layoutManager.getPosition(
                    firstChild
                ) - layoutManager.getPosition(
                    lastChild
                )
            ) + 1 else min(
                orientationHelper.totalSpace,
                orientationHelper.getDecoratedEnd(lastChild) - orientationHelper.getDecoratedStart(
                    firstChild
                )
            )
        } else {
            return 0
        }
    }

    /**
     * Returns 0 under the same empty or missing-child guard. itemsBefore counts items before the
     * lower child position, or, when isScrolling is set, items after the higher one. Without
     * smoothScroll that count is the result. With it, the count is scaled by the average decorated
     * size per laid-out item, and the first child's offset from startAfterPadding is added.
     */
    fun computeScrollOffset(
        state: RecyclerView.State,
        orientationHelper: OrientationHelper,
        firstChild: View?,
        lastChild: View?,
        layoutManager: LayoutManager,
        smoothScroll: Boolean,
        isScrolling: Boolean
    ): Int {
        if (layoutManager.itemCount != 0 && state.itemCount != 0 && firstChild != null && lastChild != null) {
            val minPosition =
                min(layoutManager.getPosition(firstChild), layoutManager.getPosition(lastChild))
            val maxPosition =
                max(layoutManager.getPosition(firstChild), layoutManager.getPosition(lastChild))
            // Example: with 20 items and children at 3 and 7 this gives 3, or 20 - 7 - 1 = 12 when
            // isScrolling.
            val itemsBefore = if (isScrolling) {
                max(0, state.itemCount - maxPosition - 1)
            } else {
                max(0, minPosition)
            }
            if (!smoothScroll) {
                return itemsBefore
            } else {
                val laidOutArea =
                    Math.abs(orientationHelper!!.getDecoratedEnd(lastChild) - orientationHelper.getDecoratedStart(firstChild)).toFloat()
                val itemRange = (Math.abs(
                    layoutManager.getPosition(
                        firstChild
                    ) - layoutManager.getPosition(
                        lastChild
                    )
                ) + 1).toFloat()
                // Example: a decorated span of 520 over 5 items is 104 each; with 3 items before,
                // startAfterPadding 0 and a first-child start of -20, the result is round(312 +
                // 20) = 332.
                val avgSizePerRow = laidOutArea / itemRange
                return Math.round(
                    itemsBefore * avgSizePerRow + (orientationHelper.startAfterPadding - orientationHelper.getDecoratedStart(
                        firstChild
                    ))
                )
            }
        } else {
            return 0
        }
    }


    /**
     * Returns 0 under the same guard. Without smoothScroll the range is the item count; with it,
     * the range is the average decorated size per laid-out item times the item count, truncated.
     */
    fun computeScrollRange(
        state: RecyclerView.State,
        orientationHelper: OrientationHelper,
        firstChild: View?,
        lastChild: View?,
        layoutManager: LayoutManager,
        smoothScroll: Boolean
    ): Int {
        if (layoutManager.itemCount != 0 && state.itemCount != 0 && firstChild != null && lastChild != null) {
            if (!smoothScroll) {
                return state.itemCount
            } else {
                val laidOutArea =
                    (orientationHelper!!.getDecoratedEnd(lastChild) - orientationHelper.getDecoratedStart(
                        firstChild
                    )).toFloat()
                val itemRange = (Math.abs(
                    layoutManager.getPosition(
                        firstChild
                    ) - layoutManager.getPosition(
                        lastChild
                    )
                ) + 1).toFloat()
                // Example: a span of 520 over 5 laid-out items with 20 items in total gives 104 *
                // 20 = 2080.
                val result = (laidOutArea / itemRange * state.itemCount).toInt()
                return result


            }
        } else {
            return 0
        }


    }
}
