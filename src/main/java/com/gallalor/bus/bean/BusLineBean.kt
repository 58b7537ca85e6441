/*
 * Holds one line direction at a station; BusStationLineListAdapter reads its name, first live bus
 * and start and end stations.
 */
package com.gallalor.bus.bean

import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusDirectionInfo

//站点详情里的一条线路（一个方向）
class BusLineBean {
    var busLineUid = ""
    var busLineName = ""
    var busLineDirectionInfo: RealTimeBusDirectionInfo? = null

    //线路起终点，请求线路详情后才有
    var busLineSimpleInfo: BusLineSimpleInfoBean? = null

    var isRequested = false //是否已请求过
}
