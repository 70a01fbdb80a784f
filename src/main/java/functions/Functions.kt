/*
 * Short names for untyped Kotlin function types, and a one-method callback taking one value.
 */
package functions

typealias Function1 = kotlin.jvm.functions.Function1<Any?, Any?>

typealias SuspendFunction2 = kotlin.jvm.functions.Function2<Any?, Any?, Any?>

typealias Action = kotlin.jvm.functions.Function0<Any?>

fun interface PageChangeAction {
    fun invoke(value: Any?): Any?
}
