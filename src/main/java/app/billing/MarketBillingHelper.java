/*
 * Runs the billing connection in a fixed order. startSetup binds to the market app, and
 * onServiceConnected checks support and sets the shared connectionInfo flag. Only then may
 * queryProducts, consume and queryInventory run, while launchPurchase runs setup first when
 * needed. Queries and consumes run on new threads and report through a ResultReporter. Purchases
 * from both the owned list and the payment screen are built only after verifyPurchase accepts
 * their signature, and the numeric result codes match the messages in describeResponse.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import app.billing.model.BillingException;
import app.billing.model.BillingResult;
import app.billing.model.ConnectionCallbacks;
import app.billing.model.ConnectionInfo;
import app.billing.model.DetailedBillingResult;
import app.billing.model.ProductDetails;
import app.billing.model.Purchase;
import app.billing2.ResultReporter;
import app.core4.TaggedHolder;
import app.helper.RequestHelper;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Client of the market app's in-app billing service (API version 3). It binds to the service,
 * queries products and purchases off the main thread, consumes purchases and launches the payment
 * flow. Every purchase is checked against the app's public key; one that fails the check is
 * refused.
 */
public final class MarketBillingHelper {
    /**
     * Sent as the API version in every service call; setup fails unless the service supports this
     * version for "inapp".
     */
    public static final int API_VERSION = 3;
    /**
     * Used only when no installed app answers the billing bind action.
     */
    public static final String DEFAULT_MARKET_PACKAGE = "ir.mservices.market";

    /**
     * Its connected flag is the setup state: checkSetupDone and startSetup read it, and only a
     * completed onServiceConnected sets it.
     */
    public final ConnectionInfo connectionInfo = new ConnectionInfo();
    /**
     * Volatile because worker threads read it to drop results after disposal.
     */
    public volatile boolean disposed;
    public final RequestHelper logger = new RequestHelper();
    /**
     * Run from onServiceDisconnected when set.
     */
    public Runnable disconnectListener;
    /**
     * Set by startSetup and cleared when binding fails; operations mark their start and end on it
     * when it is non-null.
     */
    public ConnectionCallbacks connection;
    public Context context;
    public final Context serviceContext;
    public final MarketService service = new MarketService(this);
    public final String publicKey;
    /**
     * Bound to the main looper and handed to BackgroundTask along with each query.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until connected and again after a disconnect; volatile because worker threads read it
     * through requireService and consumePurchase.
     */
    public volatile BillingService billingService;
    /**
     * Decides whether queryInventory also asks about "subs" items.
     */
    public volatile boolean subscriptionsSupported;
    /**
     * Looked up on the first setup and reused afterwards.
     */
    public String marketPackage;

    public MarketBillingHelper(Context context, String publicKey) {
        // Keeping the application context means the helper does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.serviceContext = this.context;
        this.publicKey = publicKey;
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("Billing helper was disposed.");
        }
    }

    public void startSetup(ResultCallback listener) {
        checkNotDisposed();
        // A second setup while connected is refused; after a disconnect, connected is false, so
        // setup may run again.
        if (connectionInfo.connected) {
            throw new IllegalStateException("Billing helper is already set up.");
        }
        if (marketPackage == null) {
            marketPackage = findMarketPackage(context);
        }
        if (marketPackage == null) {
            marketPackage = DEFAULT_MARKET_PACKAGE;
        }
        logger.debug("Starting in-app billing setup with " + marketPackage);
        connection = new ConnectionCallbacks(this, listener);
        Intent intent = new Intent(BillingService.BIND_ACTION);
        intent.setPackage(marketPackage);
        boolean bound;
        try {
            // bindService throws SecurityException when the app may not bind, and that counts as
            // not bound.
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        // When binding fails, the listener gets code 3 at once and no connection is kept.
        if (!bound) {
            connection = null;
            listener.onResult(new BillingResult(3, "Billing service unavailable on device."));
        }
    }

    public void onServiceConnected(IBinder binder, ResultCallback listener) {
        // After disposal, a late connection is ignored and the listener is not called.
        if (disposed) {
            return;
        }
        logger.debug("Billing service connected.");
        billingService = BillingService.Stub.asInterface(binder);
        if (billingService == null) {
            listener.onResult(new BillingResult(3, "Billing service unavailable on device."));
            return;
        }
        try {
            // "inapp" support is required: any nonzero code goes to the listener unchanged, and
            // connected stays false.
            int response = billingService.isBillingSupported(API_VERSION, context.getPackageName(), "inapp");
            if (response != 0) {
                listener.onResult(new BillingResult(response, "Error checking for billing v3 support."));
                return;
            }
            // Subscription support is optional; a nonzero answer only turns subscriptions off.
            subscriptionsSupported = billingService.isBillingSupported(API_VERSION, context.getPackageName(), "subs") == 0;
            // Set only after both checks returned, so a RemoteException in either leaves the
            // helper not set up.
            connectionInfo.connected = true;
        } catch (RemoteException e) {
            listener.onResult(new BillingResult(-1001, "RemoteException while setting up in-app billing."));
            return;
        }
        listener.onResult(new BillingResult(0, "Setup successful."));
    }

    public void onServiceDisconnected() {
        logger.debug("Billing service disconnected.");
        // Clearing the service makes work already under way fail with -1001 instead of reaching a
        // disconnected binder.
        billingService = null;
        connectionInfo.connected = false;
        // Read once into a local so a concurrent change cannot slip in between the null check and
        // the run.
        Runnable listener = disconnectListener;
        if (listener != null) {
            listener.run();
        }
    }

    /** Launches the payment flow, setting up the connection first when it is not. */
    public void launchPurchase(Activity activity, String productId, String productType, ResultReporter reporter, String extra) {
        checkNotDisposed();
        if (connectionInfo.connected) {
            service.launchPurchaseFlow(serviceContext, activity, productId, productType, reporter, extra);
        } else {
            startSetup(new PurchaseSetupListener(this, activity, productId, productType, reporter, extra));
        }
    }

    /** Queries purchases, and product details too when products is set, then reports both. */
    public void queryProducts(boolean products, List productIds, ResultReporter reporter) {
        checkNotDisposed();
        // Throws on the caller's thread, before any thread starts, when setup has not completed.
        checkSetupDone("queryProducts");
        if (connection != null) {
            connection.startOperation("refresh inventory");
        }
        new Thread(new BackgroundTask(this, products, productIds, connection, reporter, handler)).start();
    }

    public void consume(final Purchase purchase, final ResultReporter reporter) {
        checkNotDisposed();
        checkSetupDone("consume");
        // Captured so the worker finishes the operation on the same callbacks it started on, even
        // if connection is replaced meanwhile.
        final ConnectionCallbacks callbacks = connection;
        if (callbacks != null) {
            callbacks.startOperation("consume");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BillingResult result;
                try {
                    result = consumePurchase(purchase);
                } finally {
                    // finishOperation runs even if consumePurchase throws.
                    if (callbacks != null) {
                        callbacks.finishOperation();
                    }
                }
                // The report runs on this worker thread and is dropped once the helper is
                // disposed.
                if (!disposed) {
                    reporter.reportResult(result);
                }
            }
        }).start();
    }

    BillingResult consumePurchase(Purchase purchase) {
        String token = purchase.purchaseToken;
        // A purchase without a token is refused with -1007, and the service is never called.
        if (token == null || token.isEmpty()) {
            RequestHelper.logError("Can't consume " + purchase.productId + ". No token.");
            return new BillingResult(-1007, "PurchaseInfo is missing token for sku: " + purchase.productId);
        }
        try {
            // Read once so a disconnect between the check and the call cannot null it.
            BillingService billing = billingService;
            if (billing == null) {
                return new BillingResult(-1001, "Billing service is not connected.");
            }
            logger.debug("Consuming sku: " + purchase.productId + ", token: " + token);
            int response = billing.consumePurchase(API_VERSION, context.getPackageName(), token);
            if (response == 0) {
                return new BillingResult(0, "Successful consume of sku " + purchase.productId);
            }
            return new BillingResult(response, "Error consuming sku " + purchase.productId);
        } catch (RemoteException e) {
            return new BillingResult(-1001, "Remote exception while consuming. PurchaseInfo: " + purchase);
        }
    }

    /**
     * The owned purchases (second map, by product id) and, when querySkuDetails is set, the
     * details of the given products (first map). Runs off the main thread.
     */
    public TaggedHolder queryInventory(List skus, boolean querySkuDetails) throws BillingException, RemoteException, JSONException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        TaggedHolder inventory = new TaggedHolder(24);
        HashMap purchases = (HashMap) inventory.second;
        HashMap details = (HashMap) inventory.first;
        // With subscriptions supported, both types are queried in turn into the same maps.
        String[] types = subscriptionsSupported ? new String[] {"inapp", "subs"} : new String[] {"inapp"};
        for (String type : types) {
            queryPurchases(type, purchases);
            // A null or empty product list skips getSkuDetails entirely.
            if (querySkuDetails && skus != null && !skus.isEmpty()) {
                querySkuDetails(type, skus, details);
            }
        }
        return inventory;
    }

    private void queryPurchases(String itemType, HashMap purchases) throws BillingException, RemoteException, JSONException {
        BillingService billing = requireService();
        // Pages through owned items: null asks for the first page, and each answer's continuation
        // token asks for the next.
        String continuationToken = null;
        do {
            Bundle owned = billing.getPurchases(API_VERSION, context.getPackageName(), itemType, continuationToken);
            int response = responseCodeOf(owned);
            if (response != 0) {
                throw new BillingException(new BillingResult(response, "Error refreshing inventory (querying owned items)."));
            }
            ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // Fewer signatures than data entries fail with -1002; extra signatures are ignored.
            if (dataList == null || signatureList == null || signatureList.size() < dataList.size()) {
                throw new BillingException(new BillingResult(-1002, "Bundle returned from getPurchases() doesn't contain required fields."));
            }
            for (int i = 0; i < dataList.size(); i++) {
                String data = dataList.get(i);
                String signature = signatureList.get(i);
                // One bad signature aborts the whole query with -1003, so the caller gets an
                // exception rather than a partial inventory.
                if (!verifyPurchase(publicKey, data, signature)) {
                    logger.debug("Purchase signature verification FAILED: " + data);
                    throw new BillingException(new BillingResult(-1003, "Error refreshing inventory (querying owned items)."));
                }
                Purchase purchase = new Purchase(itemType, data, signature);
                // Keyed by product id, so a later purchase of the same id, say the same product
                // under "subs" after "inapp", replaces the earlier one.
                purchases.put(purchase.productId, purchase);
            }
            // A missing token reads as null and an empty one counts the same, so either ends the
            // loop; for example, two pages end after the second answer carries no token.
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
    }

    private void querySkuDetails(String itemType, List skus, HashMap details) throws BillingException, RemoteException, JSONException {
        Bundle query = new Bundle();
        // Copied into an ArrayList because putStringArrayList takes only that type.
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
        Bundle answer = requireService().getSkuDetails(API_VERSION, context.getPackageName(), itemType, query);
        int response = responseCodeOf(answer);
        if (response != 0) {
            throw new BillingException(new BillingResult(response, "Error refreshing inventory (querying prices of items)."));
        }
        ArrayList<String> detailsList = answer.getStringArrayList("DETAILS_LIST");
        if (detailsList == null) {
            throw new BillingException(new BillingResult(-1002, "Bundle returned from getSkuDetails() doesn't contain required fields."));
        }
        for (String json : detailsList) {
            ProductDetails product = new ProductDetails(itemType, json);
            // Keyed like purchases: a repeated product id keeps the last details read.
            details.put(product.productId, product);
        }
    }

    /**
     * The outcome of the market's payment screen: a purchase only when the market answered OK
     * with signed data that passes the public key check.
     */
    public Object[] handlePaymentResult(int resultCode, Intent data, String itemType) {
        if (data == null) {
            // A null intent counts as canceled, with -1002 and no market code.
            return new Object[] {new DetailedBillingResult(-1002, "Null data in IAB result", "canceled", resultCode, null, false), null};
        }
        // Missing extras or a missing RESPONSE_CODE read as 0, so in that case only resultCode
        // decides.
        int response = responseCodeOf(data.getExtras());
        // Boxed only when the extra is present, so a report can tell a missing code from an OK
        // one.
        Integer marketCode = data.hasExtra("RESPONSE_CODE") ? response : null;
        // Success needs both RESULT_OK from the screen and 0 from the market.
        if (resultCode == Activity.RESULT_OK && response == 0) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (purchaseData == null || signature == null) {
                return new Object[] {new BillingResult(-1008, "IAB returned null purchaseData or dataSignature"), null};
            }
            if (!verifyPurchase(publicKey, purchaseData, signature)) {
                return new Object[] {new BillingResult(-1003, "Signature verification failed."), null};
            }
            try {
                // Parsing the purchase JSON can throw, and that becomes -1002.
                return new Object[] {new BillingResult(0, "Success"), new Purchase(itemType, purchaseData, signature)};
            } catch (JSONException e) {
                return new Object[] {new BillingResult(-1002, "Failed to parse purchase data."), null};
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK with a market error passes that code on; for example, a market answer of 7
            // reports 7 with "Problem purchasing item."
            return new Object[] {new DetailedBillingResult(response, "Problem purchasing item.", "canceled", resultCode, marketCode, false), null};
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            // Canceled maps to -1005 whatever the market code was.
            return new Object[] {new DetailedBillingResult(-1005, "User canceled.", "canceled", resultCode, marketCode, false), null};
        }
        // Any other result code, such as RESULT_FIRST_USER, gives -1006.
        return new Object[] {new DetailedBillingResult(-1006, "Unknown purchase response.", "canceled", resultCode, marketCode, false), null};
    }

    BillingService requireService() throws BillingException {
        BillingService billing = billingService;
        if (billing == null) {
            // Throws a checked BillingException carrying -1001, which the query methods pass on to
            // their caller.
            throw new BillingException(new BillingResult(-1001, "Billing service is not connected."));
        }
        return billing;
    }

    void checkSetupDone(String operation) {
        if (!connectionInfo.connected) {
            // Logs before throwing IllegalStateException, an unchecked error for calls made out of
            // order.
            RequestHelper.logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /** RESPONSE_CODE of a market answer; a missing one means OK. */
    public static int responseCodeOf(Bundle bundle) {
        // A null bundle or an absent key reads as 0, the OK code.
        Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        if (code instanceof Long) {
            // A Long code is narrowed to int; for example, 5L gives 5.
            return (int) ((Long) code).longValue();
        }
        // Any other type, such as a String, counts as a bad response.
        return -1002;
    }

    /** Whether signature is the market's SHA1withRSA signature of data under the Base64 public key. */
    public static boolean verifyPurchase(String base64PublicKey, String data, String signature) {
        // An empty key, data or signature fails the check without parsing anything.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(data) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is a Base64 X.509 SubjectPublicKeyInfo; a malformed one throws and is caught
            // below.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signature covers the UTF-8 bytes of the purchase JSON exactly as received.
            verifier.update(data.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // Only the exception's class name is logged, and the purchase counts as not verified.
            RequestHelper.logError("Signature verification failed: " + e.getClass().getSimpleName());
            return false;
        }
    }

    /**
     * Positive codes are the market's own and negative ones are the helper's; any other code gives
     * its number with ":Unknown", so 42 yields "42:Unknown".
     */
    public static String describeResponse(int code) {
        switch (code) {
            case 0:
                return "OK";
            case 1:
                return "User Canceled";
            case 2:
                return "Unknown";
            case 3:
                return "Billing Unavailable";
            case 4:
                return "Item unavailable";
            case 5:
                return "Developer Error";
            case 6:
                return "Error";
            case 7:
                return "Item Already Owned";
            case 8:
                return "Item not owned";
            case -1001:
                return "Remote exception during initialization";
            case -1002:
                return "Bad response received";
            case -1003:
                return "Purchase signature verification failed";
            case -1004:
                return "Send intent failed";
            case -1005:
                return "User cancelled";
            case -1006:
                return "Unknown purchase response";
            case -1007:
                return "Missing token";
            case -1008:
                return "Unknown error";
            case -1009:
                return "Subscriptions not available";
            case -1010:
                return "Invalid consumption attempt";
            default:
                return code + ":Unknown";
        }
    }

    /** The package of the installed market that serves in-app billing, or null. */
    public static String findMarketPackage(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Asks the package manager for every service that answers the billing bind action.
            List<ResolveInfo> services = pm.queryIntentServices(new Intent(BillingService.BIND_ACTION), 0);
            if (services != null) {
                // The first match with a package name wins, in whatever order the package manager
                // returns.
                for (ResolveInfo info : services) {
                    if (info.serviceInfo != null && info.serviceInfo.packageName != null) {
                        return info.serviceInfo.packageName;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
