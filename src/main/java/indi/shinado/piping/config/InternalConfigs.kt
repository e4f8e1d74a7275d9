/*
 * Writes the theme of a ThemeConfigs under "theme" in the "internal_configs" preferences, where
 * the tests look for the restored subscription theme.
 */
package indi.shinado.piping.config

import android.content.Context
import com.ss.berris.configs.ThemeConfigs

/**
 * The launcher's own settings; the current theme among them.
 */
class InternalConfigs(context: Context) {
    private val prefs = context.getSharedPreferences("internal_configs", Context.MODE_PRIVATE)

    fun restoreTheme(theme: ThemeConfigs) {
        prefs.edit().putString("theme", theme.theme).apply()
    }
}
