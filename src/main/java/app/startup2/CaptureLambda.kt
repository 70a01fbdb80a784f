/*
 * Wraps a query as a four-argument function that ignores its arguments and returns that query.
 */
package app.startup2

import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.jvm.internal.Lambda

class CaptureLambda(val source: SupportSQLiteQuery) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = source
}
