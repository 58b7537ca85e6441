/*
 * Tests the next-bus text that a home row of BusLineAdapter shows for line results built in the
 * test rather than fetched. result() parses JSON into a two-station line whose first station holds
 * vehicles with the given remaining seconds, and bind() puts one BusLineInfoBean with that result
 * into a real RecyclerView and binds its holder. The cases cover an arrived bus, a soon-arriving
 * one, the nearer of two buses, a line too far away, no vehicle inside and after service hours,
 * and a row with no result yet.
 */
package com.gallalor.bus.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineInfoBean
import com.gallalor.bus.ui.adapter.BusLineAdapter
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** The next-bus text of a home row, from line results built here (the server follows the clock). */
@RunWith(RobolectricTestRunner::class)
class BusLineAdapterTest {

    // A line of two stations, the first at the home station's point (or 25 km away); its vehicles head there.
    private fun result(vararg remainSeconds: Int, far: Boolean = false): RealTimeBusLineResult {
        // Only the latitude moves in the far case, and both stations move with it, so no station
        // of the line is near the home point.
        val lat = if (far) 40.13 else 39.908
        // Each remaining-seconds value becomes one vehicle 500 m and one stop away, with the
        // seconds in its id; no values give an empty vehicle list.
        val vehicles = remainSeconds.joinToString(",") { """{"vehicleId":"v$it","remainTime":$it,"remainDistance":500,"remainStop":1}""" }
        return Gson().fromJson(
            """{"uid":"l1","busLineName":"1路","realTimeBusLineStationInfo":[
              {"uid":"a","stationName":"起点站","location":{"latitude":$lat,"longitude":116.4085},"vehicleInfo":[$vehicles]},
              {"uid":"b","stationName":"终点站","location":{"latitude":$lat,"longitude":116.45},"vehicleInfo":[]}]}""",
            RealTimeBusLineResult::class.java
        )
    }

    private fun bind(raw: RealTimeBusLineResult?, start: String = "00:00", end: String = "23:59"): View {
        // start and end go in as the bean's service times, and the default 00:00 to 23:59 keeps
        // every test time inside service.
        val bean = BusLineInfoBean("l1", "1路", start, end, null, null).apply {
            startStation = "甲站"
            endStation = "乙站"
            rawBusLineInfo = raw
        }
        // The adapter measures the line against this point, which equals the first station's point
        // in the near case.
        val adapter = BusLineAdapter().apply { stationLocation = LatLng(39.908, 116.4085) }
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            // Attaching the adapter gives createViewHolder a parent that has a layout manager.
            this.adapter = adapter
        }
        adapter.setList(listOf(bean))
        // The holder is created and bound directly, so no measure or layout pass is needed to read
        // its views.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        return holder.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun nextBusText() {
        val arrived = bind(result(30))
        // 30 seconds counts as arrived, and the distance label is hidden in that state.
        assertEquals("已到站", arrived.text(R.id.timeTv))
        assertEquals(View.GONE, arrived.findViewById<View>(R.id.distanceTv)!!.visibility)
        // The station line names the first and last stations of the result, not the bean's own
        // stations.
        assertTrue(arrived.text(R.id.stationTv).let { it.startsWith("起点站") && it.endsWith("终点站") })
        // 299 seconds gives the arriving-soon text instead.
        assertEquals("即将到站", bind(result(299)).text(R.id.timeTv))
        // With vehicles at 600 and 900 seconds the nearer one is shown, and 600 s reads as 10
        // minutes.
        assertEquals("10分钟", bind(result(600, 900)).text(R.id.timeTv))
        // Being far from every station outweighs a vehicle that is on its way.
        assertEquals("当前位置不在线路范围内", bind(result(600, far = true)).text(R.id.timeTv))
        // Detail without a vehicle: the timetable decides.
        assertEquals("等待发车", bind(result()).text(R.id.timeTv))
        // Minutes since midnight on the device clock; a service window two to three hours from now
        // still gives the past-last-bus text.
        val now = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }
        // The modulo wraps past midnight: at 23:00 (1380), now + 120 is 1500, which formats as
        // 01:00.
        fun hhmm(minute: Int) = "%02d:%02d".format(minute % 1440 / 60, minute % 60)
        assertEquals("末班时间已过", bind(result(), hhmm(now + 120), hhmm(now + 180)).text(R.id.timeTv))
        // No detail yet: "--" with the stations the row already knows.
        val bare = bind(null)
        assertEquals("--", bare.text(R.id.timeTv))
        assertTrue(bare.text(R.id.stationTv).let { it.startsWith("甲站") && it.endsWith("乙站") })
    }
}
