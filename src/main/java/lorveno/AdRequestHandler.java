/*
 * Queues ad requests and dispatches them to ad networks. The constructor subscribes
 * FillInfoRemover observers to the store's fill and late-fill streams. requestAd logs a request,
 * rejects it when the app status is disabled, enqueues a ConsentResetAction on the scheduler's
 * dispatcher and adds a MediatorCallback to the session's request cache. dispatchRequest takes the
 * first idle network in the zone's Waterfall2 and marks it pending. It then looks up that
 * network's config in the waterfalls map, starts the adapter or fails each zone, and schedules a
 * DispatchLambda after the config's gap time.
 */
package lorveno;

import ads.AdType;

import androidx.room.y_2;

import app.core2.AppStatus;
import app.core2.Dispatcher2;
import app.core2.MediatorCallback;
import app.core2.RequestHelper;

import app.dispatch.DispatchLambda;
import app.dispatch.StartupTask;

import app.logging.LoadState;
import app.logging.LogLevel;
import app.logging.Logger;
import app.logging.Tag;

import app.mediation.AdNetworkRegistry;
import app.mediation.AdNetworkState;
import app.mediation.AdapterRequest;
import app.mediation.ConsentResetAction;
import app.mediation.FillCaches;
import app.mediation.FillInfoRemover;
import app.mediation.FillResults;
import app.mediation.FillStore;
import app.mediation.IdleFill;
import app.mediation.NetworkChecker;
import app.mediation.PendingFill;
import app.mediation.RequestErrorHandler;
import app.mediation.ResolvedRequest;
import app.mediation.SessionState;
import app.mediation.Waterfall2;
import app.mediation.ZoneRequest;

import tapsell.air.LoadFailureNotifier;

import clock.Clock;

import events.Observers;

import io.appmetrica.analytics.impl.op;

import ir.tapsell.mediation.ad.request.state.InactiveAppStatusError;
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError;
import ir.tapsell.mediation.ad.waterfall.Waterfall;
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig;
import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.core.internal.TapsellException;

import kotlin.Pair;

import scheduling.Scheduler;

import time.Duration;

import util.MapUtils;
import util.SetUtils;
import util.Utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * The core of ad-request queue.
 */
public final class AdRequestHandler
{
    public final SessionState sessionState;
    public final FillStore requestStore;
    public final AdNetworkRegistry adRegistry;
    public final NetworkChecker configStore;
    public final Scheduler scheduler;
    public final AppStatus appStatus;

    public final LinkedHashMap pendingRequests;
    /**
     * Waterfalls keyed by request zone id; dispatchRequest throws InvalidRequestStateError when a
     * zone it picked a network for has no entry here.
     */
    public final LinkedHashMap<String, Waterfall> waterfalls;

    public AdRequestHandler(
            final SessionState sessionState, final FillStore requestStore,
            final AdNetworkRegistry adRegistry, final NetworkChecker configStore,
            final Scheduler scheduler, final AppStatus appStatus)
    {
        this.sessionState = sessionState;
        this.requestStore = requestStore;
        this.adRegistry = adRegistry;
        this.configStore = configStore;
        this.scheduler = scheduler;
        this.appStatus = appStatus;

        pendingRequests = new LinkedHashMap<>();
        waterfalls = new LinkedHashMap<>();

        final FillResults fillResults = requestStore.results;
        // Two subscriptions bound to this handler, one on fillRequests and one on
        // lateFillRequests, told apart by the second constructor argument.
        Observers.observe(fillResults.fillRequests, new FillInfoRemover(this, 0));
        Observers.observe(fillResults.lateFillRequests, new FillInfoRemover(this, 1));

    }

    /**
     * Dispatches a single ad request for an ad-network, if there are available AdNetworks for the given zone.
     */
    public final void dispatchRequest(final y_2 request)
    {
        try
        {
            // Field a of the request is read as the zone id and used both for the store lookups
            // and for the waterfalls key.
            final String requestZoneId = (String) request.a;
            ResolvedRequest fillRequest = null;

            FillStore requestStore = this.requestStore;
            String zoneId = requestZoneId;
            AdNetworks.AdNetwork networkDescriptor = null;

            final ZoneRequest requestZone = (ZoneRequest) requestStore.zoneRequests.get(zoneId);
            final FillResults results = requestStore.results;
            Waterfall2 waterfall = (Waterfall2) results.networkFlags.get(zoneId);
            // A missing or completed Waterfall2 leaves networkDescriptor null, so the method ends
            // without dispatching or scheduling anything.
            if (waterfall != null && !waterfall.completed)
            {
                List<AdNetworkState> responses = waterfall.responses;
                AdNetworkState adNetworkState = null;
                int i = 0;
                // Linear scan for the first response still in IdleFill; responses in any other
                // state are skipped.
                for (int size = responses.size(); i < size; i++)
                {
                    Object o = responses.get(i);
                    if (((AdNetworkState) o).state instanceof IdleFill)
                    {
                        adNetworkState = (AdNetworkState) o;
                        break;
                    }
                }
                if (adNetworkState != null)
                {
                    if (adNetworkState.state instanceof IdleFill)
                    {
                        // Switching the chosen response to PendingFill with the current clock time
                        // keeps the next dispatch from picking it again, so successive calls move
                        // down the list.
                        Duration now = Clock.now();
                        adNetworkState.state = new PendingFill(now);
                    }
                }

                AdNetworks.AdNetwork selectedNetwork;
                if (adNetworkState != null)
                {
                    selectedNetwork = adNetworkState.networkDescriptor;
                } else
                {
                    selectedNetwork = null;
                }

                if (selectedNetwork != null)
                {
                    networkDescriptor = selectedNetwork;
                    // The selected network is recorded per zone in requestZones before the config
                    // lookups below run.
                    results.requestZones.put(zoneId, selectedNetwork);
                } else
                {
                    networkDescriptor = null;
                }
            } else
            {
                networkDescriptor = null;
            }

            if (networkDescriptor != null)
            {
                List<String> zones = Utils.zoneList(zoneId);
                // The resolved request pairs the selected network with the zone list built by
                // Utils.zoneList for this zone id.
                fillRequest = new ResolvedRequest(networkDescriptor, zones);
            } else
            {
                fillRequest = null;
            }

            if (fillRequest != null)
            {
                final AdNetworks.AdNetwork network = fillRequest.network;
                final List<String> zones = fillRequest.zones;

                final Waterfall waterfall2 = this.waterfalls.get(requestZoneId);
                if (waterfall2 == null)
                    throw new InvalidRequestStateError("No waterfall was found in memory for the on-going request.");

                AdNetworkAdConfig filter = null;
                // Takes the first config whose adNetwork is the same instance as the selected
                // network; when none matches, a TapsellException is thrown.
                Iterator iterator = waterfall2.waterfall.iterator();
                while (true)
                {
                    if (iterator.hasNext())
                    {
                        Object element = iterator.next();
                        if (((AdNetworkAdConfig) element).adNetwork == network)
                        {
                            filter = (AdNetworkAdConfig) element;
                            break;
                        }
                    } else
                    {
                        break;
                    }
                }
                AdNetworkAdConfig config = filter;
                if (config == null)
                    throw new TapsellException("No config was available in waterfall for requested adNetwork");

                final String adNetworkZone = config.zoneId;
                y_2 monitor;
                // The request's concrete class picks the ad type: FillStatusRecord builds a
                // rewarded record and FillStatusEntry an interstitial one, both carrying the zones
                // and the config's network zone id.
                if (request instanceof FillStatusRecord)
                {
                    AdType type = AdType.REWARDED;
                    monitor = new FillStatusListRecord(zones, type, adNetworkZone);
                } else if (request instanceof FillStatusEntry)
                {
                    AdType type = AdType.INTERSTITIAL;
                    monitor = new FillStatusListEntry(zones, type, adNetworkZone);
                } else
                {
                    // Any other request class calls op.b() and returns, so no adapter is started
                    // and no follow-up is scheduled.
                    op.b();
                    return;
                }

                // From here on, the zone list and ad type are read back from the record's fields a
                // and b.
                final List<String> zones2 = (List<String>) monitor.a;
                final AdType type = (AdType) monitor.b;
                final Duration timeout = config.timeout;

                // The handler carries this dispatcher, the resolved request, the config, the
                // original request, the zone list and the config's timeout.
                RequestErrorHandler handler = new RequestErrorHandler(this, fillRequest, config, request, zones, timeout);

                app.mediation.AdapterState adapterState = this.adRegistry.findAdapterState(network, type);
                // Only an AdapterRequest state can start a load; any other state fails each zone
                // at once, passing the state's field a to handler.fail.
                if (adapterState instanceof AdapterRequest)
                {
                    final AdapterRequest adapterRequest = (AdapterRequest) adapterState;

                    Logger logger = Logger.instance;
                    logger.traceWithTags("Mediator", "Request", "Requesting an adNetwork for " + type + " ad",
                            new Pair("AdNetwork", network),
                            new Pair("Count", zones2.size()),
                            new Pair("AdNetworkZone", (String) monitor.c));

                    // The adapter's requester receives the record together with the handler built
                    // above.
                    adapterRequest.requester.start(monitor, handler);

                } else
                {
                    for (final String zone : zones2)
                    {
                        handler.fail(zone, (String) adapterState.a);
                    }
                }
                // Reached on both the started and the failed path: a DispatchLambda holding this
                // handler and the same request is passed to RequestHelper.dispatch with the
                // config's gap time.
                RequestHelper.dispatch(config.gapTime, new DispatchLambda(this, 24, request));
            }

        } catch (Throwable throwable)
        {
            throw throwable;
        }
    }

    /**
     * Registers a new request for showing an ad to user and pushes it to the request-queue.
     */
    public final void requestAd(final y_2 info, final LoadFailureNotifier notifier)
    {
        try
        {
            // Field b is read as the ad type, c as the zone id and a as the request id.
            final AdType type = (AdType) info.b;
            final String zoneId = (String) info.c;
            final String requestId = (String) info.a;
            {

                final Logger logger = Logger.instance;
                Pair[] pairs = {
                        new Pair("Type", type),
                        new Pair("Zone", zoneId),
                        new Pair("Count", 1)};
                Set tags = SetUtils.setOf(new Tag[]{new Tag("Mediator"), new Tag("Request")});
                // The copied pairs become the log record's attribute map with type, zone and a
                // count of one.
                Pair[] pairsCopy = Arrays.copyOf(pairs, 3);
                logger.log(new LoadState(logger, "New ad request was received", tags, LogLevel.INFO,
                        null, null, MapUtils.mapOf(pairsCopy), 24));

                // A disabled app status stops the request here: the notifier is handed to a
                // delayed StartupTask and InactiveAppStatusError is thrown, so nothing is enqueued
                // or cached.
                if (Utils.statusOf(this.appStatus).isDisabled())
                {
                    RequestHelper.executeDelayed(new StartupTask(notifier, 25));
                    throw InactiveAppStatusError.INSTANCE;
                }

                Scheduler netConfig = this.scheduler;
                Dispatcher2 dispatcher = (Dispatcher2) netConfig.dispatcher;
                // Every accepted request enqueues a ConsentResetAction on the scheduler's
                // dispatcher queue before its callback is cached.
                ConsentResetAction runnable = new ConsentResetAction(1, netConfig);
                dispatcher.queue.enqueue(runnable);

                SessionState sessionState = this.sessionState;
                // TaskRunner binds this handler, the request info and the notifier, and serves as
                // the listener given to the MediatorCallback.
                TaskRunner listener = new TaskRunner(this, 0, info, notifier);

                FillCaches caches = sessionState.caches;
                MediatorCallback runnable2 = new MediatorCallback(sessionState, zoneId, requestId, listener, 7);
                // The last step appends the callback for this zone and request id to the session's
                // request cache; requestAd itself never calls dispatchRequest.
                caches.requestCache.add(runnable2);

            }
        } catch (Throwable throwable)
        {
            throw throwable;
        }
    }

}
