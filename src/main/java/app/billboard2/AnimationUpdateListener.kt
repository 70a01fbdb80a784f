/*
 * Copies each frame of a float ValueAnimator into the value of a ProgressAnimator or a
 * FadeAnimator, then runs a callback so the owner can react to the new value.
 */
package app.billboard2

import android.animation.ValueAnimator

/**
 * The primary constructor is private, so kind always matches the type of target: the public
 * constructors pass 0 for ProgressAnimator and 1 for FadeAnimator.
 */
class AnimationUpdateListener private constructor(
    val target: Any,
    val callback: () -> Unit,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    constructor(animator: ProgressAnimator, callback: () -> Unit) : this(animator, callback, 0)

    constructor(animator: FadeAnimator, callback: () -> Unit) : this(animator, callback, 1)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // animatedValue is cast to Float, so the driving animator must produce floats or this
        // throws ClassCastException.
        when (kind) {
            0 -> {
                (target as ProgressAnimator).value = animator.animatedValue as Float
                callback()
            }

            else -> {
                (target as FadeAnimator).value = animator.animatedValue as Float
                callback()
            }
        }
    }
}
