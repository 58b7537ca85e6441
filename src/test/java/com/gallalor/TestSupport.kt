/*
 * Support for the Robolectric tests: a bus data server started from a JSON stub and shared by all
 * tests, a way to point the app's network layer at it, a faked device location, and polling until
 * background work shows up on the main thread.
 */
package com.gallalor

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import busserver.BusDataServer
import com.fenmevan.httplibrary.RetrofitApiManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Paths

/**
 * Shared by the tests: the bus data server from stubs/ on a free port, the device's location, and
 * waiting for work that runs on network threads.
 */
object TestSupport {
    /**
     * by lazy starts the server once, on first use, and every later test shares it.
     */
    val server: BusDataServer by lazy { BusDataServer.start(0, Paths.get("stubs/busserver/bus_data.json")) }

    /** Points the app's network layer at the test server (the Application set the configured URL). */
    fun useServer() {
        // Reading server here starts it if no test has done so yet.
        RetrofitApiManager.getInstance().init(server.baseUrl)
    }

    /** Grants location permission and sets the device's last known location. */
    fun setDeviceLocation(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider gets this fix, so code that reads the last known location from
        // another provider sees none.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling first runs the callbacks posted to the main thread, such as network results
            // handed back there, before the condition is tested.
            ShadowLooper.idleMainLooper()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("condition not met in $timeoutMs ms")
            // The sleep gives network threads time to finish, and because the deadline is checked
            // after the condition, a condition that holds passes even late.
            Thread.sleep(50)
        }
    }
}
