// Stand-in for Play Billing's obfuscated purchases-updated listener type the app implements.
package com.android.billingclient.api;

public interface i_2 extends PurchasesUpdatedListener {
}
