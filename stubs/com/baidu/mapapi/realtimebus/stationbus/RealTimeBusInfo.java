// Stand-in for the Baidu map SDK's RealTimeBusInfo: a coming vehicle of one direction.
package com.baidu.mapapi.realtimebus.stationbus;

public class RealTimeBusInfo {
    // seconds
    private int remainTime;

    public int getRemainTime() {
        return remainTime;
    }
}
