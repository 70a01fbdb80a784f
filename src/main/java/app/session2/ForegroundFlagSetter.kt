/*
 * Ignores its String argument and sets flagHolder.flag to true for mode 0 and to false for any
 * other mode.
 */
package app.session2

import kotlin.jvm.internal.Lambda

class ForegroundFlagSetter(private val flagHolder:ConnectionCallbacks, private val mode:Int) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(p1: String) = when (mode) {
        0 ->{
            flagHolder.flag=true
        }
        else ->{
            flagHolder.flag=false
        }
    }
}
