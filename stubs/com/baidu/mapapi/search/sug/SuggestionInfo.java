// Stand-in for the Baidu map SDK's SuggestionInfo: one suggested place (pt is null for a bare keyword).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionInfo {
    public String key;
    public String uid;
    public String city;
    public String address;
    public LatLng pt;

    SuggestionInfo(String key, String uid, String city, String address, LatLng pt) {
        this.key = key;
        this.uid = uid;
        this.city = city;
        this.address = address;
        this.pt = pt;
    }
}
