/*
 * Keeps the list of ad networks enabled for the current run and pushes it into the shared
 * AdNetworkRegistry. The constructor stores the dispatcher, caches, context holder and registry,
 * opens a persisted list under the key "enabled_ad_networks", and starts with an empty in-memory
 * list. setEnabledNetworks replaces the in-memory list, logs the names, writes them into the
 * registry, and adds those that are also supported to its active list. It then refreshes the
 * registry and invokes the requestCache callback list.
 */
package app.mediation;


import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.context.ContextHolder;
import app.core2.Dispatcher2;
import app.core2.PersistentList;
import androidx.room.y_2;
import app.core2.PrefsHolder;
import app.logging.Logger;
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class AdNetworkManager {
    public final Dispatcher2 contextProvider;
    public final FillCaches caches;
    public final ContextHolder logger;
    public java.util.List<?> networks;
    public final PersistentList enabledNetworks;
    public final AdNetworkRegistry state;
    public final y_2 remoteConfig;

    public AdNetworkManager(Dispatcher2 dispatcher2, FillCaches cache, ContextHolder contextHolder, AdNetworkRegistry state, y_2 prefsPair, PrefsHolder store) {
        // Each getClass call fails fast with a NullPointerException on a null argument; prefsPair
        // and store are not checked this way.
        dispatcher2.getClass();
        cache.getClass();
        contextHolder.getClass();
        state.getClass();
        this.contextProvider = dispatcher2;
        this.caches = cache;
        this.logger = contextHolder;
        this.state = state;
        this.remoteConfig = prefsPair;
        this.enabledNetworks = PrefsHolder.createPersistentList(store, "enabled_ad_networks", AdNetworkConfig.class);
        this.networks = EmptyList.INSTANCE;
    }

    public final void setEnabledNetworks(PersistentList persistentList) {
        this.networks = persistentList;
        Logger logger = Logger.instance;
        // The capacity hint is the list's size, or 10 when the iterable is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(persistentList, 10));
        for (AdNetworkConfig config : (Iterable<AdNetworkConfig>) persistentList) {
            arrayList.add(config.name);
        }
        logger.debug("Mediator", "Enabled adNetworks for the current application run.", new kotlin.Pair("adNetworks", arrayList));
        Object list = this.networks;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
        Iterator it2 = ((Iterable) list).iterator();
        while (it2.hasNext()) {
            arrayList2.add(((AdNetworkConfig) it2.next()).name);
        }
        AdNetworkRegistry registry = this.state;
        registry.adNetworkNames = arrayList2;
        ArrayList active = registry.activeAdNetworks;
        Set supported = (Set) registry.supportedNames.getValue();
        // Only networks that are both enabled and supported become active
        Collection intersection = CollectionsKt.toMutableSet(arrayList2);
        // For example, enabled names [A, B, C] with supported names {A, C} leave {A, C} to add.
        intersection.retainAll(supported);
        // Names are appended to the existing activeAdNetworks list, which is not cleared first.
        active.addAll(intersection);
        // The registry is updated and refreshed before the requestCache callbacks are invoked.
        registry.refresh();
        this.caches.requestCache.invoke();
    }
}
