/*
 * Converts dp to pixels at the system density, rounding half up: 1.5f at density 3 gives 5.
 */
package com.jingling.mvvm.utils.calculate

import android.content.res.Resources

object DensityUtils {

    fun dip2px(dpValue: Float): Int {
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
