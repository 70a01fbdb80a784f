package app.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.core3.ServiceProvider
import app.tracing.TraceLogger

class ConnectivityReceiver(
    context: Context,
    ns: ServiceProvider
) : BroadcastReceiverBase<Boolean>(context, ns) {

    /**
     * Taken from appContext so the receiver does not hold the passed context.
     */
    val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun getState(): Boolean = ConnectionCallbacks.activeState(connectivityManager)

    override fun getIntentFilter(): IntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override fun onReceive(intent: Intent) {
        // Any other action delivered to this receiver is ignored.
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        TraceLogger.get().debug(ConnectionCallbacks.TAG, "Network broadcast received")
        // State is re-read from ConnectivityManager rather than from intent extras.
        updateState(ConnectionCallbacks.activeState(connectivityManager))
    }
}
