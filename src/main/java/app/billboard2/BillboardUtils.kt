/*
 * Gathers static helpers for billboard ads: density scaling, color parsing, packing a size into
 * one Long, browser intents, a suspending wrapper around a blocking HTTP call, and
 * loading-placeholder drawables. applyPlaceholder builds a drawable from a Placeholder, reads its
 * size through dimensionToPacked, which scales with dpToPx, and sets it as the view's foreground
 * inside ScaledDrawableWrapper. clearPlaceholderForeground later removes only that wrapper type.
 * The companion also holds mutable process-wide values and two shared AdStateProvider instances.
 */
package app.billboard2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.logging.Logger
import app.util.Strings
import errors.ErrorReporter
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.`DimensionSize$Exact`
import ir.tapsell.mediation.billboard.ad.draw.size.`DimensionSize$Percentage`
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import android.content.res.Resources
import okhttp3.Call
import okhttp3.ResponseBody
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class BillboardUtils {
    companion object {
        /**
         * These start as null and are shared through the companion, so readers must handle null
         * until something assigns them.
         */
        var savedUserAgent: String? = null
        var appKey: String? = null
        val defaultInstance = AdStateProvider(2)
        val notifierInstance = AdStateProvider(3)

        /**
         * Scales i by densityDpi relative to 160 and truncates toward zero: at 480 dpi, i = 10
         * gives 30, and at 240 dpi, i = 3 gives 4.5, truncated to 4.
         */
        fun densityScaled(context: Context, i: Int): Int {
            return (context.resources.displayMetrics.densityDpi / 160f * i).toInt()
        }

        /**
         * The dp to px scale of the device's own display.
         */
        fun dpToPx(i: Int): Int = (Resources.getSystem().displayMetrics.densityDpi / 160f * i).toInt()

        /**
         * Parses #RRGGBB or #AARRGGBB into an ARGB Int. A missing # is reported and yields 0, a
         * wrong length throws IllegalStateException, and non-hex digits make toLong throw
         * NumberFormatException.
         */
        fun parseColor(s: String): Int {
            if (!s.startsWith("#")) {
                ErrorReporter.reportError("Invalid color format: " + if (s.isEmpty()) "''" else s)
                return 0
            }
            if (s.length != 7 && s.length != 9) {
                throw IllegalStateException("Invalid color length: $s (${s.length})")
            }
            val hexDigits = s.substring(1)
            var hex = hexDigits.toLong(16)
            // Six digits carry no alpha, so it is forced opaque: #FF0000 becomes 0xFFFF0000, which
            // toInt turns into -65536. Eight digits keep their own alpha byte.
            if (s.length == 7) {
                hex = hex or 0xff000000L
            }
            return hex.toInt()
        }

        // Packs the width into the high 32 bits and the height into the low 32 bits.
        fun dimensionToPacked(size: DimensionSize): Long {
            // Exact sizes become a square of amount dp in pixels: amount 24 at 480 dpi gives 72,
            // packed as (72 shl 32) or 72. Percentage and both StatelessMarker values return
            // Defaults.packedMinLong, which applyPlaceholder reads as keeping the drawable's own
            // size.
            return when (size) {
                is `DimensionSize$Exact` -> {
                    val width = dpToPx(size.amount)
                    // The and-mask on height below keeps a negative Int from sign-extending into
                    // the width's upper 32 bits.
                    val height = dpToPx(size.amount)
                    (width.toLong() shl 32) or
                        (height.toLong() and 0xffffffffL)
                }

                StatelessMarker.second, StatelessMarker.first, is `DimensionSize$Percentage` -> {
                    Defaults.packedMinLong
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                    0L
                }
            }
        }

        /**
         * Builds an ACTION_VIEW intent with flags set. It also attaches a Bundle under the browser
         * headers extra that sends one fixed referrer value under both the Referer and Referrer
         * spellings.
         */
        fun createBrowserIntent(uri: Uri): Intent {
            val intent = Intent("android.intent.action.VIEW", uri).apply {
                flags = 0x10000000
            }
            val bundle = Bundle().apply {
                putString("Referer", "tapsell")
                putString("Referrer", "tapsell")
            }
            intent.putExtra("com.android.browser.headers", bundle)
            return intent
        }

        /**
         * call.execute() runs synchronously on the coroutine's thread, so callers must already be
         * on a thread that may block. Non-2xx responses and null bodies are closed and become
         * IOException failures, and any exception from execute also becomes a failure. On success
         * the still-open ResponseBody goes to the caller, who must close it.
         */
        suspend fun executeAndAwait(call: Call): Result<ResponseBody> =
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation {
                    call.cancel()
                }
                val result = runCatching { call.execute() }
                result.fold(
                    onSuccess = { response ->
                        val responseBody = response.body
                        when {
                            !response.isSuccessful -> {
                                response.close()
                                continuation.resume(Result.failure(IOException("unsuccessful response code: ${response.code}")))
                            }

                            responseBody == null -> {
                                response.close()
                                continuation.resume(Result.failure(IOException("response body is null")))
                            }

                            else -> continuation.resume(Result.success(responseBody)) {
                                response.close()
                            }
                        }
                    },
                    onFailure = {
                        continuation.resume(Result.failure(it))
                    }
                )
            }

        fun capacityString(i: Int, s: String): String = Strings.capacityString(i, s)

        /**
         * Clears the foreground only when it is a ScaledDrawableWrapper; any other foreground, or
         * none, is left as it is.
         */
        fun clearPlaceholderForeground(view: View) {
            view.foreground.let { foreground ->
                if (foreground is ScaledDrawableWrapper) {
                    view.foreground = null
                }
            }
        }

        /**
         * Circular gives SpinnerDrawable, Dots gives DotsLoadingDrawable, and Icon gives
         * BoundedDrawable loaded from d. For each, a sets the main color (black when null), b a
         * second color and c the bounds. When c packs to Defaults.packedMinLong, the drawable's
         * current size is kept.
         */
        fun applyPlaceholder(view: View, placeholder: Placeholder) {
            val scaledDrawableWrapper = when (placeholder) {
                is Placeholder.Circular -> {
                    val spinnerDrawable = SpinnerDrawable()
                    val colorValue = placeholder.a?.value ?: Color.BLACK
                    spinnerDrawable.color = colorValue
                    spinnerDrawable.paint.color = colorValue
                    spinnerDrawable.invalidateSelf()

                    placeholder.b?.let { backgroundColor ->
                        spinnerDrawable.backgroundColor = backgroundColor.value
                        spinnerDrawable.invalidateSelf()
                    }

                    placeholder.c?.let { size ->
                        val packed = dimensionToPacked(size).let { packedValue ->
                            if (packedValue == Defaults.packedMinLong) {
                                spinnerDrawable.size
                            } else {
                                packedValue
                            }
                        }
                        spinnerDrawable.boundsBits = packed
                        // Unpacks width from the upper 32 bits and height from the lower 32:
                        // 0x0000004800000048 gives 72 × 72.
                        spinnerDrawable.setBounds(0, 0, (packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())
                        spinnerDrawable.invalidateSelf()
                    }

                    spinnerDrawable
                }

                is Placeholder.Dots -> {
                    val dotsLoadingDrawable = DotsLoadingDrawable()
                    val colorValue = placeholder.a?.value ?: Color.BLACK
                    dotsLoadingDrawable.paint.color = colorValue
                    dotsLoadingDrawable.invalidateSelf()

                    placeholder.b?.let { backgroundColor ->
                        dotsLoadingDrawable.backgroundColor = backgroundColor.value
                        dotsLoadingDrawable.invalidateSelf()
                    }

                    placeholder.c?.let { size ->
                        val packed = dimensionToPacked(size).let { packedValue ->
                            if (packedValue == Defaults.packedMinLong) {
                                dotsLoadingDrawable.initialSize
                            } else {
                                packedValue
                            }
                        }
                        dotsLoadingDrawable.size = packed
                        dotsLoadingDrawable.setBounds(0, 0, (packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())
                        dotsLoadingDrawable.invalidateSelf()
                    }

                    dotsLoadingDrawable
                }

                is Placeholder.Icon -> {
                    val boundedDrawable = BoundedDrawable(view.context, placeholder.d)
                    val colorValue = placeholder.a?.value ?: Color.BLACK
                    // mutate() gives this drawable its own state, so setTint does not recolor
                    // other drawables loaded from the same resource.
                    boundedDrawable.drawable.mutate()
                    boundedDrawable.drawable.setTint(colorValue)
                    boundedDrawable.invalidateSelf()

                    placeholder.b?.let { backgroundColor ->
                        boundedDrawable.tint = backgroundColor.value
                        boundedDrawable.invalidateSelf()
                    }

                    placeholder.c?.let { size ->
                        val packed = dimensionToPacked(size).let { packedValue ->
                            if (packedValue == Defaults.packedMinLong) {
                                boundedDrawable.size
                            } else {
                                packedValue
                            }
                        }
                        boundedDrawable.setBounds(0, 0, (packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())
                        boundedDrawable.invalidateSelf()
                    }

                    boundedDrawable
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                    return
                }
            }

            view.foreground = ScaledDrawableWrapper(scaledDrawableWrapper)
        }

        /**
         * Appends o to the list under s, or starts a one-element list when the key is absent;
         * duplicates are kept in insertion order.
         */
        fun addToListMap(map: MutableMap<String, MutableList<Any?>>, s: String, o: Any?) {
            map[s]?.add(o) ?: run {
                map[s] = mutableListOf(o)
            }
        }

        @Throws(IOException::class)
        fun writeJsonField(z: Boolean, q: JsonAdapter<Boolean>, b: JsonWriter, s: String) {
            q.toJson(b, z)
            b.name(s)
        }

        /**
         * This and the next three aliases forward unchanged to capacityString.
         */
        @JvmStatic
        fun buildString(i: Int, s: String): String = capacityString(i, s)

        @JvmStatic
        fun describe(i: Int, s: String): String = capacityString(i, s)

        @JvmStatic
        fun generatedJsonAdapterName(i: Int, s: String): String = capacityString(i, s)

        @JvmStatic
        fun sizedString(i: Int, s: String): String = capacityString(i, s)

        @JvmStatic
        @Throws(IOException::class)
        fun writeBooleanAndName(z: Boolean, q: JsonAdapter<Boolean>, b: JsonWriter, s: String) = writeJsonField(z, q, b, s)

        @JvmStatic
        @Throws(IOException::class)
        fun writeBooleanThenName(z: Boolean, q: JsonAdapter<Boolean>, b: JsonWriter, s: String) = writeJsonField(z, q, b, s)

        /**
         * The cast is unchecked at runtime because of type erasure, so callers must only store
         * values of type T in these lists.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> register(map: MutableMap<String, MutableList<T>>, s: String, o: T) =
            addToListMap(map as MutableMap<String, MutableList<Any?>>, s, o)

        /**
         * startActivity failures, such as no activity being able to handle the intent, are caught,
         * logged with the intent's data URI and returned as false instead of thrown.
         */
        fun launchIntent(context: Context, intent: Intent): Boolean {
            val result = runCatching { context.startActivity(intent) }
            result.exceptionOrNull()?.let { exception ->
                Logger.instance.error("Billboard", "Unable to launch intent for url " + intent.getData() + ": " + exception)
            }
            return result.isSuccess
        }

        /**
         * Adds the UTF-16 code of each character: "ab" gives 97 + 98 = 195, and an empty string
         * gives 0.
         */
        fun sumCharCodes(s: String): Int {
            return s.map { it.code }.sum()
        }
    }

}
