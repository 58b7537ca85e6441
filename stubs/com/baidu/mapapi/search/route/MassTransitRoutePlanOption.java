// Stand-in for the Baidu map SDK's MassTransitRoutePlanOption.
package com.baidu.mapapi.search.route;

// Only the two ends steer the stand-in's answer; the tactics and paging are taken and not used.
public class MassTransitRoutePlanOption {
    public enum TacticsIncity { ETRANS_NO_SUBWAY }

    public enum TacticsIntercity { ETRANS_LEAST_TIME }

    public enum TransTypeIntercity { ETRANS_COACH_FIRST }

    PlanNode from;
    PlanNode to;

    public MassTransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public MassTransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public MassTransitRoutePlanOption tacticsIncity(TacticsIncity tacticsIncity) {
        return this;
    }

    public MassTransitRoutePlanOption tacticsIntercity(TacticsIntercity tacticsIntercity) {
        return this;
    }

    public MassTransitRoutePlanOption transtypeintercity(TransTypeIntercity transTypeIntercity) {
        return this;
    }

    public MassTransitRoutePlanOption pageIndex(int pageIndex) {
        return this;
    }

    public MassTransitRoutePlanOption pageSize(int pageSize) {
        return this;
    }
}
