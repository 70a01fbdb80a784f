package app.billboard;

import android.os.Bundle;
import android.util.SparseArray;

/*
 * Stands in for the Firebase measurement client's trigger-URI registration (play-services-measurement,
 * served only under obfuscated names and not from Maven Central): the pieces app.fid.FidStore's
 * registration callback (onSuccess/onFailure, sendUriSources) uses.
 */
public final class UriSourceStore {
    public final BundlePref sourcesPref = new BundlePref();

    /** The last registration time of each source, as sourcesPref last stored them. */
    public SparseArray<Long> uriSources() {
        SparseArray<Long> sources = new SparseArray<>();
        Bundle bundle = sourcesPref.get();
        int[] ids = bundle.getIntArray("uriSources");
        long[] timestamps = bundle.getLongArray("uriTimestamps");
        if (ids != null && timestamps != null && ids.length == timestamps.length) {
            for (int i = 0; i < ids.length; i++) {
                sources.put(ids[i], timestamps[i]);
            }
        }
        return sources;
    }

    public static final class BundlePref {
        private Bundle value = new Bundle();

        public synchronized Bundle get() {
            return new Bundle(value);
        }

        public synchronized void set(Bundle bundle) {
            value = bundle == null ? new Bundle() : new Bundle(bundle);
        }
    }
}
