/*
 * Nearby-station row; site_id identifies it when lists are diffed, and the coordinates and city
 * are 0.0 and empty until set.
 */
package com.gallalor.bus.bean

//附近站点
class BusStationInfoBean(
    val site_id: String,
    val site_name: String,
    //距离（米）
    val distance: Int,
    val busLineInfoList: List<BusLineInfoBean>
) {
    var latitude = 0.0
    var longitude = 0.0
    var cityName = ""
    var site_name_list: List<String>? = null

    var isNowShowAll = false //是否展开全部线路
}
