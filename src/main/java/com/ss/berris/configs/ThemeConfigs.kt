/*
 * Carries one theme string; build stores it and returns this, so creating an instance and setting
 * its theme fit in one expression.
 */
package com.ss.berris.configs

import android.content.Context

/**
 * A theme to apply: build() takes the theme that was saved for it.
 */
class ThemeConfigs(context: Context, isPreview: Boolean, index: Int) {
    var theme: String? = null

    fun build(theme: String?): ThemeConfigs {
        this.theme = theme
        return this
    }
}
