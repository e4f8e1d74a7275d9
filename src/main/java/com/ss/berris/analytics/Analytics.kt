/*
 * Sends every event to Logcat under the tag "Analytics", where the tests read them back; the three
 * functions differ only in how they build the name.
 */
package com.ss.berris.analytics

import android.content.Context
import android.util.Log

/**
 * Composes each event name and writes it to the log under the "Analytics" tag.
 */
object Analytics {
    fun logEvent(context: Context, event: String) {
        Log.i("Analytics", event)
    }

    fun logEventWithPrefix(context: Context, prefix: String, msg: String) {
        logEvent(context, prefix + msg)
    }

    fun logEventWithSource(context: Context, prefix: String, source: String, msg: String) {
        // Prefix "P", source "main" and msg "show" give "P_main_show"; logEventWithPrefix joins
        // its two parts with no separator.
        logEvent(context, "${prefix}_${source}_$msg")
    }
}
