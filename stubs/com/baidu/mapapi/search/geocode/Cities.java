// Stand-in for the Baidu map SDK's city data: the table its geocoder and location client answer from.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public final class Cities {
    private static final double RADIUS = 100000;

    public static final class City {
        public final String name;
        public final int code;
        public final LatLng centre;

        City(String name, int code, double latitude, double longitude) {
            this.name = name;
            this.code = code;
            this.centre = new LatLng(latitude, longitude);
        }
    }

    private static final City[] TABLE = {
            new City("北京市", 131, 39.9042, 116.4074),
            new City("上海市", 289, 31.2304, 121.4737),
            new City("广州市", 257, 23.1291, 113.2644),
            new City("深圳市", 340, 22.5431, 114.0579),
            new City("天津市", 332, 39.3434, 117.3616),
            new City("重庆市", 132, 29.5630, 106.5516),
            new City("杭州市", 179, 30.2741, 120.1551),
            new City("南京市", 315, 32.0603, 118.7969),
            new City("武汉市", 218, 30.5928, 114.3055),
            new City("成都市", 75, 30.5728, 104.0668),
            new City("西安市", 233, 34.3416, 108.9398),
    };

    // The city whose centre is nearest, or null when every centre is farther than RADIUS.
    public static City nearest(LatLng point) {
        City best = null;
        double bestDistance = RADIUS;
        for (City city : TABLE) {
            double distance = DistanceUtil.getDistance(point, city.centre);
            if (distance <= bestDistance) {
                best = city;
                bestDistance = distance;
            }
        }
        return best;
    }
}
