/*
 * Checks a first start against an empty PlayStore: the start's VIP check logs false, nothing is
 * stored as VIP, and the premium-for-free button opens GoPremiumFreeActivity.
 */
package com.ss.berris

import com.android.billingclient.api.PlayStore
import com.ss.berris.TestSupport.idleUntil
import com.ss.berris.TestSupport.logged
import com.ss.berris.TestSupport.open
import com.ss.berris.TestSupport.start
import com.ss.berris.impl.PurchaseSettings
import com.ss.berris.store.GoPremiumFreeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startOpensTheScreensAndRunsTheVipCheckOnAnUnpaidStore() {
        // Cleared before start so that the check finds no purchases.
        PlayStore.clear()
        val activity = start()

        idleUntil("the VIP check") { "BillManagerWrap init listener. isVIP = false" in logged("BillingLogger") }
        val settings = PurchaseSettings(activity)
        // A new instance reports false until load reads the preferences.
        settings.load()
        assertFalse(settings.isVip())
        activity.open("Premium for free screen")
        assertEquals(GoPremiumFreeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
