package featureset;

import com.google.android.gms.common.Feature;

/* Stands in for the Play services client's feature list (play-services-base internals). */
public final class ClientFeatures {
    public static final Feature base = new Feature("base", 1L);

    private ClientFeatures() {
    }
}
