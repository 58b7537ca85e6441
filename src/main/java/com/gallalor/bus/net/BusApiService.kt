package com.gallalor.bus.net

import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.bean.ExbBusLineSearch
import com.gallalor.bus.bean.ExbBusStationSearch
import com.fenmevan.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 公交相关接口
 *
 */
interface BusApiService {

    /**
     * 线路搜索
     */
    @FormUrlEncoded
    @POST("Bus/busLineSearch")
    fun requestBusLineSearch(@Header("HEADER") cacheFlag: String, @FieldMap postData: Map<String, String>): Call<QdResponse<ExbBusLineSearch?>?>

    /**
     * 线路详情
     */
    @FormUrlEncoded
    @POST("Bus/busLineDetail")
    fun requestBusLineDetail(@Header("HEADER") cacheFlag: String, @FieldMap postData: Map<String, String>): Call<QdResponse<ExbBusLineDetail?>?>

    /**
     * 站点搜索
     */
    @FormUrlEncoded
    @POST("Bus/busSiteSearch")
    fun requestBusStationSearch(@Header("HEADER") cacheFlag: String, @FieldMap postData: Map<String, String>): Call<QdResponse<ExbBusStationSearch?>?>

    /**
     * 附近站点
     */
    @FormUrlEncoded
    @POST("Bus/busSite")
    fun requestNearbyBusStation(@Header("HEADER") cacheFlag: String, @FieldMap postData: Map<String, String>): Call<QdResponse<ExbBusStationSearch?>?>
}
