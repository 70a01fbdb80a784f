/*
 * Holds an item's flags and its pre- and post-layout holder info, with a shared pool of up to 20
 * records for reuse.
 */
package recycler;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public final class InfoRecord {
    public static final Pools.SimplePool<InfoRecord> pool = new Pools.SimplePool<>(20);

    public int flags;
    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    public static InfoRecord obtain() {
        InfoRecord record = pool.acquire();
        // When the pool is empty, acquire returns null, so a new record is made.
        return record == null ? new InfoRecord() : record;
    }
}
