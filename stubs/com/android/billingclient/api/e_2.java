// Stand-in for Play Billing's BillingFlowParams and its nested parameter types.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.h4_2;

import java.util.ArrayList;

public final class e_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public h4_2 e;
    public ArrayList f;
    public boolean g;

    /** ProductDetailsParams: the product and its offer token. */
    public static final class a_2 {
        public final g_2 a;
        public final String b;

        public a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_3 {
            public g_2 a;
            public String b;
        }
    }

    /** SubscriptionUpdateParams. */
    public static final class b_2 {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}
