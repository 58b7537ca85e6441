// Stand-in for the Baidu map SDK's MassTransitRouteLine: a route plan as steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.BusInfo;
import java.util.List;

public class MassTransitRouteLine {
    public static class TransitStep {
        // metres
        int distance;
        // seconds
        int duration;
        // null for a walking step
        BusInfo busInfo;

        public int getDistance() {
            return distance;
        }

        public int getDuration() {
            return duration;
        }

        public BusInfo getBusInfo() {
            return busInfo;
        }
    }

    // Legs in order; each leg lists its alternative steps.
    List<List<TransitStep>> newSteps;

    public List<List<TransitStep>> getNewSteps() {
        return newSteps;
    }
}
