/*
 * Gets the referrer without binding. connect registers a receiver for the store app's response
 * action, broadcasts a request to the store app that names this package, and arms a 10 s timeout
 * on the main thread. Whichever happens first, the answer or the timeout, reports 0 or -1 through
 * finish, and the other does nothing because finish clears the callback. getReferrer wraps the
 * stored answer, and disconnect cancels the timer and unregisters the receiver.
 */
package ir.melderel.referrersdk.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import ir.melderel.referrersdk.api.ReferrerDetails
import functions.PageChangeAction
import ir.melderel.referrersdk.internal.ReferrerConnection
import kotlin.jvm.internal.q_2
import kotlin.jvm.internal.t_2

/**
 * Broadcast transport: asks the store app for the referrer and waits for its answer broadcast.
 * The connection result is 0 when the answer came, -1 when none came in time.
 */
internal class BroadcastReferrerConnection(
    private val context: Context,
) : ReferrerConnection {

    /**
     * Holds only the timeout, which removeCallbacksAndMessages(null) cancels.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set from the receiver callback and read by getReferrer, possibly on another thread.
     */
    @Volatile
    private var answer: Bundle? = null
    private var receiver: BroadcastReceiver? = null
    private var onConnectionResult: ((Int) -> Unit)? = null

    override fun connect(onConnectionResult: (Int) -> Unit) {
        this.onConnectionResult = onConnectionResult
        val answerReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A response without the extra still counts as an answer; its empty bundle gives
                // an empty referrer and zero timestamps.
                answer = intent.getBundleExtra("response") ?: Bundle()
                finish(0)
            }
        }
        receiver = answerReceiver
        val filter = IntentFilter(RESPONSE_ACTION)
        // From API 33 a runtime receiver must declare whether other apps may send to it, and the
        // answer comes from the store app, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(answerReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(answerReceiver, filter)
        }
        context.sendBroadcast(
            Intent(REQUEST_ACTION).setPackage(STORE_PACKAGE).putExtra("package_name", context.packageName)
        )
        // With no answer after 10 000 ms, finish(-1) reports failure, but the receiver stays
        // registered until disconnect.
        handler.postDelayed({ finish(-1) }, TIMEOUT_MILLIS)
    }

    private fun finish(responseCode: Int) {
        // Reading and clearing the callback first makes any second finish, from a late answer or
        // the timer, a no-op.
        val callback = onConnectionResult ?: return
        onConnectionResult = null
        handler.removeCallbacksAndMessages(null)
        callback(responseCode)
    }

    override fun disconnect() {
        onConnectionResult = null
        handler.removeCallbacksAndMessages(null)
        // runCatching absorbs the exception unregisterReceiver throws for a receiver that is not
        // registered.
        receiver?.let { runCatching { context.unregisterReceiver(it) } }
        receiver = null
    }

    /**
     * Null until an answer arrives. An answer that arrives after the timeout still fills it, even
     * though -1 was already reported.
     */
    override fun getReferrer(): ReferrerDetails? = answer?.let { ReferrerDetails(it) }

    companion object {
        /** Hands a finished exchange to [connection]: its answer and receiver cells, then the result code. */
        fun finishConnect(code: q_2, connection: BroadcastReferrerConnection, answer: t_2, receiver: t_2, onResult: PageChangeAction) {
            // Stores the answer and receiver before onResult runs, so getReferrer already sees the
            // answer inside the callback; the casts throw if the cells hold other types.
            connection.answer = answer.element as Bundle?
            connection.receiver = receiver.element as BroadcastReceiver?
            onResult.invoke(code.element)
        }

        private const val STORE_PACKAGE = "ir.mservices.market"
        private const val REQUEST_ACTION = "ir.mservices.market.referrer.request"
        private const val RESPONSE_ACTION = "ir.mservices.market.referrer.response"
        private const val TIMEOUT_MILLIS = 10_000L
    }
}
