/*
 * Turns an ad-load failure for one request into an "adLoadFailed" status event that keeps the
 * request id, format and zone id it was built with.
 */
package tapsell.air;

public final class LoadFailureNotifier {

    public final TapsellContext extension;
    public final String requestId;
    public final String format;
    public final String zoneId;

    public LoadFailureNotifier(TapsellContext tapsellContext, String requestId, String format, String zoneId) {
        this.extension = tapsellContext;
        this.requestId = requestId;
        this.format = format;
        this.zoneId = zoneId;
    }

    public final void onLoadFailed(String message) {
        TapsellContext tapsellContext = extension;
        String adFormat = format;
        // The adId is empty and the operation is built from the format, for example "interstitial"
        // gives "requestInterstitialAd".
        tapsellContext.dispatchEvent("adLoadFailed", requestId, adFormat, zoneId, "", "AD_LOAD_FAILED", message, "request" + TapsellContext.capitalize(adFormat) + "Ad");
    }
}
