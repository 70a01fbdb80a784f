// Stand-in for the outside legacy ad SDK's configuration response (not served).
package ir.tapsell.sdk.models.responseModels;

public class SdkConfigurationResponseModel {

    private boolean disableLocation;

    private boolean iabEnabled;

    public boolean getDisableLocation() {
        return disableLocation;
    }

    public boolean isIabEnabled() {
        return iabEnabled;
    }
}
