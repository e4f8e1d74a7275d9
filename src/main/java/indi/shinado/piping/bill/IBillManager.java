/*
 * Billing contract: look up product details by type, start a purchase, and follow the activity's
 * pause and resume.
 */
package indi.shinado.piping.bill;

import java.util.List;

public interface IBillManager {
    void querySkuDetails(List<String> skus, String type, SkusQueryCallback callback);

    boolean startPurchase(String skuId, PurchaseItemCallback listener);

    void onPause();

    void onResume();
}
