package storeapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.billing.BillingService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the store app's in-app billing service (the market app is not installed here).
 * It answers as the store would for a user who has paid for nothing: no purchase is owned, and
 * its payment screen ends cancelled. Products and purchases exist only when a test's own call adds
 * them (addProduct, recordPurchase).
 */
public final class StoreBillingService extends BillingService.Stub {
    public static final String PACKAGE = "ir.mservices.market";

    private final Context context;
    private final Map<String, String[]> purchases = new LinkedHashMap<>();
    private final Map<String, String> products = new LinkedHashMap<>();

    public StoreBillingService(Context context) {
        this.context = context;
    }

    /** A test's own product, as the store's product JSON (productId, type, price, title, description). */
    public synchronized void addProduct(String type, String productId, String json) {
        products.put(type + "/" + productId, json);
    }

    /** A test's own purchase: the signed purchase JSON and its signature, owned until consumed. */
    public synchronized void recordPurchase(String type, String token, String json, String signature) {
        purchases.put(token, new String[] {type, json, signature});
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && ("inapp".equals(type) || "subs".equals(type)) ? 0 : 3;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        Bundle answer = new Bundle();
        ArrayList<String> details = new ArrayList<>();
        List<String> ids = skus == null ? null : skus.getStringArrayList("ITEM_ID_LIST");
        if (ids != null) {
            for (String id : ids) {
                String json = products.get(type + "/" + id);
                if (json != null) {
                    details.add(json);
                }
            }
        }
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        Intent screen = new Intent(context, PaymentScreen.class);
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        for (Map.Entry<String, String[]> entry : purchases.entrySet()) {
            String[] purchase = entry.getValue();
            if (purchase[0].equals(type)) {
                items.add(entry.getKey());
                data.add(purchase[1]);
                signatures.add(purchase[2]);
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return purchases.remove(purchaseToken) != null ? 0 : 8;
    }

    /** The store's payment screen: nothing is paid, so it ends cancelled. */
    public static final class PaymentScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent result = new Intent();
            result.putExtra("RESPONSE_CODE", 1);
            setResult(RESULT_CANCELED, result);
            finish();
        }
    }
}
