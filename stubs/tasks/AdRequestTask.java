// Stand-in for the outside legacy ad SDK's ad request task (not served); kind 1 requests an ad
// for the zone through the SDK facade, which answers the listener.
package tasks;

import android.content.Context;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;

import java.util.Map;

public final class AdRequestTask implements Runnable {

    private final TapsellAdRequestOptions options;
    private final TapsellAdRequestListener listener;
    private final String zoneId;
    private final Map<String, String> extraParams;
    private final Context context;
    private final int kind;

    public AdRequestTask(TapsellAdRequestOptions options, TapsellAdRequestListener listener, String zoneId,
                         Map<String, String> extraParams, Context context, int kind) {
        this.options = options;
        this.listener = listener;
        this.zoneId = zoneId;
        this.extraParams = extraParams;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                Tapsell.requestAd(context, zoneId, options, listener);
                break;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
