/*
 * One purchase by sku, order and token; isActive stays false and price null until set after
 * construction.
 */
package indi.shinado.piping.bill;

public class PurchaseItem {
    public String skuId;
    public String orderId;
    public String token;
    public boolean isActive;
    public String price;

    public PurchaseItem(String skuId, String orderId, String token) {
        this.skuId = skuId;
        this.orderId = orderId;
        this.token = token;
    }
}
