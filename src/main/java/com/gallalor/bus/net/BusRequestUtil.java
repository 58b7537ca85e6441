/*
 * Builds the parameter maps for the bus requests. Each method fills a TreeMap with the device uid
 * from UidUtil, the city and its own query fields, then returns whatever the inherited
 * makePostData makes of it. Because the map is a TreeMap, its keys reach makePostData in ascending
 * order, for example bus_line_uid, city, uid for the detail request.
 */
package com.gallalor.bus.net;

import com.alibaba.android.arouter.utils.TextUtils;
import com.jingling.common.network.QdRequestUtil;
import com.jingling.common.uid.UidUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网络请求参数封装
 */
public class BusRequestUtil extends QdRequestUtil {

    /**
     * 公交线路详情
     * @param cityName 城市
     * @param bus_line_uid 公交线路id
     */
    public static Map<String, String> makeBusLineDetail(String cityName,String bus_line_uid) {
        // A TreeMap with natural ordering accepts null values, so a null city or id is stored, not
        // skipped; only makeBusLineSearch leaves optional fields out.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UidUtil.getInstance().readUid());
        params.put("city", cityName);
        params.put("bus_line_uid", bus_line_uid);
        return makePostData(params);
    }

    /**
     * 搜索公交路线
     * @param cityName 查询城市
     * @param keyword 搜索关键字词，为空时不传
     * @param bus_line_uid_list 公交线路id列表，以逗号拼接，为空时不传
     */
    public static Map<String, String> makeBusLineSearch(String cityName,
                                                        String keyword,
                                                        List<String> bus_line_uid_list) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UidUtil.getInstance().readUid());
        params.put("city", cityName);
        // TextUtils.isEmpty treats both null and a zero-length keyword as empty, so the key is
        // left out entirely.
        if(!TextUtils.isEmpty(keyword)){
            params.put("keyword", keyword);
        }

        // The ids are joined with commas and no spaces, with a separator only between items:
        // ["12","34","56"] gives "12,34,56" and a single id gives just that id. Each item is
        // appended as it is, so a null item becomes the text null.
        if(bus_line_uid_list!=null && !bus_line_uid_list.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < bus_line_uid_list.size(); i++) {
                stringBuilder.append(bus_line_uid_list.get(i));
                if (i < bus_line_uid_list.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            params.put("bus_line_uid_list", stringBuilder.toString());
        }

        return makePostData(params);
    }

    /**
     * 搜索公交站点
     * @param cityName 查询城市
     * @param keyword 搜索关键字词
     * @param page 页码
     * @param page_size 单页数据条数
     */
    public static Map<String, String> makeBusStationSearch(String cityName,
                                                        String keyword,
                                                        String page,
                                                        String page_size) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UidUtil.getInstance().readUid());
        params.put("city", cityName);
        // keyword, page and page_size go in unchecked, so null values are stored as they come.
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("page_size", page_size);
        return makePostData(params);
    }

    /**
     * 查询附近公交站点
     * @param cityName 查询城市
     * @param location 中心位置
     * @param radius 搜索半径
     */
    public static Map<String, String> makeBusStationNearby(String cityName,
                                                           String location,
                                                           String radius) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UidUtil.getInstance().readUid());
        params.put("city", cityName);
        // location and radius pass through untouched, in whatever format the caller supplies.
        params.put("location", location);
        params.put("radius", radius);
        return makePostData(params);
    }

    /**
     * 公交站点信息
     * @param cityName 查询城市
     * @param bus_station_uid 公交站点id
     */
    public static Map<String, String> makeBusStationByBusStationUid(String cityName,
                                                           String bus_station_uid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UidUtil.getInstance().readUid());
        params.put("city", cityName);
        // The station id is sent under the key site_id, not bus_station_uid.
        params.put("site_id", bus_station_uid);
        return makePostData(params);
    }

}
