/*
 * Binds each search result row: the line name, then the start and end stations with a tag icon
 * between them, scrolling as a marquee when the text is too long.
 */
package com.gallalor.bus.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.utils.TextViewUtils

//线路搜索结果
class BusLinePoiAdapter : BaseQuickAdapter<BusLineSimpleInfoBean, BaseViewHolder>(R.layout.item_bus_line_poi) {

    override fun convert(holder: BaseViewHolder, item: BusLineSimpleInfoBean) {
        holder.setText(R.id.lineNameTv, item.lineName)
        holder.getView<TextView>(R.id.stationTv).apply {
            // Two spaces on each side of the icon keep it apart from the station names.
            TextViewUtils.insertImageToTextView(
                this,
                "${item.startStation}  ",
                ContextCompat.getDrawable(context, R.mipmap.bus_icon_bus_line_tag),
                "  ${item.endStation}"
            )
            TextViewUtils.setMarqueeMode(this)
        }
    }
}
