/*
 * Each extension forwards straight to a field of its drawable, with no logic of its own, so
 * callers can use one set of names across the four drawables. followVisibility separately ties a
 * drawable's animators to whether it is shown.
 */
package app.billboard2

import android.animation.ValueAnimator

/**
 * The progress and indicator drawables under the names MutablePropertyAdapter reads and writes:
 * color pairs, the shown flag with its fade animator, and the animated progress fraction.
 */
typealias SingleColorDrawable = SpinnerDrawable

typealias TintDrawable = SlidingBarDrawable

typealias DualColorDrawable = ArcProgressDrawable

typealias DualColorRingDrawable = LinearProgressDrawable

/** Stops [animators] while a drawable is hidden and starts them again once it shows. */
fun followVisibility(visible: Boolean, vararg animators: ValueAnimator) {
    // With no animators passed, the loop does nothing.
    for (animator in animators) {
        if (!visible) {
            animator.cancel()
        } else if (!animator.isStarted) {
            animator.start()
        }
    }
}

/**
 * Running is only the animator's visible flag under another name.
 */
fun FadeAnimator.setRunning(running: Boolean) = setVisible(running)

fun ProgressAnimator.animateTo(fraction: Float) = setProgress(fraction)

var SpinnerDrawable.animating: Boolean
    get() = running
    set(value) {
        running = value
    }

val SpinnerDrawable.animator: FadeAnimator get() = rotation

var SlidingBarDrawable.tint: Int
    get() = color
    set(value) {
        color = value
    }

var SlidingBarDrawable.animating: Boolean
    get() = running
    set(value) {
        running = value
    }

val SlidingBarDrawable.animator: FadeAnimator get() = slideAnimation

/**
 * On the arc drawable, the first colour is its plain color and the second is its track colour.
 */
var ArcProgressDrawable.firstColor: Int
    get() = color
    set(value) {
        color = value
    }

var ArcProgressDrawable.secondColor: Int
    get() = trackColor
    set(value) {
        trackColor = value
    }

var ArcProgressDrawable.animating: Boolean
    get() = running
    set(value) {
        running = value
    }

val ArcProgressDrawable.animator: FadeAnimator get() = startAnimation

/**
 * flipped and filled are the same stored flag.
 */
var ArcProgressDrawable.flipped: Boolean
    get() = filled
    set(value) {
        filled = value
    }

var ArcProgressDrawable.fraction: Float
    get() = progress
    set(value) {
        progress = value
    }

val ArcProgressDrawable.fractionAnimator: ProgressAnimator get() = sweepAnimation

/**
 * Unlike the arc drawable, the linear one keeps its first colour in progressColor.
 */
var LinearProgressDrawable.firstColor: Int
    get() = progressColor
    set(value) {
        progressColor = value
    }

var LinearProgressDrawable.secondColor: Int
    get() = trackColor
    set(value) {
        trackColor = value
    }

var LinearProgressDrawable.animating: Boolean
    get() = running
    set(value) {
        running = value
    }

val LinearProgressDrawable.animator: FadeAnimator get() = scaleAnimation

var LinearProgressDrawable.fraction: Float
    get() = progress
    set(value) {
        progress = value
    }

val LinearProgressDrawable.fractionAnimator: ProgressAnimator get() = progressAnimation
