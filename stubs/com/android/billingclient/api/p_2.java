// Stand-in for Play Billing's usage logger: logs nothing.
package com.android.billingclient.api;

public final class p_2 {
    public void a(Object event) {
    }
}
