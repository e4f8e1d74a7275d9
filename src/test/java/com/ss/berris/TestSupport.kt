/*
 * Tests use these in a fixed pattern: start the activity, click a button with open, then idleUntil
 * a callback or log line appears, reading logs with logged and cloud tables with cloudRows.
 */
package com.ss.berris

import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import com.ss.a2is.red.R
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.URL

/** Waits for the app's asynchronous work: the main looper, the image loader and the cloud. */
object TestSupport {
    /**
     * Runs queued main-looper work, then tests the condition, until 15 seconds pass; the 20 ms
     * sleep gives background threads time between rounds, and what names the wait in the timeout
     * error.
     */
    fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Starts the app's launcher activity, as a new user does. */
    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Clicks the launcher's button for a screen. */
    fun MainActivity.open(label: String) {
        // The content view's first child is the LinearLayout MainActivity builds; single throws
        // unless exactly one button has the label.
        val screens = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (0 until screens.childCount).map { screens.getChildAt(it) as Button }.single { it.text == label }.performClick()
    }

    fun logged(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }

    /** The rows that the LeanCloud replacement holds for a table. */
    fun cloudRows(table: String): List<JSONObject> {
        // Uses the same server string that App gives LeanCloud, and reads the table's results
        // array from it.
        val server = RuntimeEnvironment.getApplication().getString(R.string.leancloud_server)
        val results = JSONObject(URL("$server/1.1/classes/$table").readText()).getJSONArray("results")
        return (0 until results.length()).map { results.getJSONObject(it) }
    }
}
