/*
 * One shared instance forwards to Universal Image Loader, which has to be initialized first, as
 * App does.
 */
package com.ss.common

import android.widget.ImageView
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * Shows images through Universal Image Loader; a plain file path is shown as a file:// uri.
 */
class WrapImageLoader private constructor() {
    companion object {
        private val instance = WrapImageLoader()

        fun getInstance(): WrapImageLoader = instance
    }

    fun displayImage(uri: String?, view: ImageView) {
        ImageLoader.getInstance().displayImage(if (uri != null && uri.startsWith("/")) "file://$uri" else uri, view)
    }
}
