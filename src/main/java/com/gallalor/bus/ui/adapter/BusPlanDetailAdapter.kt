/*
 * Renders one transit plan as a vertical list whose rows are the start point, walking legs, bus
 * legs and the end point, chosen by each BusPlanDetail's itemType. The bus-leg rows do the most
 * work: they show the boarding and alighting stops, the line name and its terminals, and an
 * arrival status. That status comes from the row's realtime result matched against the leg's
 * boarding stop uid. Each bus row also builds its own nested list of intermediate stops. The row's
 * isOpen flag decides whether those stops are expanded.
 */
package com.gallalor.bus.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.BusPlanDetail
import com.gallalor.bus.utils.BusTimeCheckUtils
import com.gallalor.bus.utils.TextViewUtils
import com.jingling.common.ext.dpToPx
import com.jingling.mvvm.utils.decoration.LinearSpacingItemDecoration
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone
import kotlin.math.max

class BusPlanDetailAdapter : BaseMultiItemQuickAdapter<BusPlanDetail, BaseViewHolder>() {

    /**
     * Types 0 to 3 each map to one layout; an item whose itemType is not registered here has no
     * layout to inflate.
     */
    init {
        addItemType(0, R.layout.item_plan_detail_start)
        addItemType(1, R.layout.item_plan_detail_walk)
        addItemType(2, R.layout.item_plan_detail_step)
        addItemType(3, R.layout.item_plan_detail_end)

        // Clicks on this view reach whatever child-click listener the owner of the adapter sets;
        // convert itself attaches no handler to it.
        addChildClickViewIds(R.id.fakeLineListInfo)
    }

    override fun convert(holder: BaseViewHolder, item: BusPlanDetail) {
        when (item.itemType) {
            0 -> {
                holder.getView<TextView>(R.id.tvMineLocation).apply {
                    text = item.startName
                    TextViewUtils.setMarqueeMode(this)
                }
            }
            1 -> {
                // Duration is in seconds and divided down to whole minutes, with a floor of one
                // minute. For example, 45 s gives 0 and is shown as 1, and 150 s gives 2.
                holder.setText(R.id.tvWalkInfo, "步行${item.transitStep?.distance}米(${max(1, (item.transitStep?.duration ?: 0) / 60)}分钟)")
            }
            2 -> {

                val busInfo = item.transitStep?.busInfo
                val info = item.realTimeBusLineResult

                holder.getView<TextView>(R.id.tvStartSitName).apply {
                    text = busInfo?.departureStation
                    TextViewUtils.setMarqueeMode(this)
                }
                holder.getView<TextView>(R.id.tvEndSitName).apply {
                    text = busInfo?.arriveStation
                    TextViewUtils.setMarqueeMode(this)
                }
                holder.setText(R.id.tvSitCountTips, "乘坐${busInfo?.stopNum}站(${max(1, (item.transitStep?.duration ?: 0) / 60)}分钟)")

                holder.getView<TextView>(R.id.itemTv).apply {
                    text = busInfo?.name ?: ""
                    TextViewUtils.setMarqueeMode(this)
                }

                holder.getView<TextView>(R.id.itemTv4).apply {
                    // Terminal names are read from a BusLineSimpleInfoBean built from the realtime
                    // result. With no result, the text is cleared so a reused row keeps no old
                    // line.
                    val bean = info?.let { BusLineSimpleInfoBean(it) }
                    if (bean != null) {
                        val startStation = (bean.startStation ?: "") + "  "
                        val endStation = "  " + (bean.endStation ?: "")
                        TextViewUtils.insertImageToTextView(this, startStation, ContextCompat.getDrawable(this.context, R.mipmap.bus_station_detail_icon_sy_djt), endStation)
                        TextViewUtils.setMarqueeMode(this)
                    } else {
                        text = ""
                    }
                }

                val itemTv2 = holder.getView<TextView>(R.id.itemTv2)
                val itemTv3 = holder.getView<TextView>(R.id.itemTv3)
                val timeTipsLottieAnimationView = holder.getView<LottieAnimationView>(R.id.timeTipsLottieAnimationView)
                // Finds the first realtime station whose uid equals the leg's boarding stop, then
                // takes its first vehicle. That vehicle is the nearest one reported for this stop,
                // or null when none is reported.
                val currentBus = info?.realTimeBusLineStationInfo?.filter { it.uid == busInfo?.startUid }?.firstOrNull()?.vehicleInfo?.firstOrNull()
                // Three cases follow: no realtime data at all, data but no vehicle approaching,
                // and a vehicle with live figures.
                if (info == null) {
                    timeTipsLottieAnimationView.cancelAnimation()
                    itemTv2.text = "--"
                    itemTv2.visible()
                    itemTv3.gone()
                } else if (currentBus == null) {

                    val startTime = info.startTime
                    val endTime = info.endTime

                    // BusTimeCheckUtils.hasBus judges from the line's start and end times whether
                    // service is still running. When it is not, the second line shows the end
                    // time, and only if one is present.
                    if (!BusTimeCheckUtils.hasBus(startTime, endTime)) {
                        timeTipsLottieAnimationView.cancelAnimation()
                        itemTv2.setTextColor(Color.parseColor("#9DA3B6"))
                        itemTv2.text = "末班时间已过"
                        itemTv2.visible()

                        if (TextUtils.isEmpty(info.endTime)) {
                            itemTv3.gone()
                        } else {
                            itemTv3.text = info.endTime ?: ""
                            itemTv3.visible()
                        }
                    } else {
                        timeTipsLottieAnimationView.setImageAssetsFolder("bus_tips_blue/")
                        timeTipsLottieAnimationView.setAnimation("bus_tips_blue.json")
                        itemTv2.setTextColor(Color.parseColor("#0074FF"))
                        itemTv2.text = "等待发车"
                        itemTv2.visible()

                        if (TextUtils.isEmpty(info.headway)) {
                            itemTv3.gone()
                        } else {
                            // The headway text is reworded before display and is hidden when
                            // empty.
                            itemTv3.text = info.headway?.replace("约", "预计 ")?.replace("趟", "班")
                            itemTv3.visible()
                        }
                    }

                } else {
                    itemTv2.visible()
                    itemTv3.visible()

                    // Integer division drops partial minutes. So 59 s gives 0 and the row reads as
                    // arrived, 240 s gives 4 and falls in the under-five branch, and 300 s gives 5
                    // and is shown as minutes.
                    val remainMinute = currentBus.remainTime / 60
                    if (remainMinute == 0) {
                        timeTipsLottieAnimationView.cancelAnimation()
                        itemTv2.setTextColor(Color.parseColor("#FF8200"))
                        itemTv2.text = "已到站"
                        // Here the second line is hidden even though it was made visible above. It
                        // is still given text afterwards, which does no harm.
                        itemTv3.gone()
                    } else if (remainMinute < 5) {
                        timeTipsLottieAnimationView.setImageAssetsFolder("bus_tips_orange/")
                        timeTipsLottieAnimationView.setAnimation("bus_tips_orange.json")
                        itemTv2.setTextColor(Color.parseColor("#FF8200"))
                        itemTv2.text = "即将到站"
                    } else {
                        timeTipsLottieAnimationView.setImageAssetsFolder("bus_tips_blue/")
                        timeTipsLottieAnimationView.setAnimation("bus_tips_blue.json")
                        itemTv2.setTextColor(Color.parseColor("#0376FF"))
                        itemTv2.text = "${remainMinute}分钟"
                    }

                    // A remaining stop count of zero or less is shown as the arriving text instead
                    // of a number.
                    val stationSurplus = if (currentBus.remainStop >= 1) {
                        "${currentBus.remainStop}站"
                    } else {
                        "即将到站"
                    }

                    // Distances under 1000 are shown in metres. Larger ones are shown in
                    // kilometres with one decimal, so 1540 gives 1.5. The decimal separator
                    // follows the default locale.
                    itemTv3.text = if (currentBus.remainDistance < 1000) {
                        "$stationSurplus/${currentBus.remainDistance}米"
                    } else {
                        "$stationSurplus/${String.format("%.1f", currentBus.remainDistance / 1000.0)}千米"
                    }
                }

                val stations = busInfo?.passStopInfoList?.map { it.title ?: "" }
                // Lists the intermediate stops of this bus step
                val stepProcessAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_plan_detail_step_item) {
                    override fun convert(holder: BaseViewHolder, item: String) {
                        holder.setText(R.id.tvSitName, item)
                    }
                }
                val rvProcessSit = holder.getView<RecyclerView>(R.id.rvProcessSit)
                rvProcessSit.adapter = stepProcessAdapter

                // The holder is reused, so decorations added in earlier binds are still on this
                // RecyclerView. That is why existing ones are removed before the 8 dp spacing is
                // added.
                val itemDecorationCount = rvProcessSit.itemDecorationCount
                for (index in 0 until itemDecorationCount) {
                    rvProcessSit.removeItemDecorationAt(index)
                }
                rvProcessSit.addItemDecoration(LinearSpacingItemDecoration(8.dpToPx, 0, false))

                val fakeExpand = holder.getView<View>(R.id.fakeExpand)
                val ivExpand = holder.getView<View>(R.id.ivExpand)
                // The expand arrow appears only when the leg has more than one stop.
                ivExpand.visibleOrGone((busInfo?.stopNum ?: 0) > 1)

                // Expansion state is kept on the data item rather than the view. This lets a
                // recycled row show the same open or closed state when it is bound again.
                ivExpand.isSelected = item.isOpen
                stepProcessAdapter.setList(if (!item.isOpen) emptyList() else stations)
                // Toggling only swaps the nested list and the arrow state. The outer adapter is
                // not notified, so the row's own height changes through the nested RecyclerView.
                fakeExpand.setOnClickListener {
                    item.isOpen = !item.isOpen
                    ivExpand.isSelected = item.isOpen
                    stepProcessAdapter.setList(if (!item.isOpen) emptyList() else stations)
                }
            }
            3 -> {
                holder.getView<TextView>(R.id.tvTerminal).apply {
                    // The end row shows the destination name with a terminal marker appended.
                    text = "${item.endName}(终点)"
                    TextViewUtils.setMarqueeMode(this)
                }
            }
        }
    }
}
