/*
 * Keeps purchase state in the "purchase_settings" preferences; VIP is also cached in memory, so
 * isVip stays false until load() reads the stored value.
 */
package com.ss.berris.impl

import android.content.Context

/**
 * What the purchases give: VIP, the theme kept for each package, and the set-default-home offer.
 */
class PurchaseSettings(context: Context) {
    private val prefs = context.getSharedPreferences("purchase_settings", Context.MODE_PRIVATE)
    private var vip = false

    fun load() {
        vip = prefs.getBoolean("vip", false)
    }

    fun isVip(): Boolean = vip

    /**
     * Updates the cache and the stored value together, so a later load() on another instance sees
     * the change.
     */
    fun setVip(vip: Boolean) {
        this.vip = vip
        prefs.edit().putBoolean("vip", vip).apply()
    }

    fun getTheme(packageName: String): String? = prefs.getString("theme_$packageName", null)

    fun setWaitingForDefaultHome(waiting: Boolean) {
        prefs.edit().putBoolean("waiting_for_default_home", waiting).apply()
    }
}
