/*
 * Reads the Play services advertising id as a coroutine body. When the loader reports the
 * advertising client as usable, it reads the id and the limit-ad-tracking flag from the device and
 * wraps them in a TrackingInfo; otherwise it logs a warning and yields null. create and invoke
 * each build a fresh job around the same loader, and invokeSuspend finishes in one pass without
 * suspending. Any failure, including errors from Play services, is logged through the loader's
 * logger and also yields null.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AdvertisingIdFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Loader that supplies the readiness check, the application context and the logger used on
     * failure.
     */
    public final DeviceIdentifierLoader tracker;

    public AdvertisingIdFetchJob(DeviceIdentifierLoader tracker, Continuation continuation) {
        super(2, continuation);
        this.tracker = tracker;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        return new AdvertisingIdFetchJob(this.tracker, completion);
    }

    @Override // functions.Function2
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        return new AdvertisingIdFetchJob(this.tracker, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resumption; on a normal start the body simply continues.
        kotlin.ResultKt.throwOnFailure($result);
        try {
            if (DeviceIdentifierLoader.isAdvertisingReady(this.tracker)) {
                Context appContext = this.tracker.getContext();
                // This lookup blocks and is rejected on the main thread, so the job must run on a
                // background dispatcher.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                adInfo.getClass();
                String advertisingId = adInfo.getId();
                // An all-zero id means the user opted out; report it as missing.
                if (advertisingId != null) {
                    // The hash comparison runs before equals, and only an exact string match
                    // clears the id; a TrackingInfo is still returned with the cleared id.
                    if (advertisingId.hashCode() == 1428967488 && advertisingId.equals("00000000-0000-0000-0000-000000000000")) {
                        advertisingId = null;
                    }
                }
                // The flag is inverted: limit ad tracking on gives false, and off gives true.
                boolean isTrackingEnabled = !adInfo.isLimitAdTrackingEnabled();
                return new TrackingInfo(advertisingId, "service", isTrackingEnabled, 0);
            }
            // The warning goes to the global WTLogger instance, not to the loader's logger used in
            // the catch below.
            WTLogger.logWarning(WTLogger.Companion.getInstance(), "Advertising Identifier is not available", null, false, 6);
            return null;
        } catch (Throwable e) {
            WTLogger.logError(this.tracker.getLogger(), "Failed to get Advertising Info: " + e, null, e, false, 10);
            return null;
        }
    }
}
