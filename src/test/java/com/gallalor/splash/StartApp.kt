package com.gallalor.splash

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import busserver.BusDataServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.file.Paths

/**
 * The start command's example: plays the host's part. Starts the bus data server from stubs/ on
 * the port of the app's bus_server_url setting, gives the device a location, launches the
 * launcher activity, saves a screenshot and prints the stations the home list shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val port = Uri.parse(app.getString(R.string.bus_server_url)).port
        val server = BusDataServer.start(port, Paths.get("stubs/busserver/bus_data.json"))
        try {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.9087
                longitude = 116.4103
                time = System.currentTimeMillis()
            })
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(com.gallalor.bd.bus.R.id.nearSiteRv)!!
            val deadline = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(100)
            }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/start-home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("city: " + activity.findViewById<TextView>(com.gallalor.bd.bus.R.id.placeTv)!!.text)
            for (i in 0 until list.childCount) {
                println("station: " + list.getChildAt(i).findViewById<TextView>(com.gallalor.bd.bus.R.id.sitesNameTv)!!.text)
            }
        } finally {
            server.stop()
        }
    }
}
