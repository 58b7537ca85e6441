// Stand-in for the Baidu map SDK's BusInfo: the ride of a bus step.
package com.baidu.mapapi.search.core;

import java.util.List;

public class BusInfo {
    public static class PassStopInfo {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    private String name;
    private String departureStation;
    private String arriveStation;
    private String startUid;
    private int stopNum;
    private List<PassStopInfo> passStopInfoList;

    public String getName() {
        return name;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public String getArriveStation() {
        return arriveStation;
    }

    public String getStartUid() {
        return startUid;
    }

    public int getStopNum() {
        return stopNum;
    }

    public List<PassStopInfo> getPassStopInfoList() {
        return passStopInfoList;
    }
}
