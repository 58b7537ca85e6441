/*
 * Drives the launcher's home page under Robolectric, through the Pages helpers, against the stub
 * bus server. setUp resets the shared location live data before every test, so a place from an
 * earlier test never reaches a new page. tearDown closes every page built here. The small
 * extension helpers read text and RecyclerView rows straight off the window's decor view, so
 * assertions see only rows the list has laid out. The tests cover the saved or default city,
 * nearby stations with their folding line lists, the view model dropping a repeat request, the
 * permission grant path and opening the station and line pages.
 */
package com.gallalor.bus.home

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDLocation
import com.gallalor.TestSupport
import com.gallalor.bus.pages.Pages
import com.gallalor.bd.bus.R
import com.gallalor.bus.bd.BDTimingLocationSdkHelper
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail
import com.gallalor.bus.ui.fragment.FragmentBusStationDetail
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.viewmodel.BusHomeViewModel
import com.gallalor.splash.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The home page from the launcher, against the stub bus server. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    /**
     * Both location permissions are denied and then granted together, and the grant result passed
     * to the page has two entries to match this array.
     */
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Before
    fun setUp() {
        TestSupport.useServer()
        // The last location of an earlier test would reach this home page: start from one no city answers to.
        BDTimingLocationSdkHelper.bdLocationLiveData.value = BDLocation()
    }

    @After
    fun tearDown() = Pages.closeAll()

    /**
     * Creates, starts and resumes MainActivity through Pages.build, which records the controller
     * so tearDown closes it; each call makes a fresh page.
     */
    private fun launch() = Pages.build(MainActivity::class.java).setup().get()

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.text(id: Int) = window.decorView.text(id)

    /**
     * Returns only the children the RecyclerView has laid out, not every adapter item, so counts
     * here reflect what is on screen; a missing id throws rather than giving an empty list.
     */
    private fun View.rowsOf(id: Int): List<View> = findViewById<RecyclerView>(id)!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun MainActivity.rows() = window.decorView.rowsOf(R.id.nearSiteRv)

    private fun View.lines() = rowsOf(R.id.busLineRv)

    private fun MainActivity.names() = rows().map { it.text(R.id.sitesNameTv) }

    @Test
    fun startShowsSavedOrDefaultCity() {
        // With nothing saved, the page shows the default city; a second page launched after saving
        // 上海市 reads the saved value when it starts.
        assertEquals("北京市", launch().text(R.id.placeTv))
        BusMMKVUtils.saveLocationInfo(289, "上海市", 31.2304, 121.4737)
        assertEquals("上海市", launch().text(R.id.placeTv))
    }

    @Test
    fun nearbyStationsWithTheirLines() {
        TestSupport.setDeviceLocation(39.9087, 116.4103)
        val home = launch()
        // Waits for both the four station names and the first row's first line, since a station's
        // lines are filled in after the stations themselves.
        TestSupport.waitFor(20_000) {
            home.names() == listOf("天安门东", "王府井", "东华门", "东单路口西") &&
                home.rows()[0].lines().firstOrNull()?.text(R.id.stationTv)?.startsWith("西单路口东") == true
        }
        val first = home.rows()[0]
        assertEquals(listOf("1路", "1路"), first.lines().map { it.text(R.id.lineNameTv) })
        assertTrue(first.lines()[0].text(R.id.stationTv).endsWith("建国门"))
        assertTrue(first.lines()[1].text(R.id.stationTv).let { it.startsWith("建国门") && it.endsWith("西单路口东") })
        // 1路, 2路 and 52路 each way: six lines fold to two.
        val more = first.findViewById<TextView>(R.id.showAllBusLineTv)!!
        assertEquals("展开全部", more.text.toString())
        // Each click toggles between the folded two lines and all six, and the label follows each
        // state.
        more.performClick()
        TestSupport.waitFor { home.rows()[0].lines().size == 6 }
        assertEquals("收起", more.text.toString())
        more.performClick()
        TestSupport.waitFor { home.rows()[0].lines().size == 2 }
        assertEquals("展开全部", more.text.toString())
        // The second station's row shows no toggle at all.
        assertEquals(View.GONE, home.rows()[1].findViewById<View>(R.id.showAllBusLineTv)!!.visibility)
    }

    @Test
    fun repeatRequestForSamePlaceWithin10sIsDropped() {
        // The view model is built directly, without a page, and the wait treats the first load as
        // done once the number of posts equals the number of stations in rawDataLiveData.
        val viewModel = BusHomeViewModel()
        var updates = 0
        viewModel.stationChangeLiveData.observeForever { updates++ }
        viewModel.requestNearbyBusStation()
        TestSupport.waitFor { updates > 0 && updates == viewModel.rawDataLiveData.value?.size }
        val shown = viewModel.rawDataLiveData.value
        // The app makes its calls inside runCatching.
        runCatching { viewModel.requestNearbyBusStation() }
        // The repeated request gets a second and a drained main looper; the update count must not
        // have grown in that time.
        Thread.sleep(1_000)
        ShadowLooper.idleMainLooper()
        assertEquals(shown!!.size, updates)
        // A different saved place lets the next request through, and the identity check against
        // shown proves that a new list was posted.
        BusMMKVUtils.saveLocationInfo(131, "北京市", 39.9087, 116.4103)
        viewModel.requestNearbyBusStation()
        TestSupport.waitFor { viewModel.rawDataLiveData.value !== shown }
    }

    @Test
    fun deviceLocationFollowsOnceGranted() {
        BusMMKVUtils.saveLocationInfo(289, "上海市", 31.2304, 121.4737)
        TestSupport.setDeviceLocation(39.9087, 116.4103)
        val app = RuntimeEnvironment.getApplication()
        // With both permissions denied, the page shows the tips layout and keeps the saved city.
        shadowOf(app).denyPermissions(*permissions)
        val home = launch()
        val tips = home.findViewById<ViewGroup>(R.id.locationTipsLayout)!!
        assertEquals(View.VISIBLE, tips.visibility)
        assertEquals("上海市", home.text(R.id.placeTv))
        // The last child of the tips layout is the one that asks for permission.
        tips.getChildAt(tips.childCount - 1).performClick()
        val request = shadowOf(home).lastRequestedPermission
        shadowOf(app).grantPermissions(*permissions)
        // Robolectric does not deliver a permission result by itself, so the test grants the
        // permissions on the shadow application and calls the callback with the recorded request
        // code and permissions.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, tips.visibility)
        TestSupport.waitFor(20_000) { home.names().firstOrNull() == "天安门东" }
        assertEquals("北京市", home.text(R.id.placeTv))
        // Once the device location is in use, it is saved over the 上海市 entry, together with the
        // code 131.
        assertEquals(Triple("北京市", 39.9087, 116.4103), BusMMKVUtils.getLocationInfo())
        assertEquals(131, BusMMKVUtils.cityCode)
    }

    @Test
    fun homeOpensStationAndLinePages() {
        TestSupport.setDeviceLocation(39.9087, 116.4103)
        val home = launch()
        TestSupport.waitFor(20_000) { home.rows().any { it.text(R.id.sitesNameTv) == "东单路口西" && it.lines().isNotEmpty() } }
        val row = home.rows().first { it.text(R.id.sitesNameTv) == "东单路口西" }
        // bgSv is the row's clickable background; the page it starts is built by Pages.next from
        // the intent that home started last.
        row.findViewById<View>(R.id.bgSv)!!.performClick()
        val stationPage = Pages.next(home).get()
        assertTrue(stationPage.supportFragmentManager.fragments.single() is FragmentBusStationDetail)
        TestSupport.waitFor { stationPage.text(R.id.stationTv) == "东单路口西" }
        // Its first line is 1路 towards 建国门; the nearest stop to the user would be 天安门东.
        row.lines()[0].performClick()
        // The line click was made on the home page's row, so the next page is taken from home and
        // not from stationPage.
        val linePage = Pages.next(home).get()
        assertTrue(linePage.supportFragmentManager.fragments.single() is FragmentBusLineDetail)
        // The waiting station is the station whose row was clicked, not the stop nearest to the
        // user.
        TestSupport.waitFor { linePage.text(R.id.nearStationTv) == "候车站：东单路口西" }
    }
}
