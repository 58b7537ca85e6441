// Stand-in for the Baidu map SDK's RealTimeBusStationLineInfo: a line stopping at a station, per direction.
package com.baidu.mapapi.realtimebus.stationbus;

import java.util.List;

public class RealTimeBusStationLineInfo {
    private String lineName;
    private List<RealTimeBusDirectionInfo> busDirectionInfo;

    public String getLineName() {
        return lineName;
    }

    public List<RealTimeBusDirectionInfo> getBusDirectionInfo() {
        return busDirectionInfo;
    }
}
