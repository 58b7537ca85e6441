/*
 * Converts dp to pixels at the system density, rounding half up: 10 at density 2.75 gives 28.
 */
package com.jingling.common.ext

import android.content.res.Resources

val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
