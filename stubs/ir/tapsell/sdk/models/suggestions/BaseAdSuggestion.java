// Stand-in for the outside legacy ad SDK's ad suggestion (not served).
package ir.tapsell.sdk.models.suggestions;

import android.content.Context;

import java.util.List;
import java.util.UUID;

public class BaseAdSuggestion {

    public UUID suggestionId = UUID.randomUUID();
    public Long expirationTimeInMillis;
    public boolean isDoingReported;
    public Creative creative;

    public Creative getCreative() {
        return creative;
    }

    public void reportAdIsDoing(Context context) {
        isDoingReported = true;
    }

    public static class Creative {
        public boolean isSupported;
        public String landscapeStaticImageUrl;
        public String portraitStaticImageUrl;
        public VastTrackingData vastTrackingData;

        public String getLandscapeStaticImageUrl() {
            return landscapeStaticImageUrl;
        }

        public String getPortraitStaticImageUrl() {
            return portraitStaticImageUrl;
        }

        public VastTrackingData getVastTrackingData() {
            return vastTrackingData;
        }
    }

    /** The URLs a video ad reports its mute and unmute to. */
    public static class VastTrackingData {
        public List<String> muteTrackerUrls;
        public List<String> unmuteTrackerUrls;

        public List<String> getMuteTrackerUrls() {
            return muteTrackerUrls;
        }

        public List<String> getUnmuteTrackerUrls() {
            return unmuteTrackerUrls;
        }
    }
}
