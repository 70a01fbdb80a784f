// Stand-in for the outside legacy ad SDK's cached ad (not served): its suggestion and the time it
// was cached.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;

public class TapsellAd {

    public BaseAdSuggestion adSuggestion;
    public Long cacheTime;

    public TapsellAd(BaseAdSuggestion adSuggestion, Long cacheTime) {
        this.adSuggestion = adSuggestion;
        this.cacheTime = cacheTime;
    }

    public BaseAdSuggestion getAd() {
        return adSuggestion;
    }
}
