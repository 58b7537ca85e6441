/*
 * Runs the bus queries. Each public method builds a parameter map with BusRequestUtil, asks
 * BusApiService for a Retrofit Call using the header from QdRequestUtil.makeHeader(false,false),
 * and logs the map. It then hands the call and the caller's callback to the inherited
 * excuteBbzRequest. The methods share no fields, so they may be called in any order, and every
 * result reaches the caller only through what excuteBbzRequest does with the callback.
 */
package com.gallalor.bus.net;

import com.gallalor.bus.bean.ExbBusLineDetail;
import com.gallalor.bus.bean.ExbBusLineSearch;
import com.gallalor.bus.bean.ExbBusStationSearch;
import com.jingling.common.network.BBZRequest;
import com.jingling.common.network.QdRequestUtil;
import com.fenmevan.httplibrary.QdResponse;
import com.fenmevan.httplibrary.RetrofitApiManager;
import com.fenmevan.httplibrary.utils.LogUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 实际请求类
 */
public class BusRequest extends BBZRequest {

    /**
     * The service comes from the RetrofitApiManager singleton on each request and is not stored in
     * a field, so BusRequest keeps no state of its own; any reuse of the service is up to
     * getApiService.
     */
    private BusApiService getService(){
        return RetrofitApiManager.getInstance().getApiService(BusApiService.class);
    }

    /**
     * 请求公交线路详情
     * @param cityName 当前所在城市
     * @param bus_line_uid 公交线路id
     * @param busRequestCallback 数据回调
     */
    public <T extends Object> void requestBusLineDetail(String cityName, String bus_line_uid,
                                                        BusRequestCallback<T> busRequestCallback){
        // The same map goes to the service and to the log below, so the log shows the exact
        // parameters, uid included.
        Map<String, String> pData = BusRequestUtil.makeBusLineDetail(cityName, bus_line_uid);
        Call<QdResponse<ExbBusLineDetail>> call = getService().requestBusLineDetail(QdRequestUtil.makeHeader(false,false), pData);
        LogUtil.d("BBZRequest", "postData:"+pData.toString());
        // Nothing runs after this line; success or failure reaches the caller only through
        // busRequestCallback.
        excuteBbzRequest(call, busRequestCallback);
    }

    /**
     * 关键词搜索公交路线
     * @param cityName 查询城市
     * @param keyword 搜索关键字词
     */
    public <T extends Object> void requestBusLineSearchByKeyword(String cityName, String keyword,
                                                                 BusRequestCallback<T> busRequestCallback){
        // A null uid list means only city and keyword are sent, and an empty keyword is left out
        // of the map.
        Map<String, String> pData = BusRequestUtil.makeBusLineSearch(cityName, keyword, null);
        Call<QdResponse<ExbBusLineSearch>> call = getService().requestBusLineSearch(QdRequestUtil.makeHeader(false,false), pData);
        LogUtil.d("BBZRequest", "postData:"+pData.toString());
        excuteBbzRequest(call, busRequestCallback);
    }

    /**
     * 公交线路id搜索公交路线
     * @param cityName 查询城市
     * @param bus_line_uid_list 公交线路id列表
     */
    public <T extends Object> void requestBusLineSearchByBusLineUid(String cityName, List<String> bus_line_uid_list,
                                                                 BusRequestCallback<T> busRequestCallback){
        // Uses the same endpoint as the keyword search, but with a null keyword and the ids joined
        // into one value; a null or empty list sends neither filter.
        Map<String, String> pData = BusRequestUtil.makeBusLineSearch(cityName, null, bus_line_uid_list);
        Call<QdResponse<ExbBusLineSearch>> call = getService().requestBusLineSearch(QdRequestUtil.makeHeader(false,false), pData);
        LogUtil.d("BBZRequest", "postData:"+pData.toString());
        excuteBbzRequest(call, busRequestCallback);
    }

    /**
     * 搜索公交站点
     * @param cityName 查询城市
     * @param keyword 关键字
     * @param page 页码
     * @param page_size 单页数据条数
     */
    public <T extends Object> void requestBusStationSearchByKeyword(String cityName, String keyword, String page,String page_size,
                                                                    BusRequestCallback<T> busRequestCallback){
        // page and page_size are passed as strings exactly as given, and keyword goes into the map
        // even when null or empty, unlike the line search.
        Map<String, String> pData = BusRequestUtil.makeBusStationSearch(cityName, keyword, page,page_size);
        Call<QdResponse<ExbBusStationSearch>> call = getService().requestBusStationSearch(QdRequestUtil.makeHeader(false,false), pData);
        LogUtil.d("BBZRequest", "postData:"+pData.toString());
        excuteBbzRequest(call, busRequestCallback);
    }

    /**
     * 公交站点站点信息
     * @param cityName 查询城市
     * @param stationUid 公交站点id
     */
    public <T extends Object> void requestBusStationByBusStationUid(String cityName, String stationUid,
                                                                    BusRequestCallback<T> busRequestCallback){
        Map<String, String> pData = BusRequestUtil.makeBusStationByBusStationUid(cityName, stationUid);
        // Reuses the station search endpoint and its response type; only the site_id parameter
        // differs from the keyword search.
        Call<QdResponse<ExbBusStationSearch>> call = getService().requestBusStationSearch(QdRequestUtil.makeHeader(false,false), pData);
        LogUtil.d("BBZRequest", "postData:"+pData.toString());
        excuteBbzRequest(call, busRequestCallback);
    }


    /**
     * 查询附近公交站点
     * @param cityName 查询城市
     * @param location 中心位置
     * @param radius 搜索半径
     */
    public <T extends Object> void requestNearbyBusStation(String cityName, String location,String radius,
                                                                    BusRequestCallback<T> busRequestCallback){
        Map<String, String> pData = BusRequestUtil.makeBusStationNearby(cityName, location, radius);
        // Uses its own endpoint, yet gives the same ExbBusStationSearch response type as the
        // station search.
        Call<QdResponse<ExbBusStationSearch>> call = getService().requestNearbyBusStation(QdRequestUtil.makeHeader(false,false), pData);
        LogUtil.d("BBZRequest", "postData:"+pData.toString());
        excuteBbzRequest(call, busRequestCallback);
    }

}
