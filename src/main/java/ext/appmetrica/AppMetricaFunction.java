/*
 * Serves every AIR call of the extension through one FREFunction, whose numeric id is fixed by
 * AppMetricaContext.getFunctions and picks a branch of the switch. Most branches return FREObject
 * true on success. On any Throwable, every branch sends an error event tagged with the operation
 * name and an empty request id, then returns false, or null if even that object cannot be built.
 * Most branches first check activation through AppMetricaContext.ensureActivated. The two request
 * branches only start work: their answer arrives later as a status event built by
 * DeferredDeeplinkHandler or StartupParamsHandler, carrying the caller's request id.
 */
package ext.appmetrica;

import app.core.ApiBridge;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import io.appmetrica.analytics.AppMetrica;

import app.text.TextUtil;

import java.util.Arrays;

public final class AppMetricaFunction implements FREFunction {
    /**
     * Selects the switch branch in call; any value outside 0 to 7 reaches the version branch.
     */
    public final int functionId;
    public final AppMetricaContext owner;

    public AppMetricaFunction(AppMetricaContext context, int functionId) {
        this.functionId = functionId;
        this.owner = context;
    }

    @Override // com.adobe.fre.FREFunction
    public final FREObject call(FREContext context, FREObject[] args) {
        switch (this.functionId) {
            case 0:
                AppMetricaContext activateContext = this.owner;
                ActivationTask activation = new ActivationTask(activateContext, args);
                try {
                    // Whatever ActivationTask returns is passed straight back, and unlike most
                    // branches no activation check runs first.
                    return activation.activate();
                } catch (Throwable error) {
                    activateContext.dispatchError("activate", "", error);
                    try {
                        // Building the false result can itself fail, hence the nested try that
                        // falls back to null; every branch repeats this.
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
            case 1:
                try {
                    AppMetricaContext.ensureActivated();
                    // A failure reading the flag from args[0] is caught below in the same way as a
                    // failure inside the SDK.
                    AppMetrica.setDataSendingEnabled(TextUtil.requiredBoolean(args, 0, "enabled"));
                    return FREObject.newObject(true);
                } catch (Throwable error) {
                    this.owner.dispatchError("setDataSendingEnabled", "", error);
                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
            case 2:
                try {
                    AppMetricaContext.ensureActivated();
                    AppMetrica.setAdvIdentifiersTracking(TextUtil.requiredBoolean(args, 0, "enabled"));
                    return FREObject.newObject(true);
                } catch (Throwable error) {
                    this.owner.dispatchError("setAdvertisingIdentifiersTrackingEnabled", "", error);
                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
            case 3:
                try {
                    AppMetricaContext.ensureActivated();
                    // The deep link string from args[0] is handed to the SDK as it is.
                    AppMetrica.reportAppOpen(TextUtil.requiredString(args, 0, "deeplink"));
                    return FREObject.newObject(true);
                } catch (Throwable error) {
                    this.owner.dispatchError("reportAppOpen", "", error);
                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
            case 4:
                AppMetricaContext revenueContext = this.owner;
                ApiBridge bridge = new ApiBridge(revenueContext, args);
                try {
                    // Revenue reporting is delegated to ApiBridge, which receives the context and
                    // the raw args; no activation check runs here.
                    return bridge.reportPurchase();
                } catch (Throwable error) {
                    revenueContext.dispatchError("reportRevenue", "", error);
                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
            case 5:
                AppMetricaContext requestContext = this.owner;
                try {
                    AppMetricaContext.ensureActivated();
                    // A missing id defaults to an empty string. The handler keeps the id so the
                    // later deferredDeeplink event can be matched to this call, and true only
                    // means the request was issued.
                    final String requestId = TextUtil.optionalString(args, 0, "");
                    AppMetrica.requestDeferredDeeplink(new DeferredDeeplinkHandler(requestContext, requestId));
                    return FREObject.newObject(true);
                } catch (Throwable error) {
                    // Synchronous failures carry an empty request id rather than requestId, so the
                    // caller cannot match them to its id.
                    requestContext.dispatchError("requestDeferredDeeplink", "", error);
                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
            case 6:
                AppMetricaContext requestContext2 = this.owner;
                try {
                    AppMetricaContext.ensureActivated();
                    final String requestId2 = TextUtil.optionalString(args, 0, "");
                    // Without an activity there is no Android context to hand to the SDK, so an
                    // explicit exception turns this case into an error event with a clear message.
                    Context activity = requestContext2.getActivity();
                    if (activity == null) {
                        throw new IllegalStateException("AIR activity is unavailable.");
                    }
                    // The three keys requested match the uuid, deviceId and deviceIdHash fields
                    // that startupResultToJson reads from the result.
                    AppMetrica.requestStartupParams(activity.getApplicationContext(), new StartupParamsHandler(requestContext2, requestId2), Arrays.asList("appmetrica_uuid", "appmetrica_device_id", "appmetrica_device_id_hash"));
                    return FREObject.newObject(true);
                } catch (Throwable error) {
                    requestContext2.dispatchError("requestStartupParams", "", error);
                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
            case 7:
                try {
                    AppMetricaContext.ensureActivated();
                    AppMetrica.sendEventsBuffer();
                    return FREObject.newObject(true);
                } catch (Throwable error) {
                    this.owner.dispatchError("sendEventsBuffer", "", error);
                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
            default:
                try {
                    String version = AppMetrica.getLibraryVersion();
                    // A null version is returned as an empty string, but a failure returns false,
                    // so the caller gets either a string or a boolean.
                    return FREObject.newObject(version == null ? "" : version);
                } catch (Throwable error) {
                    this.owner.dispatchError("getLibraryVersion", "", error);
                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
        }
    }
}
