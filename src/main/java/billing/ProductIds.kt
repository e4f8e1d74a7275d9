/*
 * Holds the store product IDs and the purchase-type strings used by billing, exposing most private
 * constants through read-only getters. It also keeps three mutable strings for a pending purchase
 * that any caller can read or overwrite.
 */
package billing

object ProductIds{
    private const val SKU_PREMIUM_MONTHLY = "premium_monthly_sub"

    val skuPremiumVip = "premium_vip"

    private val SKU_PREMIUM_SINGLE = "premium_single"

    private val TYPE_SUBS = "subs"
    private val TYPE_INAPP = "inapp"

    /**
     * These are shared process-wide through this object and start empty; nothing here resets them.
     */
    var pendingSku = ""
    var pendingPrice = ""
    var pendingCurrency = ""

    val typeInapp: String
        get() = TYPE_INAPP

    private val SKU_PREMIUM_VIP_ORIGINAL = "premium_vip_original"
    val skuPremiumVipDiscount = "premium_vip_discount"

    val skuPremiumSingle: String
        get() = SKU_PREMIUM_SINGLE

    val skuPremiumVipOriginal: String
        get() = SKU_PREMIUM_VIP_ORIGINAL

    val typeSubs: String
        get() = TYPE_SUBS

    val skuPremiumMonthly: String
        get() = SKU_PREMIUM_MONTHLY
}
