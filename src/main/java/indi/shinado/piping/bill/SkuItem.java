/*
 * Product details from billing: sku, display title, formatted price and description, which the
 * tests compare field by field.
 */
package indi.shinado.piping.bill;

public class SkuItem {
    public String sku;
    public String title;
    public String price;
    public String description;

    public SkuItem(String sku, String title, String price, String description) {
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.description = description;
    }
}
