// Stand-in for the Baidu map SDK's RealTimeBusLineStationInfo: a station of a line and the vehicles heading to it.
package com.baidu.mapapi.realtimebus.uidlinebus;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class RealTimeBusLineStationInfo {
    private String uid;
    private String stationName;
    private LatLng location;
    private List<RealTimeBusLineVehicleInfo> vehicleInfo;

    public String getUid() {
        return uid;
    }

    public String getStationName() {
        return stationName;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<RealTimeBusLineVehicleInfo> getVehicleInfo() {
        return vehicleInfo;
    }
}
