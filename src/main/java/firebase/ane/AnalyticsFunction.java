/*
 * Handles seven of the extension's calls in one FREFunction class, choosing the behaviour by the
 * operation code fixed at construction. Operation 0 (init) sets up the default Firebase app,
 * optionally from a JSON options string, stores the analytics instance on the owner context and
 * returns a boolean. Every other operation first calls ensureInitialized, so it can run without an
 * earlier init, then reads its arguments as strings or booleans and passes them to
 * FirebaseAnalytics. JSON parameter strings go through jsonToBundle. Exceptions are logged under
 * the "FA-ANE" tag and swallowed, and those operations return null.
 */
package firebase.ane;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

/**
 * 대부분의 네이티브 Firebase Analytics 기능을 구현합니다.
 */
public final class AnalyticsFunction implements FREFunction {
    /**
     * Codes 0 to 5 pick the named cases. Any other value, including the 6 used for setUserProperty
     * in getFunctions, falls to the default case.
     */
    public final int operation;
    /**
     * The context whose firebaseAnalytics field is shared. call always uses this, not its
     * freContext parameter.
     */
    public final AnalyticsContext owner;

    public AnalyticsFunction(AnalyticsContext ownerContext, int operation) {
        this.operation = operation;
        this.owner = ownerContext;
    }

    @Override
    public final FREObject call(FREContext freContext, FREObject[] args) {
        switch (operation) {
            case 0: // init
                // 기본 init 작업 수행
                boolean startOk = false;

                try
                {
                    // With no activity, false is returned before Firebase is touched.
                    Context activity = owner.getActivity();

                    if (activity == null)
                        return FREObject.newObject(false);

                    // A missing, null or empty first argument takes the else branch, which calls
                    // FirebaseApp.initializeApp with no options.
                    String userData = null;

                    if (args != null && args.length > 0) {
                        FREObject arg0 = args[0];

                        if (arg0 != null)
                            userData = arg0.getAsString();
                    }

                    if (userData != null && userData.length() > 0)
                    {
                        // Malformed JSON throws here. The catch below logs it, and init returns
                        // false.
                        JSONObject json = new JSONObject(userData);
                        // Every key is optional, and an absent key stays null when passed to FirebaseOptions.
                        String applicationId = null;

                        if (json.has("applicationId")) {
                            applicationId = json.getString("applicationId");
                            // checkNotEmpty runs only when the key is present, so an absent applicationId
                            // or apiKey skips it.
                            Preconditions.checkNotEmpty(applicationId, "ApplicationId must be set.");
                        }

                        String apiKey = null;

                        if (json.has("apiKey")) {
                            apiKey = json.getString("apiKey");
                            Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                        }

                        String projectId = null;

                        if (json.has("projectId"))
                            projectId = json.getString("projectId");

                        String gcmSenderId = null;

                        if (json.has("gcmSenderId"))
                            gcmSenderId = json.getString("gcmSenderId");

                        String storageBucket = null;

                        if (json.has("storageBucket"))
                            storageBucket = json.getString("storageBucket");

                        String databaseUrl = null;

                        if (json.has("databaseUrl"))
                            databaseUrl = json.getString("databaseUrl");

                        // Arguments go in the constructor's positional order; the fourth slot is
                        // always null here.
                        FirebaseOptions options = new FirebaseOptions(applicationId, apiKey, databaseUrl, null, gcmSenderId, storageBucket, projectId);

                        // initializeApp runs only while no app exists. Otherwise the parsed options are
                        // built but not passed on.
                        if (FirebaseApp.getApps(activity.getApplicationContext()).isEmpty())
                            FirebaseApp.initializeApp(activity.getApplicationContext(), options);
                    }
                    else
                    {
                        if (FirebaseApp.getApps(activity.getApplicationContext()).isEmpty())
                            FirebaseApp.initializeApp(activity.getApplicationContext());
                    }

                    // Runs in both branches and replaces any instance that ensureInitialized made
                    // earlier.
                    owner.firebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());

                    // Only reached if nothing above threw, so false means a missing activity or a
                    // logged exception.
                    startOk = true;
                } catch (Throwable t) {
                    android.util.Log.e("FA-ANE", "Init error", t);
                }

                // If creating the boolean result throws, init returns null instead.
                try {
                    return FREObject.newObject(startOk);
                } catch (Exception ignored) {}

                return null;

            case 1: // logEvent
                try {
                    // If init has not succeeded yet, this creates the app with default options. If
                    // that also fails, the event is dropped without error.
                    if (AnalyticsContext.ensureInitialized(owner)) {
                        String name = null;

                        if (args != null && args.length > 0) {
                            FREObject arg0 = args[0];

                            if (arg0 != null)
                                name = arg0.getAsString();
                        }

                        String params = null;

                        if (args != null && args.length > 1) {
                            FREObject arg1 = args[1];

                            if (arg1 != null)
                                params = arg1.getAsString();
                        }

                        // The name is required. A missing params argument stays null, jsonToBundle
                        // turns it into an empty Bundle, and the event is logged with no
                        // parameters.
                        if (name != null)
                        {
                            android.os.Bundle bundle = AnalyticsContext.jsonToBundle(params);
                            owner.firebaseAnalytics.logEvent(name, bundle);
                        }
                    }
                } catch (Throwable t) {
                    android.util.Log.e("FA-ANE", "logEvent error", t);
                }

                return null;

            case 2: // resetAnalyticsData
                try {
                    if (AnalyticsContext.ensureInitialized(owner))
                        owner.firebaseAnalytics.resetAnalyticsData();
                } catch (Throwable t) {
                    android.util.Log.e("FA-ANE", "resetAnalyticsData error", t);
                }

                return null;

            case 3: // setAnalyticsCollectionEnabled
                try {
                    if (AnalyticsContext.ensureInitialized(owner)) {
                        // With no argument this stays false, so calling with no arguments disables
                        // collection.
                        boolean enabled = false;

                        if (args != null && args.length > 0) {
                            FREObject arg0 = args[0];

                            if (arg0 != null)
                                enabled = arg0.getAsBool();
                        }

                        owner.firebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
                    }
                } catch (Throwable t) {
                    android.util.Log.e("FA-ANE", "setAnalyticsCollectionEnabled error", t);
                }

                return null;

            case 4: // setDefaultEventParameters
                try {
                    if (AnalyticsContext.ensureInitialized(owner)) {
                        String params = null;

                        if (args != null && args.length > 0) {
                            FREObject arg0 = args[0];

                            if (arg0 != null)
                                params = arg0.getAsString();
                        }

                        // Null or empty params still pass an empty Bundle to
                        // setDefaultEventParameters.
                        android.os.Bundle bundle = AnalyticsContext.jsonToBundle(params);
                        owner.firebaseAnalytics.setDefaultEventParameters(bundle);
                    }
                } catch (Throwable t) {
                    android.util.Log.e("FA-ANE", "setDefaultEventParameters error", t);
                }

                return null;

            case 5: // setUserId
                try {
                    if (AnalyticsContext.ensureInitialized(owner)) {
                        String userId = null;

                        if (args != null && args.length > 0) {
                            FREObject arg0 = args[0];

                            if (arg0 != null)
                                userId = arg0.getAsString();
                        }

                        // A missing or null argument passes null through unchanged.
                        owner.firebaseAnalytics.setUserId(userId);
                    }
                } catch (Throwable t) {
                    android.util.Log.e("FA-ANE", "setUserId error", t);
                }

                return null;

            // Reached by operation 6 and by any code other than 0 to 5.
            default: // setUserProperty
                try {
                    if (AnalyticsContext.ensureInitialized(owner)) {
                        String name = null;

                        if (args != null && args.length > 0) {
                            FREObject arg0 = args[0];

                            if (arg0 != null)
                                name = arg0.getAsString();
                        }

                        String value = null;

                        if (args != null && args.length > 1) {
                            FREObject arg1 = args[1];

                            if (arg1 != null)
                                value = arg1.getAsString();
                        }

                        // A null name skips the call, but a null value is still passed to
                        // setUserProperty.
                        if (name != null)
                            owner.firebaseAnalytics.setUserProperty(name, value);
                    }
                } catch (Throwable t) {
                    android.util.Log.e("FA-ANE", "setUserProperty error", t);
                }

                return null;
        }
    }
}
