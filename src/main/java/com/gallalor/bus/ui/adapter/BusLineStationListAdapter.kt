/*
 * Draws the stations of one line, colours the row nearest the user, and hides the connecting line
 * segments at both ends.
 */
package com.gallalor.bus.ui.adapter

import android.graphics.Color
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineStationInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R

/**
 * Stations of one line, left to right. Each item is 50 dp wide and centerLineView marks its
 * centre, where the line detail page places the cars.
 */
class BusLineStationListAdapter :
    BaseQuickAdapter<RealTimeBusLineStationInfo, BaseViewHolder>(R.layout.item_bus_line_station) {

    //离用户最近的站点，-1 表示不在线路范围内
    var nearestStationIdx = -1
        set(value) {
            // Equal values return early, so repeated updates to the same station don't redraw the
            // list; any change redraws every row because both the old row and the new row must
            // recolour.
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: RealTimeBusLineStationInfo) {
        val position = holder.layoutPosition
        // -1 never matches a layout position, so with that value no row is highlighted.
        val isNearest = position == nearestStationIdx
        holder.setText(R.id.stationNameTv, item.stationName)
            .setTextColor(R.id.stationNameTv, Color.parseColor(if (isNearest) "#0074FF" else "#333333"))
            .setTextColor(R.id.stationDotTv, Color.parseColor(if (isNearest) "#FF8200" else "#0074FF"))
            // The line stops at the first and last station.
            .setVisible(R.id.leftLineView, position > 0)
            .setVisible(R.id.rightLineView, position < data.size - 1)
    }
}
