/*
 * A place-search entry with text fields, coordinates that default to 0.0, and an optional SDK
 * suggestion object.
 */
package com.gallalor.bus.bean

import com.baidu.mapapi.search.sug.SuggestionInfo

//地点搜索结果
class SearchBean {
    var keyword = ""

    //用户输入的关键字
    var key = ""
    var uid = ""
    var title = ""
    var cityName = ""
    var address = ""
    var content = ""
    var latitude = 0.0
    var longitude = 0.0
    var userCreate = false
    var locationBean: SuggestionInfo? = null
}
