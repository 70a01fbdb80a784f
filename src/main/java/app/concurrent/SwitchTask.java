/*
 * Runs one of several unrelated actions on a target object and an argument, chosen by kind.
 * Callers pick a kind and pass objects of the types that kind casts to; a mismatch fails with a
 * ClassCastException only when run() executes. The actions cover thread setup for
 * NamedThreadFactory, completing a future from a Callable, handing off a trace record, showing a
 * toast, dispatching a metric, delivering a typeface, reading advertising and app-set IDs into
 * PreferencesManager, showing an ad element, and SDK initialization. No state is shared between
 * kinds beyond the preferences they write.
 */
package app.concurrent;

import billboard.AdElement;
import app.mediation.InitializationLambda;
import app.completion.FutureCompleter;
import app.core.ApiBridge;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.concurrent.futures.ResolvableFuture;
import zalbero.TapsellHelper;
import app.perf.AppProcessState;
import app.perf.TraceRecord;
import app.perf.TraceRecordBuilder;
import tapsell.air.TapsellContext;
import app.startup.SdkInitializer;
import app.core2.RequestHelper;
import app.transport.MetricDispatcher;
import app.transport.PendingEvent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.google.android.gms.internal.measurement.a5_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.protobuf.p_2;

import io.appmetrica.analytics.idsync.impl.G;
import io.appmetrica.analytics.idsync.impl.q_2;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo;
import ir.tapsell.sdk.PreferencesManager;

import java.util.concurrent.Callable;

public final class SwitchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        String message2;
        switch (kind) {
            // Thread body created by NamedThreadFactory; setThreadPriority without a thread id
            // applies to the calling thread, which here is the new thread. A null policy leaves
            // the thread's default policy in place.
            case 0:
                NamedThreadFactory factory = (NamedThreadFactory) target;
                Runnable runnable = (Runnable) argument;
                android.os.Process.setThreadPriority(factory.priority);
                if (factory.policy != null) {
                    StrictMode.setThreadPolicy(factory.policy);
                }
                runnable.run();
                break;
            // The Callable's result or its Exception ends up in the future, so callers wait on the
            // future instead of catching errors here.
            case 1:
                Callable callable = (Callable) target;
                ResolvableFuture future = (ResolvableFuture) ((FutureCompleter) argument).future;
                try {
                    future.set(callable.call());
                } catch (Exception e) {
                    future.setException(e);
                }
                break;
            case 2:
                AppStartTrace trace = (AppStartTrace) target;
                // The argument must be a TraceRecordBuilder, and the value it builds must be a
                // TraceRecord for the cast below to succeed.
                p_2 builder = (TraceRecordBuilder) argument;
                trace.b.c((TraceRecord) builder.g(), AppProcessState.FOREGROUND_BACKGROUND);
                break;
            case 3:
                Toast.makeText(((FREContext) target).getActivity(), (String) argument, 0).show();
                break;
            case 4:
                MetricDispatcher dispatcher = (MetricDispatcher) target;
                PendingEvent event = (PendingEvent) argument;
                // getClass() serves as a null check, throwing NullPointerException before dispatch
                // if the dispatcher is null.
                dispatcher.getClass();
                dispatcher.dispatch(event.event, event.state);
                break;
            case 5:
                ((FontRequestCallback) target).onTypefaceRetrieved((Typeface) argument);
                break;
            case 6:
                q_2.a((q_2) target, (G) argument);
                break;
            // Reads the advertising info on the running thread; the ID and limit-tracking flag are
            // stored only when an ID is present.
            case 7:
                Context context = (Context) target;
                ir.tapsell.sdk.b_2 callback = (ir.tapsell.sdk.b_2) argument;
                try {
                    AdInfo adInfo = a5_2.u(context);
                    if (adInfo.getAdvertisingId() != null) {
                        PreferencesManager storage = PreferencesManager.getInstance();
                        String advertisingId = adInfo.getAdvertisingId();
                        // The store is initialized with the context before the first putString.
                        storage.initialize(context);
                        storage.putString("advertising-client-id", advertisingId);
                        PreferencesManager.getInstance().putBoolean(context, "limit-ad-tracking-enabled", adInfo.getLimitAdTrackingEnabled());
                    }
                } catch (Exception e2) {
                    TapsellHelper.logErrorWithTag("AdvIdProvider", e2.getMessage());
                } finally {
                    // Runs even after a failure, so the log shows whatever ID is already stored,
                    // possibly from an earlier run, and the callback is always notified.
                    message2 = "GAID: " + PreferencesManager.getInstance().getString("advertising-client-id");
                    Log.w("AdvIdProvider", message2);
                    callback.onAdIdTermination();
                }
                break;
            // Stores the app-set ID and its scope only when the ID is non-null and non-empty; the
            // scope is written alongside the ID without a check of its own. Failures are logged
            // and otherwise ignored.
            case 8:
                Context context2 = (Context) target;
                PreferencesManager single = (PreferencesManager) argument;
                try {
                    AdInfo adInfo2 = a5_2.w(context2);
                    if (adInfo2.getAppSetId() != null && !adInfo2.getAppSetId().isEmpty()) {
                        String appSetId = adInfo2.getAppSetId();
                        String appSetScope = adInfo2.getAppSetScope();
                        single.putString("app-set-id", appSetId);
                        single.putString("app-set-scope", appSetScope);
                    }
                } catch (Exception e3) {
                    TapsellHelper.logErrorWithTag("AdvIdProvider", e3.getMessage());
                }
                break;
            case 9:
                AdElement element = (AdElement) target;
                ir.tapsell.sdk.m_2 adPlayer = (ir.tapsell.sdk.m_2) argument;
                // getClass() null-checks the argument before it is used.
                adPlayer.getClass();
                element.appear((Context) adPlayer.c);
                break;
            // Any kind other than 0 to 9 lands here: the SDK is initialized with the Activity's
            // application context first, and only then is the follow-up initialization queued
            // asynchronously.
            default:
                TapsellContext context3 = (TapsellContext) target;
                SdkInitializer.initialize(((Activity) argument).getApplicationContext());
                ApiBridge bridge = new ApiBridge(context3, 28);
                RequestHelper.executeAsync(new InitializationLambda(bridge, 2));
                break;
        }
    }
}
