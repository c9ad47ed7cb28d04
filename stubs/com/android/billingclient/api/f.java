// Stand-in for Play Billing's BillingResult: a response code and a debug message.
package com.android.billingclient.api;

public final class f {
    public int a;
    public String b = "";

    public f() {
    }

    f(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
