/*
 * Stores a city name, city code, address and coordinates as "bus_"-prefixed entries through
 * MMKVUtils, falling back to a fixed default place when a key has no stored value. Each value has
 * its own key, so reads made between separate writes may mix new and old values.
 */
package com.gallalor.bus.utils

import com.baidu.mapapi.model.LatLng
import com.gallalor.bus.bean.SearchBean
import com.jingling.mvvm.utils.data.MMKVUtils

object BusMMKVUtils {
    // 基础前缀
    private const val BASE = "bus_"

    // 定义键名
    private const val KEY_LATITUDE = "${BASE}latitude"
    private const val KEY_LONGITUDE = "${BASE}longitude"
    private const val KEY_CITY_NAME = "${BASE}city_name"
    private const val KEY_CITY_CODE = "${BASE}city_code"
    private const val KEY_CITY_ADDRESS = "${BASE}city_address"

    private val defaultLocation = SearchBean().apply {
        keyword = "天安门广场"
        uid = "c9b5fb91d49345bc5d0d0262"
        title = "天安门广场"
        cityName = "北京市"
        address = "北京市-东城区-东长安街"
        latitude = 39.909652
        longitude = 116.404177
        content = "北京市-东城区-东长安街"
        userCreate = true
    }

    /**
     * Returns the same object that the getter defaults read from, so changing its fields also
     * changes what those getters fall back to.
     */
    val defaultSearchBean: SearchBean
        get() = defaultLocation

    fun getLatitude(defaultValue: Double = defaultLocation.latitude): Double {
        return MMKVUtils.getDouble(KEY_LATITUDE, defaultValue)
    }

    fun setLatitude(value: Double) {
        MMKVUtils.put(KEY_LATITUDE, value)
    }

    fun getLongitude(defaultValue: Double = defaultLocation.longitude): Double {
        return MMKVUtils.getDouble(KEY_LONGITUDE, defaultValue)
    }

    fun setLongitude(value: Double) {
        MMKVUtils.put(KEY_LONGITUDE, value)
    }

    var cityName: String
        get() = MMKVUtils.getString(KEY_CITY_NAME, defaultLocation.cityName)
        set(value) = MMKVUtils.put(KEY_CITY_NAME, value)

    /**
     * Falls back to 131 when nothing is stored; unlike the other defaults, this one does not come
     * from defaultLocation.
     */
    var cityCode: Int
        get() = MMKVUtils.getInt(KEY_CITY_CODE, 131)
        set(value) = MMKVUtils.put(KEY_CITY_CODE, value)

    var cityAddress: String
        get() = MMKVUtils.getString(KEY_CITY_ADDRESS, defaultLocation.address)
        set(value) = MMKVUtils.put(KEY_CITY_ADDRESS, value)

    fun getLatLng(): LatLng {
        return LatLng(getLatitude(), getLongitude())
    }

    fun getLocationInfo(): Triple<String, Double, Double> {
        return Triple(cityName, getLatitude(), getLongitude())
    }

    /**
     * Writes four separate keys in order and leaves cityAddress untouched, so it keeps its earlier
     * or default value.
     */
    fun saveLocationInfo(cityCode: Int, cityName: String, latitude: Double, longitude: Double) {
        this.cityCode = cityCode
        this.cityName = cityName
        setLatitude(latitude)
        setLongitude(longitude)
    }
}
