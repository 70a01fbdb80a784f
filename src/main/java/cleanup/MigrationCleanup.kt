package cleanup

import androidx.datastore.core.DataMigration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A suspend () -> Unit step run after the migrations; [kind] 0 cleans up after [migration].
 */
class MigrationCleanup(
    @JvmField val migration: DataMigration<*>,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : Function1<Continuation<Unit>, Any?> {

    override fun invoke(completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { migration.cleanUp() }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
