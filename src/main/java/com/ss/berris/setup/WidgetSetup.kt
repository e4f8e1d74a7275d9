/*
 * Keeps a context only so setDefaultHome can start a system screen; the user's choice there is not
 * reported back.
 */
package com.ss.berris.setup

import android.content.Context
import android.content.Intent
import android.provider.Settings

class WidgetSetup(private val context: Context) {
    /**
     * Opens the system's home-app settings, where the user picks this launcher.
     */
    fun setDefaultHome() {
        // NEW_TASK lets this start from a non-activity context, which Android otherwise refuses.
        context.startActivity(Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
