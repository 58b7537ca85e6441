/*
 * Line data for one nearby-station row. The constructor values are fixed, while the start and end
 * stations, the raw line result and the requested flag can be set afterwards.
 */
package com.gallalor.bus.bean

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult

//站点上的一条线路
class BusLineInfoBean(
    val lineUid: String,
    val lineName: String,
    //首班车时间
    val lineStartTime: String?,
    //末班车时间
    val lineEndTime: String?,
    //发车间隔
    val lineExpectTime: String?,
    //最近一班车
    val busInfo: BusInfoBean?
) {
    var startStation = ""
    var endStation = ""

    //官方原始数据
    var rawBusLineInfo: RealTimeBusLineResult? = null

    var isRequested = false //是否已请求过
}
