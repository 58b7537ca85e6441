// Stand-in for the ad SDK's InterFullAdPresenter: there is no ad network here, so no interstitial is shown.
package com.jingling.ad.msdk.presenter

import android.app.Activity

object InterFullAdPresenter {
    fun showMixAd(mt: String, adId: Int, activity: Activity, callback: IBestAdCallback) {
        callback.failed(0)
    }
}
