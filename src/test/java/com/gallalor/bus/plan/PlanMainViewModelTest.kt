/*
 * Drives PlanMainViewModel after TestSupport.useServer and waits on its LiveData, because both
 * requests answer later.
 */
package com.gallalor.bus.plan

import com.baidu.mapapi.model.LatLng
import com.gallalor.TestSupport
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.viewmodel.PlanMainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlanMainViewModelTest {
    @Before
    fun setUp() = TestSupport.useServer()

    // A plan between two points is posted; a line asked for by point is fetched for the
    // point's city, cached and posted.
    @Test
    fun planAndLineByPoint() {
        val vm = PlanMainViewModel()
        vm.requestBusPlanLines(LatLng(39.9070, 116.3570), LatLng(39.9081, 116.4195))
        TestSupport.waitFor { vm.liveMassTransitRouteResult.value != null }
        assertTrue(vm.liveMassTransitRouteResult.value!!.routeLines.isNotEmpty())

        // Clearing the entry first means the asserts below prove this fetch filled the cache, not
        // an earlier test.
        GlobalCache.busLineSimpleInfoMap.remove("bj52a")
        vm.requestBusLineData(LatLng(39.9070, 116.3570), "bj52a")
        TestSupport.waitFor { vm.liveRealTimeBusLineResult.value != null }
        assertEquals("bj52a", vm.liveRealTimeBusLineResult.value!!.uid)
        val cached = GlobalCache.busLineSimpleInfoMap["bj52a"]!!
        assertEquals("复兴门", cached.startStation)
        assertEquals("北京站", cached.endStation)
    }
}
