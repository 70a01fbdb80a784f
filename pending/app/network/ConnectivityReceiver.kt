/*
 * Tracks network state for the WorkManager constraint machinery. The initial state is read from
 * ConnectivityManager. After that, the base tracker's broadcast receiver calls onBroadcastReceive
 * for each matching intent, and the handler re-reads the active network state. Assigning state
 * hands the new value to the tracker's listeners.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.work.Logger as TraceLogger
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import androidx.work.impl.constraints.trackers.activeNetworkState
import androidx.work.impl.utils.taskexecutor.TaskExecutor

class ConnectivityReceiver(
    context: Context,
    ns: TaskExecutor
) : BroadcastReceiverConstraintTracker<NetworkState>(context, ns) {

    /**
     * Uses appContext from the base tracker, so the service is fetched once at construction and
     * reused for every later broadcast.
     */
    val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val initialState: NetworkState get() = connectivityManager.activeNetworkState

    /**
     * The base tracker registers its receiver with this filter, so only CONNECTIVITY_ACTION
     * broadcasts arrive here.
     */
    override val intentFilter: IntentFilter get() = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override fun onBroadcastReceive(intent: Intent) {
        // Guards against any other action reaching the receiver; such intents leave state
        // unchanged.
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        TraceLogger.get().debug(TraceLogger.tagWithPrefix("NetworkStateTracker"), "Network broadcast received")
        state = connectivityManager.activeNetworkState
    }
}
