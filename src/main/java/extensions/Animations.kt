/*
 * Turns a view's list of billboard animation configs into Android property animators and plays
 * them all at once. Each Animation kind maps to one ObjectAnimator on alpha, rotation, scale or
 * translation. Rotation and scale first set the pivot as a fraction of the view's size, and
 * translation values are scaled from dp to pixels by the display density. Each animator then takes
 * its duration, repeat mode and easing from the animation's config.
 */
@file:JvmName("Animations")

package extensions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.billboard2.EasingType
import app.billboard2.RepeatMode
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationConfig

/**
 * Starts the element's appear animations on the view, all together. Entries that are not
 * animations are skipped.
 */
fun View.applyAnimations(animations: List<*>) {
    // Entries that are not Animation are dropped before mapping, so the list may mix types.
    val animators = animations.filterIsInstance<Animation>().map { toAnimator(this, it) }
    // Nothing is built or started for an empty list, or one whose entries were all skipped.
    if (animators.isEmpty()) return
    AnimatorSet().apply {
        playTogether(animators)
        start()
    }
}

private fun toAnimator(view: View, animation: Animation): Animator {
    // Translation values are in dp, so 10 at density 2.5 moves the view 25 pixels.
    val density = view.resources.displayMetrics.density
    // This when is exhaustive over Animation's kinds, so a new kind needs a branch here and in the
    // config when below.
    val animator = when (animation) {
        is Animation.Fade -> ObjectAnimator.ofFloat(view, View.ALPHA, *animation.values.toFloatArray())
        is Animation.Rotation -> {
            view.pivotAt(animation.pivotX, animation.pivotY)
            ObjectAnimator.ofFloat(view, View.ROTATION, *animation.values.toFloatArray())
        }
        is Animation.Scale -> {
            view.pivotAt(animation.pivotX, animation.pivotY)
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, *animation.valuesOfX.toFloatArray()),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, *animation.valuesOfY.toFloatArray())
            )
        }
        is Animation.Translation -> ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, *animation.valuesOfX.map { it * density }.toFloatArray()),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, *animation.valuesOfY.map { it * density }.toFloatArray())
        )
    }
    val config = when (animation) {
        is Animation.Fade -> animation.config
        is Animation.Rotation -> animation.config
        is Animation.Scale -> animation.config
        is Animation.Translation -> animation.config
    }
    return animator.configured(config)
}

private fun View.pivotAt(x: Float, y: Float) {
    // The listener keeps the pivot at the same fraction after every relayout; with x 0.5, a
    // 200-pixel-wide view gets pivotX 100.
    addOnLayoutChangeListener { v, left, top, right, bottom, _, _, _, _ ->
        v.pivotX = (right - left) * x
        v.pivotY = (bottom - top) * y
    }
    // Also sets the pivot right away from the current size, which is 0 before the first layout.
    pivotX = width * x
    pivotY = height * y
}

private fun ObjectAnimator.configured(config: AnimationConfig): ObjectAnimator {
    duration = config.duration.toMillis()
    when (config.repeatMode) {
        RepeatMode.RESTART -> {
            repeatMode = ValueAnimator.RESTART
            // repeatCount counts extra runs, so a count of 2 plays the animation three times.
            repeatCount = config.repeatCount
        }
        RepeatMode.REVERSE -> {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = config.repeatCount
        }
        // INFINITE repeats without end, restarting each cycle from its first value.
        RepeatMode.INFINITE -> {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
    }
    interpolator = when (config.interpolator) {
        EasingType.LINEAR -> LinearInterpolator()
        EasingType.ACCELERATE -> AccelerateInterpolator()
        EasingType.DECELERATE -> DecelerateInterpolator()
        EasingType.ACCELERATE_DECELERATE -> AccelerateDecelerateInterpolator()
        EasingType.ANTICIPATE -> AnticipateInterpolator()
        EasingType.ANTICIPATE_OVERSHOOT -> AnticipateOvershootInterpolator()
        EasingType.BOUNCE -> BounceInterpolator()
        // Makes one full cycle over the animation's duration.
        EasingType.CYCLE -> CycleInterpolator(1f)
        EasingType.OVERSHOOT -> OvershootInterpolator()
        // A config with no easing falls back to linear.
        null -> LinearInterpolator()
    }
    return this
}
