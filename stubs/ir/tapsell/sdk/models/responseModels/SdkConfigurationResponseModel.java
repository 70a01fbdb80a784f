// Stand-in for the outside legacy ad SDK's configuration response (not served).
package ir.tapsell.sdk.models.responseModels;

public class SdkConfigurationResponseModel {

    private boolean disableLocation;

    private boolean iabEnabled;

    private String bannerServeUrl;

    public boolean getDisableLocation() {
        return disableLocation;
    }

    public boolean isIabEnabled() {
        return iabEnabled;
    }

    public String getBannerServeUrl() {
        return bannerServeUrl;
    }
}
