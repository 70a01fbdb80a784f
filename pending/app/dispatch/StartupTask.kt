package app.dispatch

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.y_2
import app.mediation.AdapterInitializerImpl
import app.mediation.NetworkChecker
import tapsell.air.LoadFailureNotifier

/**
 * Runs the body chosen by kind, casting owner to the type that kind expects.
 */
class StartupTask(
    val owner: Any?,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                // The statement a shared query keeps for reuse, compiled from its text.
                val statement = owner as y_2
                return (statement.a as RoomDatabase).compileStatement(statement.m())
            }
            20, 26 -> {
                // The connectivity service a NetworkChecker reads its network type from.
                return (owner as NetworkChecker).context.getSystemService(Context.CONNECTIVITY_SERVICE)
            }
            25 -> (owner as LoadFailureNotifier).onLoadFailed("The application is not active.")
            29 -> (owner as AdapterInitializerImpl).reportFailure("Initialization timed out.")
        }
        return Unit
    }
}
