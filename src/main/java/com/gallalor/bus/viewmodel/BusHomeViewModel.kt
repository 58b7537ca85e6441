/*
 * Loads bus stations near the stored location, then fills in each station's line details with a
 * second round of requests. requestNearbyBusStation drops repeat calls and then takes one of two
 * paths. It runs a fresh station search when the coordinates differ, or refreshes line details for
 * the stations already in rawDataLiveData when they match. Parsed stations are posted as one list.
 * Each station then gets its own line request, which mutates that station's beans in place and
 * reposts it through stationChangeLiveData. Errors from either request are ignored.
 */
package com.gallalor.bus.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationInfo
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationLineInfo
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.efs.sdk.base.core.util.Log
import com.gallalor.bus.bean.BusInfoBean
import com.gallalor.bus.bean.BusLineInfoBean
import com.gallalor.bus.bean.BusStationInfoBean
import com.gallalor.bus.bean.ExbBusLineSearch
import com.gallalor.bus.bean.ExbBusStationSearch
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.utils.BusMMKVUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BusHomeViewModel : BaseViewModel() {

    /**
     * 最终所需数据列表
     */
    val rawDataLiveData = MutableLiveData<ArrayList<BusStationInfoBean>>()

    /**
     * 线路信息更新后的站点
     */
    val stationChangeLiveData = MutableLiveData<BusStationInfoBean>()

    /**
     * City of the most recent line-detail request. The refresh branch returns early while this is
     * null or blank.
     */
    private var lastCityName: String? = null
    /**
     * Coordinates of the last station search whose list was posted. The -1.0 start values make the
     * first call search unless the stored location equals them.
     */
    private var lastLatitude = -1.0
    private var lastLongitude = -1.0

    /**
     * Key and time of the last call that passed the filter. It is stored before the request
     * finishes, so a failed request is not retried within 10 seconds for the same key.
     */
    private var lastRequestTime: Pair<String, Long>? = null

    fun requestNearbyBusStation() {
        val triple = BusMMKVUtils.getLocationInfo()
        val cityName = triple.first
        val latitude = triple.second
        val longitude = triple.third

        // 过滤：相同 城市_经度_纬度 请求，且 10 s 内无重复请求！
        val cacheKey = "${cityName}_${latitude}_${longitude}"
        val currentTime = System.currentTimeMillis()
        // Example: a pass at time 0 followed by the same key at 5000 gives 5000 < 10000, so the
        // call returns. At 12000 it passes. A changed key always passes.
        if (cacheKey == lastRequestTime?.first && currentTime - (lastRequestTime?.second ?: 0) < 10 * 1000) {
            Log.d("xxa", "过滤 10 秒内重复城市_经度_纬度请求")
            return
        }
        lastRequestTime = cacheKey to currentTime

        // A new station search runs when latitude or longitude differs from the last successful
        // result. Otherwise only the line details of the stations already shown are refreshed.
        if (lastLongitude != longitude || lastLatitude != latitude) {
            // Only coordinates are compared, so a new city name with unchanged coordinates takes
            // the refresh branch. The error callback does nothing, so the previous list stays.
            ExbBusViewModel.requestNearbyBusStation(
                cityName,
                latitude,
                longitude,
                "1000",
                BusRequestCallback({ search: ExbBusStationSearch? ->
                    /**
                     * 解析
                     */
                    viewModelScope.launch(Dispatchers.IO) {
                        val data = ArrayList<BusStationInfoBean>()
                        // 站点列表
                        search?.list?.forEach {
                            /**
                             * 站点-线路信息
                             */
                            val lineInfoList = mutableListOf<BusLineInfoBean>()
                            // 解析失败时该站点不带线路信息
                            var stationLineInfoList: List<RealTimeBusStationLineInfo>? = null
                            // A station whose data_json fails to parse still appears, with an
                            // empty line list, instead of aborting the whole result.
                            runCatching {
                                stationLineInfoList =
                                    GsonUtils.fromJson(it.data_json, RealTimeBusStationInfo::class.java)
                                        .realTimeBusStationLineInfo
                            }
                            // One line bean is made per direction, so a line with two directions
                            // yields two entries.
                            stationLineInfoList?.forEach { realTimeBusStationLineInfo ->
                                realTimeBusStationLineInfo.busDirectionInfo.forEach { busDirectionInfo ->
                                    val busInfo = busDirectionInfo.realTimeBusInfo?.getOrNull(0)
                                        ?.let { realTimeInfo ->
                                            val remainMin = realTimeInfo.remainTime / 60
                                            BusInfoBean(remainMin)
                                        }

                                    val busLineInfo = BusLineInfoBean(
                                        busDirectionInfo.lineUid,
                                        realTimeBusStationLineInfo.lineName,
                                        lineStartTime = busDirectionInfo.startTime,
                                        lineEndTime = busDirectionInfo.endTime,
                                        lineExpectTime = busDirectionInfo.headway,
                                        busInfo = busInfo
                                    )

                                    lineInfoList.add(busLineInfo)
                                }
                            }
                            val stationBean =
                                BusStationInfoBean(
                                    it.site_id,
                                    it.site_name,
                                    it.distance.toInt(),
                                    lineInfoList
                                ).apply {
                                    this.latitude = it.lat.toDouble()
                                    this.longitude = it.lng.toDouble()
                                    this.cityName = cityName
                                    this.site_name_list = it.site_name_list
                                }
                            data.add(stationBean)
                        }
                        // The list and the coordinates change together on the main thread, so
                        // later calls compare against a search that produced a list.
                        withContext(Dispatchers.Main) {
                            rawDataLiveData.value = data
                            lastLatitude = latitude
                            lastLongitude = longitude
                        }
                        // This runs from the IO coroutine after the post. Each station in the
                        // posted list is the instance that is later mutated and reposted.
                        requestBusLineSearchByBusLineUid(cityName, data)
                    }
                }, { code, msg -> }))
        } else {
            // The return inside this inline block leaves requestNearbyBusStation itself.
            runCatching {
                val list = rawDataLiveData.value
                if (lastCityName.isNullOrBlank() || list.isNullOrEmpty()) {
                    return
                }
                requestBusLineSearchByBusLineUid(lastCityName!!, list)
            }
        }
    }

    /**
     * 请求线路实时信息
     */
    private fun requestBusLineSearchByBusLineUid(
        cityName: String,
        dataList: List<BusStationInfoBean>
    ) {
        // Sends one request per station with all of its line uids. A station with no lines still
        // sends an empty list.
        for (station in dataList) {
            // 查询所有线路的终点站名称、实时信息
            val busLineUidList = mutableListOf<String>()
            station.busLineInfoList.forEach {
                busLineUidList.add(it.lineUid)
            }

            requestBusLineSearchByBusLineUid(
                cityName,
                station,
                busLineUidList
            )
        }
    }

    private fun requestBusLineSearchByBusLineUid(
        cityName: String,
        station: BusStationInfoBean,
        busLineUidList: List<String>
    ) {
        // Set when the request is made, not on success, so the refresh path can use it even if
        // this request fails.
        lastCityName = cityName
        ExbBusViewModel.requestBusLineSearchByBusLineUid(
            cityName,
            busLineUidList,
            BusRequestCallback(onSuccess = { result: ExbBusLineSearch? ->
                viewModelScope.launch(Dispatchers.IO) {
                    // Any parse failure stops the remaining lines for this station and skips the
                    // change post. Beans already updated keep their new values.
                    runCatching {
                        result?.list?.let { lineList ->
                            lineList.forEach {
                                val busLineInfo =
                                    GsonUtils.fromJson(it.data_json, RealTimeBusLineResult::class.java)
                                // Beans are matched by uid. Every bean with that uid is updated,
                                // and a result with no match changes nothing.
                                station.busLineInfoList.forEach { busLineInfoBean ->
                                    if (busLineInfoBean.lineUid == busLineInfo.uid) {
                                        val firstElement =
                                            busLineInfo.realTimeBusLineStationInfo.firstOrNull()
                                        // The line's first and last stops serve as its start and
                                        // end stations. An empty stop list gives empty strings.
                                        busLineInfoBean.startStation = firstElement?.stationName ?: ""
                                        val lastElement =
                                            busLineInfo.realTimeBusLineStationInfo.lastOrNull()
                                        busLineInfoBean.endStation = lastElement?.stationName ?: ""
                                        busLineInfoBean.rawBusLineInfo = busLineInfo
                                    }
                                }
                            }
                            // The same station object is posted after being mutated on the IO
                            // thread, so the list in rawDataLiveData already holds these changes.
                            withContext(Dispatchers.Main) {
                                stationChangeLiveData.value = station
                            }
                        }
                    }
                }
            }, onError = { code, msg -> }
            ))
    }
}
