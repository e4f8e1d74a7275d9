/*
 * Each request takes the next code from one counter shared by permissions and activity results, so
 * the two callback maps never hold the same code; the matching result removes its callback and
 * runs it once.
 */
package com.ss.common.base

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Answers permission requests and activity results through callbacks.
 */
open class BaseActivity : Activity() {
    private var nextRequestCode = 1
    private val permissionCallbacks = HashMap<Int, (Boolean, Boolean) -> Unit>()
    private val resultCallbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    fun checkPermissions(permissions: Array<String>, callback: (granted: Boolean, showRationale: Boolean) -> Unit) {
        // When every permission is already granted, an empty array included, the callback runs at
        // once with (true, false) and no request is made.
        if (permissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            callback(true, false)
            return
        }
        val requestCode = nextRequestCode++
        permissionCallbacks[requestCode] = callback
        requestPermissions(permissions, requestCode)
    }

    fun startForResult(intent: Intent, callback: (resultCode: Int, data: Intent?) -> Unit) {
        val requestCode = nextRequestCode++
        resultCallbacks[requestCode] = callback
        startActivityForResult(intent, requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for codes this class never issued, or has already answered, stop here.
        val callback = permissionCallbacks.remove(requestCode) ?: return
        // An empty result array, as Android delivers when the request is interrupted, counts as
        // denied.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // showRationale is false whenever granted; when denied it is true if the system would show
        // a rationale for any of the permissions.
        callback(granted, !granted && permissions.any { shouldShowRequestPermissionRationale(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultCallbacks.remove(requestCode)?.invoke(resultCode, data)
    }
}
