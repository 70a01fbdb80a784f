// Stand-in for the outside legacy ad SDK's request options (not served).
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.Platform;

public class TapsellAdRequestOptions {

    private SdkPlatformEnum sdkPlatform;
    private Platform devPlatform;

    public void setSdkPlatform(SdkPlatformEnum sdkPlatform) {
        this.sdkPlatform = sdkPlatform;
    }

    public void setDevPlatform(Platform devPlatform) {
        this.devPlatform = devPlatform;
    }
}
