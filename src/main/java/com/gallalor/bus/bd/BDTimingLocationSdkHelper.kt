/*
 * Keeps one location client for the whole process. start builds the client on first use, and later
 * calls only start it again. Observers read the results from bdLocationLiveData.
 */
package com.gallalor.bus.bd

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

/**
 * Locates every 10 s while started and posts each result to bdLocationLiveData.
 */
object BDTimingLocationSdkHelper {

    /**
     * postValue lets the SDK's listener thread publish; if several fixes arrive before the main
     * thread runs, observers see only the latest.
     */
    val bdLocationLiveData = MutableLiveData<BDLocation>()

    private var locationClient: LocationClient? = null

    //无定位权限时不定位
    fun start(activity: Activity) {
        if (!LocationPermissionHelper.checkLocationPermissions(activity)) return
        val client = locationClient ?: LocationClient(activity.applicationContext).also {
            it.setLocOption(LocationClientOption().apply {
                setScanSpan(10 * 1000)
                setIsNeedAddress(true)
                setCoorType("bd09ll")
                setOpenGps(true)
            })
            it.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    // Null fixes are dropped, so the LiveData keeps its last real location.
                    location?.let { result -> bdLocationLiveData.postValue(result) }
                }
            })
            locationClient = it
        }
        if (!client.isStarted) {
            client.start()
        }
    }

    fun stop() {
        // The client is kept, so a later start resumes with the same options and listener.
        locationClient?.stop()
    }
}
