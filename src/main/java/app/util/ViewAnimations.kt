@file:JvmName("ViewAnimations")

package app.util

import android.view.View
import extensions.applyAnimations

/**
 * Starts the element's appear animations on the view it was just shown in.
 */
fun addView(view: View, animations: List<*>) = view.applyAnimations(animations)
