/*
 * Turns one ad network's initialization outcome into a log entry and an update of the shared
 * network registry, which it reaches through the holder's registry provider. Both report methods
 * cast this to AdapterInitializerImpl, so any other subclass fails with ClassCastException.
 * Whichever report runs first while isPending is set wins, and later calls return without logging
 * or touching the registry. Each report removes the network from the registry's items and then
 * refreshes its initialization state.
 */
package app.mediation;

import app.logging.LoadState;
import app.logging.LogLevel;
import app.logging.Logger;
import app.logging.Tag;
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer;
import ads.AdType;
import adapters.AdapterRegistry;
import kotlin.Pair;
import adapter.InitListener;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Reports the outcome of an ad network's initialization to the registry, only once. */
public abstract class AdNetworkInitializerBase implements InitListener {
    /**
     * AdapterInitializerImpl sets this to true before scheduling initialization, and the first
     * report clears it, so a failure that arrives after a success is dropped.
     */
    public boolean isPending;

    public final void reportFailure(String message) {
        if (!this.isPending) return;
        this.isPending = false;
        AdapterInitializerImpl x = (AdapterInitializerImpl) this;
        Logger logger = Logger.instance;
        AdapterInitializer initializer = x.initializer;
        logger.getClass();
        LoadState log = new LoadState(logger, null, null, LogLevel.ERROR, null, null, null, 59);
        log.name = "Initialization of an adNetwork has failed";
        log.addTags(new Tag[]{new Tag("Mediator"), new Tag("Adapter"), new Tag("Initialization")});
        log.putExtra(initializer.getAdNetwork(), "AdNetwork");
        log.putExtra(message, "Message");
        log.report();

        MediatorModule holder = (MediatorModule) x.holder;
        AdNetworkRegistry registry = (AdNetworkRegistry)holder.registryProvider.get();
        ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork adNetwork = x.initializer.getAdNetwork();
        registry.getClass();
        adNetwork.getClass();

        // The error is recorded before the network leaves items, so the refresh already sees the
        // error entry.
        registry.initErrors.put(adNetwork, message);
        registry.items.remove(adNetwork);
        registry.refreshInitializationState();
    }

    public final void reportSuccess(AdapterRegistry result) {
        // Null check; the result's fields are read before the pending test, so a null result
        // throws even after an earlier report.
        result.getClass();
        LinkedHashMap adapters = result.adapters;
        ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork adNetwork = result.adNetwork;

        if (!this.isPending) return;
        this.isPending = false;
        AdapterInitializerImpl x = (AdapterInitializerImpl) this;

        Logger logger = Logger.instance;
        // The ad types (the map keys) only feed the debug log; the adapters themselves (the
        // values) go to the registry below.
        ArrayList types = new ArrayList<>(adapters.size());
        for (Map.Entry entry : (Set<Map.Entry>) adapters.entrySet()) {
            types.add((AdType) entry.getKey());
        }
        Pair[] extras = {new Pair("AdNetwork", adNetwork), new Pair("Types", types)};
        logger.getClass();
        logger.log(new LoadState(logger, "New adNetwork was successfully initialized",
                kotlin.collections.ArraysKt.toSet(new Tag[] { new Tag("Mediator"), new Tag("Adapter"), new Tag("Initialization") }),
                LogLevel.DEBUG, null, null, MapsKt.mapOf(extras), 24));

        AdNetworkRegistry registry = (AdNetworkRegistry)((MediatorModule) x.holder).registryProvider.get();
        registry.getClass();

        registry.adaptersByNetwork.put(adNetwork, CollectionsKt.toList(adapters.values()));
        registry.items.remove(adNetwork);
        registry.refreshInitializationState();
    }
}
