/*
 * Loads real-time data for one bus station and one bus line through ExbBusViewModel and publishes
 * the parsed results. Each request method passes a callback that takes the first or only record,
 * skips it when its id is blank, parses its data_json with Gson and posts the result. Failures are
 * ignored, so the LiveData keep whatever they held before. The two requests do not depend on each
 * other and can be called in any order.
 */
package com.gallalor.bus.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationInfo
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.bean.ExbBusStationSearch
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.net.BusRequestCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BusStationDetailViewModel : BaseViewModel() {
    val busStationName = MutableLiveData<String>("")
    val liveBusStationBean:MutableLiveData<BusStationBean> = MutableLiveData<BusStationBean>()
    val liveRealTimeBusLineInfo = MutableLiveData<RealTimeBusLineResult?>()
    val liveRealTimeBusStationInfoListResult = MutableLiveData<RealTimeBusStationInfo?>()

    /**
     * Holds the uid of the most recent station request; it is set before the reply arrives and is
     * not compared against replies here.
     */
    var lastBusStationUid=""

    fun requestBusStationData(cityName:String,stationUid:String){
        lastBusStationUid = stationUid
        ExbBusViewModel.requestBusStationByBusStationUid(
            cityName,
            stationUid,
            BusRequestCallback({ exbBusStationSearchBean: ExbBusStationSearch? ->
                exbBusStationSearchBean?.let { result ->
                    result.list?.getOrNull(0)?.let {
                        // Only the first station in the list is used; a null response, a missing
                        // or empty list, or a blank site_id leaves
                        // liveRealTimeBusStationInfoListResult unchanged.
                        if (TextUtils.isEmpty(it.site_id)) {
                            return@BusRequestCallback
                        }
                        val station = GsonUtils.fromJson<RealTimeBusStationInfo?>(
                            it.data_json,
                            RealTimeBusStationInfo::class.java
                        )
                         // postValue works from whatever thread the callback runs on.
                         liveRealTimeBusStationInfoListResult.postValue(station)
                    }
                }
            }, { _, _ ->

            })
        )
    }

    fun requestBusLineData(cityName:String,busLineUid:String){
        ExbBusViewModel.requestBusLineDetail(
            cityName,
            busLineUid,
            BusRequestCallback({ exbBusLineDetailBean: ExbBusLineDetail? ->
                exbBusLineDetailBean?.detail?.let { detail ->
                    if(TextUtils.isEmpty(detail.bus_line_uid)){
                        return@BusRequestCallback
                    }
                    GsonUtils.fromJson(detail.data_json, RealTimeBusLineResult::class.java)
                        .let { busLineResult ->
                            val busLineId = busLineResult.uid
                            val busLineSimpleInfoBean = BusLineSimpleInfoBean(busLineResult)
                            // The key is the uid parsed from data_json rather than the busLineUid
                            // argument; a later entry with the same uid replaces the earlier one.
                            GlobalCache.busLineSimpleInfoMap.put(
                                busLineId,
                                busLineSimpleInfoBean
                            )
                            // Posted after the cache put, so an observer reacting to this update
                            // can already find the line's bean in GlobalCache.
                            liveRealTimeBusLineInfo.postValue(busLineResult)
                        }
                }
            },{ _, _ ->

            })
        )
    }
}
