/*
 * Checks BusRequestUtil's form fields offline and BusRequest's callbacks against the bus data
 * server. Each request helper blocks on a CountDownLatch that either callback releases, then reads
 * what the callback stored. A null there means the other callback ran, and the !! fails the test.
 */
package com.gallalor.bus.rules

import busserver.BusDataServer
import com.fenmevan.httplibrary.RetrofitApiManager
import com.gallalor.TestSupport
import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.bean.ExbBusStationSearch
import com.gallalor.bus.net.BusRequest
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.net.BusRequestUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Paths
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RequestRulesTest {
    @Before
    fun setUp() = TestSupport.useServer()

    // Empty keyword / uid list are left out, the uid list is comma-joined, nulls are dropped and
    // a station goes out as site_id.
    @Test
    fun formFields() {
        assertEquals(setOf("uid", "city"), BusRequestUtil.makeBusLineSearch("北京市", "", emptyList()).keys)
        val byUid = BusRequestUtil.makeBusLineSearch("北京市", null, listOf("a", "b", "c"))
        assertEquals("a,b,c", byUid["bus_line_uid_list"])
        assertEquals(setOf("uid", "city", "bus_line_uid_list"), byUid.keys)
        assertEquals(setOf("uid", "city", "keyword"), BusRequestUtil.makeBusStationSearch("北京市", "门", null, null).keys)
        assertEquals("s05", BusRequestUtil.makeBusStationByBusStationUid("北京市", "s05")["site_id"])
    }

    private fun stationSearch(keyword: String, page: String?, pageSize: String?): List<String> {
        val latch = CountDownLatch(1)
        var names: List<String>? = null
        BusRequest().requestBusStationSearchByKeyword("北京市", keyword, page, pageSize, BusRequestCallback<ExbBusStationSearch>({ data ->
            names = data?.list?.map { it.site_name }
            latch.countDown()
        }) { _, _ -> latch.countDown() })
        // await returns false after 10 seconds without either callback, failing here instead of
        // hanging.
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return names!!
    }

    // A keyword gives the city's stations whose names hold it; page / page_size split them, page 2
    // holding what page 1 left.
    @Test
    fun stationSearchByKeyword() {
        // Eight names hold 门, so pages of 5 split them into 5 and 3.
        val all = stationSearch("门", null, null)
        assertEquals(setOf("复兴门", "天安门西", "天安门东", "建国门内", "建国门", "东华门", "前门", "天坛西门"), all.toSet())
        val page1 = stationSearch("门", "1", "5")
        val page2 = stationSearch("门", "2", "5")
        assertEquals(listOf(5, 3), listOf(page1.size, page2.size))
        // Pages joined in order equal the unpaged list, so paging slices one fixed order.
        assertEquals(all, page1 + page2)
    }

    private fun detailError(): Pair<Int, String> {
        val latch = CountDownLatch(1)
        var error: Pair<Int, String>? = null
        // The success callback leaves error null, so a found line fails at error!!.
        BusRequest().requestBusLineDetail("北京市", "nope", BusRequestCallback<ExbBusLineDetail>({ latch.countDown() }) { code, msg ->
            error = code to msg
            latch.countDown()
        })
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return error!!
    }

    // An unknown line gives the server's code and message; a server that is down gives onError.
    @Test
    fun errors() {
        assertEquals(404 to "未找到线路", detailError())
        // Port 0 takes a free port and stop() closes it at once, so baseUrl points at a port
        // nothing listens on.
        val down = BusDataServer.start(0, Paths.get("stubs/busserver/bus_data.json")).apply { stop() }
        // The shared RetrofitApiManager now sends every request to the closed port.
        RetrofitApiManager.getInstance().init(down.baseUrl)
        // A connection failure reports code -1, kept apart from codes the server sends such as
        // 404.
        assertEquals(-1, detailError().first)
    }
}
