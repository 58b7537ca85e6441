// Stand-in for the Baidu map SDK's RealTimeBusStationInfo: the lines of one station, as the server's data_json holds it.
package com.baidu.mapapi.realtimebus.stationbus;

import java.util.List;

public class RealTimeBusStationInfo {
    private List<RealTimeBusStationLineInfo> realTimeBusStationLineInfo;

    public List<RealTimeBusStationLineInfo> getRealTimeBusStationLineInfo() {
        return realTimeBusStationLineInfo;
    }
}
