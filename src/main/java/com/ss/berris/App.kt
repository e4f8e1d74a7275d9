/*
 * Runs once at process start, before any activity: sends all six LeanCloud cache paths to the
 * app's cache directory, connects LeanCloud with the id, key and server from string resources, and
 * sets up the shared ImageLoader that WrapImageLoader depends on.
 */
package com.ss.berris

import android.app.Application
import cn.leancloud.cache.InMemorySetting
import cn.leancloud.core.AppConfiguration
import cn.leancloud.core.LeanCloud
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.ss.a2is.red.R

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        val cache = cacheDir.path
        AppConfiguration.configCacheSettings(cache, cache, cache, cache, cache, cache, InMemorySetting())
        LeanCloud.initialize(getString(R.string.leancloud_app_id), getString(R.string.leancloud_app_key),
                getString(R.string.leancloud_server))
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
    }
}
