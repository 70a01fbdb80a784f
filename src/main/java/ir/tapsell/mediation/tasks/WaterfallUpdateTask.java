/*
 * Runs as a background work task that refreshes the waterfall of one zone. It reads zone_id,
 * request_id and an optional request_params string from the work input data, and fails with
 * TapsellException if the Mediator or either id is missing. The params string is parsed into a map
 * and merged with the repository's stored extra parameters. The request also carries the network
 * state, carrier name and privacy defaults, and is sent through requestWaterfall for that request
 * id and zone. The success and failure handlers both get the zone id and the task callbacks;
 * execute returns once the call is enqueued.
 */
package ir.tapsell.mediation.tasks;

import app.core.ImageTarget;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.work.WorkerParameters;

import privacy.ConsentPolicy;

import app.network.Calls;

import app.core2.ComponentRegistry2;

import app.logging.LoadCallback;

import ir.tapsell.mediation.core.internal.TapsellException;
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask;
import ir.tapsell.mediation.network.model.ExtraParams;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.network.model.WaterfallRequest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.mediator.Mediator;

import app.mediation.MediatorModule;
import mediation.WaterfallComponent;
import app.mediation.WaterfallFetchCallback;
import app.mediation.AdNetworkConfigRepository;
import app.mediation.NetworkChecker;
import mediation.WaterfallApi;

import kotlin.text.StringsKt;

import app.fid.TaskCallbacks;

import privacy.PrivacyDefaults;

public final class WaterfallUpdateTask extends BasicTapsellTask {

  public WaterfallUpdateTask(Context context, WorkerParameters params) {
    super("WaterfallUpdate", context, params);
  }

  @Override
  public final void execute(TaskCallbacks callback) {
    try {
      final Mediator mediator = (Mediator) ComponentRegistry2.findInstance(Mediator.class);
      if (mediator == null) {
        throw new TapsellException(
            "Error trying to retrieve Mediator instance in waterfall update task");
      }
      final String zoneId = getInputData().getString("zone_id");
      if (zoneId == null) {
        throw new TapsellException("No zoneId was provided for waterfall update task");
      }
      final String requestId = getInputData().getString("request_id");
      if (requestId == null) {
        throw new TapsellException("No requestId was provided for waterfall update task");
      }
      // This input is optional: when it is absent, requestParams stays null and ExtraParams
      // receives null.
      final String encodedParams = getInputData().getString("request_params");
      final WaterfallComponent waterfallComponent =
          (WaterfallComponent) ((MediatorModule) mediator).fillResponseProvider.get();
      String networkOperatorName = null;
      Map<String, String> requestParams = null;
      if (encodedParams != null) {
        try {
          // The literal "{}" is treated as an empty map, so an empty map is sent rather than null.
          if (!encodedParams.equals("{}")) {
            // Params are encoded as "key1=value1,key2=value2".
            final List<String> paramsTokens =
                StringsKt.split(encodedParams, new String[] {","}, false, 0);
            // The map is sized from the token count with a floor of 16. For example, two tokens
            // give mapCapacity 3, raised to 16; thirty tokens give 30 / 0.75 + 1 = 41.
            final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(paramsTokens, 10));
            requestParams = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String token : paramsTokens) {
              // For "a=1,b=2" the result is {a=1, b=2}, kept in insertion order. A token without
              // "=" (including an empty params string) makes get(1) throw, "a=b=c" keeps only a=b,
              // and a repeated key keeps its last value.
              final List<String> param = StringsKt.split(token, new String[] {"="}, false, 0);
              requestParams.put(param.get(0), param.get(1));
            }
          } else {
            requestParams = MapsKt.emptyMap();
          }
        } catch (Exception e) {
          // Any parse failure is reported with the raw encoded string, so the malformed input can
          // be seen in the message.
          throw new TapsellException("Invalid request params for " + encodedParams + ": " +
                               e.getLocalizedMessage());
        }
      }

      final AdNetworkConfigRepository repository = waterfallComponent.repository;
      final WaterfallFetchCallback onSuccess =
          new WaterfallFetchCallback(zoneId, waterfallComponent, callback);
      // The failure handler is keyed by zone id, so a failed fetch is tied to the zone it was for.
      final ImageTarget onFailure = new ImageTarget(zoneId, 6, callback);
      final WaterfallApi waterfallApi = repository.waterfallApi;
      final NetworkChecker networkChecker = repository.networkChecker;
      // The operator name is left null when the TelephonyManager is missing or reading it throws.
      try {
        final TelephonyManager telephonyManager =
            (TelephonyManager) networkChecker.telephonyManager.getValue();
        if (telephonyManager != null) {
          networkOperatorName = telephonyManager.getNetworkOperatorName();
        }
      } catch (Throwable e) {
        // The operator name is optional.
      }
      final String networkState = repository.networkStateProvider.getState().name();
      // The stored extra parameters and the parsed per-request parameters travel together in one
      // ExtraParams.
      final ExtraParams params =
          new ExtraParams((Map) repository.extraParams.getValue(), requestParams);
      final ConsentPolicy consentPolicy = PrivacyDefaults.consentPolicy;
      final boolean consentGiven = PrivacyDefaults.consentGiven;
      final String consentString = PrivacyDefaults.consentString;
      final PrivacySettings settings =
          new PrivacySettings(consentPolicy, consentGiven, consentString);
      // The request id and zone id are sent as separate arguments beside the request body.
      Calls.enqueue(
          waterfallApi.requestWaterfall(
              requestId,
              zoneId,
              new WaterfallRequest(networkState, networkOperatorName, settings, params)),
          new LoadCallback(onSuccess, 1, zoneId, repository),
          onFailure);
    } catch (Throwable t) {
      // The original throwable leaves execute unchanged, whether checked or not.
      throw rethrow(t);
    }
  }

  // Rethrows any throwable without having to declare checked exceptions.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to the erased T lets checked throwables escape undeclared; returning
    // RuntimeException only lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
