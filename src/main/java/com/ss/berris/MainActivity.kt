/*
 * Builds the entry screen in code as a vertical list of labelled buttons, each opening one dialog
 * or screen, after starting the billing manager. The tests find these buttons by their exact
 * labels, so a renamed label must be renamed there too.
 */
package com.ss.berris

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import billing.BillManagerWrap
import billing.EarnPointsDialog
import billing.FreeMethodDialog
import com.ss.berris.profile.ProfileDialog
import com.ss.berris.store.GoPremiumFreeActivity
import com.ss.common.base.BaseActivity
import indi.shinado.piping.account.UserManager

/**
 * The start: runs the VIP check and offers each screen.
 */
class MainActivity : BaseActivity() {
    /**
     * Set in onCreate before any button exists; the tests call it directly to run VIP checks,
     * product queries and purchases.
     */
    lateinit var billManager: BillManagerWrap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billManager = BillManagerWrap(this)
        billManager.initialize(this)

        val screens = LinearLayout(this)
        screens.orientation = LinearLayout.VERTICAL
        // Appends one button per call, so the buttons appear top to bottom in the order of the
        // calls below.
        fun button(label: String, open: () -> Unit) {
            val button = Button(this)
            button.text = label
            button.setOnClickListener { open() }
            screens.addView(button)
        }
        button("Set as default home") { FreeMethodDialog(this, "main", FreeMethodDialog.MODE_SET_DEFAULT).show() }
        // The second argument is the source that the dialog puts into its analytics names; the
        // tests expect "config" in them here and "main" for the default-home offer.
        button("Go premium for free") { FreeMethodDialog(this, "config", FreeMethodDialog.MODE_EARN_POINTS).show() }
        button("Unlock widget") { FreeMethodDialog(this, "widget", FreeMethodDialog.MODE_EARN_POINTS).show() }
        button("Earn points") { EarnPointsDialog(this, "main").show() }
        button("Premium for free screen") { GoPremiumFreeActivity.start(this, "main") }
        // getUser gives null when no user id is stored; the Profile and Name card buttons differ
        // only in the last argument.
        button("Profile") { ProfileDialog(this, UserManager(this).getUser(), 0, 0).show() }
        button("Name card") { ProfileDialog(this, UserManager(this).getUser(), 0, 1).show() }
        setContentView(screens)
    }
}
