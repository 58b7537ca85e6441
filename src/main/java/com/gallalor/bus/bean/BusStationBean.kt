/*
 * Mutable holder; until set, the coordinates are 0.0 and the uid and name are null.
 */
package com.gallalor.bus.bean

//站点详情页所需的站点信息
class BusStationBean {
    var cityName = ""
    var stationUid: String? = null
    var stationName: String? = null
    var latitude = 0.0
    var longitude = 0.0
    var site_name_list: List<String>? = null
}
