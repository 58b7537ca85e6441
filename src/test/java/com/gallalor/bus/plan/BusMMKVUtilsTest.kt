/*
 * Checks the place stored by BusMMKVUtils: with nothing saved it returns the default city,
 * coordinates, code 131 and address, and after saveLocationInfo and a cityAddress write the
 * getters return what was saved.
 */
package com.gallalor.bus.plan

import com.gallalor.bus.utils.BusMMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BusMMKVUtilsTest {
    // Nothing saved gives the default place; saved values are read back.
    @Test
    fun defaultThenSaved() {
        assertEquals(Triple("北京市", 39.909652, 116.404177), BusMMKVUtils.getLocationInfo())
        assertEquals(131, BusMMKVUtils.cityCode)
        assertEquals("北京市-东城区-东长安街", BusMMKVUtils.cityAddress)

        BusMMKVUtils.saveLocationInfo(289, "上海市", 31.2304, 121.4737)
        BusMMKVUtils.cityAddress = "上海市-黄浦区"
        assertEquals(Triple("上海市", 31.2304, 121.4737), BusMMKVUtils.getLocationInfo())
        // getLatLng must return the saved coordinates exactly, with zero tolerance.
        assertEquals(31.2304, BusMMKVUtils.getLatLng().latitude, 0.0)
        assertEquals(121.4737, BusMMKVUtils.getLatLng().longitude, 0.0)
        assertEquals(289, BusMMKVUtils.cityCode)
        assertEquals("上海市-黄浦区", BusMMKVUtils.cityAddress)
    }
}
