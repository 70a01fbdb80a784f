// Stand-in for the outside legacy ad SDK's native banner ad suggestion (not served).
package ir.tapsell.sdk.models.suggestions;

public class NativeBannerAdSuggestion extends BaseAdSuggestion {
    public String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }
}
