/*
 * Each row shows a line's name, its start and end stations once they are known, and a time label
 * taken from live data or from the timetable.
 */
package com.gallalor.bus.ui.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineBean
import com.gallalor.bus.utils.BusTimeCheckUtils
import com.gallalor.bus.utils.TextViewUtils

//站点详情里经过该站的线路
class BusStationLineListAdapter : BaseQuickAdapter<BusLineBean, BaseViewHolder>(R.layout.item_bus_station_line) {

    override fun convert(holder: BaseViewHolder, item: BusLineBean) {
        holder.setText(R.id.lineNameTv, item.busLineName)

        // Start and end stations are known only once the line detail has been fetched.
        val stationTv = holder.getView<TextView>(R.id.stationTv)
        val simpleInfo = item.busLineSimpleInfo
        // Clearing the text matters because rows are recycled; without it a row could keep the
        // stations of the line it showed before.
        if (simpleInfo == null) {
            stationTv.text = ""
        } else {
            TextViewUtils.insertImageToTextView(
                stationTv,
                "${simpleInfo.startStation}  ",
                ContextCompat.getDrawable(context, R.mipmap.bus_station_detail_icon_sy_djt),
                "  ${simpleInfo.endStation}"
            )
            TextViewUtils.setMarqueeMode(stationTv)
        }

        // remainTime is in seconds; under a minute shows as arriving.
        val directionInfo = item.busLineDirectionInfo
        // Only the first live bus counts; an empty list or missing direction info gives null and
        // falls through to the timetable.
        val remainTime = directionInfo?.realTimeBusInfo?.getOrNull(0)?.remainTime
        val timeTv = holder.getView<TextView>(R.id.timeTv)
        if (remainTime != null) {
            // Example: 250 s gives 4 minutes, shown in orange because that is under 5; 45 s gives
            // 0, shown as arriving.
            val minute = remainTime / 60
            timeTv.setTextColor(Color.parseColor(if (minute < 5) "#FF8200" else "#0074FF"))
            timeTv.text = if (minute == 0) "即将到站" else "${minute}分钟"
        } else if (BusTimeCheckUtils.hasBus(directionInfo?.startTime, directionInfo?.endTime)) {
            timeTv.setTextColor(Color.parseColor("#0074FF"))
            timeTv.text = "等待发车"
        } else {
            timeTv.setTextColor(Color.parseColor("#9DA3B6"))
            timeTv.text = "末班时间已过"
        }
    }
}
