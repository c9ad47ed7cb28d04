// Stand-in for Play Billing's ProductDetails, read from its JSON form.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final List h;
    private final a_2 oneTimeOffer;

    public g_2(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.optString("productId");
        d = b.optString("type");
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid");
        JSONObject oneTime = b.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime == null ? null : new a_2(oneTime.optString("offerIdToken"));
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            h = null;
        } else {
            h = new ArrayList();
            for (int i = 0; i < offers.length(); i++) {
                h.add(new d_2(offers.getJSONObject(i)));
            }
        }
    }

    /** The one-time purchase offer; null for subscriptions. */
    public a_2 a() {
        return oneTimeOffer;
    }

    public String getName() {
        return b.optString("name");
    }

    /** The first offer's formatted price (a subscription), else the one-time price. */
    public String getFormattedPrice() {
        // Play Billing's public ProductDetails has no such method and keeps subscription prices in
        // each offer's pricing phases; here the first offer's own formattedPrice field is read.
        if (h != null && !h.isEmpty()) return ((d_2) h.get(0)).formattedPrice;
        JSONObject oneTime = b.optJSONObject("oneTimePurchaseOfferDetails");
        return oneTime == null ? "" : oneTime.optString("formattedPrice");
    }

    public static final class a_2 {
        public final String a;

        a_2(String offerIdToken) {
            this.a = offerIdToken;
        }
    }

    /** SubscriptionOfferDetails: the offer token and its price. */
    public static final class d_2 {
        public final String a;
        final String formattedPrice;

        d_2(JSONObject offer) {
            this.a = offer.optString("offerIdToken");
            this.formattedPrice = offer.optString("formattedPrice");
        }
    }
}
