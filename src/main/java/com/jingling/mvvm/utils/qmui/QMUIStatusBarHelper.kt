/*
 * Status bar helpers: draw content under a transparent bar, read the bar's height so that content
 * can be padded, and switch to dark icons.
 */
package com.jingling.mvvm.utils.qmui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object QMUIStatusBarHelper {

    /**
     * Lays the content out under a transparent status bar.
     */
    fun translucent(activity: Activity) {
        val window = activity.window
        // The translucent flag would keep a system scrim over the bar, so it is cleared and the
        // window is set to paint the bar itself with statusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // OR keeps flags already set, such as the light-icon flag from setStatusBarLightMode, so
        // the two calls work in either order.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    fun getStatusbarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform has no such dimension, so callers get no padding rather than
        // an exception.
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * Dark status bar icons, for light pages.
     */
    fun setStatusBarLightMode(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
