/*
 * Requests a bus line's details by city and line uid through ExbBusViewModel, parses the JSON in
 * the reply into a RealTimeBusLineResult, caches a summary in GlobalCache and posts the result to
 * liveRealTimeBusLineResult. The one-argument request uses this view model's cityName, or the
 * stored city from BusMMKVUtils when that is blank.
 */
package com.gallalor.bus.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.utils.BusMMKVUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BusLineDetailViewModel : BaseViewModel() {

    val busLineName = MutableLiveData("")

    val firstBusTime = MutableLiveData("")

    val lastBusTime = MutableLiveData("")

    val busFare = MutableLiveData("")

    var cityName = ""

    val nearBusStation = MutableLiveData("")

    val liveRealTimeBusLineResult = MutableLiveData<RealTimeBusLineResult>()

    var lastBusLineUid = ""

    fun requestBusLineData(busLineUid: String) {
        // The local copy shadows the property, so a blank value is replaced only for this call and
        // the field stays unchanged.
        var cityName: String = cityName
        if (cityName.isBlank()) {
            cityName = BusMMKVUtils.cityName
        }
        requestBusLineData(cityName, busLineUid)
    }

    fun requestBusLineData(cityName: String, busLineUid: String) {

        // An empty uid returns before lastBusLineUid changes or any request is sent.
        if (TextUtils.isEmpty(busLineUid)) {
            return
        }
        lastBusLineUid = busLineUid
        ExbBusViewModel.requestBusLineDetail(cityName, busLineUid, BusRequestCallback<ExbBusLineDetail>({ busLineDetail ->
            if (busLineDetail != null) {
                val detail = busLineDetail.detail
                detail?.run {
                    // A reply without a line uid is dropped, so nothing is cached or posted.
                    if (TextUtils.isEmpty(detail.bus_line_uid)) {
                        return@BusRequestCallback
                    }
                    val result = GsonUtils.fromJson(detail.data_json, RealTimeBusLineResult::class.java)
                    // The cache key is the uid parsed from data_json, not the requested uid.
                    val busLineUid = result.uid
                    val newLineInfo = BusLineSimpleInfoBean(result)
                    // 缓存线路简要信息
                    GlobalCache.busLineSimpleInfoMap.put(busLineUid, newLineInfo)

                    liveRealTimeBusLineResult.postValue(result)
                }

            }
        }) { _, _ ->
        })

    }
}
