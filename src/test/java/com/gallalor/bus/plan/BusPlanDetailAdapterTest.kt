/*
 * Binds BusPlanDetail rows into a BusPlanDetailAdapter inside a Robolectric activity and checks
 * what each row kind shows. Steps and real-time line results are built from JSON, so each test
 * varies only the numbers it cares about. bind lays every row out at once and returns their item
 * views in list order. The rv field keeps the last bound RecyclerView so a test can reach its
 * adapter and rebind a holder afterwards.
 */
package com.gallalor.bus.plan

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.baidu.mapapi.search.route.MassTransitRouteLine
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusPlanDetail
import com.gallalor.bus.ui.adapter.BusPlanDetailAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BusPlanDetailAdapterTest {
    // The stand-ins have no setters: steps are read from JSON as the SDK's objects would hold them.
    private val ride = GsonUtils.fromJson("""{"distance":3000,"duration":600,"busInfo":{"name":"52路",
        "departureStation":"复兴门","arriveStation":"东单路口西","startUid":"s01","stopNum":3,
        "passStopInfoList":[{"title":"西单路口东"},{"title":"天安门西"},{"title":"天安门东"}]}}""",
        MassTransitRouteLine.TransitStep::class.java)

    /**
     * times is pasted raw before headway, so it must be empty or end with a comma; vehicles go on
     * station s01, the same uid as the ride's startUid.
     */
    private fun line(times: String, vehicles: String) = GsonUtils.fromJson("""{"uid":"bj52a",$times
        "headway":"约6分钟一趟","realTimeBusLineStationInfo":[{"uid":"s01","stationName":"复兴门",
        "vehicleInfo":[$vehicles]},{"uid":"s15","stationName":"北京站"}]}""", RealTimeBusLineResult::class.java)

    private fun vehicle(seconds: Int, stops: Int, metres: Int) =
        """{"remainTime":$seconds,"remainStop":$stops,"remainDistance":$metres}"""

    private lateinit var rv: RecyclerView

    private fun bind(items: List<BusPlanDetail>): List<View> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = BusPlanDetailAdapter().apply { setList(items) }
        activity.setContentView(rv)
        // Exact 1080 by 20000 pixels leave room for every row, so each position gets a laid-out
        // holder and the !! below holds.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return items.indices.map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun View.text(id: Int) = v<TextView>(id).text.toString()

    // Start, walk, ride and end rows; the ride's stops expand and fold.
    @Test
    fun planRows() {
        val walk = GsonUtils.fromJson("""{"distance":300,"duration":150}""", MassTransitRouteLine.TransitStep::class.java)
        // The first argument picks the row kind: 0 start, 1 walk, 2 ride, 3 end.
        val rows = bind(listOf(
            BusPlanDetail(0, startName = "我的位置"),
            BusPlanDetail(1, transitStep = walk),
            BusPlanDetail(2, transitStep = ride, realTimeBusLineResult = line("", vehicle(200, 2, 1500))),
            BusPlanDetail(3, endName = "王府井")
        ))
        assertEquals("我的位置", rows[0].text(R.id.tvMineLocation))
        // 150 seconds show as 2 minutes, so part minutes are dropped, not rounded up.
        assertEquals("步行300米(2分钟)", rows[1].text(R.id.tvWalkInfo))
        val step = rows[2]
        assertEquals("复兴门", step.text(R.id.tvStartSitName))
        assertEquals("东单路口西", step.text(R.id.tvEndSitName))
        assertEquals("乘坐3站(10分钟)", step.text(R.id.tvSitCountTips))
        assertEquals("52路", step.text(R.id.itemTv))
        assertTrue(step.text(R.id.itemTv4).let { it.startsWith("复兴门") && it.endsWith("北京站") })
        // 200 seconds away reads 即将到站, and 1500 metres shows as 1.5千米.
        assertEquals("即将到站", step.text(R.id.itemTv2))
        assertEquals("2站/1.5千米", step.text(R.id.itemTv3))
        assertEquals("王府井(终点)", rows[3].text(R.id.tvTerminal))

        val stops = step.v<RecyclerView>(R.id.rvProcessSit)
        val expand = step.v<View>(R.id.ivExpand)
        assertEquals(View.VISIBLE, expand.visibility)
        // Folded, the stop list has no items; each fakeExpand click toggles ivExpand's selection
        // and switches between 0 and 3 stops.
        assertEquals(0, stops.adapter!!.itemCount)
        step.v<View>(R.id.fakeExpand).performClick()
        assertTrue(expand.isSelected)
        assertEquals(3, stops.adapter!!.itemCount)
        step.v<View>(R.id.fakeExpand).performClick()
        assertFalse(expand.isSelected)
        assertEquals(0, stops.adapter!!.itemCount)
    }

    // The ride row's real-time states: no data, arrived, minutes away, waiting, last bus passed.
    @Test
    fun rideStates() {
        // Minutes since midnight; hhmm wraps past 24 hours so times near midnight stay valid.
        val now = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }
        fun hhmm(m: Int) = "%02d:%02d".format(m / 60 % 24, m % 60)
        val passed = """"startTime":"${hhmm(now + 2)}","endTime":"${hhmm(now + 3)}","""
        val rows = bind(listOf(null, line("", vehicle(30, 1, 200)), line("", vehicle(400, 0, 800)),
            line("", ""), line(passed, "")).map { BusPlanDetail(2, transitStep = ride, realTimeBusLineResult = it) })
        val states = rows.map { it.text(R.id.itemTv2) to it.v<TextView>(R.id.itemTv3).let { v -> if (v.visibility == View.VISIBLE) v.text.toString() else null } }
        // Traced cases: 30 seconds hides itemTv3; 400 seconds gives 6 minutes, rounded down, and 0
        // stops reads 即将到站; with no vehicles the headway's 6 is reused; a passed window shows its
        // end time.
        assertEquals(listOf("--" to null, "已到站" to null, "6分钟" to "即将到站/800米",
            "等待发车" to "预计 6分钟一班", "末班时间已过" to hhmm(now + 3)), states)

        // A holder that showed a line's stations, bound again to a ride with no real-time result.
        val adapter = rv.adapter as BusPlanDetailAdapter
        // The holder keeps its views, so this checks that stations and status from the earlier
        // bind are reset, not left over.
        adapter.data[1] = BusPlanDetail(2, transitStep = ride)
        adapter.bindViewHolder(rv.findViewHolderForAdapterPosition(1) as BaseViewHolder, 1)
        assertEquals("" to "--", rows[1].text(R.id.itemTv4) to rows[1].text(R.id.itemTv2))
    }
}
