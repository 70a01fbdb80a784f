// Stand-in for the outside legacy ad SDK's ad store (not served): holds the context its ads are
// shown in and the cached ads by zone and ad id.
package ir.tapsell.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class m_2 {
    private static m_2 instance;

    public final Context c;
    private final Map<String, TapsellAd> ads = new ConcurrentHashMap<>();

    public static synchronized m_2 m(Context context) {
        if (instance == null) {
            instance = new m_2(context.getApplicationContext());
        }
        return instance;
    }

    public Object l(int loadState, String zoneId, String adId) {
        return ads.get(zoneId + "/" + adId);
    }

    public m_2(Context context) {
        this.c = context;
    }
}
