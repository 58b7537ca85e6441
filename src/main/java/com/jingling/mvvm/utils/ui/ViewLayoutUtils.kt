/*
 * Sets a view's height in pixels; reassigning layoutParams requests a new layout, and a view with
 * no params yet throws.
 */
package com.jingling.mvvm.utils.ui

import android.view.View

object ViewLayoutUtils {

    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }
}
