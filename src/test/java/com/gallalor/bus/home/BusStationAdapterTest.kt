/*
 * Tests BusStationAdapter: updateData must replace the list and report only the differences to
 * observers, and notifyItemChanged with a line's simple info must update that line in every row
 * that holds it. The first test records observer events; the second lays the list out in a real
 * activity and reads the views of the nested line lists.
 */
package com.gallalor.bus.home

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineInfoBean
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.BusStationInfoBean
import com.gallalor.bus.ui.adapter.BusStationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The home list's diff update and its update of one line in every row. */
@RunWith(RobolectricTestRunner::class)
class BusStationAdapterTest {

    /**
     * Stations differ only in id, name and lines, while the other values are fixed.
     */
    private fun station(id: String, name: String, lines: List<BusLineInfoBean> = emptyList()) =
        BusStationInfoBean(id, name, 100, lines).apply { cityName = "北京市" }

    /**
     * A line whose name equals its uid and whose other fields are null, which is enough to be
     * matched by uid.
     */
    private fun line(uid: String) = BusLineInfoBean(uid, uid, null, null, null, null)

    @Test
    fun updateDataDispatchesTheDiff() {
        val adapter = BusStationAdapter()
        // a goes into the update as the same instance, so it must produce no event.
        val a = station("s1", "甲")
        adapter.setList(listOf(a, station("s2", "乙"), station("s3", "丙")))
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { events += "change $start $count" }
            override fun onItemRangeInserted(start: Int, count: Int) { events += "insert $start $count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { events += "remove $start $count" }
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) { events += "move $from $to" }
        })
        // Against s1, s2, s3, the new list keeps s1, drops s2, renames s3 and adds s4.
        adapter.updateData(listOf(a, station("s3", "丙站"), station("s4", "丁")))
        assertEquals(listOf("s1", "s3", "s4"), adapter.data.map { it.site_id })
        assertEquals(listOf("丙站"), adapter.data.filter { it.site_id == "s3" }.map { it.site_name })
        // The events run from the end of the list backwards, so each position holds against the
        // list as already changed: inserting at 3 gives s1 s2 s3 s4, s3 changes at 2, and removing
        // at 1 leaves s1 s3 s4.
        assertEquals(listOf("insert 3 1", "change 2 1", "remove 1 1"), events)
    }

    @Test
    fun lineStationsUpdateInEveryRow() {
        // A started activity gives the RecyclerView a window, so idling lays out the rows and
        // their nested line lists.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = BusStationAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        // u1 is first in row 0 and second in row 1, so the update has to find it at different
        // positions.
        adapter.setList(listOf(station("s1", "甲", listOf(line("u1"), line("u2"))), station("s2", "乙", listOf(line("u3"), line("u1")))))
        ShadowLooper.idleMainLooper()
        // This notifyItemChanged overload takes a line's simple info instead of a position and
        // must reach every row that holds u1.
        adapter.notifyItemChanged(BusLineSimpleInfoBean("u1", "1路", "起点站", "终点站"))
        // Idling runs the layout pass that rebinds the changed rows before their text is read.
        ShadowLooper.idleMainLooper()
        fun stationText(row: Int, line: Int) = (list.getChildAt(row).findViewById<RecyclerView>(R.id.busLineRv)!!.getChildAt(line)
            .findViewById<TextView>(R.id.stationTv)!!.text.toString())
        for ((row, line) in listOf(0 to 0, 1 to 1)) {
            assertTrue(stationText(row, line).let { it.startsWith("起点站") && it.endsWith("终点站") })
            // Each updated line is also flagged as requested.
            assertTrue(adapter.data[row].busLineInfoList[line].isRequested)
        }
        // u2 shares row 0 with u1 but not its uid, so it must keep its old text and stay
        // unrequested.
        assertFalse(stationText(0, 1).contains("起点站") || adapter.data[0].busLineInfoList[1].isRequested)
    }
}
