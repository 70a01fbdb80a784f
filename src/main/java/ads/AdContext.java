package ads;

import android.content.Context;

/**
 * The application context the ad manager works in.
 */
public final class AdContext {
    public final Context context;

    public AdContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
