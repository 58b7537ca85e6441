// Stand-in for the Baidu map SDK's RoutePlanSearch: with no routing server, a plan is one walk straight to the end.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.utils.DistanceUtil;
import java.util.Collections;

public class RoutePlanSearch {
    // metres per second
    private static final double WALK_SPEED = 1.2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Never reports an error or a bus step, unlike the SDK, which returns transit plans; 1200 m
     * gives 1000 s.
     */
    public boolean masstransitSearch(MassTransitRoutePlanOption option) {
        MassTransitRouteLine.TransitStep walk = new MassTransitRouteLine.TransitStep();
        double distance = DistanceUtil.getDistance(option.from.location, option.to.location);
        walk.distance = (int) Math.round(distance);
        walk.duration = (int) Math.round(distance / WALK_SPEED);
        MassTransitRouteLine line = new MassTransitRouteLine();
        line.newSteps = Collections.singletonList(Collections.singletonList(walk));
        MassTransitRouteResult result = new MassTransitRouteResult();
        result.routeLines = Collections.singletonList(line);
        handler.post(() -> {
            if (listener != null) listener.onGetMassTransitRouteResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
