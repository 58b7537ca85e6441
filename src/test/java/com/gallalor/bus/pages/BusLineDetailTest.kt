/*
 * Opens FragmentBusLineDetail on its own page through Pages.open and checks what it shows for line
 * uids the stub server knows, and for one it does not know, fed with results built in the test.
 * setUp points the app at the server, moves the clock past earlier tests' click throttling and
 * empties the shared line cache, so no line info carries over between tests. The fragment's view
 * model exposes liveRealTimeBusLineResult, which the tests both observe and write to. Writing a
 * value and draining the main looper drives the same rendering as a server answer.
 */
package com.gallalor.bus.pages

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.TestSupport
import com.gallalor.TestSupport.waitFor
import com.gallalor.bd.bus.R
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BusLineDetailTest {

    @After
    fun tearDown() = Pages.closeAll()

    @Before
    fun setUp() {
        TestSupport.useServer()
        Pages.laterThanEarlierTests()
        GlobalCache.busLineSimpleInfoMap.clear()
    }

    /** 52路 near the default place (Tiananmen): header, strip, waiting station, vehicles. */
    @Test
    fun showsLineWaitingStationAndVehicles() {
        val page = Pages.open(FragmentBusLineDetail.newInstance("bj52a", "52路"))
        // The waiting-station text is taken as the sign that the line answer has been shown.
        waitFor { Pages.text(page, R.id.nearStationTv) == "候车站：天安门东" }
        val root = page.window.decorView
        assertEquals("52路", Pages.text(page, R.id.titleTv))
        // Start time, end time and price have no ids, so each is found by its exact text anywhere
        // under the decor view.
        listOf("00:00", "23:59", "票价: 1.0~2.0元").forEach { assertNotNull(it, Pages.byText(root, it)) }
        assertTrue(Pages.text(page, R.id.buslineTv).matches(Regex("复兴门 .*北京站")))
        // Six is the adapter's item count, not the number of laid-out children.
        assertEquals(6, page.findViewById<RecyclerView>(R.id.busLineRv)!!.adapter!!.itemCount)
        // A bus is always on its way to 天安门东 while the line runs (all day).
        assertTrue(Pages.text(page, R.id.lastBusText).matches(Regex("\\d+分钟|即将到站")))
        assertTrue(Pages.text(page, R.id.lastBusInfoText).matches(Regex("距离\\d+米")))
        assertEquals(View.GONE, page.findViewById<View>(R.id.emptyCarView)!!.visibility)
        // The car icons are waited for separately from the rest of the answer.
        waitFor { page.findViewById<FrameLayout>(R.id.busCarFl)!!.childCount > 0 }
    }

    /** Refresh asks again, change direction opens the pair line, the station button its page. */
    @Test
    fun refreshChangeDirectionAndStationPage() {
        val page = Pages.open(FragmentBusLineDetail.newInstance("bj52a", "52路"))
        // mViewModel is the fragment's view model; its lastBusLineUid tells which line the page
        // last asked for.
        val vm = Pages.fragment<FragmentBusLineDetail>(page).mViewModel
        waitFor { Pages.text(page, R.id.nearStationTv).isNotEmpty() }
        val root = page.window.decorView
        var posts = 0
        // Observing after the first answer, the observer is handed the current value at once,
        // which counts as 1, so the refresh answer brings the count to 2.
        vm.liveRealTimeBusLineResult.observeForever { posts++ }
        Pages.byText(root, "刷新")!!.performClick()
        waitFor { posts == 2 }

        Pages.byText(root, "换向")!!.performClick()
        waitFor { Pages.text(page, R.id.buslineTv).matches(Regex("北京站 .*复兴门")) }
        // The same view model now holds the pair line's uid, bj52b, while the waiting station
        // stays 天安门东.
        assertEquals("bj52b", vm.lastBusLineUid)
        assertEquals("候车站：天安门东", Pages.text(page, R.id.nearStationTv))

        // The clock moves two seconds so the next click is not throttled as following 换向.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        Pages.byText(root, "同站线路")!!.performClick()
        // The station button starts a new page, picked up from the intent that this page started
        // last.
        val station = Pages.next(page).get()
        assertEquals("天安门东", Pages.text(station, R.id.titleTv))
        waitFor { Pages.text(station, R.id.stationDistanceTv) == "距离你 411米" }
    }

    /** The rules behind the view, fed results built here (the server knows no line x1). */
    @Test
    fun nearestStationVehiclesAndMissingTargets() {
        val page = Pages.open(FragmentBusLineDetail.newInstance("x1", ""))
        val vm = Pages.fragment<FragmentBusLineDetail>(page).mViewModel
        val root = page.window.decorView
        // The default place is 39.909652,116.404177: 0.016° north is 1.78 km, 0.019° is 2.11 km.
        fun show(lats: List<Double>, vehicles: String, pair: String) {
            val stations = lats.mapIndexed { i, lat ->
                """{"uid":"t$i","stationName":"站$i","location":{"latitude":${39.909652 + lat},"longitude":116.404177},
                   "vehicleInfo":[${if (i > 0) vehicles else ""}]}"""
            }
            vm.liveRealTimeBusLineResult.value = GsonUtils.fromJson(
                """{"uid":"x1","busLineName":"测试线","startTime":"06:00","endTime":"22:00","basicPrice":2,"totalPrice":2,
                   "realTimeBusLinePairLineInfo":{"uid":"$pair"},"realTimeBusLineStationInfo":[${stations.joinToString()}]}""",
                RealTimeBusLineResult::class.java
            )
            ShadowLooper.idleMainLooper()
        }
        // All cars share one position, so only remainTime and remainDistance set them apart.
        fun car(id: String, time: Int, distance: Int) =
            """{"vehicleId":"$id","remainTime":$time,"remainDistance":$distance,"location":{"latitude":39.91,"longitude":116.4042}}"""
        fun visible(id: Int) = page.findViewById<View>(id)!!.visibility == View.VISIBLE

        // Nearest station within 2 km; the two closest vehicles in order of distance.
        show(listOf(-0.03, 0.016, 0.04), car("a", 150, 900) + "," + car("b", 59, 300) + "," + car("c", 400, 2500), "")
        assertEquals("测试线", Pages.text(page, R.id.titleTv))
        assertNotNull(Pages.byText(root, "票价: 2.0元"))
        assertEquals("候车站：站1", Pages.text(page, R.id.nearStationTv))
        assertEquals(listOf("即将到站", "距离300米", "2分钟", "距离900米"),
            listOf(R.id.lastBusText, R.id.lastBusInfoText, R.id.lastBusText2, R.id.lastBusInfoText2).map { Pages.text(page, it) })
        assertTrue(!visible(R.id.emptyCarView))
        // One car icon per vehicle, though each is listed at every station still ahead of it.
        assertEquals(3, page.findViewById<FrameLayout>(R.id.busCarFl)!!.childCount)

        // The same stations with no vehicles: the empty view takes the place of both vehicle
        // slots.
        show(listOf(-0.03, 0.016, 0.04), "", "")
        assertEquals("暂无最近车辆信息", Pages.text(page, R.id.emptyCarView))
        assertTrue(visible(R.id.emptyCarView) && !visible(R.id.lastBusText) && !visible(R.id.lastBusText2))

        // Every station more than 2 km away: not on this line.
        show(listOf(0.019, 0.03, 0.04), car("a", 150, 900), "")
        assertTrue(!visible(R.id.nearStationTv) && !visible(R.id.lastBusText))
        assertEquals("当前位置不在线路范围内", Pages.text(page, R.id.emptyCarView))
        // With no nearest station, the station button shows a toast instead of opening a page.
        Pages.byText(root, "同站线路")!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("当前位置没有同站线路", ShadowToast.getTextOfLatestToast())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        // pair is empty, so changing direction shows a toast instead of loading another line.
        Pages.byText(root, "换向")!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("该公交线路没有其他方向的路线", ShadowToast.getTextOfLatestToast())
    }
}
