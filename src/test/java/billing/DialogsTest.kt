/*
 * Drives the unlock and earn-points dialogs by clicking MainActivity's buttons and taking the
 * dialog Robolectric saw last. The statuses FreeMethodDialog reports, the Analytics log lines and
 * the started intents are each checked in order.
 */
package billing

import android.app.Dialog
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ss.a2is.red.R
import com.ss.berris.MainActivity
import com.ss.berris.TestSupport.idleUntil
import com.ss.berris.TestSupport.logged
import com.ss.berris.TestSupport.open
import com.ss.berris.TestSupport.start
import com.ss.berris.store.GoPremiumFreeActivity
import indi.shinado.piping.bridge.IConfigBridge.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private lateinit var activity: MainActivity
    private val statuses = ArrayList<Status>()

    @Before
    fun setUp() {
        activity = start()
    }

    /**
     * The status listener is attached after the dialog shows, so only statuses from later clicks
     * are recorded.
     */
    private fun openFreeMethod(label: String): FreeMethodDialog {
        activity.open(label)
        return (ShadowDialog.getLatestDialog() as FreeMethodDialog).setOnStatusChanged { statuses.add(it) }
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * nextStartedActivity takes the intent off Robolectric's queue, so a second call sees the next
     * intent or null.
     */
    private fun goPremiumFreeStartedFrom(): String? {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GoPremiumFreeActivity::class.java.name, intent.component?.className)
        return intent.getStringExtra("from")
    }

    @Test
    fun setDefaultModeNamesTheAppAndOpensHomeSettingsOnOk() {
        val dialog = openFreeMethod("Set as default home")
        // The text is the set-default-home string with the app name filled in.
        assertEquals(activity.getString(R.string.unlock_widget_for_free_set_default_home, activity.getString(R.string.app_name)), dialog.text(R.id.free_method_content))

        dialog.click(R.id.btn_ok)
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // OK starts home settings and marks waiting_for_default_home before GO_EARN_POINTS is
        // reported.
        assertTrue(activity.getSharedPreferences("purchase_settings", 0).getBoolean("waiting_for_default_home", false))
        // The status arrives asynchronously, so the test idles until it does.
        idleUntil("the status") { statuses.isNotEmpty() }
        assertEquals(listOf(Status.GO_EARN_POINTS), statuses)
        // The show event is logged when the dialog opens, the ok event on the click.
        assertEquals(listOf("Pchs4_f_main_set_default_show", "Pchs4_f_main_set_default_ok"), logged("Analytics"))
    }

    @Test
    fun cancelAndBackReportNone() {
        // Two dialogs in a row, one closed by the cancel button and one by back; both report NONE
        // and start nothing.
        openFreeMethod("Set as default home").click(R.id.btn_cancel)
        openFreeMethod("Set as default home").onBackPressed()
        idleUntil("the statuses") { statuses.size == 2 }

        assertEquals(listOf(Status.NONE, Status.NONE), statuses)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Index 1, because index 0 is the first dialog's show event.
        assertEquals("Pchs4_f_main_set_default_cancel", logged("Analytics")[1])
    }

    @Test
    fun earnPointsModeForConfigShowsThePremiumBannerAndOpensGoPremiumFree() {
        val dialog = openFreeMethod("Go premium for free")
        // The banner image is set for the "config" source; the next test finds it empty for
        // "widget".
        assertNotNull(dialog.findViewById<ImageView>(R.id.banner).drawable)
        assertEquals(activity.getString(R.string.go_premium_free), dialog.text(R.id.free_method_title))
        assertEquals(activity.getString(R.string.go_premium_free_content_earn_points), dialog.text(R.id.free_method_content))

        dialog.click(R.id.btn_ok)
        assertEquals("config", goPremiumFreeStartedFrom())
        idleUntil("the status") { statuses.isNotEmpty() }
        assertEquals(listOf(Status.GO_EARN_POINTS), statuses)
        assertEquals(listOf("Pchs4_f_config_earn_points_show", "Pchs4_f_config_earn_points_ok"), logged("Analytics"))
    }

    @Test
    fun earnPointsModeForOtherSourcesShowsTheUnlockWidgetTexts() {
        val dialog = openFreeMethod("Unlock widget")
        assertNull(dialog.findViewById<ImageView>(R.id.banner).drawable)
        assertEquals(activity.getString(R.string.unlock_widget), dialog.text(R.id.free_method_title))
        assertEquals(activity.getString(R.string.unlock_widget_for_free_earn_points), dialog.text(R.id.free_method_content))

        dialog.click(R.id.btn_ok)
        assertEquals("config", goPremiumFreeStartedFrom())
    }

    @Test
    fun earnPointsDialogLogsItsSourceAndOpensGoPremiumFreeScreen() {
        activity.open("Earn points")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("EP4f_main_show"), logged("Analytics"))

        // Clicking earn points dismisses the dialog and opens the free-premium screen with source
        // "main".
        dialog.click(R.id.btn_earn_points)
        assertFalse(dialog.isShowing)
        // Peeks first so the intent stays queued for goPremiumFreeStartedFrom, then builds the
        // screen from that same intent.
        val intent = shadowOf(activity).peekNextStartedActivity()
        assertEquals("main", goPremiumFreeStartedFrom())

        val screen = Robolectric.buildActivity(GoPremiumFreeActivity::class.java, intent).setup().get()
        assertEquals(activity.getString(R.string.go_premium_free), screen.title)
        val content = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals(activity.getString(R.string.go_premium_free_content_earn_points), content.text.toString())
    }

    @Test
    fun purchaseEventsTakeTheirPrefix() {
        // Both helpers add the same prefix; logCancel makes the code the last part of the name.
        PurchaseLoggerHolder.logCancel(activity, 2)
        PurchaseLoggerHolder.logEvent(activity, "vip_show")

        assertEquals(listOf("Pchs4_cancel_2", "Pchs4_vip_show"), logged("Analytics"))
    }
}
