/*
 * Pins the rules of small helpers: bus service hours against the clock, per-key click throttling,
 * clamped sub-lists and distance text.
 */
package com.gallalor.bus.rules

import android.os.Looper
import com.gallalor.bus.ext.subListSafe
import com.gallalor.bus.ext.toDistanceString
import com.gallalor.bus.utils.BusTimeCheckUtils
import com.jingling.common.utils.ClickUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {
    // Times around now; each case holds even if the minute turns during the test.
    @Test
    fun hasBus() {
        val now = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }
        // floorMod keeps offsets before midnight on the clock: at 00:00, t(-1) is 23:59.
        fun t(m: Int) = Math.floorMod(now + m, 1440).let { "%02d:%02d".format(it / 60, it % 60) }
        assertTrue(BusTimeCheckUtils.hasBus(t(-1), t(1)))
        // The first bus is still 2 minutes away, so there is no service yet.
        assertFalse(BusTimeCheckUtils.hasBus(t(2), t(3)))
        // Last bus after midnight: first bus later in the day than the last.
        assertTrue(BusTimeCheckUtils.hasBus(t(2), t(1)))
        // First bus in 2 minutes and last bus 2 minutes ago: now falls in the overnight gap.
        assertFalse(BusTimeCheckUtils.hasBus(t(2), t(-2)))
        // A blank first time or a null last time counts as running.
        assertTrue(BusTimeCheckUtils.hasBus("", t(-2)))
        assertTrue(BusTimeCheckUtils.hasBus(t(2), null))
    }

    @Test
    fun enableClick() {
        assertTrue(ClickUtil.enableClick("plan", 1000))
        assertFalse(ClickUtil.enableClick("plan", 1000))
        assertTrue(ClickUtil.enableClick("search", 1000))
        // Idling the main looper 1000 ms moves Robolectric's clock, after which plan is allowed
        // again; search was counted apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(ClickUtil.enableClick("plan", 1000))
    }

    @Test
    fun subListSafe() {
        assertEquals(listOf(2, 3), listOf(1, 2, 3).subListSafe(1, 10))
        // A page past the end, with its end past the size too.
        assertEquals(emptyList<Int>(), listOf(1, 2, 3).subListSafe(5, 10))
    }

    @Test
    fun distanceText() {
        // Below 100 metres the text is fixed; kilometres start above 1000, with one decimal.
        assertEquals(listOf("100米以内", "100米", "1000米", "1.2千米"), listOf(99, 100, 1000, 1234).map { it.toDistanceString() })
    }
}
