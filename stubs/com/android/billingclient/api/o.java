// Stand-in for Play Billing's table of fixed BillingResults.
package com.android.billingclient.api;

public final class o {
    public static final f b = new f(-2, "Client does not support acknowledging pending purchases.");
    public static final f f_3 = new f(-2, "Client does not support extra params.");
    public static final f g = new f(5, "Invalid purchase token.");
    public static final f i = new f(0, "");
    public static final f j = new f(-1, "Service connection is disconnected.");
    public static final f k = new f(-3, "Timeout communicating with service.");
    public static final f l = new f(-2, "Client does not support subscriptions.");
    public static final f m = new f(-2, "Client does not support multi-item purchases.");
    public static final f n = new f(-2, "Client does not support offer_id_token.");
    public static final f o = new f(-2, "Client does not support ProductDetails.");

    private o() {
    }
}
