package tapsell.air;

/**
 * An ad that finished loading and waits in TapsellContext.loadedAds to be shown.
 */
public final class LoadedAd {
    public final String format;
    public final String zoneId;
    public final String adId;

    public LoadedAd(String format, String zoneId, String adId) {
        this.format = format;
        this.zoneId = zoneId;
        this.adId = adId;
    }
}
