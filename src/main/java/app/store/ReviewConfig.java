package app.store;

import com.adobe.fre.FREContext;

/** Store and app id set by the review extension's init, read by bump. */
public final class ReviewConfig {
    public static StoreType store = StoreType.GOOGLE_PLAY;
    public static String appId;
    public static FREContext instance;

    private ReviewConfig() {
    }
}
