/*
 * Declares an abstract base whose subclasses supply a name, reflective lookups on a class and
 * request settings, and holds the SDK's static support code: start-up, ad request checks, logging,
 * dependency-cycle detection, instant-app detection and small value helpers. init must run before
 * requestAd: it sets initialized and creates the shared DataProvider, and requestAd submits an
 * AdRequestTask only once that flag and a non-empty user agent are present. All logging helpers
 * funnel into log, which filters on level, verboseLogging and logLevel and takes tags from
 * buildTag. isInstantApp caches its answer together with the context it came from.
 */
package zalbero

import android.app.Application
import android.content.Context
import android.util.Log
import com.adobe.fre.FREInvalidObjectException
import com.adobe.fre.FREObject
import com.adobe.fre.FRETypeMismatchException
import com.adobe.fre.FREWrongThreadException
import com.google.android.gms.common.util.PlatformVersion
import com.google.firebase.components.Component
import com.google.firebase.components.DependencyCycleException
import components.ComponentKey
import components.ComponentNode
import data.provider.DataProvider
import errors.ErrorReporter
import ir.tapsell.sdk.TapsellAdRequestListener
import ir.tapsell.sdk.TapsellAdRequestOptions
import ir.tapsell.sdk.a_2
import ir.tapsell.sdk.i1_2
import ir.tapsell.sdk.o0_2
import ir.tapsell.sdk.p0_2
import ir.tapsell.sdk.PreferencesManager
import ir.tapsell.sdk.r0_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.TimeUnit
import requests.RequestFactory
import requests.RetryPolicy
import tasks.AdRequestTask
import time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.math.min

abstract class TapsellHelper {

    //region TapsellHelper instance methods
    abstract fun getName(): String
    /**
     * Subclasses that don't override get null here and from getTimeout, and -1 from
     * getDefaultCode.
     */
    open fun getRetryPolicy(): RetryPolicy? {
        return null
    }

    open fun getTimeout(): Duration? {
        return null
    }

    abstract fun getFieldNames(clazz: Class<*>): Array<String>?

    open fun getDefaultCode(): Int {
        return -1
    }

    abstract fun isSupported(clazz: Class<*>): Boolean

    abstract fun findConstructor(clazz: Class<*>): Constructor<*>?

    abstract fun findMethod(clazz: Class<*>, field: Field): Method?

    abstract fun getDispatcher(): kotlin.jvm.internal.e?

    abstract fun getRequestFactory(): RequestFactory?


    //endregion


    companion object {

        // Result last computed by isInstantApp; null before the first call and reset to null while
        // a new answer is worked out.
        @JvmField
        var cachedName: Boolean? = null
        // Application context that cachedName belongs to; isInstantApp reuses the cache only when
        // handed this identical instance.
        @JvmField
        var application: Context? = null
        @JvmField
        var verboseLogging: Boolean = false
        @JvmField
        var debugEnabled: Boolean = false
        // Lowest level below WARN that log passes while verboseLogging is on; with the default
        // DEBUG, VERBOSE messages are dropped.
        @JvmField
        var logLevel = android.util.Log.DEBUG
        @JvmField
        var initialized = false
        private const val LOG_TAG_BASE = "TAP_SDK_"
        @JvmField
        var LOG_SEP: String? = null
        @JvmField
        var names: Array<String>? = null
        @JvmField
        var hostApplication: Application? = null


        @JvmStatic
        fun init(application: Application, name: String) {

            // Runs before the initialized check, so every call, repeats included, sets the
            // separator.
            LOG_SEP = "-"

            if (initialized)
                return

            // Install an uncaught exception handler that wraps the current default one
            val handler = p0_2.y()
            val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(o0_2(handler, application, oldHandler))

            PreferencesManager.getInstance().initialize(application)

            // An existing provider is kept as is, so its application and target are not replaced
            // by this call's arguments.
            if (DataProvider.instance == null) {
                val provider = DataProvider()
                provider.application = application
                provider.target = name
                DataProvider.instance = provider
            }

            //set initialized flag
            initialized = true

            r0_2.x().submit(a_2(application, 0, name))

        }

        /**
         * @param context       : must not be null.
         * @param zoneId        : must not be null or empty.
         * @param extraParams   : extra params, validated before the request is submitted.
         * @param options       : options of the request.
         * @param tapsellListener : notified when the request can not be made
         */
        @JvmStatic
        fun requestAd(context: Context?, zoneId: String?, extraParams: HashMap<String?, String?>?, options: TapsellAdRequestOptions?, tapsellListener: TapsellAdRequestListener?) {
            // Each failed check below logs, calls onError once and returns, so at most one error
            // reaches the listener and no task is submitted.
            if (!initialized) {
                val errorMsg = "Tapsell must be initialized before requesting ad"
                logError(errorMsg)
                if (tapsellListener != null)
                    tapsellListener.onError(errorMsg)
                return
            }
            if (context == null) {
                val errorMsg = "context is null"
                logError(errorMsg)
                if (tapsellListener != null)
                    tapsellListener.onError(errorMsg)
                return
            }
            // An empty user agent is treated like an uninitialized SDK and reports the same
            // message.
            if (DataProvider.getUserAgent().isEmpty()) {
                val errorMsg = "Tapsell must be initialized before requesting ad"
                logError(errorMsg)
                if (tapsellListener != null)
                    tapsellListener.onError(errorMsg)
                return
            }
            if (zoneId == null || zoneId.isEmpty()) {
                val errorMsg = "zoneId is invalid."
                logError(errorMsg)
                if (tapsellListener != null)
                    tapsellListener.onError(errorMsg)
                return
            }
            i1_2.a()
            if (!i1_2.b(extraParams)) {
                val errorMsg = "ExtraParams is not valid."
                logError(errorMsg)
                if (tapsellListener != null)
                    tapsellListener.onError(errorMsg)
                return
            }
            // Reached only after every check passes; the listener and the unchanged extraParams
            // are handed to the task.
            r0_2.x().submit(AdRequestTask(options, tapsellListener, zoneId, extraParams, context, 1))

        }

        @Throws(IOException::class)
        @JvmStatic
        fun appendValue(sb: StringBuilder, value: Any?, transform: ((Any?) -> CharSequence)?) {

            // A given transform takes precedence over every type case below, null values included.
            if (transform != null) {
                sb.append(transform(value))
                return
            }

            when (value) {
                is Char -> sb.append(value);
                // StringBuilder.append of a null String appends the four characters "null".
                null -> sb.append(null as String?);
                is CharSequence -> sb.append(value);
                else -> sb.append(value.toString());
            }


        }

        // ERROR messages always pass log's filter, so these error helpers write even with
        // verboseLogging off.
        @JvmStatic
        fun logError(msg: String?) {
            log(false, android.util.Log.ERROR, buildTag(""), msg, null)
        }

        @JvmStatic
        fun logWarning(tag: String, msg: String?) {
            log(false, android.util.Log.WARN, buildTag(tag), msg, null)
        }


        @JvmStatic
        fun logErrorWithTag(tag: String, msg: String?) {
            log(false, android.util.Log.ERROR, buildTag(tag), msg, null)
        }

        @JvmStatic
        fun logErrorWithCause(msg: String?, t: Throwable?) {
            log(false, android.util.Log.ERROR, buildTag(""), msg, t)
        }


        // Results have at most 23 characters, 8 for the prefix plus up to 15; a 20-character tag
        // gives 8 + 14 = 22, while a 15-character tag is kept whole for 23.
        @JvmStatic
        fun buildTag(tag: String): String {
            // a tag longer than 15 characters is cut to its first 14
            return if (tag.length > 15) LOG_TAG_BASE + tag.substring(0, 14) else LOG_TAG_BASE + tag
        }

        @JvmStatic
        fun log(skipDebug: Boolean, level: Int, tag: String, msg: String?, t: Throwable?) {
            // WARN and ERROR always pass; lower levels pass only when verboseLogging is on,
            // skipDebug is false and level is at least logLevel. A null msg is never logged.
            if (!(level >= Log.WARN || verboseLogging && !skipDebug && logLevel <= level) || msg == null)
                return

            var initialMsgLength = 0
            // log the message in chunks of 1000 characters
            while (initialMsgLength <= (msg.length) / 1000) {
                // ++initialMsgLength both advances the loop and sets the chunk end; for 2500
                // characters the bound is 2500 / 1000 = 2, giving chunks 0..1000, 1000..2000 and
                // 2000..2500, each sent with the same Throwable.
                val tmpMsg = msg.substring(initialMsgLength * 1000, min(++initialMsgLength * 1000, msg.length))
                when (level) {
                    android.util.Log.VERBOSE -> android.util.Log.v(tag, tmpMsg, t)
                    android.util.Log.DEBUG -> android.util.Log.d(tag, tmpMsg, t)
                    android.util.Log.INFO -> android.util.Log.i(tag, tmpMsg, t)
                    android.util.Log.WARN -> android.util.Log.w(tag, tmpMsg, t)
                    android.util.Log.ERROR -> android.util.Log.e(tag, tmpMsg, t)
                }
            }
        }

        /**
         * Links each component to the components providing its dependencies and
         * throws when these links form a cycle.
         */
        @JvmStatic
        fun checkDependencyCycles(components: ArrayList<Component<*>>) {
            // Maps each provided interface, keyed by type and a set flag that is true for
            // non-value components, to the nodes offering it.
            val providers = HashMap<ComponentKey, HashSet<ComponentNode>>(components.size)
            var visited = 0
            for (component in components) {
                val node = ComponentNode(component)
                for (type in component.providedInterfaces) {
                    val single = component.isValue
                    val key = ComponentKey(type, !single)
                    if (!providers.containsKey(key)) {
                        providers[key] = HashSet()
                    }
                    val nodes = providers[key]!!
                    // Value components use non-set keys, so a second value component for the same
                    // type is reported through rejectArgument and the method stops; set keys
                    // accept any number of nodes.
                    if (!nodes.isEmpty() && single) {
                        ErrorReporter.rejectArgument("Multiple components provide $type.")
                        return
                    }
                    nodes.add(node)
                }
            }

            for (nodes in providers.values) {
                for (node in nodes) {
                    for (dependency in node.component.dependencies) {
                        // Only direct-injection dependencies become edges; a dependency with no
                        // provider in the map is skipped.
                        if (dependency.isDirectInjection) {
                            val dependencyNodes = providers[ComponentKey(dependency.`interface`, dependency.isSet)] ?: continue
                            for (provider in dependencyNodes) {
                                node.dependencies.add(provider)
                                provider.dependents.add(node)
                            }
                        }
                    }
                }
            }

            val allNodes = HashSet<ComponentNode>()
            for (nodes in providers.values) {
                allNodes.addAll(nodes)
            }
            // start from the nodes nothing depends on
            val ready = HashSet<ComponentNode>()
            for (node in allNodes) {
                if (node.dependents.isEmpty()) {
                    ready.add(node)
                }
            }
            // Each visited node is removed from its dependencies' dependents, and a dependency
            // becomes ready once none remain. For A depending on B, A starts ready, visiting it
            // empties B's dependents, and both are visited.
            while (!ready.isEmpty()) {
                val node = ready.iterator().next()
                ready.remove(node)
                visited++
                for (dependencyNode in node.dependencies) {
                    dependencyNode.dependents.remove(node)
                    if (dependencyNode.dependents.isEmpty()) {
                        ready.add(dependencyNode)
                    }
                }
            }
            // All nodes peeled means no cycle; with A and B depending on each other neither
            // becomes ready, visited stays 0 and both are collected below.
            if (visited == components.size) {
                return
            }

            val cycle = ArrayList<Component<*>>()
            for (node in allNodes) {
                // Nodes left with edges on both sides are reported; nodes that still have
                // dependents but no dependencies are left out.
                if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                    cycle.add(node.component)
                }
            }
            throw DependencyCycleException(cycle)
        }




        /**
        * this method returns if this application is instant app or not.
        * the result is cached for the application context it was computed for.
        * */
        @Synchronized
        @JvmStatic
        fun isInstantApp(context: Context): Boolean {
            val applicationContext = context.applicationContext
            // Identity comparison: a different application context instance always recomputes,
            // even when cachedName is set.
            if (TapsellHelper.application != null && cachedName != null && TapsellHelper.application === applicationContext) {
                return cachedName!!
            }
            cachedName = null
            // From Android O the package manager answers directly; earlier versions are judged by
            // whether the instant-apps runtime class loads through the context's class loader.
            if (PlatformVersion.isAtLeastO()) {
                cachedName = applicationContext.packageManager.isInstantApp
            } else {
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    cachedName = true
                } catch (e: ClassNotFoundException) {
                    cachedName = false
                }

            }
            // Stored only after cachedName holds a value, so a later call with the same context
            // takes the cached branch.
            TapsellHelper.application = applicationContext
            return cachedName!!
        }

        @JvmStatic
        fun interleave(a: String, b: String): String? {
            // a must be as long as b or one character longer; "ace" and "bd" give "abcde", "ab"
            // and "ab" give "aabb", and other length pairs go to rejectArgument and return null.
            val diff = a.length - b.length
            if (diff < 0 || diff > 1) {
                ErrorReporter.rejectArgument("Invalid input received")
                return null
            }
            val builder = StringBuilder(a.length + b.length)
            for (i in 0 until a.length) {
                builder.append(a[i])
                if (b.length > i) {
                    builder.append(b[i])
                }
            }
            return builder.toString()
        }

        /**
         * general methods
         */

        @JvmStatic
        fun checkNonNull(obj: Any?) {
            // Raises a NullPointerException with this message; non-null values pass silently.
            if (obj == null) {
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("Cannot return null from a non-@Nullable component method")
            }
        }



        @JvmStatic
        fun durationOfSeconds(duration: Long): Duration {
            // The Duration factories pair the count with a TimeUnit as given, with no conversion
            // or range check.
            return Duration(duration, TimeUnit.SECONDS)
        }

        @JvmStatic
        fun seconds(duration: Long): Duration = durationOfSeconds(duration)

        @JvmStatic
        fun logWithLevel(skipDebug: Boolean, level: Int, tag: String, msg: String?, t: Throwable?) =
            log(skipDebug, level, tag, msg, t)

        @JvmStatic
        fun durationOfMillis(duration: Long): Duration {
            return Duration(duration, TimeUnit.MILLISECONDS)
        }

        @JvmStatic
        fun durationOfMinutes(duration: Long): Duration {
            return Duration(duration, TimeUnit.MINUTES)
        }

        @JvmStatic
        fun durationOfDays(duration: Long): Duration {
            return Duration(duration, TimeUnit.DAYS)
        }

        @JvmStatic
        fun now(): Duration {
            return Duration(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
        }

        @JvmStatic
        suspend fun awaitClose2(scope : ProducerScope<*>, block: () -> Unit){
            // Passes only when the calling coroutine's Job is this very scope object, meaning the
            // call runs inside the producer coroutine; otherwise rejectState is called and block
            // never runs.
            if(coroutineContext[Job] !== scope){
                ErrorReporter.rejectState("awaitClose() can only be invoked from the producer context")
                return
            }
            try {
                // Suspends until the channel closes; invokeOnClose provides the only resume path,
                // and a channel accepts just one such handler.
                suspendCancellableCoroutine<Unit> {
                    cont ->
                    scope.invokeOnClose {
                        cont.resume(Unit)
                    }
                }
            }
            finally {
                // Runs after a normal close and also when the wait is cancelled, since
                // cancellation ends the suspension with an exception.
                block()
            }
        }

        @Throws(FREInvalidObjectException::class, FRETypeMismatchException::class, FREWrongThreadException::class)
        @JvmStatic
        fun getTrimmedString(
                argv: Array<FREObject?>?,
                index: Int,
                fieldName: String
        ): String? {
            // get the FREObject at the given index
            val freObj = if (argv != null) {
                // A null argv or an index outside it is treated the same as a null element.
                if (index < 0 || index >= argv.size) null else argv[index]
            } else null
            // convert FREObject to string
            var string = freObj?.getAsString()
            // The predicate trims every character up to U+0020, covering spaces, tabs and
            // newlines; "  id\n" becomes "id", while an all-blank value is rejected.
            if (string == null || string.trim { it <= ' ' }.isEmpty()) {
                ErrorReporter.rejectArgument("$fieldName must not be empty.")
                return null
            } else {
                string = string.trim { it <= ' ' }
            }
            return string
        }

    }
}

/**
 * Backs the application name used in init with DataProvider's context, so assigning it writes
 * context.
 */
private var DataProvider.application: Any?
    get() = context
    set(value) {
        context = value
    }
