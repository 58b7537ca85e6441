/*
 * Holds a short summary of one bus line: its uid, name and first and last stop names. The summary
 * is either filled from a realtime line result, which is then kept in rawBusLineInfo, or given
 * directly with no raw result.
 */
package com.gallalor.bus.bean

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult

class BusLineSimpleInfoBean {
    //公交线uid
    var lineUid = ""

    //公交线路名称
    var lineName = ""

    //起点站
    var startStation = ""

    //终点站
    var endStation = ""

    //官方原始数据
    var rawBusLineInfo: RealTimeBusLineResult? = null

    /**
     * Starts false, and only the second constructor sets it from an argument.
     */
    var isRequested = false //是否已请求过

    constructor(rawBusLineInfo: RealTimeBusLineResult) {
        lineUid = rawBusLineInfo.uid ?: ""
        lineName = rawBusLineInfo.busLineName ?: ""

        // If reading the station list throws, the rest of this block is skipped and the stop names
        // keep their empty defaults.
        kotlin.runCatching {
            startStation = rawBusLineInfo.realTimeBusLineStationInfo.firstOrNull()?.stationName?:""
            endStation = rawBusLineInfo.realTimeBusLineStationInfo.lastOrNull()?.stationName?:""
        }

        this.rawBusLineInfo = rawBusLineInfo
    }

    constructor(
        lineUid: String,
        lineName: String,
        startStation: String,
        endStation: String,
        isRequested: Boolean = false
    ) {
        this.lineUid = lineUid
        this.lineName = lineName
        this.startStation = startStation
        this.endStation = endStation
        this.rawBusLineInfo = null
        this.isRequested = isRequested
    }
}
