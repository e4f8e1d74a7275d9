/*
 * Runs the billing code against PlayStore, whose purchases and products each test sets, and
 * against the LeanCloud server named in the app's resources. Each test starts from an empty store
 * and a fresh MainActivity whose own VIP check has finished, then adds purchases or products, runs
 * one more check or query, and waits on callbacks or log lines. VIP state is read back from
 * preferences, changes arrive through the listener, and VipChangedEvent arrives through EventBus.
 */
package billing

import com.android.billingclient.api.PlayStore
import com.ss.berris.MainActivity
import com.ss.berris.TestSupport.cloudRows
import com.ss.berris.TestSupport.idleUntil
import com.ss.berris.TestSupport.logged
import com.ss.berris.TestSupport.start
import com.ss.berris.event.VipChangedEvent
import com.ss.berris.impl.BuildInfo
import com.ss.berris.impl.PurchaseSettings
import indi.shinado.piping.account.UserInfo
import indi.shinado.piping.account.UserManager
import indi.shinado.piping.bill.PurchaseItem
import indi.shinado.piping.bill.PurchaseItemCallback
import indi.shinado.piping.bill.SkuItem
import indi.shinado.piping.saas.ISucceedCallback
import indi.shinado.piping.saas.SaasFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private lateinit var activity: MainActivity
    /**
     * VIP values reported by the check's listener, in order.
     */
    private val changes = ArrayList<Boolean>()
    private var finished = 0
    /**
     * Each VipChangedEvent as text, so a test compares the whole list in one assertion.
     */
    private val events = ArrayList<String>()
    /**
     * Cancel codes and bought items from purchaseCallback, which every purchase test shares.
     */
    private val cancelled = ArrayList<Int>()
    private val bought = ArrayList<PurchaseItem>()

    private val purchaseCallback = object : PurchaseItemCallback {
        override fun onPurchaseCancelled(purchaseItem: PurchaseItem, code: Int) {
            cancelled.add(code)
        }

        override fun onPurchasesUpdated(purchaseItem: PurchaseItem) {
            bought.add(purchaseItem)
        }
    }

    @Subscribe
    fun onVipChanged(event: VipChangedEvent) {
        events.add("vip=${event.vip} sub=${event.sub}")
    }

    @Before
    fun setUp() {
        PlayStore.clear()
        activity = start()
        // Waits for the start's own check to log its result, so it cannot overlap or add to the
        // test's check.
        idleUntil("the start's VIP check") { "BillManagerWrap init listener. isVIP = false" in logged("BillingLogger") }
        // Registered only after that first check, so events holds only what the test's own check
        // posts.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // The flag is static and outlives a test, so it is reset for the next one.
        BuildInfo.testVersion = false
    }

    /**
     * Runs initialize again with a listener and waits until onFinished has fired once; changes
     * then holds every VIP change from this check.
     */
    private fun vipCheck() {
        activity.billManager.initialize(activity, object : VipChangeListener {
            override fun onVipChanged(vip: Boolean) {
                changes.add(vip)
            }

            override fun onFinished() {
                finished++
            }
        })
        idleUntil("the VIP check") { finished == 1 }
    }

    /**
     * A fresh instance needs load() to read the stored flag; without it isVip is false.
     */
    private fun isVip() = PurchaseSettings(activity).apply { load() }.isVip()

    /**
     * The answer arrives through a callback and may be null, which is returned as is.
     */
    private fun knownProducts(skus: List<String>, type: String): List<SkuItem>? {
        val answers = ArrayList<List<SkuItem>?>()
        activity.billManager.querySkuDetails(skus, type) { answers.add(it) }
        idleUntil("the product details") { answers.size == 1 }
        return answers[0]
    }

    private fun history(): List<PurchaseItem> {
        val answers = ArrayList<List<PurchaseItem>>()
        activity.billManager.queryPurchases(activity) { answers.add(it) }
        idleUntil("the history") { answers.size == 1 }
        return answers[0]
    }

    @Test
    fun vipPurchaseTurnsVip() {
        // The third argument is false here, yet the in-app VIP purchase still turns VIP on, posted
        // as a non-subscription change.
        PlayStore.addPurchase("inapp", "premium_vip", false)
        vipCheck()

        assertTrue(isVip())
        assertEquals(listOf(true), changes)
        assertEquals(listOf("vip=true sub=false"), events)
    }

    @Test
    fun otherItemsChangeNothing() {
        // Another in-app item leaves VIP off and posts nothing.
        PlayStore.addPurchase("inapp", "premium_single", false)
        vipCheck()

        assertFalse(isVip())
        assertTrue(changes.isEmpty() && events.isEmpty())
    }

    @Test
    fun activeSubTurnsVipAndRestoresTheSavedTheme() {
        // commit writes synchronously, so the saved theme is in place under theme_<package> before
        // the check reads it.
        activity.getSharedPreferences("purchase_settings", 0).edit().putString("theme_${activity.packageName}", "matrix").commit()
        // true here marks the subscription active, unlike the cancelled-subscription tests, which
        // pass false.
        PlayStore.addPurchase("subs", "premium_monthly_sub", true)
        vipCheck()

        assertTrue(isVip())
        assertEquals(listOf("vip=true sub=true"), events)
        assertEquals("matrix", activity.getSharedPreferences("internal_configs", 0).getString("theme", null))
    }

    @Test
    fun cancelledSubEndsVipAndClearsItInTheUsersCloudRow() {
        var id: String? = null
        // Creates a real Users row with isVIP true and waits for its objectId, so the logged-in
        // user points at a row the cancel path can update.
        val row = SaasFactory.getObject(activity, "Users")
        row.put("isVIP", true)
        row.save(object : ISucceedCallback {
            override fun onFail(msg: String) {}

            override fun onSucceed(msg: String) {
                id = msg
            }
        })
        idleUntil("the user's row") { id != null }
        UserManager(activity).login(UserInfo(id, "ann@example.com", "Ann", null), 3)
        // VIP starts on, so the cancelled subscription produces a change to false.
        PurchaseSettings(activity).setVip(true)
        PlayStore.addPurchase("subs", "premium_monthly_sub", false)
        vipCheck()

        assertFalse(isVip())
        assertEquals(listOf(false), changes)
        assertEquals(listOf("vip=false sub=true"), events)
        assertTrue("Pchs4_f_cancel_sub" in logged("Analytics"))
        // The cloud update goes on after the check, so the test waits for its log line before
        // reading the row back.
        idleUntil("the cloud update") { "isVIP changed to false" in logged("BillingLogger") }
        assertFalse(cloudRows("Users").single { it.getString("objectId") == id }.getBoolean("isVIP"))
    }

    @Test
    fun cancelledSubOfAUserWithoutCloudRowReportsTheFailure() {
        // The id matches no row, so the cloud update fails; VIP still ends locally and the failure
        // is logged.
        UserManager(activity).login(UserInfo("no-such-row", "", "Bob", null), 3)
        PurchaseSettings(activity).setVip(true)
        PlayStore.addPurchase("subs", "premium_monthly_sub", false)
        vipCheck()

        assertFalse(isVip())
        idleUntil("the failed cloud update") { "isVIP changed failed" in logged("BillingLogger") }
    }

    @Test
    fun productDetailsAreTheProductsThatBillingKnows() {
        // Before any product is added the answer is null rather than an empty list.
        assertNull(knownProducts(listOf("premium_vip"), "inapp"))

        PlayStore.addProduct("premium_vip", "inapp", "$9.99", "VIP", "Everything, for good")
        // Asking for two skus returns only the one billing knows.
        val item = knownProducts(listOf("premium_vip", "premium_single"), "inapp")!!.single()
        assertEquals(listOf("premium_vip", "VIP", "$9.99", "Everything, for good"),
                listOf(item.sku, item.title, item.price, item.description))
    }

    @Test
    fun purchaseOfAnUnknownSkuIsCancelled() {
        // Without product details for the sku the purchase does not start: false, and cancel code
        // -1 at once.
        assertFalse(activity.billManager.startPurchase("premium_vip", purchaseCallback))
        assertEquals(listOf(-1), cancelled)
    }

    @Test
    fun purchaseFlowEndsCancelledWhenUnpaidAndAcknowledgedWhenPaid() {
        PlayStore.addProduct("premium_monthly_sub", "subs", "$1.99", "Monthly", "Premium, monthly")
        // Details are queried first so that startPurchase knows the sku.
        knownProducts(listOf("premium_monthly_sub"), "subs")

        assertTrue(activity.billManager.startPurchase("premium_monthly_sub", purchaseCallback))
        // Unless completeNextFlow was called, the started flow ends cancelled with code -11.
        idleUntil("the cancelled flow") { cancelled.isNotEmpty() }
        assertEquals(listOf(-11), cancelled)

        PlayStore.completeNextFlow()
        assertTrue(activity.billManager.startPurchase("premium_monthly_sub", purchaseCallback))
        idleUntil("the purchase") { bought.isNotEmpty() }
        val item = bought.single()
        // The bought item carries the price from the product details and is active.
        assertEquals(listOf("premium_monthly_sub", "$1.99", true), listOf(item.skuId, item.price, item.isActive))
        // The purchase's token matches the one that history reports.
        assertEquals(history().single().token, item.token)
    }

    @Test
    fun historyListsInAppsAndSubscriptions() {
        PlayStore.addPurchase("inapp", "premium_single", false)
        PlayStore.addPurchase("subs", "premium_monthly_sub", true)

        // In-app purchases are listed before subscriptions.
        assertEquals(listOf("premium_single", "premium_monthly_sub"), history().map { it.skuId })
    }

    @Test
    fun testBuildConsumesInAppItemsInsteadOfListingThem() {
        // With testVersion on, the in-app item is consumed instead of listed, and its token is
        // marked true in the "purchases" preferences.
        BuildInfo.testVersion = true
        val purchase = PlayStore.addPurchase("inapp", "premium_single", false)

        assertTrue(history().isEmpty())
        assertTrue(activity.getSharedPreferences("purchases", 0).getBoolean(purchase.purchaseToken, false))
    }

    @Test
    fun disconnectEndsTheConnection() {
        PlayStore.addProduct("premium_single", "inapp", "$0.99", "Single", "One theme")
        knownProducts(listOf("premium_single"), "inapp")
        // After disconnect a purchase fails at once with code -21.
        activity.billManager.disconnect()

        assertFalse(activity.billManager.startPurchase("premium_single", purchaseCallback))
        assertEquals(listOf(-21), cancelled)
    }
}
