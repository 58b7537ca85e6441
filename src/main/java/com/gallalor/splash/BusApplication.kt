/*
 * Runs once per process, before any activity is created, so every library is ready when the first
 * screen opens.
 */
package com.gallalor.splash

import android.app.Application
import com.fenmevan.httplibrary.RetrofitApiManager
import com.jingling.common.app.ActivityUtils
import com.jingling.common.helper.ToastHelper
import com.jingling.mvvm.utils.data.MMKVUtils

/**
 * Sets up what the libraries need: stored values, toasts, the activity tracker and the bus
 * server's base URL (the bus_server_url setting).
 */
class BusApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKVUtils.init(this)
        ToastHelper.init(this)
        // Registered here so that the tracker sees the first activity being created.
        registerActivityLifecycleCallbacks(ActivityUtils.getInstance())
        RetrofitApiManager.getInstance().init(getString(R.string.bus_server_url))
    }
}
