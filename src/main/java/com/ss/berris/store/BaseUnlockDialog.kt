/*
 * Subclasses fill the shared MGDialog-styled dialog through setDialogContent and findView, read
 * the host and source through the getters, and finish with showDialog or earnPoints.
 */
package com.ss.berris.store

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.ss.a2is.red.R

/**
 * An offer to unlock something for free. show() has the subclass set up its view, which then
 * calls showDialog().
 */
abstract class BaseUnlockDialog(private val activity: Activity, private val from: String, target: String) {
    private val dialog = Dialog(activity, R.style.MGDialog)

    abstract fun setupView()

    fun show() {
        setupView()
    }

    fun getHostActivity(): Activity = activity

    fun getSource(): String = from

    fun setDialogContent(layout: Int) {
        dialog.setContentView(layout)
    }

    fun findView(id: Int): View? = dialog.findViewById(id)

    fun showDialog() {
        dialog.show()
    }

    /**
     * Opens the free-premium screen with this dialog's source as its "from" extra, then closes the
     * dialog.
     */
    fun earnPoints() {
        GoPremiumFreeActivity.start(activity, from)
        dialog.dismiss()
    }
}
