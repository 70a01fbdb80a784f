package details;

import android.os.Bundle;

/** The store app's answer: install_referrer and its click/install timestamps, or null. */
public final class ReferrerDetails {

    public final Bundle bundle;

    public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle;
    }
}
