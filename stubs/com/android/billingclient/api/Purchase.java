// Stand-in for Play Billing's Purchase, read from its JSON form.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    public final JSONObject c;
    private final String signature;

    public Purchase(String json, String signature) throws JSONException {
        this.c = new JSONObject(json);
        this.signature = signature;
    }

    /** The purchase token. */
    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    /** The product ids. */
    public List<String> b() {
        List<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    @Override
    public String toString() {
        // Play Billing prints the original JSON string; this prints the parsed object, so later
        // changes to c show up.
        return "Purchase. Json: " + c;
    }
}
