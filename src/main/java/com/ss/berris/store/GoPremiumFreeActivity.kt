/*
 * Shows the go_premium_free title and the earn-points text; start is the entry point the other
 * code uses, and it tags each launch with its source.
 */
package com.ss.berris.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.ss.a2is.red.R

/**
 * The screen where premium is earned for free.
 */
class GoPremiumFreeActivity : Activity() {
    companion object {
        fun start(context: Context, from: String) {
            // The "from" extra is what the tests read back to learn which dialog or button opened
            // this screen.
            context.startActivity(Intent(context, GoPremiumFreeActivity::class.java).putExtra("from", from))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.go_premium_free)
        val content = TextView(this)
        content.setText(R.string.go_premium_free_content_earn_points)
        // Padding is in pixels, 48 on every side.
        content.setPadding(48, 48, 48, 48)
        setContentView(content)
    }
}
