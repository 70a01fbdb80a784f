/*
 * Hands stored ad fill data out for display at most once per ad id and resolves the adapter that
 * will show an ad. consumeAd reads the state registry and records each id it returns in
 * shownAdIds, while loadAd asks the ad network registry for an adapter state and accepts only a
 * resolved one.
 */
package app.mediation;

import android.util.Log;

import ads.AdListener;
import ads.AdType;
import ir.tapsell.mediation.ad.AdFillInfo;
import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.core.internal.TapsellException;
import adapter.Adapter;
import app.services.ServiceHolder;
import ir.tapsell.mediation.report.ReportRepository;

import java.util.ArrayList;

public final class AdShowManager {
    public final StateRegistry adStorage;
    public final AdNetworkRegistry adNetworkLoader;
    public final ReportRepository reporter;
    /**
     * Ids already returned by consumeAd; entries are only ever added, so any repeat request for an
     * id is refused with an already-shown notice.
     */
    public final ArrayList shownAdIds;

    public AdShowManager(StateRegistry adStorage, AdNetworkRegistry adNetworkLoader, ServiceHolder config, ReportRepository reporter) {
        this.adStorage = adStorage;
        this.adNetworkLoader = adNetworkLoader;
        this.reporter = reporter;
        this.shownAdIds = new ArrayList();
    }

    public final AdFillInfo consumeAd(String adId, AdListener callback) {
        if (this.shownAdIds.contains(adId)) {
            callback.notifyAdShown("The ad has already been shown.");
            return null;
        }
        StateRegistry storage = this.adStorage;
        storage.getClass();
        adId.getClass();

        AdFillInfo info = (AdFillInfo)storage.networkStates.get(adId);
        // An id is marked shown only when stored data was found; an unknown id is logged and left
        // unmarked, so it can be tried again.
        if (info != null) {
            this.shownAdIds.add(adId);
            return info;
        }

        Log.e("Tapsell", "Show ad was invoked with an invalid ad id.");
        return null;
    }

    public final Adapter loadAd(AdNetworks.AdNetwork adNetwork, AdType type) {
        try {
            AdapterState result = this.adNetworkLoader.findAdapterState(adNetwork, type);

            // Any state other than ResolvedState, null included, becomes a TapsellException that
            // names the ad type.
            if (!(result instanceof ResolvedState)) {
                throw new TapsellException("Internal Error occurred in Tapsell trying to show an ad with type: " + type);
            }
            return ((ResolvedState) result).adapter;
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, whether it is the TapsellException above or
            // an error from findAdapterState.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
