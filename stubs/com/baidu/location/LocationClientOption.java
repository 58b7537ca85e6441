// Stand-in for the Baidu location SDK's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    // milliseconds between fixes; 0 locates once
    int scanSpan;
    boolean isNeedAddress;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    // The host's fixes are taken as they are: no coordinate conversion, no provider switching.
    public void setCoorType(String coorType) {
    }

    /**
     * Ignored, unlike the SDK, where true turns GPS on.
     */
    public void setOpenGps(boolean openGps) {
    }
}
