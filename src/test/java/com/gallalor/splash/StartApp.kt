/*
 * Runs the whole app against a local bus data server and records its home screen. The server's
 * port comes from the app's own bus_server_url, so the app needs no other setting. try/finally
 * frees that port whatever happens in between.
 */
package com.gallalor.splash

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import busserver.BusDataServer
import com.gallalor.TestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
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
        // A URL without an explicit port gives -1 here.
        val port = Uri.parse(app.getString(R.string.bus_server_url)).port
        val server = BusDataServer.start(port, Paths.get("stubs/busserver/bus_data.json"))
        try {
            TestSupport.setDeviceLocation(39.9087, 116.4103)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(com.gallalor.bd.bus.R.id.nearSiteRv)!!
            // Stations arrive first, then each row's lines are filled in by the line lookup.
            TestSupport.waitFor(20_000) {
                // Only the first station row's line list is checked as the sign that loading has
                // finished.
                list.childCount > 0 && list.getChildAt(0).findViewById<RecyclerView>(com.gallalor.bd.bus.R.id.busLineRv)!!.childCount > 0
            }
            val root = activity.window.decorView
            // NATIVE graphics mode is what makes this draw real pixels; in Robolectric's legacy
            // mode the image would stay blank.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // outputStream fails when target does not exist, hence mkdirs first.
            File("target").mkdirs()
            // PNG is lossless, so the quality 100 is ignored.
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
