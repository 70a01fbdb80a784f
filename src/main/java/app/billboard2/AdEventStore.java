/*
 * Groups what Event persistence needs: the MoshiRoomAdapter owner, a persistent Event list stored
 * under the key billboard-ad-events, and a Moshi JSON adapter for Event that is built lazily.
 */
package app.billboard2;

import app.core2.PersistentList;
import app.core2.PrefsHolder;
import app.mediation.MoshiAdapterProvider;
import com.squareup.moshi.JsonAdapter;
import ir.tapsell.mediation.billboard.ad.event.Event;
import ir.tapsell.mediation.core.moshi.MoshiFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AdEventStore {
    public final MoshiRoomAdapter owner;
    public final PersistentList<Event> eventStore;
    public final Lazy<JsonAdapter<Event>> lazyEncoder;

    public AdEventStore(MoshiRoomAdapter adapter, MoshiFactory moshiFactory, PrefsHolder factory) {
        // getClass works as a null check: a null adapter throws NullPointerException before any
        // field is set.
        adapter.getClass();
        this.owner = adapter;
        this.eventStore = PrefsHolder.create(factory, "billboard-ad-events", Event.class);
        // The adapter is not built here. It is created on the first access of lazyEncoder.
        this.lazyEncoder = LazyKt.lazy(new MoshiAdapterProvider(moshiFactory, 3));
    }
}
