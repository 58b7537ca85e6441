// Stand-in for the ad SDK's IBestAdCallback: how an ad show ends.
package com.jingling.ad.msdk.presenter

interface IBestAdCallback {
    fun failed(currentAdType: Int) {}

    fun success(currentAdType: Int, ecpm: String) {}
}
