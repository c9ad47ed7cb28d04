/*
 * Handles a tap that buys one product: it builds purchase parameters for the product at the stored
 * index, checks them, and launches a purchase flow through the fragment's billing client object.
 * The parameters are filled field by field, then the client's support flags (J(), k, m, q, r, o_2)
 * are checked before a request bundle is built and run through Q with a 5000 ms limit. Each
 * rejection or error yields an f result that goes to h.a and L; a zero response code starts
 * ProxyBillingActivity with the returned pending intent. The fragment's dialog is dismissed only
 * when the final code in Lflow is 0.
 */
package billing.dialog;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import products.ProductInfo;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.b0;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.o;
import com.android.billingclient.api.p_2;
import com.google.android.gms.internal.play_billing.h4_2;
import com.google.android.gms.internal.play_billing.u_2;

import helpers.BackDispatcherHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Bound to one position: index selects which entry of the fragment's
 * productInfo.productDetailsList is bought on each click.
 */
public final class BuyClickListener implements View.OnClickListener {

    /**
     * Supplies the product list and billing client through productInfo, the Activity that hosts
     * the purchase screen, and the dialog closed after a zero response code.
     */
    public final BillingFragment aholderlist;
    public final int index;

    public BuyClickListener(BillingFragment ListFragment, int counter) {
        this.aholderlist = ListFragment;
        this.index = counter;
    }

    @Override
    public final void onClick(View vu) {
        BillingFragment aholder = this.aholderlist;
        ArrayList list = new ArrayList();
        // Builder for a single product parameter: field a holds the product, and field b is later
        // sent as that product's entry in the SKU_OFFER_ID_TOKEN_LIST bundle key.
        com.android.billingclient.api.e_2.a_2.a_3 aBuilder = new com.android.billingclient.api.e_2.a_2.a_3();
        ProductInfo productDetails1 = aholder.productInfo;
        g_2 productInfo = productDetails1.productDetailsList.get(index);
        aBuilder.a = productInfo;
        // When a() returns an object, its field a seeds b, but the offer lookup below replaces b
        // in every case.
        if (productInfo.a() != null) {
            productInfo.a().getClass();
            aBuilder.b = productInfo.a().a;
        }
        String result;
        List offers;
        g_2.d_2 firstOffer;
        // b comes from the first entry of the product's h list. A null list, a null first entry or
        // a null field a gives an empty string; for example, an h whose first entry has a set to
        // "x" yields b = "x".
        if ((offers = productDetails1.productDetailsList.get(index).h) == null
                || (firstOffer = (g_2.d_2) offers.get(0)) == null
                || (result = firstOffer.a) == null) {
            result = "";
        }
        aBuilder.b = result;

        // The product was read from the list, so this only fires when that list entry is null.
        if (aBuilder.a == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        list.add(new com.android.billingclient.api.e_2.a_2(aBuilder));
        // The copied list always holds exactly one parameter here, so the loop and package checks
        // below only ever see that single entry.
        ArrayList<com.android.billingclient.api.e_2.a_2> paramsList = new ArrayList<>();
        paramsList.addAll(list);
        boolean hasProducts = !paramsList.isEmpty();
        if (!hasProducts) { throw new IllegalArgumentException("Details of the products must be provided."); }
        com.android.billingclient.api.e_2.a_2 aproductDetailsParams = paramsList.get(0);
        // Each entry must be non-null, and entries after the first must share the first's product
        // type d unless their own type is "play_pass_subs".
        for (int i = 0; i < paramsList.size(); ++i) {
            com.android.billingclient.api.e_2.a_2 aproductDetailsParams2 = paramsList.get(i);
            if (aproductDetailsParams2 == null) { throw new IllegalArgumentException("ProductDetailsParams cannot be null."); }
            if (i == 0) continue;
            g_2 productDetails2 = aproductDetailsParams2.a;
            if (!productDetails2.d.equals(aproductDetailsParams.a.d) && !productDetails2.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        // The package name is read from the first product's b with optString; every entry must
        // match it unless either product's type is "play_pass_subs".
        String s = aproductDetailsParams.a.b.optString("packageName");
        for (com.android.billingclient.api.e_2.a_2 param1 : paramsList) {
            if (!aproductDetailsParams.a.d.equals("play_pass_subs") && !param1.a.d.equals("play_pass_subs") && !s.equals(param1.a.b.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }

        com.android.billingclient.api.e_2 eparams = new com.android.billingclient.api.e_2();
        // a is true only when the first product carries a non-empty packageName; it later counts
        // as an extra parameter, so such purchases need client flag m.
        eparams.a = hasProducts && !paramsList.get(0).a.b.optString("packageName").isEmpty();
        eparams.b = null;
        eparams.c = null;
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // The update part gets a null a and b and zeros for c and d; those zeros keep both
        // prorationMode candidates out of the bundle.
        com.android.billingclient.api.e_2.b_2 eSubscriptionUpdateParamsBuilder = new com.android.billingclient.api.e_2.b_2();
        eSubscriptionUpdateParamsBuilder.a = null;
        eSubscriptionUpdateParamsBuilder.c = 0;
        eSubscriptionUpdateParamsBuilder.d = 0;
        eSubscriptionUpdateParamsBuilder.b = null;
        eparams.d = eSubscriptionUpdateParamsBuilder;
        // f stays empty, so no SkuDetails is found below and the bundle is filled from the product
        // parameters instead.
        eparams.f = new ArrayList();
        eparams.g = false;
        // e receives paramsList converted by h4_2.l; it is read back below as prdparams.
        eparams.e = h4_2.l(paramsList);
        // A null client skips the whole flow and leaves responseCode null, so the dialog stays
        // open.
        Object billingBuilder = aholder.productInfo.billingClient;
        Integer responseCode = null;
        if (billingBuilder != null) {
                com.android.billingclient.api.c_2 bClient = (com.android.billingclient.api.c_2) billingBuilder;
                f Lflow = null;
                // Launches the purchase flow; every path leaves its result in Lflow
                launch:
                {
                // When J() is false the flow stops at once with o.j; each rejection below follows
                // the same pattern with its own first event argument (2, 9, 18, 19, 20, 21, then
                // 3, 4, 5 for request outcomes).
                if (!bClient.J()) {
                    p_2 logger = bClient.h;
                    Lflow = o.j;
                    logger.a(BackDispatcherHelper.buildEvent(2, 2, Lflow));
                    bClient.L(Lflow);
                } else {
                    ArrayList skuList = new ArrayList();
                    skuList.addAll(eparams.f);
                    h4_2 prdparams = eparams.e;
                    Iterator skuIterator = skuList.iterator();
                    SkuDetails defaultSkuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                    Iterator paramsIterator = prdparams.iterator();
                    com.android.billingclient.api.e_2.a_2 productDetailsParams = (com.android.billingclient.api.e_2.a_2) (paramsIterator.hasNext()
                            ? paramsIterator.next() : null);
                    if (defaultSkuDetails != null) {
                        throw null;
                    }
                    // Only the first parameter supplies productId and productType; with the
                    // single-item list built above it is never null.
                    g_2 productDetails = productDetailsParams.a;
                    String productId = productDetails.c;
                    String productType = productDetails.d;
                    // A "subs" product is refused with o.l when flag k is false.
                    if (productType.equals("subs") && !bClient.k) {
                        u_2.e("BillingClient", "Current client doesn't support subscriptions.");
                        p_2 logger = bClient.h;
                        Lflow = o.l;
                        logger.a(BackDispatcherHelper.buildEvent(9, 2, Lflow));
                        bClient.L(Lflow);
                    } else {
                        // With the values set above, b, c, g and the update fields are all empty
                        // or zero, so only a, from the packageName test, can make this true.
                        boolean hasExtraParams = eparams.b != null || eparams.c != null || eparams.d.b != null || eparams.d.c != 0 || eparams.d.d != 0 || eparams.a || eparams.g;
                        if (hasExtraParams && !bClient.m) {
                            u_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                            p_2 logger = bClient.h;
                            Lflow = o.f_3;
                            logger.a(BackDispatcherHelper.buildEvent(18, 2, Lflow));
                            bClient.L(Lflow);
                        } else if (skuList.size() > 1 && !bClient.q) {
                            u_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                            p_2 logger = bClient.h;
                            Lflow = o.m;
                            logger.a(BackDispatcherHelper.buildEvent(19, 2, Lflow));
                            bClient.L(Lflow);
                        } else if (!prdparams.isEmpty() && !bClient.r) {
                            u_2.e(
                                    "BillingClient",
                                    "Current client doesn't support purchases with ProductDetails.");
                            p_2 logger = bClient.h;
                            Lflow = o.o;
                            logger.a(BackDispatcherHelper.buildEvent(20, 2, Lflow));
                            bClient.L(Lflow);
                        } else {
                            // With m set, the request built with a0_2 receives the full bundle and
                            // the API version; without m, b0 receives only productId and
                            // productType.
                            boolean extraParamsSupported = bClient.m;
                            Handler handler = bClient.e;
                            Activity activity = aholder.activity;
                            Future future;
                            if (extraParamsSupported) {
                                boolean pendingPurchases = bClient.n;
                                boolean alternativeBilling = bClient.u;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", bClient.d);
                                // The update part's d takes precedence over c for prorationMode,
                                // and the key is left out when both are 0. For example, d = 0 and
                                // c = 2 stores 2, while d = 3 and c = 2 stores 3.
                                int n2 = eparams.d.d;
                                if (n2 != 0) {
                                    bundle.putInt("prorationMode", n2);
                                } else {
                                    int n3 = eparams.d.c;
                                    if (n3 != 0) {
                                        bundle.putInt("prorationMode", n3);
                                    }
                                }
                                if (!TextUtils.isEmpty(eparams.b)) {
                                    bundle.putString("accountId", eparams.b);
                                }
                                if (!TextUtils.isEmpty(eparams.c)) {
                                    bundle.putString("obfuscatedProfileId", eparams.c);
                                }
                                if (eparams.g) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(eparams.d.a)) {
                                    bundle.putString("oldSkuPurchaseToken", eparams.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(eparams.d.b)) {
                                    bundle.putString("originalExternalTransactionId", eparams.d.b);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // Client flags n and u are added only as true values; a false flag
                                // adds no key.
                                if (pendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (alternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                if (!skuList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator skuIterator2 = skuList.iterator();
                                    if (skuIterator2.hasNext()) {
                                        ((SkuDetails) skuIterator2.next()).getClass();
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                        if (1 < skuList.size()) {
                                            ((SkuDetails) skuList.get(1)).getClass();
                                            throw null;
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // The starting capacity is prdparams.size() - 1, which is 0
                                    // for the single product here; it is only a starting size.
                                    ArrayList<String> additionalSkus = new ArrayList<>(prdparams.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(prdparams.size() - 1);
                                    ArrayList<String> moreAdditionalSkus = new ArrayList<>();
                                    ArrayList<String> skuOfferIdTokenList = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    // For each parameter, a non-empty f goes to skuDetailsTokens,
                                    // b always goes to the offer token list, and a non-empty g
                                    // goes to the doc id list. Only entries after the first add
                                    // their id c and type d to additionalSkus, so two products
                                    // give two tokens but one additional sku.
                                    for (int i = 0; i < prdparams.size(); i++) {
                                        com.android.billingclient.api.e_2.a_2 productDetailsParams2 = (com.android.billingclient.api.e_2.a_2) prdparams.get(i);
                                        g_2 productDetails3 = productDetailsParams2.a;
                                        if (!productDetails3.f.isEmpty()) { moreAdditionalSkus.add(productDetails3.f); }
                                        skuOfferIdTokenList.add(productDetailsParams2.b);
                                        String serializedDocId = productDetails3.g;
                                        if (!TextUtils.isEmpty(serializedDocId)) {
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        if (i > 0) {
                                            additionalSkus.add(((com.android.billingclient.api.e_2.a_2) prdparams.get(i)).a.c);
                                            additionalSkuTypes.add(((com.android.billingclient.api.e_2.a_2) prdparams.get(i)).a.d);
                                        }
                                    }
                                    // This key is always written on this path, so the check that
                                    // follows depends only on flag o_2.
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokenList);
                                    if (!moreAdditionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", moreAdditionalSkus);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // Without o_2 the flow stops with o.n, and break launch jumps
                                // straight to reading Lflow with no request sent.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !bClient.o_2) {
                                    p_2 logger = bClient.h;
                                    Lflow = o.n;
                                    logger.a(BackDispatcherHelper.buildEvent(21, 2, Lflow));
                                    bClient.L(Lflow);
                                    break launch;
                                }
                                if (defaultSkuDetails != null) {
                                    throw null;
                                }
                                g_2 firstProductDetails = productDetailsParams.a;
                                boolean hasSkuPackageName;
                                // skuPackageName is written only for a non-empty packageName, and
                                // that outcome feeds the API version choice below.
                                if (!TextUtils.isEmpty(firstProductDetails.b.optString("packageName"))) {
                                    bundle.putString("skuPackageName", firstProductDetails.b.optString("packageName"));
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // A PROXY_PACKAGE extra on the hosting activity's intent is
                                // forwarded along with its installed versionName, looked up
                                // through g's package manager. A package that cannot be found is
                                // recorded as "package not found" rather than ending the flow.
                                Intent intent = activity.getIntent();
                                if (intent == null) {
                                    u_2.e("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    final String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString(
                                                "proxyPackageVersion",
                                                bClient.g.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException ignored) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // Versions are tried in order: 17 when r is set and products
                                // exist, else 15 when p is set and a package name was written,
                                // else 9 when n is set, else 6. For example, r false, p true and a
                                // package name present give 15.
                                int apiVersion = bClient.r && !prdparams.isEmpty() ? 17 : (bClient.p && hasSkuPackageName ? 15 : (bClient.n ? 9 : 6));
                                // Q is given the request, a 5000 ms value and the client's
                                // handler; the future it returns is then awaited for up to 5000 ms
                                // more.
                                future = bClient.Q(new a0_2(bClient, apiVersion, productId, productType, eparams, bundle), 5000L, null, handler);
                            } else {
                                future = bClient.Q(new b0(bClient, productId, productType), 5000L, null, handler);
                            }
                            try {
                                // Blocks the calling thread until the bundle arrives or 5000 ms
                                // pass.
                                final Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                // u_2.a and u_2.c read the response code and message from the
                                // bundle; a non-zero code becomes a new f carrying both and is
                                // reported with event argument 3.
                                final int code = u_2.a(bundle, "BillingClient");
                                final String debugMessage = u_2.c(bundle, "BillingClient");
                                if (code != 0) {
                                    u_2.e("BillingClient", "Unable to buy item, Error response code: " + code);
                                    Lflow = new f();
                                    Lflow.a = code;
                                    Lflow.b = debugMessage;
                                    bClient.h.a(BackDispatcherHelper.buildEvent(3, 2, Lflow));
                                    bClient.L(Lflow);
                                    break launch;
                                }
                                // On code 0 the bundle's BUY_INTENT pending intent is handed to
                                // ProxyBillingActivity; Lflow becomes o.i only if this start does
                                // not throw.
                                final Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException exception) {
                                u_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", exception);
                                p_2 logger = bClient.h;
                                Lflow = o.k;
                                logger.a(BackDispatcherHelper.buildEvent(4, 2, Lflow));
                                bClient.L(Lflow);
                                break launch;
                            } catch (Exception exception) {
                                u_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
                                p_2 logger = bClient.h;
                                Lflow = o.j;
                                logger.a(BackDispatcherHelper.buildEvent(5, 2, Lflow));
                                bClient.L(Lflow);
                                break launch;
                            }
                            Lflow = o.i;
                        }
                    }
                }
                }
                // Every branch inside the labelled block assigns Lflow before reaching here, so
                // its a becomes responseCode.
                if (Lflow != null) {
                    responseCode = Lflow.a;
                }
        }
        // Only a code of 0 closes the dialog; any other code, or a null client, leaves it open.
        if (responseCode != null && responseCode == 0) {
            aholder.dialog.dismiss();
        }
    }

}
