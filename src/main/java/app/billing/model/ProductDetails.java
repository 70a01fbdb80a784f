/*
 * Parses the market's JSON for one product into its id, type, price, title and description.
 */
package app.billing.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A product as the market describes it. */
public final class ProductDetails {
    public final String productId;
    public final String type;
    public final String price;
    public final String title;
    public final String description;

    public ProductDetails(String itemType, String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.productId = object.optString("productId");
        // A missing type falls back to the caller's item type, and other missing fields become
        // empty strings. Malformed JSON throws JSONException.
        this.type = object.optString("type", itemType);
        this.price = object.optString("price");
        this.title = object.optString("title");
        this.description = object.optString("description");
    }
}
