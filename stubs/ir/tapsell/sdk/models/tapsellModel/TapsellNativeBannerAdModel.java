// Stand-in for the outside legacy ad SDK's loaded native banner ad (not served): its suggestion and
// the images loaded for it, by URL.
package ir.tapsell.sdk.models.tapsellModel;

import android.graphics.Bitmap;

import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;

import java.util.LinkedHashMap;
import java.util.Map;

public class TapsellNativeBannerAdModel {
    private NativeBannerAdSuggestion adSuggestion;
    public final Map<String, Bitmap> images = new LinkedHashMap<>();

    public NativeBannerAdSuggestion getAdSuggestion() {
        return adSuggestion;
    }

    public void setAdSuggestion(NativeBannerAdSuggestion adSuggestion) {
        this.adSuggestion = adSuggestion;
    }
}
