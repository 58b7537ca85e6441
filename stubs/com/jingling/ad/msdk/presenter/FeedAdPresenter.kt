// Stand-in for the ad SDK's FeedAdPresenter: there is no ad network here, so no feed ad is ever cached or shown.
package com.jingling.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup

object FeedAdPresenter {
    fun hasCache(activity: Activity, isMix: Boolean): Boolean = false

    fun showMixAd(mt: String, container: ViewGroup, activity: Activity, callback: IBestAdCallback) {
        callback.failed(0)
    }
}
