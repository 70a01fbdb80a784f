/*
 * Produces one of six values on demand, chosen by kind, through shared companion instances.
 * Invoking an instance may log a message, build a Moshi adapter for BaseOrigin, create a
 * ConfigContinuation, return the icon-name map, or make a translucent overlay paint. Nothing is
 * cached, so each call builds a fresh result.
 */
package app.billboard2

import android.graphics.Color
import android.graphics.Paint
import util.MapUtils
import component.CoreComponent
import component.invoke
import component.moshiFactory
import ir.tapsell.mediation.billboard.R
import ir.tapsell.mediation.core.internal.TapsellException
import billboard.BaseOrigin
import app.core2.ComponentRegistry2
import app.logging.Logger

internal class Factories(
    private val kind: Int) : () -> Any? {
    /**
     * The logging kinds return Unit so that every branch yields a value of type Any?.
     */
    override fun invoke(): Any? = when(kind){
        0 -> {
            Logger.instance.debug("Billboard", "Javascript", "Webview ad was shown successfully.")
            Unit
        }
        1 -> {
            // CoreComponent is looked up on each call; if it is not registered, the call throws
            // TapsellException.
            val moshiFactory = ComponentRegistry2.findInstance(CoreComponent::class.java)?.moshiFactory()
                ?: throw TapsellException("Unable to get billboard component in webview interface.")
            moshiFactory.moshi.adapter(BaseOrigin::class.java)
        }
        2 -> {
            Logger.instance.warn("No ad id was provided in full screen activity.")
            Unit
        }
        3 -> ConfigContinuation()
        // Maps icon names to drawable resource ids.
        4 -> MapUtils.mapOf(
            Pair("ic_dismiss", R.drawable._tpsl_ic_dismiss),
            Pair("ic_speaker_on", R.drawable._tpsl_ic_speaker_on),
            Pair("ic_speaker_off", R.drawable._tpsl_ic_speaker_off),
            Pair("ic_star", R.drawable._tpsl_ic_star),
            Pair("ic_chevron_left", R.drawable._tpsl_ic_chevron_left),
            Pair("ic_circle", R.drawable._tpsl_ic_circle),
            Pair("ic_drag", R.drawable._tpsl_ic_drag))
        else -> Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = Color.DKGRAY
            // Set after color, because setColor also replaces alpha with the color's own opaque
            // value; 128 out of 255 gives about half opacity.
            it.alpha = 128
        }
    }

    companion object {
        @JvmField
        val SHOW_SUCCESS_LOG = Factories(0)

        @JvmField
        val BASE_ORIGIN_ADAPTER = Factories(1)

        @JvmField
        val MISSING_AD_ID_LOG = Factories(2)

        @JvmField
        val CONFIG_CONTINUATION = Factories(3)

        @JvmField
        val ICONS = Factories(4)

        @JvmField
        val OVERLAY_PAINT = Factories(5)

        /**
         * These aliases point to the same instances as the constants above, not to new objects.
         */
        @JvmField
        val showSuccessAction = SHOW_SUCCESS_LOG

        @JvmField
        val nameInitializer = BASE_ORIGIN_ADAPTER

        @JvmField
        val drawableIdsFactory = ICONS
    }
}
