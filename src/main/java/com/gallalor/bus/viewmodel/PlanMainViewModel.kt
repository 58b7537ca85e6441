/*
 * Runs two independent lookups and hands their results to observers through two LiveData fields.
 * requestBusPlanLines asks the Baidu route planner for mass-transit plans between two points and
 * posts the raw result. requestBusLineData(latLng, uid) first reverse geocodes the position to a
 * city name, then calls the city overload. That overload asks ExbBusViewModel for the line detail,
 * parses its stored JSON into a RealTimeBusLineResult, caches it in GlobalCache under the parsed
 * uid and posts it. Each call creates its own search object and destroys it inside its own
 * callback.
 */
package com.gallalor.bus.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.IntegralRouteResult
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.net.BusRequestCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PlanMainViewModel : BaseViewModel() {
    /**
     * Set only when the Exb detail has a non-empty bus_line_uid and its JSON parses; otherwise
     * observers see no new value.
     */
    val liveRealTimeBusLineResult = MutableLiveData<RealTimeBusLineResult>()
    /**
     * Nullable because the planner's result is passed on unchecked, so observers must handle null
     * themselves.
     */
    val liveMassTransitRouteResult = MutableLiveData<MassTransitRouteResult?>()

    /**
     * 查询 百度地图 公交路线规划
     */
    fun requestBusPlanLines(startLatLng: LatLng, endLatLng: LatLng) {

        val mSearch: RoutePlanSearch = RoutePlanSearch.newInstance()

        val resultListener = object : OnGetRoutePlanResultListener {
            override fun onGetBikingRouteResult(p0: BikingRouteResult?) {

            }

            override fun onGetDrivingRouteResult(p0: DrivingRouteResult?) {

            }

            override fun onGetIndoorRouteResult(p0: IndoorRouteResult?) {

            }

            override fun onGetMassTransitRouteResult(result: MassTransitRouteResult?) {
                // The search is released on its result, as the geocoder below is.
                mSearch.destroy()
                // postValue can be called from any thread. Observers receive null when the planner
                // gives no result object.
                liveMassTransitRouteResult.postValue(result)


            }

            override fun onGetTransitRouteResult(p0: TransitRouteResult?) {

            }

            override fun onGetWalkingRouteResult(p0: WalkingRouteResult?) {

            }

            override fun onGetIntegralRouteResult(p0: IntegralRouteResult?) {

            }

        }
        mSearch.setOnGetRoutePlanResultListener(resultListener)

        // In-city plans exclude subway, while intercity plans favour least time and coaches first.
        // The request asks for page index 1 with a page size of 100 plans.
        mSearch.masstransitSearch(
            MassTransitRoutePlanOption()
                .from(PlanNode.withLocation(startLatLng))
                .to(PlanNode.withLocation(endLatLng))
                .tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_NO_SUBWAY)
                .tacticsIntercity(MassTransitRoutePlanOption.TacticsIntercity.ETRANS_LEAST_TIME)
                .transtypeintercity(MassTransitRoutePlanOption.TransTypeIntercity.ETRANS_COACH_FIRST)
                .pageIndex(1)
                .pageSize(100)
        )
    }

    /**
     * 请求公交线路数据 从 Exb 服务器
     * @param latLng 站点位置
     * @param busLineUid 所选择的 公交线路 uid 数据
     */
    fun requestBusLineData(latLng: LatLng, busLineUid: String) {

        // Only the resolved city name is used. The position and the third argument are ignored,
        // and the uid is taken from the enclosing call.
        val doOnSuccess: (LatLng, String, String) -> Unit = { _, name, _ ->
            requestBusLineData(name, busLineUid)
        }

        val mGeoCoder = GeoCoder.newInstance()

        // Reverse geocode the station position to find its city name
        mGeoCoder.setOnGetGeoCodeResultListener(
            object : OnGetGeoCoderResultListener {
                override fun onGetGeoCodeResult(result: GeoCodeResult?) {

                }

                override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                    mGeoCoder.destroy()
                    // If the geocode failed or has no city, the method returns silently and
                    // nothing is posted.
                    val cityName = result?.addressDetail?.city ?: return
                    doOnSuccess(latLng, cityName, busLineUid)
                }
            }
        )

        val reverseGeoCodeOption: ReverseGeoCodeOption = ReverseGeoCodeOption()
        reverseGeoCodeOption.location(latLng)
        reverseGeoCodeOption.newVersion(1)
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption)
    }


    /**
     * Can be called directly when the city is already known, which skips reverse geocoding.
     */
    fun requestBusLineData(cityName: String, busLineUid: String) {
        /**
         * 根据 Exb 筛选的服务端线路数据 bus_line_uid 查询对应百度地图 实时公交 所需要的百度地图UID
         */
        val doOnSuccessDetail: (ExbBusLineDetail?) -> Unit = { exbBusLineDetail ->
            exbBusLineDetail?.detail?.let { bean ->
                if (TextUtils.isEmpty(bean.bus_line_uid)) return@let
                // The check above uses bus_line_uid, but the cache key below is the uid parsed
                // from data_json; the two need not be equal.
                val realTimeBusLineResult: RealTimeBusLineResult =
                    GsonUtils.fromJson<RealTimeBusLineResult>(
                        bean.data_json,
                        RealTimeBusLineResult::class.java
                    )

                val uid: String = realTimeBusLineResult.uid

                // A later lookup of the same line overwrites this entry.
                GlobalCache.busLineSimpleInfoMap[uid] = BusLineSimpleInfoBean(
                    realTimeBusLineResult
                )

                liveRealTimeBusLineResult.postValue(
                    realTimeBusLineResult
                )
            }
        }
        // The failure callback ignores both arguments, so a failed request leaves
        // liveRealTimeBusLineResult unchanged.
        ExbBusViewModel.requestBusLineDetail(
            cityName,
            busLineUid,
            BusRequestCallback(doOnSuccessDetail, { _, _ -> })
        )
    }
}
