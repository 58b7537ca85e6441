/*
 * Throttles repeated clicks per key with the elapsed-time clock, which ignores wall-clock changes.
 */
package com.jingling.common.utils

import android.os.SystemClock

object ClickUtil {

    private val lastClickTimes = HashMap<String, Long>()

    /**
     * False when the same key was clicked less than [ms] ago.
     */
    fun enableClick(key: String, ms: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[key]
        // Example: with ms 500, clicks at 1000 and 1400 give true then false; a blocked click
        // doesn't reset the time, so a click at 1500 passes.
        if (last != null && now - last < ms) return false
        lastClickTimes[key] = now
        return true
    }
}
