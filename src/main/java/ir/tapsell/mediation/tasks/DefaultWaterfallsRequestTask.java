/*
 * Runs as a background work task that asks the server for the default waterfalls. It finds the
 * registered Mediator and uses its waterfall component's repository. From that repository it
 * gathers the network state, the carrier name and the stored extra parameters, adds the fixed
 * privacy defaults, and sends all of it as one WaterfallRequest. The call is enqueued with a
 * success handler and a failure handler, and both are given the task callbacks. execute itself
 * returns once the call is enqueued and reports no result of its own.
 */
package ir.tapsell.mediation.tasks;

import app.core.ImageTarget;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.work.WorkerParameters;

import app.network.Calls;

import app.core2.ComponentRegistry2;

import app.logging.Logger;

import ir.tapsell.mediation.core.internal.TapsellException;
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask;
import ir.tapsell.mediation.network.model.ExtraParams;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.network.model.WaterfallRequest;

import java.util.Map;

import app.mediator.Mediator;

import app.mediation.MediatorModule;
import app.mediation.RetryHandler;
import mediation.WaterfallComponent;
import app.mediation.AdNetworkConfigRepository;
import app.mediation.NetworkChecker;
import mediation.WaterfallApi;

import privacy.PrivacyDefaults;

import app.fid.TaskCallbacks;

public final class DefaultWaterfallsRequestTask extends BasicTapsellTask {

  public DefaultWaterfallsRequestTask(Context context, WorkerParameters params) {
    super("DefaultWaterfallsRequest", context, params);
  }

  @Override
  public final void execute(TaskCallbacks callback) {
    try {
      final Mediator mediator = (Mediator) ComponentRegistry2.findInstance(Mediator.class);
      // Without a registered Mediator nothing can be requested, so the task fails at once instead
      // of enqueuing a call.
      if (mediator == null) {
        throw new TapsellException(
            "Error trying to retrieve Mediator instance in default waterfalls request task");
      }
      // The Mediator is assumed to be a MediatorModule; any other type throws ClassCastException,
      // which leaves through the outer catch unchanged.
      final WaterfallComponent waterfallComponent =
          (WaterfallComponent) ((MediatorModule) mediator).fillResponseProvider.get();
      Logger.instance.infoWithTags("Mediator", "Waterfall", "Requesting for default waterfall");
      final AdNetworkConfigRepository repository = waterfallComponent.repository;
      final ImageTarget onSuccess = new ImageTarget(waterfallComponent, 5, callback);
      final RetryHandler onFailure = new RetryHandler(callback, 1);
      final WaterfallApi waterfallApi = repository.waterfallApi;
      final NetworkChecker networkChecker = repository.networkChecker;
      String networkOperatorName;
      // A missing TelephonyManager, or any error while reading it, leaves the operator name null
      // instead of failing the request.
      try {
        final TelephonyManager telephonyManager =
            (TelephonyManager) networkChecker.telephonyManager.getValue();
        if (telephonyManager != null) {
          networkOperatorName = telephonyManager.getNetworkOperatorName();
        } else {
          networkOperatorName = null;
        }
      } catch (Throwable e) {
        networkOperatorName = null;
      }
      // The state enum is sent by its constant name, as a string.
      final String networkState = repository.networkStateProvider.getState().name();
      // The second argument is null because a default waterfall request carries no per-request
      // parameters, only the stored extra ones.
      final ExtraParams params =
          new ExtraParams((Map) repository.extraParams.getValue(), null);
      Calls.enqueue(
          waterfallApi.requestDefaultWaterfalls(
              new WaterfallRequest(
                  networkState,
                  networkOperatorName,
                  new PrivacySettings(
                      PrivacyDefaults.consentPolicy,
                      PrivacyDefaults.consentGiven,
                      PrivacyDefaults.consentString),
                  params)),
          new ImageTarget(onSuccess, 4, repository),
          onFailure);
    } catch (Throwable t) {
      // Whatever was thrown, checked or not, leaves execute as the same object, so the task
      // framework sees the original failure.
      throw rethrow(t);
    }
  }

  // Rethrows any throwable without having to declare checked exceptions.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the erased type T is unchecked, so checked throwables pass through undeclared;
    // the RuntimeException return type only lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
