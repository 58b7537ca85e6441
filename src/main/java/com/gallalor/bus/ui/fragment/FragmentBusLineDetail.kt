/*
 * Shows one bus line's stations in a horizontal RecyclerView, marks the station nearest the user,
 * and draws vehicle icons on an overlay above the station strip. initData shows a cached result
 * first and then requests fresh data. Each result reaching the observer in createObserver gets its
 * nearest station computed, refreshes the header, the user's station and the vehicle overlay, and
 * then schedules the next request five seconds later. onResume restarts that polling when no job
 * is pending. lastBusLineResult, lastNearestStationIdx and updateJob carry state from one result
 * to the next. newInstance has to set the line fields before initView and initData run.
 */
package com.gallalor.bus.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineVehicleInfo
import com.baidu.mapapi.utils.DistanceUtil
import com.gallalor.bd.bus.R
import com.gallalor.bd.bus.databinding.FragmentBusLineDetailLayoutBinding
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.adapter.BusLineStationListAdapter
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.TextViewUtils
import com.gallalor.bus.viewmodel.BusLineDetailViewModel
import com.jingling.common.helper.ToastHelper
import com.jingling.common.model.AppConfigModel
import com.jingling.common.utils.ClickUtil
import com.jingling.mvvm.base.BaseDbFragment
import com.jingling.mvvm.ui.BaseReplaceFragmentActivity
import com.jingling.mvvm.utils.calculate.DensityUtils
import com.jingling.mvvm.utils.qmui.QMUIStatusBarHelper
import com.jingling.mvvm.utils.ui.ViewLayoutUtils
import com.jingling.ad.msdk.presenter.IBestAdCallback
import com.jingling.ad.msdk.presenter.InterFullAdPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class FragmentBusLineDetail : BaseDbFragment<BusLineDetailViewModel, FragmentBusLineDetailLayoutBinding>() {

    /**
     * Bound to the layout through mDatabind.click in initView, so the layout's click handlers call
     * these methods.
     */
    private val proxyClick by lazy { ProxyClick() }
    private val mAdapter by lazy { BusLineStationListAdapter() }
    /**
     * Remembers the last line drawn in full, so updateBusLineView rebuilds the header and station
     * list only when the uid changes.
     */
    private var lastBusLineResult: RealTimeBusLineResult? = null
    /**
     * Starts at 0, so a first result whose nearest station is index 0 triggers no scroll in
     * updateBusCarView.
     */
    private var lastNearestStationIdx = 0
    private var lastUpdateBusLineTime = 0L
    private var busLineUid = ""
    private var busLineName = ""
    private var cityName = ""
    /**
     * Reference point for the nearest-station search; when null, the observer uses
     * BusMMKVUtils.getLatLng() instead.
     */
    private var stationLatLng: LatLng? = null
    /**
     * The pending delayed refresh; each new result cancels and replaces it, so at most one poll
     * waits at a time.
     */
    private var updateJob: Job? = null

    companion object {
        /**
         * Writes the fields directly on the new instance, so they hold only for the instance
         * created here.
         */
        fun newInstance(
            busLineUid: String,
            busLineName: String,
            cityName: String = "",
            stationLatLng: LatLng? = null
        ): FragmentBusLineDetail {
            val fragment = FragmentBusLineDetail()
            fragment.busLineUid = busLineUid
            fragment.busLineName = busLineName
            fragment.cityName = cityName
            fragment.stationLatLng = stationLatLng
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        TextViewUtils.setMarqueeMode(mDatabind.titleTv)
        mViewModel.cityName = cityName
        mDatabind.click = proxyClick
        mDatabind.data = mViewModel
        mDatabind.busLineRv.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = mAdapter
        }
        // launchWhenResumed suspends until the fragment is resumed, so the interstitial is
        // requested only while it is visible.
        lifecycleScope.launchWhenResumed {
            playInterAd(AppConfigModel.mAppConfigBean.appConf.line_detail_ad, "查看线路详情")
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.liveRealTimeBusLineResult.observe(viewLifecycleOwner) {
            if (isFragmentDestroy()) return@observe
            // Drops results for any line other than the one the view model last asked for, such as
            // a late reply after a direction switch.
            if (mViewModel.lastBusLineUid != it.uid) return@observe
            // On equal distances the later station wins
            var minDistance = Double.MAX_VALUE
            var minIndex = -1
            // An empty station list leaves minIndex at -1 and minDistance at Double.MAX_VALUE,
            // which the 2000 m test below turns into "-1".
            it.realTimeBusLineStationInfo.forEachIndexed { index, station ->
                val distance = DistanceUtil.getDistance(station.location, stationLatLng ?: BusMMKVUtils.getLatLng())
                if (minDistance >= distance) {
                    minIndex = index
                    minDistance = distance
                }
            }
            // Example: if the closest station is 2500 m away, the index becomes "-1", so the
            // station label is hidden and the out-of-range message is shown.
            if (minDistance <= 2000) {
                it.nearestStationIdx = minIndex.toString()
            } else {
                it.nearestStationIdx = "-1"
            }
            // Order matters: updateBusLineView fills the adapter first, and updateBusCarView then
            // reads adapter items and laid-out item views.
            updateBusLineView(it)
            updateUserStationView(it)
            updateBusCarView(it)
            // Every response schedules the next request, which makes a 5 s polling loop;
            // cancelling first keeps a manual refresh from starting a second loop.
            updateJob?.cancel()
            updateJob = lifecycleScope.launchWhenResumed {
                delay(5000)
                if (isFragmentDestroy()) return@launchWhenResumed
                mViewModel.requestBusLineData(mViewModel.lastBusLineUid)
            }
        }
    }

    override fun initData() {
        super.initData()
        // postValue delivers the cached raw result to the observer later on the main thread, so
        // the screen fills before the network reply arrives.
        val busLineSimpleInfoBean = GlobalCache.busLineSimpleInfoMap[busLineUid]
        if (busLineSimpleInfoBean?.rawBusLineInfo != null) {
            mViewModel.liveRealTimeBusLineResult.postValue(busLineSimpleInfoBean.rawBusLineInfo)
        }
        mViewModel.requestBusLineData(busLineUid)
    }

    override fun onResume() {
        super.onResume()
        // A launchWhenResumed job stays active while paused, so this runs only when no poll is
        // pending; an empty lastBusLineUid means there is no line to poll yet.
        if (updateJob?.isActive != true && !TextUtils.isEmpty(mViewModel.lastBusLineUid)) {
            updateJob = lifecycleScope.launchWhenResumed {
                delay(5000)
                if (isFragmentDestroy()) return@launchWhenResumed
                mViewModel.requestBusLineData(mViewModel.lastBusLineUid)
            }
        }
    }

    private fun initStatusBar() {
        QMUIStatusBarHelper.translucent(mActivity) // 沉浸式状态栏
        // Gives the placeholder view the status bar's height, so the content sits below the
        // translucent bar.
        ViewLayoutUtils.setHeight(mDatabind.flTranslucent, QMUIStatusBarHelper.getStatusbarHeight(mActivity))
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
    }

    private fun updateUserStationView(busLine: RealTimeBusLineResult) {
        // Both a missing value and a non-numeric one become -1; getOrNull then returns null and
        // the label is hidden.
        val nearestStation = busLine.nearestStationIdx?.toIntOrNull() ?: -1
        mAdapter.nearestStationIdx = nearestStation
        busLine.realTimeBusLineStationInfo.getOrNull(nearestStation)?.also {
            mDatabind.nearStationTv.text = "候车站：${it.stationName}"
            mDatabind.nearStationTv.visible()
        } ?: mDatabind.nearStationTv.gone()
    }

    private fun updateBusLineView(busLine: RealTimeBusLineResult) {
        // Live refreshes of the same line skip this, so only the car overlay and the nearest
        // station update every 5 s.
        if (busLine.uid == lastBusLineResult?.uid) {
            return
        }
        if (!TextUtils.isEmpty(busLineName)) {
            mViewModel.busLineName.value = busLineName
        } else {
            mViewModel.busLineName.value = busLine.busLineName
        }
        mViewModel.firstBusTime.value = busLine.startTime
        mViewModel.lastBusTime.value = busLine.endTime
        // Example: basic 2 and total 2 give "票价: 2元", while basic 2 and total 4 give "票价: 2~4元".
        if (busLine.basicPrice == busLine.totalPrice) {
            mViewModel.busFare.value = "票价: ${busLine.basicPrice}元"
        } else {
            mViewModel.busFare.value = "票价: ${busLine.basicPrice}~${busLine.totalPrice}元"
        }

        val startStationName = busLine.realTimeBusLineStationInfo.firstOrNull()?.stationName
        val endStationName = busLine.realTimeBusLineStationInfo.lastOrNull()?.stationName

        TextViewUtils.setMarqueeMode(mDatabind.buslineTv)
        // Puts the direction icon, sized 15×10 dp, between the first and last station names.
        TextViewUtils.insertImageToTextView(
            mDatabind.buslineTv,
            "$startStationName  ",
            ContextCompat.getDrawable(
                mDatabind.buslineTv.context,
                R.mipmap.bus_line_detail_icon_sy_djt
            ),
            "  $endStationName",
            Rect(0, 0, DensityUtils.dip2px(15f), DensityUtils.dip2px(10f))
        )

        mAdapter.setList(busLine.realTimeBusLineStationInfo)
        lastBusLineResult = busLine
        lastUpdateBusLineTime = System.currentTimeMillis()
    }

    private fun updateBusCarView(busLineResult: RealTimeBusLineResult) {
        // Deferred until the RecyclerView has laid out, so its width and each item view's x
        // position can be read.
        mDatabind.busLineRv.post {
            val width = mDatabind.busLineRv.width
            // Gives the overlay the list's width, so item x coordinates can be used directly as
            // icon positions.
            mDatabind.busCarFl.updateLayoutParams {
                this.width = width
            }
            val carInfoList = mutableMapOf<String, Pair<Int, RealTimeBusLineVehicleInfo>>()
            val nearestStationIdx = busLineResult.nearestStationIdx.toIntOrNull() ?: -1
            val stationList = busLineResult.realTimeBusLineStationInfo ?: emptyList()
            val userStation = stationList.getOrNull(nearestStationIdx)
            if (userStation == null) {
                mDatabind.emptyCarView.visible()
                mDatabind.emptyCarView.text = "当前位置不在线路范围内"
                mDatabind.lastBusText.gone()
                mDatabind.lastBusInfoText.gone()
                mDatabind.lastBusText2.gone()
                mDatabind.lastBusInfoText2.gone()
            } else {
                mDatabind.emptyCarView.gone()
                // Integer division: a remainTime of 59 gives 0 and shows "即将到站", while 150 gives 2
                // and shows "2分钟".
                val getBusText: (RealTimeBusLineVehicleInfo) -> String = { info ->
                    val minutes = info.remainTime / 60
                    if (minutes == 0) "即将到站" else "${minutes}分钟"
                }
                val getBusInfoText: (RealTimeBusLineVehicleInfo) -> String = { info ->
                    "距离${info.remainDistance}米"
                }
                // Only the two vehicles with the smallest remainDistance at the user's station are
                // shown.
                val lastCarResultList = userStation.vehicleInfo?.sortedBy {
                    it.remainDistance
                } ?: emptyList()
                val busInfo1 = lastCarResultList.getOrNull(0)
                val busInfo2 = lastCarResultList.getOrNull(1)

                if (busInfo1 != null) {
                    mDatabind.lastBusText.text = getBusText(busInfo1)
                    mDatabind.lastBusInfoText.text = getBusInfoText(busInfo1)
                    mDatabind.lastBusText.visible()
                    mDatabind.lastBusInfoText.visible()
                } else {
                    mDatabind.lastBusText.gone()
                    mDatabind.lastBusInfoText.gone()
                }
                if (busInfo2 != null) {
                    mDatabind.lastBusText2.text = getBusText(busInfo2)
                    mDatabind.lastBusInfoText2.text = getBusInfoText(busInfo2)
                    mDatabind.lastBusText2.visible()
                    mDatabind.lastBusInfoText2.visible()
                } else {
                    mDatabind.lastBusText2.gone()
                    mDatabind.lastBusInfoText2.gone()
                }

                if (nearestStationIdx !in 0 until busLineResult.realTimeBusLineStationInfo.size) {
                    mDatabind.emptyCarView.visible()
                    mDatabind.emptyCarView.text = "当前位置不在线路范围内"
                } else if (busInfo2 == null && busInfo1 == null) {
                    mDatabind.emptyCarView.visible()
                    mDatabind.emptyCarView.text = "暂无最近车辆信息"
                } else {
                    mDatabind.emptyCarView.gone()
                }
            }
            // Keyed by vehicleId, so a vehicle listed at stations 3 and 5 is kept at 3, the first
            // index in list order.
            stationList.forEachIndexed { index, station ->
                val vehicleInfoList = station.vehicleInfo ?: emptyList()
                vehicleInfoList.forEach {
                    if (carInfoList[it.vehicleId] == null) {
                        carInfoList[it.vehicleId] = index to it
                    }
                }
            }

            // Clears the previous icons, because the whole overlay is rebuilt on every result.
            mDatabind.busCarFl.removeAllViews()

            val context = mDatabind.busCarFl.context
            // The x of the last station's line marks the right edge that car icons must not pass.
            val lastItemPosition: Int = (mDatabind.busLineRv.adapter?.itemCount ?: 0) - 1
            val itemAtEnd = mDatabind.busLineRv.layoutManager?.findViewByPosition(lastItemPosition)
            val lastItemLeftLineView = itemAtEnd?.findViewById<View>(R.id.centerLineView)
            val lastItemMaxX = (lastItemLeftLineView?.x ?: 0f) + (itemAtEnd?.x ?: 0f)

            for ((stationIdx, carInfo) in carInfoList.values) {
                val isLessOneMinute = (carInfo.remainTime / 60) == 0
                val carStation = mAdapter.getItemOrNull(stationIdx)
                val previousStation = mAdapter.getItemOrNull(stationIdx - 1)
                // Fraction of the gap to the previous station still left to travel. Example: a car
                // 300 m from its station, with stations 600 m apart, gives 0.5 and is drawn 25 dp
                // to the left of the station line. The first station has no previous station, so
                // its ratio is 0.
                var ratio = if (carStation == null || previousStation == null) {
                    0f
                } else {
                    (DistanceUtil.getDistance(
                        carStation.location,
                        carInfo.location
                    ) / DistanceUtil.getDistance(
                        carStation.location,
                        previousStation.location
                    )).toFloat()
                }
                // A vehicle under a minute away is pinned onto the station itself.
                if (isLessOneMinute) {
                    ratio = 0f
                }
                // Vehicles whose station item is not laid out are skipped.
                val item = mDatabind.busLineRv.layoutManager?.findViewByPosition(stationIdx) ?: continue
                val leftLineView = item.findViewById<View>(R.id.centerLineView)!!
                val carStartX = leftLineView.x + item.x - // RecyclerView对应Item的x
                        DensityUtils.dip2px(50f) * ratio // 计算偏移比例
                // mutableMapOf keeps insertion order, which follows station index, so the loop
                // stops at the first vehicle past the end line.
                if (lastItemMaxX < carStartX) {
                    break
                }
                val imageView = ImageView(context)
                imageView.adjustViewBounds = true //调整ImageView的边界，使其自适应图片的尺寸
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM
                }
                // The large icon marks only a vehicle arriving within a minute at the user's
                // nearest station.
                if (nearestStationIdx == stationIdx && isLessOneMinute) {
                    imageView.setImageBitmap(bigCarBitmap)
                    // Shifts the icon left by half its width, so it is centred on carStartX.
                    imageView.x = carStartX - bigCarBitmap.width * 0.5f// 减去车辆图标的一半
                } else {
                    imageView.setImageBitmap(smallCarBitmap)
                    imageView.x = carStartX - smallCarBitmap.width * 0.5f // 减去车辆图标的一半
                }
                mDatabind.busCarFl.addView(imageView, params)
            }
            // Scrolls only when the nearest station changes, so the 5 s refresh does not keep
            // resetting the user's own scroll.
            if (lastNearestStationIdx != nearestStationIdx) {
                lastNearestStationIdx = nearestStationIdx
                mDatabind.busLineRv.layoutManager?.findViewByPosition(lastNearestStationIdx)?.also { item ->
                    val leftLineView = item.findViewById<View>(R.id.centerLineView)!!
                    // RecyclerView对应Item的x
                    val nearestItemX = leftLineView.x + item.x - mDatabind.busLineHs.width / 2
                    // Subtracting half the scroll view's width centres the nearest station's line.
                    mDatabind.busLineHs.scrollTo(nearestItemX.toInt(), 0)
                }
            }
        }
    }

    /**
     * Decoded once, on the first vehicle drawn, from mActivity's resources.
     */
    private val smallCarBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(
            mActivity.resources,
            R.mipmap.bus_line_detail_icon_xl_gjc
        )
    }

    private val bigCarBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(
            mActivity.resources,
            R.mipmap.bus_line_detail_icon_xl_gjc_big
        )
    }

    /**
     * The config string is parsed as an ad id; a non-numeric value or one of 0 or less shows no
     * ad, and mt is passed through as a label.
     */
    private fun playInterAd(config: String, mt: String) {
        if (isFragmentDestroy()) return
        val adId = config.toIntOrNull() ?: 0
        if (adId <= 0) return
        InterFullAdPresenter.showMixAd(mt, adId, mActivity, object : IBestAdCallback {})
    }

    inner class ProxyClick {

        fun onBack() {
            if (isFragmentDestroy()) return
            mActivity.finish()
        }

        fun changeBusLineDirection() {
            if (isFragmentDestroy()) return
            // Returns early when ClickUtil.enableClick rejects the call for this key within the
            // 1000 ms interval.
            if (!ClickUtil.enableClick("changeBusLineDirection", 1000)) return
            if (mViewModel.liveRealTimeBusLineResult.value == null) return
            val busLineResult = mViewModel.liveRealTimeBusLineResult.value
            // The paired line is the other direction; when it has no uid, a toast is shown instead
            // of a request.
            val lineUid = busLineResult?.realTimeBusLinePairLineInfo?.uid ?: ""
            if (TextUtils.isEmpty(lineUid)) {
                ToastHelper.show("该公交线路没有其他方向的路线")
                return
            }
            mViewModel.requestBusLineData(lineUid)
        }

        fun gotoBusStationDetail() {
            if (isFragmentDestroy()) return
            if (!ClickUtil.enableClick("gotoBusStationDetail", 200)) {
                return
            }
            val busLineResult = mViewModel.liveRealTimeBusLineResult.value ?: return
            val stationList = busLineResult.realTimeBusLineStationInfo
            // Uses the same nearest index the observer stored; -1 shows a toast instead of opening
            // a screen.
            val userStation = stationList.getOrNull(busLineResult.nearestStationIdx.toIntOrNull() ?: -1)
            if (userStation == null) {
                ToastHelper.show("当前位置没有同站线路")
                return
            }
            val info = BusStationBean()
            // When the view model's city is blank, the city stored in BusMMKVUtils is used.
            info.cityName = mViewModel.cityName.ifBlank { BusMMKVUtils.cityName }
            info.stationUid = userStation.uid
            info.stationName = userStation.stationName
            info.latitude = userStation.location.latitude
            info.longitude = userStation.location.longitude
            BaseReplaceFragmentActivity.replaceFragment(
                FragmentBusStationDetail.newInstance(info),
                mActivity
            )
        }

        fun updateData() {
            if (isFragmentDestroy()) return
            // The response passes through the observer, which cancels and reschedules the 5 s
            // poll.
            mViewModel.requestBusLineData(mViewModel.lastBusLineUid)
        }
    }
}
