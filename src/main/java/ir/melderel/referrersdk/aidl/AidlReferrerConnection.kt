/*
 * Reaches the store app's referrer service by binding to it, then asks for the referrer through a
 * Messenger and blocks until the reply comes. connect comes first. It reports 1 without binding
 * when no service resolves and -1 when bindService refuses. Otherwise it leaves the result to
 * onServiceConnected, which reports 0, or -1 for a null binder. getReferrer uses the Messenger
 * kept in service. disconnect drops that Messenger and the pending callback, and unbinds only when
 * bindService had returned true.
 */
package ir.melderel.referrersdk.aidl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import ir.melderel.referrersdk.api.ReferrerDetails
import ir.melderel.referrersdk.internal.ReferrerConnection
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Bound-service transport to the store app's referrer service. The connection result is 0 once
 * the service is bound, 1 when the store app has no such service, -1 when binding fails.
 */
internal class AidlReferrerConnection(
    private val context: Context,
    private val onDisconnected: () -> Unit,
) : ReferrerConnection, ServiceConnection {

    /**
     * Written by the connection callbacks and read by getReferrer, which may run on another
     * thread.
     */
    @Volatile
    private var service: Messenger? = null
    private var bound = false
    private var onConnectionResult: ((Int) -> Unit)? = null

    override fun connect(onConnectionResult: (Int) -> Unit) {
        val intent = Intent(SERVICE_ACTION).setPackage(STORE_PACKAGE)
        if (context.packageManager.resolveService(intent, 0) == null) {
            onConnectionResult(1)
            return
        }
        this.onConnectionResult = onConnectionResult
        // A true result means the request was accepted, not that the service is connected; the
        // result code arrives later through onServiceConnected.
        bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE)
        if (!bound) {
            this.onConnectionResult = null
            onConnectionResult(-1)
        }
    }

    override fun disconnect() {
        service = null
        onConnectionResult = null
        if (bound) {
            bound = false
            context.unbindService(this)
        }
    }

    @Throws(InterruptedException::class)
    override fun getReferrer(): ReferrerDetails? {
        // Null before the service connects or after any disconnect, and then no request is sent.
        val target = service ?: return null
        var answer: Bundle? = null
        val done = CountDownLatch(1)
        // Replies are handled on this separate looper, so they can arrive while the calling thread
        // waits on the latch.
        val thread = HandlerThread("AidlReferrerConnection").apply { start() }
        try {
            val message = Message.obtain()
            message.data = Bundle().apply { putString("package_name", context.packageName) }
            message.replyTo = Messenger(Handler(thread.looper) { reply ->
                answer = reply.data
                done.countDown()
                true
            })
            target.send(message)
            // Waits at most 10 000 ms; if no reply comes in that time, answer stays null and null
            // is returned.
            done.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        } finally {
            // Stops the reply thread on every path, including when send throws.
            thread.quitSafely()
        }
        return answer?.let { ReferrerDetails(it) }
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        service = binder?.let { Messenger(it) }
        // The callback is cleared after its first use, so a later reconnect of the same binding
        // reports nothing.
        onConnectionResult?.invoke(if (service != null) 0 else -1)
        onConnectionResult = null
    }

    /**
     * The binding itself stays in place, so bound remains true and disconnect still unbinds.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
        onDisconnected()
    }

    private companion object {
        const val STORE_PACKAGE = "ir.mservices.market"
        const val SERVICE_ACTION = "ir.mservices.market.referrer.BIND"
        const val TIMEOUT_MILLIS = 10_000L
    }
}
