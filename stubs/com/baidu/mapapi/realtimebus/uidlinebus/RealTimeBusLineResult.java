// Stand-in for the Baidu map SDK's RealTimeBusLineResult: one bus line with its stations, as the server's data_json holds it.
package com.baidu.mapapi.realtimebus.uidlinebus;

import java.util.List;

public class RealTimeBusLineResult {
    private String uid;
    private String busLineName;
    private String startTime;
    private String endTime;
    private double basicPrice;
    private double totalPrice;
    private String headway;
    private String nearestStationIdx;
    private RealTimeBusLinePairLineInfo realTimeBusLinePairLineInfo;
    private List<RealTimeBusLineStationInfo> realTimeBusLineStationInfo;

    public String getUid() {
        return uid;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getBasicPrice() {
        return basicPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getHeadway() {
        return headway;
    }

    public String getNearestStationIdx() {
        return nearestStationIdx;
    }

    public void setNearestStationIdx(String nearestStationIdx) {
        this.nearestStationIdx = nearestStationIdx;
    }

    public RealTimeBusLinePairLineInfo getRealTimeBusLinePairLineInfo() {
        return realTimeBusLinePairLineInfo;
    }

    public List<RealTimeBusLineStationInfo> getRealTimeBusLineStationInfo() {
        return realTimeBusLineStationInfo;
    }
}
