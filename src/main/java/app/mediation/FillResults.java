/*
 * Keeps per-zone request bookkeeping and builds the RequestResult for a finished waterfall.
 * buildResults resolves every network state into an AdNetworkFillResponse; if the zone has an
 * AdFillInfo recorded it returns a filled result naming that network, its sub-network and
 * lastFillTime. Otherwise it returns a not-filled result whose duration is the sum of all
 * latencies and whose map holds the message of each pending network that has one. Three
 * HeartbeatScheduler streams carry fill, late-fill and pending-request events.
 */
package app.mediation;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import time.Duration;
import scheduler.HeartbeatScheduler;
import ir.tapsell.mediation.ad.AdFillInfo;
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.core.internal.TapsellException;
import zalbero.TapsellHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FillResults {
    public final LinkedHashMap<String, RequestStaticInfo> responsesByZone = new LinkedHashMap<>();
    public final LinkedHashMap<String, Waterfall2> networkFlags = new LinkedHashMap<>();
    public final LinkedHashMap requestZones = new LinkedHashMap();
    public final LinkedHashMap fillInfoByZone = new LinkedHashMap();
    /**
     * Starts at -1 ms, so a filled result built before lastFillTime is set reports -1 ms.
     */
    public Duration lastFillTime = TapsellHelper.durationOfMillis(-1L);
    public final HeartbeatScheduler fillRequests = new HeartbeatScheduler();
    public final HeartbeatScheduler lateFillRequests = new HeartbeatScheduler();
    public final HeartbeatScheduler pendingRequests = new HeartbeatScheduler();

    public final RequestResult buildResults(String str, RequestStaticInfo requestStaticInfo, Waterfall2 waterfall2) throws TapsellException {
        ArrayList states = waterfall2.responses;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(states, 10));
        for (Object item : states) {
            AdNetworkState adNetworkState = (AdNetworkState) item;
            // PendingFill.resolve throws TapsellException, so this loop fails if any network is
            // still pending.
            arrayList.add(adNetworkState.state.resolve(adNetworkState.networkDescriptor));
        }
        AdFillInfo fillInfo = (AdFillInfo) this.fillInfoByZone.get(str);
        if (fillInfo != null) {
            AdNetworks.AdNetwork adNetwork = fillInfo.adNetwork;
            String subNetwork = fillInfo.subNetwork;
            Duration duration = this.lastFillTime;
            Map map = MapsKt.emptyMap();
            return new RequestResult(requestStaticInfo, true, adNetwork, subNetwork, duration, arrayList, map);
        }
        Iterator it = arrayList.iterator();
        long totalMillis = 0;
        while (it.hasNext()) {
            Duration latency = ((AdNetworkFillResponse) it.next()).latency;
            // A missing latency counts as 0; for example latencies of 120 ms, null and 80 ms give
            // 200 ms.
            totalMillis += latency != null ? latency.toMillis() : 0L;
        }
        Duration duration2 = TapsellHelper.durationOfMillis(totalMillis);
        Map builder = MapsKt.createMapBuilder();
        // Only networks in the shared pending set are checked; a network without a state in this
        // waterfall, or whose state has no message, adds nothing to the map.
        Iterable pendingNetworks = AdNetworkRegistry2.pendingAdNetworks;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(pendingNetworks, 10));
        Iterator it2 = pendingNetworks.iterator();
        while (true) {
            String message = null;
            if (!it2.hasNext()) {
                break;
            }
            AdNetworks.AdNetwork adNetwork2 = (AdNetworks.AdNetwork) it2.next();
            AdNetworkState findState = waterfall2.findState(adNetwork2);
            if (findState != null) {
                message = findState.state.getMessage();
                if (message != null) {
                    message = (String) builder.put(adNetwork2, message);
                }
            }
            arrayList2.add(message);
        }
        Map build = MapsKt.build(builder);
        return new RequestResult(requestStaticInfo, false, null, null, duration2, arrayList, build);
    }
}
