// Stand-in for the outside legacy ad SDK's utilities (not served): header-safe strings, the SDK
// configuration last received from its server, and the rule scope preparation of the analytics
// rule scripts.
package sdkutil;

import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;

public final class SdkUtils {

    /** The SDK configuration last received, or null before the first one. */
    public static volatile SdkConfigurationResponseModel configuration;

    private SdkUtils() {
    }

    public static SdkConfigurationResponseModel sdkConfiguration() {
        return configuration;
    }

    /** Keeps printable ASCII only, so the value can go into an HTTP header. */
    public static String sanitize(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= ' ' && c <= '~') {
                builder.append(c);
            }
        }
        return builder.toString().trim();
    }

    /** Rule scopes need no preparation here. */
    public static void prepare(Object scope) {
    }
}
