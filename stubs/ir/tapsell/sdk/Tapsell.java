// Stand-in for the outside legacy ad SDK's facade (ir.tapsell.sdk.Tapsell), which is not served.
// Ads come from a data file named by the system property "ir.tapsell.sdk.ads" or the environment
// variable TAPSELL_SDK_ADS: a properties file with one line per zone, ZONE_ID=true when an ad is
// available there, ZONE_ID=false (or no line, or no file) when it is not. Results reach the
// listener on the main thread, as the SDK's callbacks do. A shown ad opens the SDK's ad screen
// (advertiser.TapsellAdActivity), which reports the show.
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.advertiser.TapsellShowListenerManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Tapsell {

    private static volatile String appKey;
    private static volatile boolean gdprConsent;
    private static final Map<String, String> readyAds = new ConcurrentHashMap<>();

    private Tapsell() {
    }

    public static void initialize(Application application, String key) {
        appKey = key;
    }

    public static void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
        logging.SdkLog.userConsent = consent;
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 TapsellAdRequestListener listener) {
        post(() -> {
            if (appKey == null) {
                listener.onError("Tapsell must be initialized before requesting ad");
            } else if (zoneId == null || !isAvailable(zoneId)) {
                listener.onError("No ad is available in zone " + zoneId);
            } else {
                String adId = UUID.randomUUID().toString();
                readyAds.put(adId, zoneId);
                listener.onAdAvailable(adId);
            }
        });
    }

    public static void showAd(Context context, String zoneId, String adId, TapsellShowOptions options,
                              TapsellAdShowListener listener) {
        post(() -> {
            if (adId == null || !readyAds.remove(adId, zoneId)) {
                listener.onError("No ad was found with id " + adId);
                return;
            }
            TapsellShowListenerManager.getInstance().subscribeAdShowCallbacks(adId, listener);
            context.startActivity(new Intent(context, TapsellAdActivity.class).putExtra(TapsellAdActivity.AD_ID, adId));
        });
    }

    static boolean isAvailable(String zoneId) {
        String path = System.getProperty("ir.tapsell.sdk.ads");
        if (path == null || path.isEmpty()) {
            path = System.getenv("TAPSELL_SDK_ADS");
        }
        if (path == null || path.isEmpty()) {
            return false;
        }
        Properties ads = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            ads.load(in);
        } catch (IOException e) {
            return false;
        }
        return Boolean.parseBoolean(ads.getProperty(zoneId, "false").trim());
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
