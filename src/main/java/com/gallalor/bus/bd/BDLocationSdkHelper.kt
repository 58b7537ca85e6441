/*
 * Makes a single location request. Each call builds a fresh client set up for one fix with an
 * address, plus a listener that stops the client and passes the result on.
 */
package com.gallalor.bus.bd

import android.app.Activity
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

object BDLocationSdkHelper {

    interface LocationCallback {
        fun onLocationResult(result: BDLocation?)
    }

    /**
     * Locates once when location permission is already granted. Without it the callback gets null
     * and nothing is asked: the home page offers its own permission button.
     */
    fun obtainPermissionAndLocationOnce(activity: Activity, callback: LocationCallback) {
        // With no permission, the callback runs synchronously, before this method returns.
        if (!LocationPermissionHelper.checkLocationPermissions(activity)) {
            callback.onLocationResult(null)
            return
        }
        val locationClient = LocationClient(activity.applicationContext)
        locationClient.setLocOption(LocationClientOption().apply {
            setScanSpan(0) //只定位一次
            setIsNeedAddress(true)
            setCoorType("bd09ll")
            setOpenGps(true)
        })
        locationClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // Stopping on the first result keeps the callback to one call per request; a null
                // location is passed through unchanged.
                locationClient.stop()
                callback.onLocationResult(location)
            }
        })
        locationClient.start()
    }
}
