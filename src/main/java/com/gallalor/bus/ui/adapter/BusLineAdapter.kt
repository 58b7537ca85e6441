/*
 * Binds BusLineInfoBean items into list rows showing a line name, a start-to-end stop label and an
 * arrival status. For rows with a raw realtime result, convert first marks the station nearest
 * stationLocation, within 2 km only, and then reads that station's first vehicle. Rows with no
 * usable vehicle fall back to the first-and-last-bus time check. The stop label scrolls as a
 * marquee, which needs the TextView selected, and the attach and detach hooks keep that flag in
 * step.
 */
package com.gallalor.bus.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.baidu.mapapi.utils.DistanceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineInfoBean
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.BusTimeCheckUtils
import com.jingling.mvvm.utils.calculate.DensityUtils
import me.hgj.jetpackmvvm.ext.view.gone

class BusLineAdapter : BaseQuickAdapter<BusLineInfoBean, BaseViewHolder>(R.layout.item_bus_line) {

    /**
     * Read when the adapter is created; it is a var, so assigning it later affects only rows bound
     * afterwards.
     */
    var stationLocation = BusMMKVUtils.getLatLng()

    override fun convert(holder: BaseViewHolder, item: BusLineInfoBean) {
        holder.setText(R.id.lineNameTv, item.lineName)

        // Any exception while binding is caught and dropped, so a row may be left partly bound.
        runCatching {
            val timeTipsLottieAnimationView = holder.getView<LottieAnimationView>(R.id.timeTipsLottieAnimationView)
            val timeTv = holder.getView<TextView>(R.id.timeTv)
            val distanceTv = holder.getView<TextView>(R.id.distanceTv)


            val rawBusLineInfo = item.rawBusLineInfo
            if (rawBusLineInfo != null) {
                //有详情

                //计算离当前地址最近的站点
                markNearestStation(stationLocation, rawBusLineInfo)

                //获取当前线路的起点站和终点站
                val startName = rawBusLineInfo.realTimeBusLineStationInfo.firstOrNull()?.stationName
                val endName = rawBusLineInfo.realTimeBusLineStationInfo.lastOrNull()?.stationName

                /**
                 * 有的接口会没数据 这里做一下兜底
                 */
                if (!startName.isNullOrBlank() && !endName.isNullOrBlank()){
                    initStation(holder, startName, endName)
                }else{
                    initStation(holder, item.startStation, item.endStation)
                }

                // markNearestStation has just set nearestStationIdx. A value of "-1" or one that
                // doesn't parse gives null, meaning no station within 2 km.
                val lineInfo =
                    rawBusLineInfo.realTimeBusLineStationInfo.getOrNull(rawBusLineInfo.nearestStationIdx.toIntOrNull() ?: -1)
                // Returning here skips the time check below, so out-of-range rows never show the
                // waiting or last-bus text.
                if (lineInfo == null) {
                    //无数据
                    timeTipsLottieAnimationView.cancelAnimation()
                    timeTv.setTextColor(Color.parseColor("#9DA3B6"))
                    timeTv.text = "当前位置不在线路范围内"
                    return
                } else {
                    // Only the first vehicle is used; a null or empty list falls through to the
                    // time check below.
                    val firstVehicle = lineInfo.vehicleInfo?.getOrNull(0)

                    if (firstVehicle != null) {
                        //有时间
                        val minute = firstVehicle.remainTime / 60
                        initTimeViewUi(minute, timeTipsLottieAnimationView, timeTv, distanceTv)
                        // Returning skips the time check, which would otherwise overwrite the
                        // arrival text.
                        return
                    }
                }
            }

            //判断当前时间是否在首末班车时间内（如果在则显示等待发车，否则显示末班时间已过）
            if (!BusTimeCheckUtils.hasBus(item.lineStartTime, item.lineEndTime)) {
                timeTipsLottieAnimationView.cancelAnimation()
                timeTv.setTextColor(Color.parseColor("#9DA3B6"))
                timeTv.text = "末班时间已过"
            } else {
                timeTipsLottieAnimationView.setImageAssetsFolder("bus_tips_blue/")
                timeTipsLottieAnimationView.setAnimation("bus_tips_blue.json")
                timeTv.setTextColor(Color.parseColor("#0074FF"))
                timeTv.text = "等待发车"
            }


            //无数据页面
            if (rawBusLineInfo == null) {
                // For rows with no raw result, this replaces the status the time check just set
                // with a grey "--" and stops the animation.
                initStation(holder, item.startStation, item.endStation)
                timeTipsLottieAnimationView.cancelAnimation()
                timeTv.setTextColor(Color.parseColor("#9DA3B6"))
                timeTv.text = "--"
            }
        }

    }

    /**
     * Picks the display from whole minutes left: 0 shows arrived and hides the distance text,
     * values below 5 (negatives included) show orange, and all other values show the minute count
     * in blue. Returns true only for arrived.
     */
    private fun initTimeViewUi(
        remainMinute: Int,
        timeTipsLottieAnimationView: LottieAnimationView,
        timeTv: TextView,
        distanceTv: TextView
    ): Boolean {
        if (remainMinute == 0) {
            //已到站
            timeTipsLottieAnimationView.cancelAnimation()
            timeTv.setTextColor(Color.parseColor("#FF8200"))
            timeTv.text = "已到站"

            distanceTv.gone()
            return true
        } else if (remainMinute < 5) {
            //5分钟以内 即将到站
            timeTipsLottieAnimationView.setImageAssetsFolder("bus_tips_orange/")
            timeTipsLottieAnimationView.setAnimation("bus_tips_orange.json")
            timeTv.setTextColor(Color.parseColor("#FF8200"))
            timeTv.text = "即将到站"
        } else {
            //其他情况
            timeTipsLottieAnimationView.setImageAssetsFolder("bus_tips_blue/")
            timeTipsLottieAnimationView.setAnimation("bus_tips_blue.json")
            timeTv.setTextColor(Color.parseColor("#0376FF"))
            timeTv.text = "${remainMinute}分钟"
        }

        return false
    }

    /**
     * 计算离当前地址最近的站点，并标记
     */
    private fun markNearestStation(location: LatLng, busLine: RealTimeBusLineResult) {
        // A linear scan keeps the smallest DistanceUtil distance, and the >= test lets a later
        // station win ties. The index is stored as a string in nearestStationIdx, which convert
        // reads right after this call.
        val list = busLine.realTimeBusLineStationInfo
        //距离最小
        var minValue = Double.MAX_VALUE
        //推荐站点
        var recommendIdx = -1

        list.forEachIndexed { index, realTimeBusLineStationInfo ->
            //判断之间距离，得出最终结果
            val distanceFloat = DistanceUtil.getDistance(realTimeBusLineStationInfo.location, location)

            if (minValue >= distanceFloat) {
                minValue = distanceFloat
                recommendIdx = index
            }
        }

        //2公里内算作最近的
        if (minValue <= 2 * 1000) {
            // For example, a nearest stop 1500 m away stores its index, such as "3". A nearest
            // stop 2500 m away, or an empty list that leaves minValue at Double.MAX_VALUE, stores
            // "-1".
            busLine.nearestStationIdx = recommendIdx.toString()
        } else {
            //无需标记
            busLine.nearestStationIdx = "-1"
        }
    }

    /**
     * Builds "start  [icon]  end" as one spannable, with the line tag icon drawn at 12x8 dp over a
     * single appended space. If the drawable is missing, the icon and its space are left out. A
     * null start or end appears as the text "null".
     */
    private fun initStation(holder: BaseViewHolder, start: String?, end: String?) {
        val stationTv = holder.getView<TextView>(R.id.stationTv)

        val span = SpannableStringBuilder()
        span.append("$start  ")

        val drawable =
            ContextCompat.getDrawable(context, R.mipmap.bus_icon_bus_line_tag)
        drawable?.apply {
            setBounds(
                0, 0,
                DensityUtils.dip2px(12f), DensityUtils.dip2px(8f)
            )
            val innerImageSpan = ImageSpan(this, ImageSpan.ALIGN_BASELINE)
            val spanStart = span.length
            span.append(" ")
            val spanEnd = span.length
            span.setSpan(innerImageSpan, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        span.append("  $end")
        stationTv.text = span
        // The marquee scrolls only while the view is selected; -1 below repeats it without end.
        stationTv.isSelected = true
        stationTv.setSingleLine()

        stationTv.ellipsize = TextUtils.TruncateAt.MARQUEE

        stationTv.marqueeRepeatLimit = -1

        stationTv.isFocusable = true
        stationTv.isFocusableInTouchMode = true
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Reselects on every attach so recycled rows scroll again after a detach cleared the flag.
        holder.getView<TextView>(R.id.stationTv).isSelected = true
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Clearing the selection stops the marquee while the row is off screen.
        holder.getView<TextView>(R.id.stationTv).isSelected = false
    }
}
