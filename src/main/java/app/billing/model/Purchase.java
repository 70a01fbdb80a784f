/*
 * Parses one purchase's JSON into its order fields while keeping the unparsed text and the
 * signature as given; toString shows the item type and that text.
 */
package app.billing.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the market reports it: its signed JSON and the signature. */
public final class Purchase {
    public final String itemType;
    public final String orderId;
    public final String productId;
    public final long purchaseTime;
    public final int purchaseState;
    public final String developerPayload;
    public final String purchaseToken;
    public final String originalJson;
    public final String signature;

    /**
     * JSON that does not parse as an object throws JSONException from the JSONObject constructor.
     */
    public Purchase(String itemType, String json, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = json;
        JSONObject object = new JSONObject(json);
        this.orderId = object.optString("orderId");
        this.productId = object.optString("productId");
        // Missing numeric fields read as 0, and missing strings as empty strings.
        this.purchaseTime = object.optLong("purchaseTime");
        this.purchaseState = object.optInt("purchaseState");
        this.developerPayload = object.optString("developerPayload");
        // The token comes from "token" when present, otherwise from "purchaseToken", otherwise it
        // is an empty string.
        this.purchaseToken = object.optString("token", object.optString("purchaseToken"));
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "): " + originalJson;
    }
}
