// Stand-in for the outside legacy ad SDK's native video ad response (not served): the suggested ads.
package ir.tapsell.sdk.models.suggestionList;

import ir.tapsell.sdk.models.suggestions.NativeVideoAdSuggestion;

import java.util.List;

public class SuggestionListNativeVideoResponseModel {

    private List<NativeVideoAdSuggestion> suggestions;

    public List<NativeVideoAdSuggestion> getSuggestions() {
        return suggestions;
    }
}
