// Stand-in for the Baidu map SDK's RealTimeBusDirectionInfo: one direction of a line at a station.
package com.baidu.mapapi.realtimebus.stationbus;

import java.util.List;

public class RealTimeBusDirectionInfo {
    private String lineUid;
    private String startTime;
    private String endTime;
    private String headway;
    private List<RealTimeBusInfo> realTimeBusInfo;

    public String getLineUid() {
        return lineUid;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHeadway() {
        return headway;
    }

    public List<RealTimeBusInfo> getRealTimeBusInfo() {
        return realTimeBusInfo;
    }
}
