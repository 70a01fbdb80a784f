package store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * Stands in for the referrer side of the two store apps (BridaVio {@code com.farsitel.bazaar},
 * Melderel {@code ir.mservices.market}): answers a referrer request broadcast with the referrer
 * given by the setting {@code store.referrer.<store package>}, or with none when it is unset.
 * Neither store app offers the bound referrer service here, so clients use the broadcast.
 */
public final class StoreApp extends BroadcastReceiver {

    public static final String BRIDAVIO = "com.farsitel.bazaar";
    public static final String MELDEREL = "ir.mservices.market";

    private final String storePackage;

    private StoreApp(String storePackage) {
        this.storePackage = storePackage;
    }

    /** Starts the store app's referrer side in the given context. */
    public static StoreApp register(Context context, String storePackage) {
        StoreApp store = new StoreApp(storePackage);
        IntentFilter filter = new IntentFilter(storePackage + ".referrer.request");
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(store, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(store, filter);
        }
        return store;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = System.getProperty("store.referrer." + storePackage);
        long now = System.currentTimeMillis();
        Bundle response = new Bundle();
        if (referrer != null) {
            response.putString("install_referrer", referrer);
            if (BRIDAVIO.equals(storePackage)) {
                response.putLong("referrer_click_timestamp_milliseconds", now);
                response.putLong("install_begin_timestamp_milliseconds", now);
            } else {
                response.putLong("referrer_click_timestamp_seconds", now / 1000);
                response.putLong("install_begin_timestamp_seconds", now / 1000);
            }
        }
        String action = BRIDAVIO.equals(storePackage) ? BRIDAVIO + ".referrer.get" : MELDEREL + ".referrer.response";
        Intent answer = new Intent(action).putExtra("response", response);
        answer.setPackage(intent.getStringExtra("package_name"));
        context.sendBroadcast(answer);
    }
}
