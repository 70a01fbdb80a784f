// Stand-in for the outside legacy ad SDK's ad-request callback (not served): the suggestion a
// successful request returned.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;

public interface v_2 {
    void b(BaseAdSuggestion adSuggestion);
}
