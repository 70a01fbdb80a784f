// Stand-in for the outside legacy ad SDK's native video ad suggestion (not served).
package ir.tapsell.sdk.models.suggestions;

public class NativeVideoAdSuggestion extends BaseAdSuggestion {
}
