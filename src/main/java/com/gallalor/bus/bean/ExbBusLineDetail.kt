/*
 * Server reply for one line's detail; detail stays null unless it is set.
 */
package com.gallalor.bus.bean

//线路详情
class ExbBusLineDetail {
    var detail: ExbBusLineDetailBean? = null

    class ExbBusLineDetailBean {
        var bus_line_uid: String = ""

        //RealTimeBusLineResult 的 json
        var data_json: String = ""
    }
}
