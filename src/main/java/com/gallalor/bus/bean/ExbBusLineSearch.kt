/*
 * Server reply listing matching lines, each carrying its line result as JSON text.
 */
package com.gallalor.bus.bean

//线路搜索结果
class ExbBusLineSearch {
    var list: List<ExbBusLineBean>? = null

    class ExbBusLineBean {
        var bus_line_name: String = ""

        //RealTimeBusLineResult 的 json
        var data_json: String = ""
    }
}
