package app.billing.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.billing.MarketBillingHelper;
import app.billing.ResultCallback;

/**
 * The helper's binding to the market's billing service. It also holds the developer payload of the
 * purchase being launched and marks when an asynchronous operation ends.
 */
public final class ConnectionCallbacks implements ServiceConnection {
    public final MarketBillingHelper helper;
    public final ResultCallback setupListener;
    public volatile String payload;
    public volatile String operation;

    public ConnectionCallbacks(MarketBillingHelper helper, ResultCallback setupListener) {
        this.helper = helper;
        this.setupListener = setupListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        helper.onServiceConnected(service, setupListener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.onServiceDisconnected();
    }

    public void startOperation(String name) {
        operation = name;
    }

    public void finishOperation() {
        operation = null;
    }

    public void unbind(Context context) {
        if (context != null) {
            context.unbindService(this);
        }
    }
}
