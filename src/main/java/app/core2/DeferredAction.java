package app.core2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import ir.tapsell.mediation.core.internal.task.BasicTapsellTask;
import ir.tapsell.mediation.core.internal.task.TaskInputsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Work handed to an SDK executor; kind picks what target, first and second are. Kind 0 is a
 * task's retry: past its attempt limit it fails, otherwise WorkManager runs it again. Kind 9 starts
 * an ad network's adapters (target the mediator, first the network's initializer, second the context);
 * kinds 10 and 11 show a loaded ad.
 */
public final class DeferredAction implements Function0<Unit> {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DeferredAction(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = null;
        this.fourth = null;
        this.fifth = null;
    }

    /**
     * Kinds 16 (JsInterfaceBridge) and 17 (BillboardJsBridge): a page script's startIntent(action,
     * data, component, extra, category) on the given bridge.
     */
    public DeferredAction(Object action, Object data, Object bridge, Object component, Object extra, Object category, int kind) {
        this.target = bridge;
        this.kind = kind;
        this.first = action;
        this.second = data;
        this.third = component;
        this.fourth = extra;
        this.fifth = category;
    }

    /** Kind 0: whether the task has used up its attempts, so that a retry ends it as failed. */
    public final boolean isLastAttempt() {
        BasicTapsellTask task = (BasicTapsellTask) target;
        int maxAttempts = TaskInputsKt.getMaxAttempts(task.getInputData());
        // -1 means the task has no attempt limit
        return maxAttempts != -1 && task.getRunAttemptCount() + 1 >= maxAttempts;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0: {
                BasicTapsellTask task = (BasicTapsellTask) target;
                if (isLastAttempt()) {
                    ((Function0) first).invoke();
                } else {
                    task.logTaskResult("Retry");
                    ((CallbackToFutureAdapter.Completer) second).set(ListenableWorker.Result.retry());
                }
                break;
            }
            case 9: {
                // A network's adapter start: once the enabled networks are known, an enabled network
                // is initialized with its config under its timeout; a network not enabled is left out.
                app.mediation.MediatorModule mediator = (app.mediation.MediatorModule) target;
                ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer initializer = (ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer) first;
                ((app.mediation.FillCaches) mediator.cachesProvider.get()).requestCache.add(() -> {
                    for (Object item : (Iterable) ((app.mediation.AdNetworkManager) mediator.waterfallProvider.get()).networks) {
                        ir.tapsell.mediation.adnetwork.config.AdNetworkConfig config = (ir.tapsell.mediation.adnetwork.config.AdNetworkConfig) item;
                        if (config.name == initializer.getAdNetwork()) {
                            initializer.initialize((Context) second, config, new app.mediation.AdapterInitializerImpl(mediator, initializer, config.timeout));
                        }
                    }
                    return Unit.INSTANCE;
                });
                break;
            }
            case 10:
            case 11: {
                // An AIR show call (10 interstitial, 11 rewarded): target the ad id, first the
                // activity, second the listener the outcome goes to.
                app.mediator.Mediator mediator = app.mediation.MediatorUtils.getMediator("Unable to show ad.");
                if (mediator != null) {
                    app.mediation.AdShowController controller = (app.mediation.AdShowController) ((app.mediation.MediatorModule) mediator).waterfallResultsProvider.get();
                    controller.show((String) target, new app.mediation.AdRequestLambda(controller, target, first, second, kind == 11 ? 1 : 0));
                }
                break;
            }
            case 16:
            case 17: {
                // The bridge's host holds the element's context.
                app.core.ImageTarget host = kind == 16 ? ((app.billboard2.JsInterfaceBridge) target).host : ((app.billboard2.BillboardJsBridge) target).onReady;
                Intent intent = new Intent((String) first);
                String data = (String) second;
                if (!data.isEmpty()) {
                    intent.setData(Uri.parse(data));
                }
                String component = (String) third;
                if (!component.isEmpty()) {
                    intent.setPackage(component);
                }
                String extra = (String) fourth;
                if (!extra.isEmpty()) {
                    intent.putExtra(Intent.EXTRA_TEXT, extra);
                }
                String category = (String) fifth;
                if (category != null && !category.isEmpty()) {
                    intent.addCategory(category);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.billboard2.BillboardUtils.Companion.launchIntent((Context) host.arg, intent);
                break;
            }
            default:
        }
        return Unit.INSTANCE;
    }
}
