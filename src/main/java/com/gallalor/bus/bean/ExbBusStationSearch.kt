/*
 * Server reply for stations. Coordinates arrive as strings and distance as a Double, whereas
 * BusStationInfoBean keeps Double coordinates and an Int distance.
 */
package com.gallalor.bus.bean

//站点搜索、附近站点结果
class ExbBusStationSearch {
    var list: List<ExbBusStationBean>? = null

    class ExbBusStationBean {
        var site_id: String = ""
        var site_name: String = ""

        //距离（米）
        var distance: Double = 0.0
        var lat: String = ""
        var lng: String = ""
        var site_name_list: List<String>? = null

        //RealTimeBusStationInfo 的 json
        var data_json: String = ""
    }
}
