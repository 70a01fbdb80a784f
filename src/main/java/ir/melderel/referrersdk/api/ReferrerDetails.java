package ir.melderel.referrersdk.api;

import android.os.Bundle;

/** The store app's referrer answer. */
public final class ReferrerDetails {

    private final Bundle bundle;

    public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The referrer, empty when the store app has none for this app. */
    public String getInstallReferrer() {
        return bundle.getString("install_referrer", "");
    }

    public long getReferrerClickTimestampSeconds() {
        return bundle.getLong("referrer_click_timestamp_seconds");
    }

    public long getInstallBeginTimestampSeconds() {
        return bundle.getLong("install_begin_timestamp_seconds");
    }
}
