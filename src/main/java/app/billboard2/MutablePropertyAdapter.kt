/*
 * Exposes one drawable property as a bound mutable property reference, with kind choosing both the
 * receiver's class and which property get and set touch. Kinds 0 and 1 address
 * SingleColorDrawable, 2 and 3 TintDrawable, 4 to 8 DualColorDrawable, and 9, 10, 11 and every
 * other value DualColorRingDrawable. Each setter stores the value on the drawable and then either
 * asks for a redraw or drives an animator, so a get that follows returns the stored field.
 */
package app.billboard2

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable

/**
 * Bound mutable property reference; [kind] selects which drawable property is read and written.
 */
class MutablePropertyAdapter(
    flags: Int,
    val kind: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : MutablePropertyReference0(receiver, owner, name, signature, flags) {

    /**
     * Reflection.mutableProperty0 builds the KProperty0 view of this reference from the owner,
     * name and signature passed to the constructor.
     */
    public override fun computeReflected(): KCallable<*> = Reflection.mutableProperty0(this)

    /**
     * Numbers are cast to Number and then converted, so an Int or a Long both work; a value of the
     * wrong type, or a receiver of the wrong class for the kind, throws ClassCastException.
     */
    override fun set(value: Any?) {
        when (kind) {
            0 -> {
                val target = receiver as SingleColorDrawable
                // The color goes to both the field and the paint before invalidateSelf asks for a
                // redraw.
                val color = (value as Number).toInt()
                target.color = color
                target.paint.color = color
                target.invalidateSelf()
            }
            1 -> {
                val target = receiver as SingleColorDrawable
                val animating = value as Boolean
                target.animating = animating
                // The flag and the animator's running state are set together, so get reports what
                // the animator was last told.
                target.animator.setRunning(animating)
            }
            2 -> {
                val target = receiver as TintDrawable
                target.tint = (value as Number).toInt()
                target.invalidateSelf()
            }
            3 -> {
                val target = receiver as TintDrawable
                val animating = value as Boolean
                target.animating = animating
                target.animator.setRunning(animating)
            }
            4 -> {
                val target = receiver as DualColorDrawable
                target.firstColor = (value as Number).toInt()
                target.invalidateSelf()
            }
            5 -> {
                val target = receiver as DualColorDrawable
                target.secondColor = (value as Number).toInt()
                target.invalidateSelf()
            }
            6 -> {
                val target = receiver as DualColorDrawable
                val animating = value as Boolean
                target.animating = animating
                target.animator.setRunning(animating)
            }
            7 -> {
                val target = receiver as DualColorDrawable
                target.flipped = value as Boolean
                target.invalidateSelf()
            }
            8 -> {
                val target = receiver as DualColorDrawable
                val fraction = (value as Number).toFloat()
                target.fraction = fraction
                // The field takes the target at once while the animator is asked to move toward
                // it, so get returns 0.75 right after set(0.75).
                target.fractionAnimator.animateTo(fraction)
            }
            9 -> {
                val target = receiver as DualColorRingDrawable
                target.firstColor = (value as Number).toInt()
                target.invalidateSelf()
            }
            10 -> {
                val target = receiver as DualColorRingDrawable
                target.secondColor = (value as Number).toInt()
                target.invalidateSelf()
            }
            11 -> {
                val target = receiver as DualColorRingDrawable
                val animating = value as Boolean
                target.animating = animating
                target.animator.setRunning(animating)
            }
            else -> {
                // Every kind above 11, and any negative kind, ends up here as the ring drawable's
                // fraction.
                val target = receiver as DualColorRingDrawable
                val fraction = (value as Number).toFloat()
                target.fraction = fraction
                target.fractionAnimator.animateTo(fraction)
            }
        }
    }

    /**
     * Uses the same kind mapping as set; values come back boxed as Any?, so callers cast them to
     * Int, Boolean or Float.
     */
    override fun get(): Any? = when (kind) {
        0 -> (receiver as SingleColorDrawable).color
        1 -> (receiver as SingleColorDrawable).animating
        2 -> (receiver as TintDrawable).tint
        3 -> (receiver as TintDrawable).animating
        4 -> (receiver as DualColorDrawable).firstColor
        5 -> (receiver as DualColorDrawable).secondColor
        6 -> (receiver as DualColorDrawable).animating
        7 -> (receiver as DualColorDrawable).flipped
        8 -> (receiver as DualColorDrawable).fraction
        9 -> (receiver as DualColorRingDrawable).firstColor
        10 -> (receiver as DualColorRingDrawable).secondColor
        11 -> (receiver as DualColorRingDrawable).animating
        else -> (receiver as DualColorRingDrawable).fraction
    }

    /**
     * Writing through the reference, as the views call it.
     */
    fun setValue(value: Any?) = set(value)

    /**
     * Invoking the reference reads it, the same as get.
     */
    override fun invoke(): Any? = get()
}
