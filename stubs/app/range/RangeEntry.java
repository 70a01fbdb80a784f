// Stand-in for RecyclerView's full-span item of the staggered grid's span lookup (package-private in the served
// recyclerview): an entry kept at an adapter position that moves as positions are inserted and removed.
package app.range;

public final class RangeEntry {
    public int position;
}
