// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the location layer shows.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL, FOLLOWING, COMPASS }

    public final LocationMode locationMode;
    public final boolean enableDirection;

    /**
     * Package-private and without a custom marker, unlike the SDK's public three-argument
     * constructor.
     */
    MyLocationConfiguration(LocationMode locationMode, boolean enableDirection) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
    }

    public static class Builder {
        private final LocationMode locationMode;
        private final boolean enableDirection;

        public Builder(LocationMode locationMode, boolean enableDirection) {
            this.locationMode = locationMode;
            this.enableDirection = enableDirection;
        }

        public MyLocationConfiguration build() {
            return new MyLocationConfiguration(locationMode, enableDirection);
        }
    }
}
