package products;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The products the premium dialog offers and the client that sells them (null when billing is not set up).
 */
public final class ProductInfo {
    public final List<g_2> productDetailsList;
    public final c_2 billingClient;

    public ProductInfo(ArrayList<g_2> productDetailsList, c_2 billingClient) {
        this.productDetailsList = productDetailsList;
        this.billingClient = billingClient;
    }
}
