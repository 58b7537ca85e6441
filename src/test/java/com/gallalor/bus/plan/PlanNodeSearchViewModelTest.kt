/*
 * Checks the keyword delay of PlanNodeSearchViewModel by advancing the main looper's clock by
 * hand.
 */
package com.gallalor.bus.plan

import android.os.Looper
import com.gallalor.bus.bean.SearchBean
import com.gallalor.bus.viewmodel.PlanNodeSearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlanNodeSearchViewModelTest {
    // Of two keywords typed within 600 ms only the last is searched; suggestions without a
    // point are dropped, the rest become SearchBeans.
    @Test
    fun onlyLastKeywordSearched() {
        val vm = PlanNodeSearchViewModel()
        val posted = mutableListOf<List<SearchBean>>()
        vm.searchBeanList.observeForever { posted.add(it) }
        vm.searchStation("北京", null)
        vm.searchStation("天安门", null)
        val looper = shadowOf(Looper.getMainLooper())
        // 500 ms after the last keyword the delay has not run out, so nothing is posted yet.
        looper.idleFor(Duration.ofMillis(500))
        assertTrue(posted.isEmpty())
        // At 700 ms the 600 ms delay has passed; idle() also runs any tasks queued for now.
        looper.idleFor(Duration.ofMillis(200))
        looper.idle()
        assertEquals(1, posted.size)
        assertEquals(listOf("天安门广场", "天安门东(地铁站)"), posted[0].map { it.title })
        val bean = posted[0][0]
        // key keeps the typed keyword, not the suggestion title.
        assertEquals("天安门", bean.key)
        assertEquals("北京市", bean.cityName)
        assertEquals(39.909652, bean.latitude, 1e-9)
        assertEquals(116.404177, bean.longitude, 1e-9)
    }
}
