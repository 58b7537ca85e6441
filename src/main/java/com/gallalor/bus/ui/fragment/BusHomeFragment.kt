/*
 * Shows the stations near the user in a list and keeps that list up to date. Location fixes come
 * from BDLocationSdkHelper or from the timing location LiveData while the screen is resumed. Each
 * fix is stored in currentLocation and sent to a GeoCoder. The reverse-geocode callback saves the
 * city and coordinates, refreshes the city label and asks the view model for nearby stations.
 * View-model LiveData either fills the adapter or replaces one row. A 20-second polling coroutine
 * runs only between onResume and onPause.
 */
package com.gallalor.bus.ui.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.gallalor.bd.bus.databinding.BusHomeFragmentBinding
import com.gallalor.bus.bd.BDLocationSdkHelper
import com.gallalor.bus.bd.BDTimingLocationSdkHelper
import com.gallalor.bus.bd.BdRealTimeBusSdkHelper
import com.gallalor.bus.bd.LocationPermissionHelper
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.adapter.BusStationAdapter
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.viewmodel.BusHomeViewModel
import com.jingling.mvvm.base.BaseDbFragment
import com.jingling.mvvm.utils.qmui.QMUIStatusBarHelper
import com.jingling.mvvm.utils.ui.ViewLayoutUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class BusHomeFragment : BaseDbFragment<BusHomeViewModel, BusHomeFragmentBinding>() {

    /**
     * Bound to the layout as its click handler in initView; lazy, so the inner instance is created
     * on first access.
     */
    private val proxyClick by lazy { ProxyClick() }
    private val adapter by lazy { BusStationAdapter() }
    /**
     * Calls go through ?., so a location that arrives before initGeoCoder runs is not geocoded.
     */
    private var geoCoder: GeoCoder? = null//地址解析
    /**
     * Overwritten just before each reverseGeoCode request and read in the result callback, so the
     * coordinates saved there are those of the latest fix sent.
     */
    private var currentLocation: BDLocation? = null

    /**
     * refreshCityNameUi runs before any new fix, so the label shows whatever location info was
     * saved earlier.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initStatus()
        refreshCityNameUi()
        mDatabind.nearSiteRv.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter =this@BusHomeFragment.adapter
        }
        mDatabind.click = proxyClick
        initGeoCoder()
    }



    /**
     * Runs on first load and whenever GlobalCache signals a location change. A null result throws
     * at !!, and runCatching swallows it, so no geocode request is made.
     */
    private fun loadLocationInfo() {
        BDLocationSdkHelper.obtainPermissionAndLocationOnce(mActivity,object: BDLocationSdkHelper.LocationCallback{
            override fun onLocationResult(result: BDLocation?) {
                currentLocation = result
                kotlin.runCatching {
                    geoCoder?.reverseGeoCode(
                        ReverseGeoCodeOption()
                            .location(LatLng(result!!.latitude,result.longitude))
                    )
                }
            }
        })
    }


    /**
     * 初始化地址解析
     */
    private fun initGeoCoder(){
        geoCoder = GeoCoder.newInstance().apply {
            setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                override fun onGetGeoCodeResult(p0: GeoCodeResult?) {
                }
                override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                    runCatching {
                        // runCatching is inline, so this return leaves onGetReverseGeoCodeResult
                        // entirely. A null or failed result changes neither the label nor the
                        // station list.
                        if(result==null|| result.error != SearchResult.ERRORNO.NO_ERROR) return
                        val cityCode = result.cityCode
                        val city = result.addressDetail?.city
                        // If currentLocation is null, !! throws inside runCatching, which skips
                        // the save, the label refresh and the station request.
                        val latitude = currentLocation!!.latitude
                        val longitude = currentLocation!!.longitude
                        // Nothing is saved unless the city code is nonzero and the city is
                        // non-blank. In that case the label and station request still run, using
                        // the previously saved info.
                        if(cityCode!=0&&!city.isNullOrBlank()){
                            BusMMKVUtils.saveLocationInfo(cityCode,city,latitude,longitude)
                        }
                        refreshCityNameUi()
                        mViewModel.requestNearbyBusStation()
                    }
                }
            })
        }
    }


    private fun initStatus() {
        QMUIStatusBarHelper.translucent(mActivity)
        // Sizes flTranslucent to the status bar height so content laid out below it is not covered
        // by the translucent bar.
        ViewLayoutUtils.setHeight(mDatabind.flTranslucent,QMUIStatusBarHelper.getStatusbarHeight(mActivity))
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
    }

    override fun createObserver() {

        // Each new list restarts the polling timer while the fragment is resumed, so the next
        // automatic refresh comes 20 s after this data.
        mViewModel.rawDataLiveData.observe(this){
            if(isFragmentDestroy()){return@observe}
            if(isResumed){
                startUpdateJob()
            }
            adapter.setList(it)
        }

        mViewModel.stationChangeLiveData.observe(this){
            if(isFragmentDestroy()){return@observe}
            // Only the first row with a matching site_id is replaced, and return@observe ends the
            // scan. If no row matches, the update is dropped.
            adapter.data.forEachIndexed { index, item ->
                if(item.site_id==it.site_id){
                    adapter.data[index] = it
                    adapter.notifyItemChanged(index)
                    return@observe
                }
            }
        }

        GlobalCache.locationChangeLiveData.observe(this){
            if(isFragmentDestroy()){return@observe}
            loadLocationInfo()
        }

    }


    private fun refreshCityNameUi() {
        // Shows the first element of the pair saved by BusMMKVUtils.saveLocationInfo.
        mDatabind.placeTv.text = BusMMKVUtils.getLocationInfo().first
    }

    private var updateDataJob:Job? = null

    private fun startUpdateJob(){
        // Cancelling first keeps at most one polling loop alive. For example, a start at t=0
        // requests at 20 s, 40 s and so on, each time with no immediate request.
        updateDataJob?.cancel()
        updateDataJob = lifecycleScope.launch(Dispatchers.IO) {
            if(!isActive) return@launch
            delay(20000)
            while (true){
                if(isFragmentDestroy()){return@launch}
                // A failing request is swallowed so the loop keeps polling.
                runCatching {
                    mViewModel.requestNearbyBusStation()
                }
                if(!isActive) return@launch
                delay(20000)
            }
        }
    }

    private fun stopUpdateJob(){
        updateDataJob?.cancel()
        updateDataJob = null
    }

    /**
     * Requests stations right away with saved data. The location lookup then triggers a second
     * request once geocoding succeeds.
     */
    override fun lazyLoadData() {
        mViewModel.requestNearbyBusStation()
        loadLocationInfo()
    }

    /**
     * One cached instance, so removeObserver in onPause detaches the same object that onResume
     * added.
     */
    private val locationObserver by lazy {
        Observer<BDLocation> {
            if(isFragmentDestroy()) return@Observer
            currentLocation = it
            kotlin.runCatching {
                geoCoder?.reverseGeoCode(
                    ReverseGeoCodeOption()
                        .location(LatLng(it.latitude,it.longitude))
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startUpdateJob()
        // Any exception skips the remaining steps. If init throws, for instance, no location
        // observer is added and the permission tip is not updated.
        runCatching {
            BdRealTimeBusSdkHelper.instance.init()
            BDTimingLocationSdkHelper.bdLocationLiveData.observe(this, locationObserver)
            //调用定位服务
            BDTimingLocationSdkHelper.start(mActivity)
            mDatabind.locationTipsLayout.visibleOrGone(!LocationPermissionHelper.checkLocationPermissions(mActivity))
        }

    }

    /**
     * Only polling and the observer stop here. The timing location service keeps running until
     * onDestroy stops it.
     */
    override fun onPause() {
        super.onPause()
        stopUpdateJob()
        runCatching {
            BDTimingLocationSdkHelper.bdLocationLiveData.removeObserver(locationObserver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the GeoCoder and both SDK helpers started by this screen.
        geoCoder?.destroy()
        BDTimingLocationSdkHelper.stop()
        BdRealTimeBusSdkHelper.instance.destroy()
    }

    inner class ProxyClick{
        fun startLocationPage(){

        }
        fun startSearchLinePage(){
            // Passes the city name last saved by BusMMKVUtils to the search page.
            replaceFragment(BusLineSearchFragment(), Bundle().apply {
                putString(BusLineSearchFragment.BUNDLE_CITY_NAME,BusMMKVUtils.cityName)
            })
        }

        fun requestLocationPermission(){
            // With GPS off, this only asks to enable it and retries on success; the return keeps
            // the permission request from running meanwhile.
            if(!LocationPermissionHelper.checkGPSIsOpen(requireActivity())){
                LocationPermissionHelper.requestGpsService(requireActivity() as AppCompatActivity){
                    if(it){
                        requestLocationPermission()
                    }
                }
                return;
            }
            LocationPermissionHelper.requestPermissions(mActivity){isSuccess->
                runCatching {
                    if(isFragmentDestroy()) return@requestPermissions
                    if(isSuccess){
                        mDatabind.locationTipsLayout.gone()
                        // Hides the tip and posts a location change, which the observer in
                        // createObserver turns into loadLocationInfo.
                        GlobalCache.locationChangeLiveData.postValue(true)
                    }
                }
            }
        }


    }




}
