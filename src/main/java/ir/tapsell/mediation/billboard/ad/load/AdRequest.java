package ir.tapsell.mediation.billboard.ad.load;

/**
 * A load request for one zone; the subclass names the ad type.
 */
public abstract class AdRequest {
    public final String zoneId;

    public AdRequest(String zoneId) {
        this.zoneId = zoneId;
    }
}
