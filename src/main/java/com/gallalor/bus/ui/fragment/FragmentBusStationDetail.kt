/*
 * Shows one bus station's detail page: a map with a text label at the station, the distance from a
 * stored location, and a list of the bus lines that serve the station. Posting the station into
 * liveBusStationBean in initData starts the chain: its observer requests real-time station data,
 * and the second observer turns that result into list rows. It then fetches line summaries one at
 * a time through liveRealTimeBusLineInfo. Each station result also schedules a delayed re-request
 * every 5 seconds while the page is resumed, and map lifecycle calls are forwarded from the
 * fragment callbacks.
 */
package com.gallalor.bus.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.TextOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.gallalor.bd.bus.databinding.FragmentBusStationDetailLayoutBinding
import com.gallalor.bus.bean.BusLineBean
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ext.toDistanceString
import com.gallalor.bus.ui.adapter.BusStationLineListAdapter
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.TextViewUtils
import com.gallalor.bus.viewmodel.BusStationDetailViewModel
import com.jingling.ad.msdk.presenter.IBestAdCallback
import com.jingling.ad.msdk.presenter.InterFullAdPresenter
import com.jingling.common.model.AppConfigModel
import com.jingling.common.utils.ClickUtil
import com.jingling.mvvm.base.BaseDbFragment
import com.jingling.mvvm.ui.BaseReplaceFragmentActivity
import com.jingling.mvvm.utils.qmui.QMUIStatusBarHelper
import com.jingling.mvvm.utils.ui.ViewLayoutUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//公交站点详情
class FragmentBusStationDetail : BaseDbFragment<BusStationDetailViewModel, FragmentBusStationDetailLayoutBinding>() {

    companion object {
        //创建实例
        fun newInstance(stationBean: BusStationBean): FragmentBusStationDetail {
            // The station is kept in a plain field. initData posts it, and every request takes its
            // city name from it; when it is null nothing is posted and requests use an empty city
            // name.
            val fragment = FragmentBusStationDetail()
            fragment.stationBean = stationBean
            return fragment
        }
    }

    private var stationBean: BusStationBean? = null
    private val proxyClick by lazy { ProxyClick() }
    private val mAdapter by lazy { BusStationLineListAdapter() }
    private var mMapView: MapView? = null
    /**
     * Used only when the MapView is first created, so a normal-type map is built once and then
     * reused.
     */
    private var options: BaiduMapOptions = BaiduMapOptions().mapType(BaiduMap.MAP_TYPE_NORMAL)
    /**
     * Holds the labels added by setBusStationLogo, so the next call can remove them and only the
     * current station's label stays on the map.
     */
    private val busLogoOverlays = mutableListOf<Overlay>()
    /**
     * The pending delayed refresh. The station-result observer cancels and replaces it, and
     * onResume only starts one when none is active, so a single refresh is tracked at a time.
     */
    private var updateJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initMapView()
        TextViewUtils.setMarqueeMode(mDatabind.titleTv)
        TextViewUtils.setMarqueeMode(mDatabind.stationTv)
        mDatabind.click = proxyClick
        mDatabind.data = mViewModel
        mDatabind.busLineRv.layoutManager = LinearLayoutManager(mDatabind.busLineRv.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mDatabind.busLineRv.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!ClickUtil.enableClick("gotoBusLineDetail", 300)) {
                return@setOnItemClickListener
            }
            val item = mAdapter.getItem(position)
            BaseReplaceFragmentActivity.replaceFragment(
                FragmentBusLineDetail.newInstance(item.busLineUid, item.busLineName),
                mActivity
            )
        }
        // The interstitial attempt waits until the fragment is resumed; playInterAd skips it when
        // the configured id is not positive.
        lifecycleScope.launchWhenResumed {
            playInterAd(AppConfigModel.mAppConfigBean.appConf.site_detail_ad, "查看站点详情")
        }
    }

    private fun initStatusBar() {
        QMUIStatusBarHelper.translucent(mActivity)
        ViewLayoutUtils.setHeight(mDatabind.flTranslucent, QMUIStatusBarHelper.getStatusbarHeight(mActivity))
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
    }

    private fun initMapView() {
        if (isFragmentDestroy()) return
        // The MapView is reused if it already exists. A view that still has another parent is
        // detached first, because adding a view that already has a parent throws, and it is added
        // to topLayout only when it has no parent.
        if (mMapView == null) {
            mMapView = MapView(mActivity, options)
        }
        if (mMapView?.parent != null) {
            if (mMapView?.parent != mDatabind.topLayout) {
                (mMapView?.parent as ViewGroup?)?.removeView(mMapView)
            }
        }
        if (mMapView?.parent == null) {
            mDatabind.topLayout.addView(
                mMapView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
        mMapView?.showZoomControls(false)
        mMapView?.showScaleControl(false)
        mDatabind.nestedScrollView.setDoNotScrollView(mDatabind.topLayout)
    }

    override fun createObserver() {
        super.createObserver()
        // These locals are captured by the observer below, so they persist across emissions and
        // let the map label be redrawn only when the station's name or coordinates change.
        var lastStationName = ""
        var lastLatitude = 0.0
        var lastLongitude = 0.0
        mViewModel.liveBusStationBean.observe(viewLifecycleOwner) { busStationBean ->
            if (isFragmentDestroy()) return@observe
            mViewModel.busStationName.value = busStationBean.stationName ?: ""
            // Station data is requested on every emission, even when only the map label is skipped
            // below.
            mViewModel.requestBusStationData(stationBean?.cityName ?: "", busStationBean.stationUid ?: "")
            // The label update is posted to the MapView's queue rather than run inline in the
            // observer.
            mMapView?.post {
                if (lastStationName == busStationBean.stationName
                    && lastLatitude == busStationBean.latitude
                    && lastLongitude == busStationBean.longitude
                ) {
                    // 站点信息未更新时不需刷新地图Logo
                    return@post
                }
                setBusStationLogo(
                    busStationBean.stationName ?: "", busStationBean.latitude, busStationBean.longitude
                )
                lastStationName = busStationBean.stationName ?: ""
                lastLatitude = busStationBean.latitude
                lastLongitude = busStationBean.longitude
            }
            // The distance runs from the coordinates stored in BusMMKVUtils to the station and is
            // truncated with toInt before formatting.
            val latitude = BusMMKVUtils.getLatitude()
            val longitude = BusMMKVUtils.getLongitude()
            val distance = DistanceUtil.getDistance(
                LatLng(latitude, longitude),
                LatLng(busStationBean.latitude, busStationBean.longitude)
            ).toInt()
            mDatabind.stationDistanceTv.text = "距离你 ${distance.toDistanceString()}"
        }
        mViewModel.liveRealTimeBusStationInfoListResult.observe(viewLifecycleOwner) { result ->
            if (isFragmentDestroy()) return@observe
            val realTimeBusStationLineInfo = result?.realTimeBusStationLineInfo ?: return@observe
            // Each line contributes one row per direction, so two lines with two directions each
            // give four rows; a line with null busDirectionInfo gives none.
            val busLineInfoList = realTimeBusStationLineInfo.flatMap { realTimeBusStationLineInfoBean ->
                realTimeBusStationLineInfoBean.busDirectionInfo?.map { busDirectionInfo ->
                    BusLineBean().apply {
                        busLineUid = busDirectionInfo.lineUid
                        busLineName = realTimeBusStationLineInfoBean.lineName
                        busLineDirectionInfo = busDirectionInfo
                        // A summary already in GlobalCache is attached and the row is marked
                        // requested, so it is never fetched again.
                        GlobalCache.busLineSimpleInfoMap[busDirectionInfo.lineUid]?.let {
                            busLineSimpleInfo = it
                            isRequested = true
                        }
                    }
                } ?: emptyList()
            }
            mAdapter.setList(busLineInfoList)
            // Only the first row with no summary is requested here. The line observer requests the
            // next one when this result arrives, so summaries load one after another.
            val unRequestedBusLineBean = mAdapter.data.firstOrNull {
                it.busLineSimpleInfo == null && !it.isRequested
            }
            if (unRequestedBusLineBean != null) {
                mViewModel.requestBusLineData(stationBean?.cityName ?: "", unRequestedBusLineBean.busLineUid)
                // The row is marked at once, so later lookups skip it even if its request never
                // returns.
                unRequestedBusLineBean.isRequested = true
            }
            // Cancelling first means each station result leaves one refresh that fires 5 seconds
            // later. Its response triggers this observer again, which keeps the polling loop
            // going.
            updateJob?.cancel()
            // 页面可见时定时刷新站点数据
            updateJob = lifecycleScope.launchWhenResumed {
                delay(5 * 1000L)
                if (isFragmentDestroy()) return@launchWhenResumed
                mViewModel.requestBusStationData(
                    stationBean?.cityName ?: "",
                    mViewModel.lastBusStationUid
                )
            }
        }
        mViewModel.liveRealTimeBusLineInfo.observe(viewLifecycleOwner) { result ->
            if (isFragmentDestroy()) return@observe
            // Every row with a matching uid, such as both directions of one line, receives the
            // same summary and is redrawn individually.
            if (result == null) return@observe
            val uid = result.uid ?: ""
            val busLineSimpleInfo = BusLineSimpleInfoBean(
                uid,
                result.busLineName ?: "",
                runCatching {
                    result.realTimeBusLineStationInfo.firstOrNull()?.stationName ?: ""
                }.getOrDefault(""),
                runCatching {
                    result.realTimeBusLineStationInfo.lastOrNull()?.stationName ?: ""
                }.getOrDefault(""),
            )
            for ((index, busLineBean) in mAdapter.data.withIndex()) {
                if (busLineBean.busLineUid == uid) {
                    busLineBean.busLineSimpleInfo = busLineSimpleInfo
                    busLineBean.isRequested = true
                    mAdapter.notifyItemChanged(index)
                }
            }
            // This continues the one-at-a-time chain started by the station observer; the chain
            // stops once no row lacks a summary.
            val unRequestedBusLineBean = mAdapter.data.firstOrNull {
                it.busLineSimpleInfo == null && !it.isRequested
            }
            if (unRequestedBusLineBean != null) {
                mViewModel.requestBusLineData(stationBean?.cityName ?: "", unRequestedBusLineBean.busLineUid)
                unRequestedBusLineBean.isRequested = true
            }
        }
    }

    override fun initData() {
        super.initData()
        stationBean?.let {
            mViewModel.liveBusStationBean.value = it
        }
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
        // A refresh is restarted only when no job exists or the previous one has finished or been
        // cancelled, and only once a station uid is known. A job still suspended in
        // launchWhenResumed counts as active, so it is not duplicated.
        if ((updateJob == null || updateJob?.isActive == false) && !TextUtils.isEmpty(mViewModel.lastBusStationUid)) {
            updateJob = lifecycleScope.launchWhenResumed {
                delay(5 * 1000L)
                if (isFragmentDestroy()) return@launchWhenResumed
                mViewModel.requestBusStationData(
                    stationBean?.cityName ?: "",
                    mViewModel.lastBusStationUid
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView?.onDestroy()
    }

    /**
     * The station's coordinates are fed to the my-location layer in FOLLOWING mode, and the layer
     * is then disabled again. The old labels are removed, and a new text label is added at the
     * station in a coroutine that checks the fragment is still alive.
     */
    fun setBusStationLogo(stationName: String, latitude: Double, longitude: Double) {
        mMapView?.map?.isMyLocationEnabled = true
        // 构造定位数据
        val locData = MyLocationData.Builder().accuracy(0f)
            .direction(0f).latitude(latitude).longitude(longitude).build()
        // 设置定位数据
        mMapView?.map?.setMyLocationData(locData)
        // 配置定位图层显示方式,默认跟随
        val config = MyLocationConfiguration.Builder(
            MyLocationConfiguration.LocationMode.FOLLOWING, false
        ).build()
        // 设置定位图层的配置
        mMapView?.map?.setMyLocationConfiguration(config)

        mMapView?.map?.isMyLocationEnabled = false

        // Removal is wrapped in runCatching, and the list is cleared either way so no stale
        // overlays are kept.
        runCatching { mMapView?.map?.removeOverLays(busLogoOverlays) }
        busLogoOverlays.clear()
        lifecycleScope.launch {
            if (isFragmentDestroy()) return@launch
            // 在站点位置添加站名标注
            val overlay = mMapView?.map?.addOverlay(
                TextOptions().text(stationName).position(LatLng(latitude, longitude))
            ) ?: return@launch
            // The overlay is recorded only when the map returned one, so the next call can remove
            // it.
            busLogoOverlays.add(overlay)
        }
    }

    private fun playInterAd(config: String, mt: String) {
        if (isFragmentDestroy()) return
        // A config value that is not numeric parses to 0, and any id at or below 0 shows no ad.
        val adId = config.toIntOrNull() ?: 0
        if (adId <= 0) return
        InterFullAdPresenter.showMixAd(mt, adId, mActivity, object : IBestAdCallback {})
    }

    /**
     * Bound to the layout's click variable in initView; onBack finishes the hosting activity
     * unless the fragment is already destroyed.
     */
    inner class ProxyClick {
        fun onBack() {
            if (isFragmentDestroy()) return
            mActivity.finish()
        }
    }
}
