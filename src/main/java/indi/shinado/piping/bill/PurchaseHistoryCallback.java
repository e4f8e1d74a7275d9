/*
 * Receives the list of purchases that a history query finds.
 */
package indi.shinado.piping.bill;

import java.util.List;

public interface PurchaseHistoryCallback {
    void onPurchasesUpdated(List<PurchaseItem> purchases);
}
