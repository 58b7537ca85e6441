/*
 * Decides from the device clock whether buses are still running, after turning "HH:mm" strings
 * into minutes since midnight.
 */
package com.gallalor.bus.utils

import java.util.Calendar

object BusTimeCheckUtils {

    /**
     * True when now lies between the first and last bus ("HH:mm", both ends included). A last bus
     * earlier than the first runs past midnight, e.g. 06:00-01:30 covers 00:40. A missing or
     * unreadable time gives true, so the row waits for a bus rather than saying service is over.
     */
    fun hasBus(start: String?, end: String?): Boolean {
        val startMinute = toMinute(start) ?: return true
        val endMinute = toMinute(end) ?: return true
        val calendar = Calendar.getInstance()
        val now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        return if (startMinute <= endMinute) {
            now in startMinute..endMinute
        } else {
            // Example: 06:00-01:30 gives start 360 and end 90; at 00:40 now is 40, and 40 <= 90
            // returns true.
            now >= startMinute || now <= endMinute
        }
    }

    private fun toMinute(time: String?): Int? {
        // " 08:05 " trims to 485; a string with no colon or with non-digits gives null.
        val parts = time?.trim()?.split(":") ?: return null
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: return null
        return hour * 60 + minute
    }
}
