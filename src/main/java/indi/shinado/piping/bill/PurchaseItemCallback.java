/*
 * A purchase flow ends in one of these: cancelled with a code, or updated with the bought item.
 */
package indi.shinado.piping.bill;

public interface PurchaseItemCallback {
    void onPurchaseCancelled(PurchaseItem purchaseItem, int code);

    void onPurchasesUpdated(PurchaseItem purchaseItem);
}
