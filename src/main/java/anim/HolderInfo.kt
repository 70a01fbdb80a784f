/*
 * A short alias for RecyclerView's per-item animation holder info.
 */
package anim

typealias HolderInfo = androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
