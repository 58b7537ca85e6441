/*
 * Each call passes straight to one shared BusRequest, and results come back through the caller's
 * BusRequestCallback. Nothing is cached or transformed here apart from joining the coordinates.
 */
package com.gallalor.bus.viewmodel

import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.bean.ExbBusLineSearch
import com.gallalor.bus.bean.ExbBusStationSearch
import com.gallalor.bus.net.BusRequest
import com.gallalor.bus.net.BusRequestCallback

/**
 * 公交接口请求入口
 */
object ExbBusViewModel {

    /**
     * Created once with the object and shared by every request.
     */
    private val busRequest = BusRequest()

    //附近站点，radius 单位米
    fun requestNearbyBusStation(
        cityName: String,
        latitude: Double,
        longitude: Double,
        radius: String,
        callback: BusRequestCallback<ExbBusStationSearch>
    ) {
        // The coordinates go as one "latitude,longitude" string, so 31.23 and 121.47 become
        // "31.23,121.47"; radius is passed through as text.
        busRequest.requestNearbyBusStation(cityName, "$latitude,$longitude", radius, callback)
    }

    fun requestBusLineSearchByBusLineUid(
        cityName: String,
        busLineUidList: List<String>,
        callback: BusRequestCallback<ExbBusLineSearch>
    ) {
        busRequest.requestBusLineSearchByBusLineUid(cityName, busLineUidList, callback)
    }

    fun requestBusLineDetail(cityName: String, busLineUid: String, callback: BusRequestCallback<ExbBusLineDetail>) {
        busRequest.requestBusLineDetail(cityName, busLineUid, callback)
    }

    fun requestBusLineSearchByKeyword(cityName: String, keyword: String, callback: BusRequestCallback<ExbBusLineSearch>) {
        busRequest.requestBusLineSearchByKeyword(cityName, keyword, callback)
    }

    fun requestBusStationByBusStationUid(
        cityName: String,
        stationUid: String,
        callback: BusRequestCallback<ExbBusStationSearch>
    ) {
        busRequest.requestBusStationByBusStationUid(cityName, stationUid, callback)
    }
}
