/*
 * Names each server endpoint the SDK calls. resolveUrl reads the endpoint's URL from the WTConfig
 * held in the preference store, while getDefaultUrl returns the string decoded for the constant
 * when the enum was loaded. resolveUrl returns null until a config has been stored, so callers
 * must handle a missing URL.
 */
package io.elbevia.sdk.core.internal;

public enum ServerEndpoint {
    EVENTS(StringDecoder.decodeBase64Xor("")),
    SCREENS(StringDecoder.decodeBase64Xor("")),
    SESSIONS(StringDecoder.decodeBase64Xor("")),
    SDK_CLICKS(StringDecoder.decodeBase64Xor("")),
    PUSH_TOKENS(StringDecoder.decodeBase64Xor("")),
    ATTRIBUTIONS(StringDecoder.decodeBase64Xor("")),
    PACKAGE_INFOS(StringDecoder.decodeBase64Xor("")),
    CLICK_MATCH(StringDecoder.decodeBase64Xor("")),
    DEFERRED_LOOKUP(StringDecoder.decodeBase64Xor("")),
    HEARTBEAT(StringDecoder.decodeBase64Xor("")),
    AUTH(StringDecoder.decodeBase64Xor(""));

    /**
     * An alias that points at the PACKAGE_INFOS constant itself, so the switch and equality checks
     * treat the two names as one endpoint.
     */
    public static final ServerEndpoint PACKAGES_INFO = PACKAGE_INFOS;

    private final String defaultURL;

    ServerEndpoint(String defaultURL) {
        this.defaultURL = defaultURL;
    }

    public String resolveUrl(SdkPreferenceStore storage) {
        WTConfig cfg = storage.getConfig();

        // No stored config means no URL; the default URL is not used as a fallback here.
        if (cfg == null) return null;

        return switch (this) {
            case SDK_CLICKS -> cfg.getEndpoints().getSdkClicks();
            case SESSIONS -> cfg.getEndpoints().getSessions();
            case PUSH_TOKENS -> cfg.getEndpoints().getPushTokens();
            case PACKAGE_INFOS -> cfg.getEndpoints().getPackageInfos();
            case ATTRIBUTIONS -> cfg.getEndpoints().getAttributions();
            case EVENTS -> cfg.getEndpoints().getEvents();
            case SCREENS -> cfg.getEndpoints().getScreens();
            case CLICK_MATCH -> cfg.getEndpoints().getClickMatch();
            case DEFERRED_LOOKUP -> cfg.getEndpoints().getDeferredLookup();
            case HEARTBEAT -> cfg.getEndpoints().getHeartbeat();
            case AUTH -> cfg.getEndpoints().getAuth();
            // Cannot be reached while each constant has its own case, but a constant added without
            // a case makes resolveUrl throw for it.
            default -> throw new kotlin.NoWhenBranchMatchedException();
        };
    }

    public String getDefaultUrl() {
        return defaultURL;
    }
}
