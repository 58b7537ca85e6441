// Stand-in for the Baidu map SDK's SuggestionSearch: filters a small table of places by keyword.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static final SuggestionInfo[] PLACES = {
            new SuggestionInfo("天安门广场", "c9b5fb91d49345bc5d0d0262", "北京市", "北京市-东城区-东长安街", new LatLng(39.909652, 116.404177)),
            new SuggestionInfo("天安门东(地铁站)", "2a7a25ecf9cf13636d3e1bad", "北京市", "1号线", new LatLng(39.908424, 116.407526)),
            new SuggestionInfo("故宫博物院", "6e1ab0c4f3b0b6d1e5d3e9a8", "北京市", "北京市-东城区-景山前街4号", new LatLng(39.916345, 116.397155)),
            new SuggestionInfo("北京站", "8e0c1c5d4a7e2bd7bc1d07a4", "北京市", "北京市-东城区-毛家湾胡同甲13号", new LatLng(39.902842, 116.427341)),
            new SuggestionInfo("北京西站", "4d6e0c5b7e1f9f3a6d2c8b01", "北京市", "北京市-丰台区-莲花池东路118号", new LatLng(39.894910, 116.321700)),
            new SuggestionInfo("天安门", "", "北京市", "", null),
            new SuggestionInfo("北京站公交", "", "北京市", "", null),
            new SuggestionInfo("上海火车站", "9a0ec6d4f4b2a1c3e5d7f901", "上海市", "上海市-静安区-秣陵路303号", new LatLng(31.249563, 121.455708)),
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Searches only the eight places above, by substring of the name, unlike the SDK, which asks
     * its server; any other keyword gives RESULT_NOT_FOUND.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        // "北京" and "北京市" name the same city
        String city = option.city == null ? "" : option.city.replace("市", "");
        List<SuggestionInfo> found = new ArrayList<>();
        for (SuggestionInfo info : PLACES) {
            if (!info.key.contains(option.keyword)) continue;
            if (option.citylimit && !info.city.startsWith(city)) continue;
            found.add(info);
        }
        SuggestionResult result = new SuggestionResult();
        result.suggestions = found;
        if (found.isEmpty()) result.error = SuggestionResult.ERRORNO.RESULT_NOT_FOUND;
        handler.post(() -> {
            if (listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
