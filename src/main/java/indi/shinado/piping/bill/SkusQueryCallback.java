/*
 * Receives the product details for a query; the tests see null when billing knows none of the
 * skus.
 */
package indi.shinado.piping.bill;

import java.util.List;

public interface SkusQueryCallback {
    void onSkuDetailsResponse(List<SkuItem> skus);
}
