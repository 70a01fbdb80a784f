/*
 * Sets up and holds the Firebase Analytics instance for one AIR native extension context, converts
 * JSON text into Android Bundles, and maps ActionScript function names to the function objects
 * that run them. Each function object from getFunctions gets this context and reads or writes its
 * firebaseAnalytics field. ensureInitialized creates that instance on demand, so calls work even
 * if init never ran. dispose clears the field, so the next call creates it again.
 * putJsonIntoBundle recurses through nested objects and arrays, and jsonToBundle wraps it so that
 * bad input gives an empty Bundle instead of an exception.
 */
package firebase.ane;

import android.content.Context;
import android.os.Parcelable;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FREContext 구현체로, getFunctions()에서 비즈니스 로직을 구현한 FREFunction들을 반환합니다.
 * ANE는 이 메서드를 호출해 어떤 함수를 지원하는지 알아냅니다.
 */
public final class AnalyticsContext extends FREContext {
    /**
     * Shared by every function object built in getFunctions. It stays null until init or
     * ensureInitialized succeeds, and dispose sets it back to null.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Returns true if an instance already exists or is created now. Returns false, without
     * throwing, when there is no activity or any step throws, so callers skip their Firebase call.
     */
    public static boolean ensureInitialized(AnalyticsContext owner) {
        if (owner.firebaseAnalytics != null)
            return true;

        try {
            Context activity = owner.getActivity();

            if (activity == null)
                return false;

            // The default app is created with no explicit options only when no app exists, so an
            // app already set up by init with custom options is kept.
            if (FirebaseApp.getApps(activity.getApplicationContext()).isEmpty())
                FirebaseApp.initializeApp(activity.getApplicationContext());

            owner.firebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());

            return true;
        } catch (Throwable t) {
            android.util.Log.e("FA-ANE", "Failed to init Firebase Analytics", t);

            return false;
        }
    }

    //----------------------
    // JSON to Bundle
    //----------------------

    public static void putJsonIntoBundle(JSONObject obj, android.os.Bundle bundle) throws JSONException {
        // Copies one JSON level into the bundle; nested objects call this method again, so the
        // bundle's depth follows the input's depth.
        java.util.Iterator<String> it = obj.keys();

        while (it.hasNext()) {
            String key = it.next();
            Object v = obj.get(key);

            // JSON nulls are dropped, so {"a":null} adds no "a" key at all.
            if (v == null || v == JSONObject.NULL)
                continue;

            // The specific boxed types are tested before the general Number case, so 5 is stored
            // with putInt and 5.5 with putDouble. Any other Number subclass is widened to double.
            if (v instanceof Integer)
                bundle.putInt(key, (Integer) v);
            else if (v instanceof Long)
                bundle.putLong(key, (Long) v);
            else if (v instanceof Float)
                bundle.putFloat(key, (Float) v);
            else if (v instanceof Double)
                bundle.putDouble(key, (Double) v);
            else if (v instanceof Number)
                bundle.putDouble(key, ((Number) v).doubleValue());
            else if (v instanceof Boolean)
                bundle.putBoolean(key, (Boolean) v);
            else if (v instanceof JSONObject) {
                android.os.Bundle child = new android.os.Bundle();
                putJsonIntoBundle((JSONObject) v, child);
                bundle.putBundle(key, child);
            }
            else if (v instanceof JSONArray) {
                JSONArray arr = (JSONArray) v;

                // An empty array adds no key, since its element type can't be chosen.
                if (arr.length() == 0)
                    continue;

                // Both flags start true and each element can clear either one. For [1,"a"] both
                // end false, and the array is stored as its JSON text.
                boolean allJson = true;
                boolean allString = true;

                for (int i = 0; i < arr.length(); ++i) {
                    Object e = arr.get(i);

                    if (!(e instanceof JSONObject)) allJson = false;
                    if (!(e instanceof String)) allString = false;
                }

                if (allJson)
                {
                    // An all-object array becomes an array of child Bundles, each filled by the
                    // same recursive conversion.
                    Parcelable[] arrBundles = new Parcelable[arr.length()];

                    for (int i = 0; i < arr.length(); ++i) {
                        android.os.Bundle child = new android.os.Bundle();
                        putJsonIntoBundle(arr.getJSONObject(i), child);
                        arrBundles[i] = child;
                    }

                    bundle.putParcelableArray(key, arrBundles);
                }
                else if (allString) {
                    java.util.ArrayList<String> list = new java.util.ArrayList<String>();

                    for (int i = 0; i < arr.length(); ++i)
                        list.add(arr.getString(i));

                    bundle.putStringArrayList(key, list);
                }
                else
                    bundle.putString(key, arr.toString());
            }
            else
                bundle.putString(key, String.valueOf(v));
        }
    }

    /**
     * Never returns null. Null, empty or malformed input gives an empty Bundle. A failure partway
     * through keeps the keys already copied.
     */
    public static android.os.Bundle jsonToBundle(String s) {
        android.os.Bundle bundle = new android.os.Bundle();

        if (s == null || s.length() == 0)
            return bundle;

        try {
            JSONObject obj = new JSONObject(s);
            putJsonIntoBundle(obj, bundle);
        } catch (Throwable ignored) {}

        return bundle;
    }

    //----------------------
    // FREContext 의무 구현
    //----------------------

    @Override
    public final void dispose()
    {
        // After this, any later ensureInitialized call creates a fresh instance.
        this.firebaseAnalytics = null;
    }

    @Override
    public final Map getFunctions() {
        // Keys are the names the ActionScript side calls. Each integer picks a case in
        // AnalyticsFunction.call, e.g. "setUserId" runs case 5. All entries share this context.
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();

        map.put("init", new AnalyticsFunction(this, 0));
        map.put("logEvent", new AnalyticsFunction(this, 1));
        map.put("logPurchase", new LogPurchaseFunction(this));
        map.put("setUserId", new AnalyticsFunction(this, 5));
        map.put("setUserProperty", new AnalyticsFunction(this, 6));
        map.put("setAnalyticsCollectionEnabled", new AnalyticsFunction(this, 3));
        map.put("resetAnalyticsData", new AnalyticsFunction(this, 2));
        map.put("setDefaultEventParameters", new AnalyticsFunction(this, 4));

        return map;
    }
}
