/*
 * Lets code refer to RecyclerView's ViewHolder type as ItemHolder.
 */
package recycler

typealias ItemHolder = androidx.recyclerview.widget.RecyclerView.ViewHolder
