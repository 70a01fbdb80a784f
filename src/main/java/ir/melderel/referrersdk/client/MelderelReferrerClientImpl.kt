/*
 * Connects to the Melderel market app's install referrer service, first over AIDL and then over a
 * broadcast transport if AIDL reports a non-zero code, and reports the outcome to one
 * InstallReferrerStateListener. startConnection checks the installed market version and starts the
 * AIDL attempt. Result callbacks from both transports feed finishSetup, which, like
 * handleServiceDisconnected, updates the volatile state field and delivers listener calls on the
 * main thread. After endConnection sets state 3 the instance cannot be restarted, and connection
 * results that arrive later are disconnected and dropped.
 */
package ir.melderel.referrersdk.client

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import errors.ErrorReporter

import ir.melderel.referrersdk.aidl.AidlReferrerConnection
import ir.melderel.referrersdk.api.InstallReferrerStateListener
import ir.melderel.referrersdk.api.MelderelReferrerClient
import ir.melderel.referrersdk.api.ReferrerDetails
import ir.melderel.referrersdk.broadcast.BroadcastReferrerConnection
import ir.melderel.referrersdk.internal.ReferrerConnection


class MelderelReferrerClientImpl(
    context: Context,
) : MelderelReferrerClient() {

    /**
     * Only the application context is kept, so the client does not hold on to a shorter-lived
     * Activity context.
     */
    private val applicationContext: Context = context.applicationContext

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // 0 = disconnected, 1 = connecting, 2 = connected, 3 = closed
    @Volatile
    private var state: Int = 0

    /**
     * Cleared by endConnection; finishSetup and handleServiceDisconnected read it into a local
     * before posting, so a callback already posted still reaches the listener that was current at
     * that moment.
     */
    private var stateListener: InstallReferrerStateListener? = null

    /**
     * Set only when a transport reports code 0, so isReady needs both this and state 2.
     */
    private var activeConnection: ReferrerConnection? = null

    override fun isReady(): Boolean =
        state == 2 && activeConnection != null

    override fun getConnectionState(): Int = state

    /**
     * The guards run in order: already connected, already connecting, closed; for example a closed
     * client reports through rejectState, and its state stays 3.
     */
    override fun startConnection(stateListener: InstallReferrerStateListener) {
        if (isReady()) {
            Log.w(TAG, "Client is already connected; ignoring startConnection().")
            return
        }
        if (state == 1) {
            Log.w(TAG, "Client is already connecting; ignoring startConnection().")
            return
        }
        if (state == 3) {
            ErrorReporter.rejectState("This client has been closed; create a new instance.")
            return
        }

        this.stateListener = stateListener
        state = 1

        // A missing package or a versionCode below 1030 ends setup with code 1, which moves the
        // pending state 1 back to 0.
        if (!isMelderelReferrerFeatureAvailable()) {
            Log.w(
                TAG,
                "Melderel (ir.mservices.market) is not installed, or its " +
                    "version does not support the install referrer feature " +
                    "(requires versionCode >= 1030)."
            )
            finishSetup(1)
            return
        }

        connectViaAidl()
    }

    /**
     * State 3 is terminal: startConnection refuses to run afterward, and late transport results
     * disconnect themselves.
     */
    override fun endConnection() {
        stateListener = null
        activeConnection?.disconnect()
        activeConnection = null
        state = 3
    }

    @Throws(InterruptedException::class)
    override fun getInstallReferrer(): ReferrerDetails? {
        if (!isReady()) {
            ErrorReporter.rejectState("Client is not ready. Call startConnection() and wait for OK first.")
            return null
        }
        // Read into a local so the null check and the referrer call use the same connection.
        val connection = activeConnection
        if (connection == null) {
            ErrorReporter.rejectState("Service is not connected.")
            return null
        }
        return connection.referrer
    }

    // ---------- connection flow ----------

    private fun connectViaAidl() {
        // The lambda is the disconnect hook, which routes a lost service to
        // handleServiceDisconnected.
        val connection = AidlReferrerConnection(applicationContext) {
            handleServiceDisconnected()
        }
        connection.connect { responseCode ->
            onAidlConnectionResult(connection, responseCode)
        }
    }

    private fun onAidlConnectionResult(connection: AidlReferrerConnection, responseCode: Int) {
        // The client was closed while this connection was pending, so the connection is released
        // and the listener is not called.
        if (state == 3) {
            connection.disconnect()
            return
        }
        // Any non-zero AIDL code leads to the broadcast attempt; the listener is told about
        // failure only if that attempt fails too.
        if (responseCode == 0) {
            activeConnection = connection
            finishSetup(0)
        } else {
            Log.w(
                TAG,
                "AIDL connection failed (code=$responseCode); falling back to " +
                    "broadcast."
            )
            connection.disconnect()
            connectViaBroadcast()
        }
    }

    private fun connectViaBroadcast() {
        val connection = BroadcastReferrerConnection(applicationContext)
        connection.connect { responseCode ->
            onBroadcastConnectionResult(connection, responseCode)
        }
    }

    private fun onBroadcastConnectionResult(
        connection: BroadcastReferrerConnection,
        responseCode: Int,
    ) {
        if (state == 3) {
            connection.disconnect()
            return
        }
        if (responseCode == 0) {
            activeConnection = connection
            finishSetup(0)
        } else {
            Log.w(
                TAG,
                "Broadcast fallback failed too (code=$responseCode)."
            )
            connection.disconnect()
            // The broadcast code is what the listener receives; for example code 2 from a pending
            // client sets the state from 1 to 0 and delivers 2.
            finishSetup(responseCode)
        }
    }

    /**
     * Shared tail of both transports: stamp the state machine and notify
     * the listener on the main thread.
     */
    private fun finishSetup(responseCode: Int) {
        // A failure leaves states other than 1 untouched, so a closed client stays at 3.
        if (responseCode == 0) {
            // Success moves the state to connected; on failure a pending client returns to disconnected.
            state = 2
        } else if (state == 1) {
            state = 0
        }
        val listener = stateListener
        postToMain { listener?.onInstallReferrerSetupFinished(responseCode) }
    }

    private fun handleServiceDisconnected() {
        // Do not flip a deliberately closed client back to disconnected.
        if (state != 3) {
            state = 0
        }
        val listener = stateListener
        postToMain { listener?.onInstallReferrerServiceDisconnected() }
    }

    private fun isMelderelReferrerFeatureAvailable(): Boolean = try {
        val packageInfo = applicationContext.packageManager.getPackageInfo(
            "ir.mservices.market",
            0,
        )
        // For example, an installed versionCode of 1029 makes this false and 1030 makes it true.
        versionCodeCompat(packageInfo) >= 1030L
    } catch (notFound: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * longVersionCode exists only from API 28 (P); older devices read the deprecated int field.
     */
    @Suppress("DEPRECATION")
    private fun versionCodeCompat(packageInfo: PackageInfo): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }

    private fun postToMain(action: () -> Unit) {
        // A caller already on the main thread gets the callback inline instead of on a later
        // message loop pass.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke()
        } else {
            mainHandler.post { action.invoke() }
        }
    }

    private companion object {
        const val TAG = "MelderelReferrerClient"
    }
}
