/*
 * Binds nearby bus stations, each row showing the station name, its distance from the position
 * cached in BusMMKVUtils, and a nested vertical list of its bus lines drawn by a fresh
 * BusLineAdapter. Tapping the row or a line replaces the top activity's fragment with a station or
 * line detail screen. Rows with more than two lines show the first two until a toggle expands
 * them, with the choice kept on the item's isNowShowAll. notifyItemChanged fills in line details
 * that arrive later, and updateData swaps the whole list through DiffUtil.
 */
package com.gallalor.bus.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineInfoBean
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.bean.BusStationInfoBean
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail
import com.gallalor.bus.ui.fragment.FragmentBusStationDetail
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.BusStationDiffCallback
import com.jingling.common.app.ActivityUtils
import com.jingling.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

//附近的公交站
class BusStationAdapter : BaseQuickAdapter<BusStationInfoBean, BaseViewHolder>(R.layout.item_bus_station) {
    override fun convert(holder: BaseViewHolder, item: BusStationInfoBean) {
        holder.setText(R.id.sitesNameTv, item.site_name)

        val latitude: Double = BusMMKVUtils.getLatitude()
        val longitude: Double = BusMMKVUtils.getLongitude()
        val middlePoint = LatLng(latitude, longitude)
        val targetPoint = LatLng(item.latitude, item.longitude)
        // Straight-line distance in metres between the cached user position and the station,
        // truncated to Int.
        val distance = DistanceUtil.getDistance(middlePoint, targetPoint).toInt()
        val distanceTv = holder.getView<TextView>(R.id.distanceTv)
        // Under 100 gives a fixed label; above 1000 shows kilometres to one decimal, e.g. 2345
        // becomes "2.3" plus a unit; 100 to 1000 inclusive shows whole metres, so 1000 stays
        // "1000".
        distanceTv.text = when {
            distance < 100 -> "100\u7c73\u4ee5\u5185"
            distance > 1000 -> "${"%.1f".format(distance / 1000.0)}\u5343\u7c73"
            else -> "${distance}\u7c73"
        }

        holder.getViewOrNull<View>(R.id.bgSv)?.setOnClickListener {
            val busStationBean = BusStationBean()
            // A station without its own city takes the cached city name, so the detail screen
            // still gets one.
            if (item.cityName.isBlank()) {
                busStationBean.cityName = BusMMKVUtils.cityName
            } else {
                busStationBean.cityName = item.cityName
            }

            busStationBean.stationUid = item.site_id
            busStationBean.stationName = item.site_name
            busStationBean.latitude = item.latitude
            busStationBean.longitude = item.longitude
            busStationBean.site_name_list = item.site_name_list
            BaseReplaceFragmentActivity.replaceFragment(
                FragmentBusStationDetail.newInstance(busStationBean),
                ActivityUtils.getInstance().getTopActivity()
            )
        }

        // A new child adapter is built on every bind, so the click handlers and lists below always
        // refer to this item.
        val busLineAdapter = BusLineAdapter()
        busLineAdapter.stationLocation = targetPoint
        busLineAdapter.setOnItemClickListener { _, _, position ->
            val info: BusLineInfoBean = busLineAdapter.data[position]
            BaseReplaceFragmentActivity.replaceFragment(
                FragmentBusLineDetail.newInstance(
                    info.lineUid,
                    info.lineName,
                    item.cityName,
                    targetPoint
                ),
                ActivityUtils.getInstance().topActivity
            )
        }
        val busLineView = holder.getView<View>(R.id.busLineRv)
        // If busLineRv is not a RecyclerView, the failed cast is swallowed and the child adapter
        // stays unattached, while the setList calls below still run.
        runCatching {
            val busLineRecyclerView: RecyclerView = busLineView as RecyclerView
            val linearLayoutManager = LinearLayoutManager(busLineRecyclerView.context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            busLineRecyclerView.layoutManager = linearLayoutManager
            busLineRecyclerView.adapter = busLineAdapter
        }

        val showAllBusLineTv = holder.getView<AppCompatTextView>(R.id.showAllBusLineTv)
        // With two or fewer lines all are shown, the toggle is hidden, and the early return skips
        // setting its listener.
        if (item.busLineInfoList.size <= 2) {
            showAllBusLineTv.gone()
            busLineAdapter.setList(item.busLineInfoList)
            return
        }

        // The expanded state lives on the item, so it survives view recycling and rebinding.
        if (item.isNowShowAll) {
            showAllBusLineTv.text = "\u6536\u8d77"
            busLineAdapter.setList(item.busLineInfoList)
        } else {
            showAllBusLineTv.text = "\u5c55\u5f00\u5168\u90e8"
            busLineAdapter.setList(item.busLineInfoList.subList(0, 2))
        }
        runCatching {
            showAllBusLineTv.visible()
            // Each tap flips the item's flag and swaps the child list between the first two lines
            // and all of them.
            showAllBusLineTv.setOnClickListener {
                if (item.isNowShowAll) {
                    item.isNowShowAll = false
                    busLineAdapter.setList(item.busLineInfoList.subList(0, 2))
                    showAllBusLineTv.text = "\u5c55\u5f00\u5168\u90e8"
                } else {
                    item.isNowShowAll = true
                    busLineAdapter.setList(item.busLineInfoList)
                    showAllBusLineTv.text = "\u6536\u8d77"
                }
            }
        }
    }

    //通过查询单一车站信息，并调用改通知 已经请求过的就不用再请求了
    fun notifyItemChanged(busLineSimpleInfo: BusLineSimpleInfoBean) {
        // Any exception during the scan is swallowed, leaving matches found before it already
        // updated.
        runCatching {
            // Every station is scanned because one line can serve several stations, and each match
            // is updated.
            data.forEachIndexed { index, busStationInfoBean ->
                busStationInfoBean.busLineInfoList.forEachIndexed { innerIndex, busLineInfoBean ->
                    if (busLineInfoBean.lineUid == busLineSimpleInfo.lineUid) {
                        // Fields are written on the bean held in data, so a row bound later shows
                        // them even if it is off-screen now.
                        busLineInfoBean.startStation = busLineSimpleInfo.startStation
                        busLineInfoBean.endStation = busLineSimpleInfo.endStation
                        busLineInfoBean.isRequested = true
                        // Rows not currently bound give no view, so the safe casts skip the
                        // refresh and only visible child lists are notified.
                        val busLineView = getViewByPosition(index, R.id.busLineRv)
                        val childBaseAdapter =
                            (busLineView as? RecyclerView)?.adapter as? BusLineAdapter
                        childBaseAdapter?.notifyItemChanged(innerIndex)
                    }
                }
            }
        }
    }

    fun updateData(newData: List<BusStationInfoBean>) {
        // The diff is computed before data is cleared, while the callback can still read the old
        // items.
        val diffCallback = BusStationDiffCallback(data,newData)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        data.clear()
        data.addAll(newData)
        // Updates are dispatched after the swap, so the RecyclerView sees the new contents when it
        // rebinds changed or moved rows.
        diffResult.dispatchUpdatesTo(this)
    }
}
