// Stand-in for the outside legacy ad SDK's advertising-info model (not served): the device's
// advertising id, app set id and OAID with their flags.
package ir.tapsell.sdk.models.requestModels.userExtraInfo;

public class AdInfo {
    private String advertisingId;
    private boolean limitAdTrackingEnabled;
    private String appSetId;
    private String appSetScope;
    private String huaweiOaid;
    private boolean huaweiLimitAdTrackingEnabled;

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public boolean getLimitAdTrackingEnabled() {
        return limitAdTrackingEnabled;
    }

    public void setLimitAdTrackingEnabled(boolean limitAdTrackingEnabled) {
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getAppSetId() {
        return appSetId;
    }

    public void setAppSetId(String appSetId) {
        this.appSetId = appSetId;
    }

    public String getAppSetScope() {
        return appSetScope;
    }

    public void setAppSetScope(String appSetScope) {
        this.appSetScope = appSetScope;
    }

    public String getHuaweiOaid() {
        return huaweiOaid;
    }

    public void setHuaweiOaid(String huaweiOaid) {
        this.huaweiOaid = huaweiOaid;
    }

    public boolean getHuaweiLimitAdTrackingEnabled() {
        return huaweiLimitAdTrackingEnabled;
    }

    public void setHuaweiLimitAdTrackingEnabled(boolean huaweiLimitAdTrackingEnabled) {
        this.huaweiLimitAdTrackingEnabled = huaweiLimitAdTrackingEnabled;
    }
}
