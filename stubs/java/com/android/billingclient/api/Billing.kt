/*
 * Stand-in for Google Play Billing (com.android.billingclient.api, version 4): the served library's
 * client only works through the Play Store app's billing service, which is not here. It has only
 * the members that billing.BillManager calls, under the library's names. It connects and answers as
 * an unpaid store: no purchases, no products, and a purchase flow that ends cancelled. Only a
 * test's own call on PlayStore adds a product, a purchase or a completed flow.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

data class BillingResult(val responseCode: Int)

class SkuDetails(val sku: String, val type: String, val price: String, val title: String, val description: String)

class Purchase(val skus: ArrayList<String>, val orderId: String, val purchaseToken: String,
               val isAutoRenewing: Boolean) {
    object PurchaseState {
        const val PURCHASED = 1
    }

    /**
     * Always PURCHASED here, while the library's Purchase can also report PENDING.
     */
    val purchaseState = PurchaseState.PURCHASED
    var isAcknowledged = false
        internal set
}

class PurchaseHistoryRecord(val skus: ArrayList<String>, val purchaseToken: String)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(result: BillingResult, records: List<PurchaseHistoryRecord>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(result: BillingResult)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(result: BillingResult, purchaseToken: String)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(result: BillingResult, details: List<SkuDetails>?)
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class ConsumeParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class BillingFlowParams(val skuDetails: SkuDetails) {
    class Builder {
        private lateinit var details: SkuDetails
        fun setSkuDetails(details: SkuDetails) = apply { this.details = details }
        fun build() = BillingFlowParams(details)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class SkuDetailsParams(val type: String, val skus: List<String>) {
    class Builder {
        private var type = ""
        private var skus: List<String> = emptyList()
        fun setType(type: String) = apply { this.type = type }
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun build() = SkuDetailsParams(type, skus)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

/** The store behind every BillingClient: unpaid unless a test adds to it. */
object PlayStore {
    internal val products = ArrayList<SkuDetails>()
    internal val purchases = HashMap<String, ArrayList<Purchase>>()
    internal var completeNextFlow = false
    private var count = 0

    fun addProduct(sku: String, type: String, price: String, title: String, description: String) {
        products.add(SkuDetails(sku, type, price, title, description))
    }

    fun addPurchase(type: String, sku: String, autoRenewing: Boolean): Purchase {
        count++
        val purchase = Purchase(arrayListOf(sku), "GPA.$count", "token-$count", autoRenewing)
        purchases.getOrPut(type) { ArrayList() }.add(purchase)
        return purchase
    }

    /** The next purchase flow ends paid instead of cancelled. */
    fun completeNextFlow() {
        completeNextFlow = true
    }

    fun clear() {
        products.clear()
        purchases.clear()
        completeNextFlow = false
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    class Builder(context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * Does nothing here; the library's build() throws unless pending purchases were enabled
         * and a listener was set, whereas this stub also builds with a null listener.
         */
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_DISCONNECTED = -1
    }

    companion object {
        @JvmStatic fun newBuilder(context: Context) = Builder(context)
    }

    private val main = Handler(Looper.getMainLooper())
    private var connected = false

    private fun result() = BillingResult(if (connected) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)

    private fun purchasesOf(type: String): List<Purchase> =
            if (connected) ArrayList(PlayStore.purchases[type] ?: emptyList()) else emptyList()

    /**
     * The listener is called before this returns, as are those of every query below; the library
     * answers these calls asynchronously.
     */
    fun startConnection(listener: BillingClientStateListener) {
        connected = true
        listener.onBillingSetupFinished(result())
    }

    fun endConnection() {
        connected = false
    }

    fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) {
        listener.onPurchaseHistoryResponse(result(), purchasesOf(type).map { PurchaseHistoryRecord(it.skus, it.purchaseToken) })
    }

    fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(), purchasesOf(type))
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val found = PlayStore.products.filter { it.type == params.type && it.sku in params.skus }
        listener.onSkuDetailsResponse(result(), if (connected) found else null)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        PlayStore.purchases.values.flatten().filter { it.purchaseToken == params.purchaseToken }.forEach { it.isAcknowledged = true }
        listener.onAcknowledgePurchaseResponse(result())
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        PlayStore.purchases.values.forEach { list -> list.removeAll { it.purchaseToken == params.purchaseToken } }
        listener.onConsumeResponse(result(), params.purchaseToken)
    }

    /** Starts the flow; it ends later on the main thread, cancelled unless a test completed it. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val details = params.skuDetails
        if (!connected) return result()
        if (PlayStore.completeNextFlow) {
            PlayStore.completeNextFlow = false
            val purchase = PlayStore.addPurchase(details.type, details.sku, details.type == "subs")
            main.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase)) }
        } else {
            main.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
        }
        return BillingResult(BillingResponseCode.OK)
    }
}
