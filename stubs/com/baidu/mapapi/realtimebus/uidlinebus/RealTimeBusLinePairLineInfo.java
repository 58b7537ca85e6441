// Stand-in for the Baidu map SDK's RealTimeBusLinePairLineInfo: the other direction of a line.
package com.baidu.mapapi.realtimebus.uidlinebus;

public class RealTimeBusLinePairLineInfo {
    private String uid;

    public String getUid() {
        return uid;
    }
}
