// Stand-in for the Baidu map SDK's RealTimeBusLineVehicleInfo: a vehicle on its way to a station.
package com.baidu.mapapi.realtimebus.uidlinebus;

import com.baidu.mapapi.model.LatLng;

public class RealTimeBusLineVehicleInfo {
    private String vehicleId;
    // seconds
    private int remainTime;
    // metres
    private int remainDistance;
    private int remainStop;
    private LatLng location;

    public String getVehicleId() {
        return vehicleId;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getRemainDistance() {
        return remainDistance;
    }

    public int getRemainStop() {
        return remainStop;
    }

    public LatLng getLocation() {
        return location;
    }
}
