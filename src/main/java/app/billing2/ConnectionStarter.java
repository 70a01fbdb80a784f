/*
 * Handles a startConnection request. It refuses while a payment activity is open, and keeps an
 * existing session unless a restart is forced; otherwise it disposes the current connection and
 * builds a new one. The public key comes from the runtime argument if one is given, else from
 * marketId, else from the first non-blank of four manifest meta-data entries. A new session is
 * created only when the market package resolves and is installed, and it gets its disconnect and
 * setup listeners before setup starts. Failures are reported as startConnection error events that
 * usually carry the connection tag.
 */
package app.billing2;

import android.app.Activity;
import android.content.pm.PackageManager;

import app.billing.MarketBillingHelper;
import app.billing.model.ConnectionInfo;
import app.util.Strings;

public final class ConnectionStarter implements Runnable {
    public final BillingContext context;
    public final String publicKey;
    public final String connectionTag;
    public final boolean restart;

    public ConnectionStarter(BillingContext billingContext, String publicKey, String connectionTag, boolean restart) {
        this.context = billingContext;
        this.publicKey = publicKey;
        this.connectionTag = connectionTag;
        this.restart = restart;
    }

    @Override
    public final void run() {
        BillingContext billingContext = this.context;
        String runtimeKey = this.publicKey;
        String tag = this.connectionTag;
        boolean forceRestart = this.restart;
        if (billingContext.disposed) {
            return;
        }
        if (BillingGuard.isPaymentActivityOpen()) {
            billingContext.dispatchError(BillingContext.singleFieldObject(tag, "connectionTag"), "startConnection", "A payment activity is open");
            return;
        }
        BillingSession billingSession = billingContext.currentConnection;
        // Without a forced restart the existing session is kept. If it is usable, BILLING_READY is
        // sent. If its ready flag is still at its initial true, the method returns with no event.
        // Otherwise the caller is told an explicit restart is required.
        if (!forceRestart && billingSession != null) {
            BillingSession currentSession = billingContext.currentConnection;
            if (!billingContext.disposed && currentSession != null && !currentSession.ready) {
                MarketBillingHelper client = currentSession.client;
                ConnectionInfo connectionInfo = client.connectionInfo;
                if (!client.disposed && connectionInfo != null && connectionInfo.connected && (currentSession.activeRequest == null || BillingGuard.isPaymentActivityOpen())) {
                    billingContext.dispatchEvent("BILLING_READY", "startConnection", true, BillingContext.buildStateObject(billingSession, "connected"));
                    return;
                }
            }
            if (!billingSession.ready) {
                billingContext.dispatchError(BillingContext.singleFieldObject(tag, "connectionTag"), "startConnection", "Explicit restart required");
            }
            return;
        }
        // The old connection is disposed before the activity and key checks below run, even when
        // those checks then fail.
        billingContext.disposeConnection("Connection replaced", true);
        Activity activity = billingContext.getActivity();
        if (activity == null) {
            billingContext.dispatchError(BillingContext.singleFieldObject(tag, "connectionTag"), "startConnection", "Activity unavailable");
            return;
        }
        // A non-blank runtime key is stored in marketId, so a later start without a key reuses it.
        // A key that normalizes to null aborts with an error.
        if (runtimeKey != null && !runtimeKey.trim().isEmpty()) {
            billingContext.marketId = BillingContext.normalizePublicKey(runtimeKey);
            if (billingContext.marketId == null) {
                billingContext.dispatchError(BillingContext.singleFieldObject(tag, "connectionTag"), "startConnection", "Invalid runtime public key");
                return;
            }
        }
        String resolvedKey = billingContext.marketId;
        if (resolvedKey == null || resolvedKey.length() <= 0) {
            // Fall back to the first public key declared in the manifest meta-data.
            String[] metaDataKeys = {"melderelPublicKey", "marketPublicKey", "billingPublicKey", "melderel.billing.public_key"};
            resolvedKey = null;
            boolean found = false;
            // The loop stops at the first entry with non-blank text even if that text fails to
            // normalize. For example, if the second name holds malformed text, the error is sent,
            // resolvedKey stays null and the third and fourth names are never tried.
            for (int i = 0; i < 4; i++) {
                String metaDataKey = metaDataKeys[i];
                String readMetaData = BillingContext.readMetaData(activity, metaDataKey);
                if (readMetaData == null || readMetaData.trim().length() <= 0) {
                    continue;
                }
                found = true;
                resolvedKey = BillingContext.normalizePublicKey(readMetaData);
                if (resolvedKey == null || resolvedKey.isEmpty()) {
                    billingContext.dispatchError(null, "startConnection", Strings.concat3("Invalid Melderel public key format in manifest meta-data (", metaDataKey, ")."));
                    resolvedKey = null;
                }
                break;
            }
            // A missing key only yields a debug event here; resolvedKey is still null, so the
            // method ends in the final unavailable error.
            if (!found) {
                billingContext.dispatchEvent("BILLING_DEBUG", "startConnection", true, BillingContext.singleFieldObject("No public key metadata found. Signature verification may fail.", "message"));
            }
        } else {
            resolvedKey = billingContext.marketId;
        }
        if (resolvedKey != null) {
            // An empty market package name skips setup and falls through to the final error.
            String marketPackage = BillingContext.getMarketPackage(activity);
            if (!marketPackage.isEmpty()) {
                // Billing is only set up when the market app is installed.
                boolean marketInstalled;
                // getPackageInfo throws when the package is not installed; any Throwable, like a
                // null PackageManager, counts as not installed.
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    marketInstalled = packageManager != null;
                    if (marketInstalled) {
                        packageManager.getPackageInfo(marketPackage, 0);
                    }
                } catch (Throwable ignored) {
                    marketInstalled = false;
                }
                if (marketInstalled) {
                    // The session becomes current before setup starts, and the disconnect callback
                    // compares itself against currentConnection. A disconnect from a session that
                    // has since been replaced is therefore ignored.
                    billingSession = new BillingSession(new MarketBillingHelper(activity.getApplicationContext(), resolvedKey), tag);
                    billingContext.currentConnection = billingSession;
                    billingSession.client.disconnectListener = new ServiceCallback(billingContext, billingSession, 0);
                    try {
                        // The logging flag is copied to the client before startSetup. Any
                        // exception in this block disposes the session just installed and reports
                        // the exception's simple class name.
                        boolean logEnabled = billingContext.logEnabled;
                        MarketBillingHelper client = billingSession.client;
                        client.checkNotDisposed();
                        client.logger.debugEnabled = logEnabled;
                        billingSession.client.startSetup(new SessionSetupListener(billingContext, billingSession));
                        return;
                    } catch (Exception e) {
                        billingContext.disposeConnection("Setup exception", false);
                        billingContext.dispatchError(BillingContext.singleFieldObject(tag, "connectionTag"), "startConnection", "Billing setup failed: ".concat(e.getClass().getSimpleName()));
                        return;
                    }
                }
            }
        }
        // Reached when no usable key resolved, the market package name is empty or the market app
        // is not installed.
        billingContext.dispatchError(BillingContext.singleFieldObject(tag, "connectionTag"), "startConnection", "Melderel or its public key is unavailable");
    }
}
