/*
 * Opens the station page for 天安门东 with a BusStationBean built in the test and follows what the
 * page does: the label on the map, the list of lines at the station, a later refresh and the tap
 * into a line page. Observers are attached in the onView hook of Pages.open, after the fragment's
 * view exists but before the page resumes, so the first posts are counted. setUp empties
 * GlobalCache's line map, so every line is asked for afresh.
 */
package com.gallalor.bus.pages

import android.graphics.Canvas
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapView
import com.gallalor.TestSupport
import com.gallalor.TestSupport.waitFor
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.adapter.BusStationLineListAdapter
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail
import com.gallalor.bus.ui.fragment.FragmentBusStationDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BusStationDetailTest {

    @After
    fun tearDown() = Pages.closeAll()

    @Before
    fun setUp() {
        TestSupport.useServer()
        Pages.laterThanEarlierTests()
        GlobalCache.busLineSimpleInfoMap.clear()
    }

    /** 天安门东, 411 m from the default place; 1路, 2路 and 52路 stop there both ways. */
    @Test
    fun showsStationLinesAndRefreshes() {
        val bean = BusStationBean().apply {
            cityName = "北京市"; stationUid = "s05"; stationName = "天安门东"; latitude = 39.9080; longitude = 116.4085
        }
        val lineUids = mutableListOf<String>()
        var stationPosts = 0
        val page = Pages.open(FragmentBusStationDetail.newInstance(bean)) {
            val vm = it.mViewModel
            vm.liveRealTimeBusLineInfo.observeForever { r -> r?.let { lineUids.add(r.uid) } }
            vm.liveRealTimeBusStationInfoListResult.observeForever { r -> if (r != null) stationPosts++ }
        }
        assertEquals("天安门东", Pages.text(page, R.id.titleTv))
        // The distance is already shown when the page opens, with no wait.
        assertEquals("距离你 411米", Pages.text(page, R.id.stationDistanceTv))
        val map = page.findViewById<FrameLayout>(R.id.topLayout)!!.getChildAt(0) as MapView
        // The station name has no TextView here: it is drawn on the map, so the test draws the
        // MapView onto a canvas and searches the text events that its shadow recorded.
        waitFor {
            val canvas = shadowOf(Canvas().also { map.draw(it) })
            (0 until canvas.textHistoryCount).any { canvas.getDrawnTextEvent(it).text == "天安门东" }
        }

        // Rows by direction; each line's start and end are asked for one line at a time, in row order.
        val list = page.findViewById<RecyclerView>(R.id.busLineRv)!!
        fun row(i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id)!!.text.toString()
        waitFor { list.childCount == 6 && (0..5).all { row(it, R.id.stationTv).isNotEmpty() } }
        assertEquals(listOf("1路", "1路", "2路", "2路", "52路", "52路"), (0..5).map { row(it, R.id.lineNameTv) })
        // lineUids gets one entry per line info post, so its order shows that the lines were asked
        // for one by one in row order.
        assertEquals(listOf("bj1a", "bj1b", "bj2a", "bj2b", "bj52a", "bj52b"), lineUids)
        assertTrue(row(0, R.id.stationTv).matches(Regex("西单路口东 .*建国门")))
        assertTrue(row(1, R.id.stationTv).matches(Regex("建国门 .*西单路口东")))
        assertTrue(row(4, R.id.timeTv).matches(Regex("\\d+分钟|即将到站")))

        // Five seconds on, the station is asked for again; its lines come from the cache.
        assertEquals(1, stationPosts)
        // Idling the main looper for five seconds of fake time runs the page's scheduled refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { stationPosts == 2 }
        // After the refresh, every row still holds its busLineSimpleInfo.
        assertTrue((list.adapter as BusStationLineListAdapter).data.all { it.busLineSimpleInfo != null })

        // Row 4 is 52路 in the bj52a direction.
        list.getChildAt(4).performClick()
        val detail = Pages.next(page).get()
        assertEquals("bj52a", Pages.fragment<FragmentBusLineDetail>(detail).mViewModel.lastBusLineUid)
        assertEquals("52路", Pages.text(detail, R.id.titleTv))
    }
}
