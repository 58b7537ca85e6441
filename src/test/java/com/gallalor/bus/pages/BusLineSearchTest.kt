/*
 * Exercises the line search page, reached from the home page's search box through openSearch,
 * against the stub server. Typing in searchEditText starts a search without a button press. The
 * view model's busLineListLiveData posts a flag paired with the lines found; here the flag is true
 * for a server answer and false after clearing. One test puts a local HttpServer proxy between the
 * app and the stub server and holds the request with latches, so the text can be cleared while the
 * request is still on its way. Another checks that the feed-ad slot stays hidden with empty ad
 * settings.
 */
package com.gallalor.bus.pages

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenmevan.httplibrary.RetrofitApiManager
import com.gallalor.TestSupport
import com.gallalor.TestSupport.waitFor
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.ui.fragment.BusLineSearchFragment
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.splash.MainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class BusLineSearchTest {

    @After
    fun tearDown() = Pages.closeAll()

    @Before
    fun setUp() {
        TestSupport.useServer()
        Pages.laterThanEarlierTests()
    }

    /** From the home page's search box, a keyword lists its lines and a tap opens one. */
    @Test
    fun keywordListsLinesAndTapOpensDetail() {
        val page = openSearch().get()
        val list = page.findViewById<RecyclerView>(R.id.busLinePoiRv)!!
        page.findViewById<EditText>(R.id.searchEditText)!!.setText("52")
        // childCount counts laid-out rows: the keyword 52 matches two lines.
        waitFor { list.childCount == 2 }
        // Server names are "52路(复兴门-北京站)" and "52路(北京站-复兴门)"; the list cuts at the bracket.
        assertEquals(listOf("52路", "52路"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.lineNameTv)!!.text.toString() })
        assertEquals(View.VISIBLE, list.visibility)

        list.getChildAt(0).performClick()
        val detail = Pages.next(page).get()
        // The first row is the 复兴门-北京站 direction, whose uid is bj52a.
        assertEquals("bj52a", Pages.fragment<FragmentBusLineDetail>(detail).mViewModel.lastBusLineUid)
        waitFor { Pages.text(detail, R.id.buslineTv).startsWith("复兴门") }
        assertEquals("52路", Pages.text(detail, R.id.titleTv))
    }

    /** The search button, a server error, and clearing the text. */
    @Test
    fun searchButtonServerErrorAndClear() {
        val page = openSearch().get()
        val vm = Pages.fragment<BusLineSearchFragment>(page).mViewModel
        val posts = mutableListOf<Pair<Boolean, List<BusLineSimpleInfoBean>>>()
        vm.busLineListLiveData.observeForever { posts.add(it) }
        val list = page.findViewById<RecyclerView>(R.id.busLinePoiRv)!!
        page.findViewById<EditText>(R.id.searchEditText)!!.setText("52")
        waitFor { list.childCount == 2 }

        // The button searches the text in the box again.
        val before = posts.size
        page.findViewById<View>(R.id.sbtSearch)!!.performClick()
        waitFor { posts.size > before }
        // The button's answer arrives flagged true and holds the same two lines.
        assertEquals(listOf(true, "52路", "52路"), listOf(posts.last().first) + posts.last().second.map { it.lineName })

        // The server knows no such city: its message is shown and the list empties.
        BusMMKVUtils.cityName = "上海市"
        page.findViewById<EditText>(R.id.searchEditText)!!.setText("52路")
        waitFor { ShadowToast.getTextOfLatestToast() == "暂不支持该城市" }
        // The empty list is checked through its adapter, since an empty RecyclerView lays out no
        // children.
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.searchEmptyTv)!!.visibility)

        // Clearing empties the list with no request: a blank keyword would match every line.
        BusMMKVUtils.cityName = "北京市"
        page.findViewById<EditText>(R.id.searchEditText)!!.setText("52")
        waitFor { list.childCount == 2 }
        page.findViewById<View>(R.id.clearWordIv)!!.performClick()
        waitFor { list.adapter!!.itemCount == 0 }
        // Two seconds of wall time pass, enough for any request started by the clear to have
        // answered, and the list must still be empty after them.
        val deadline = System.currentTimeMillis() + 2000
        waitFor { System.currentTimeMillis() > deadline }
        assertEquals(0, list.adapter!!.itemCount)
        // The last post is the one made by the clear, flagged false.
        assertEquals(false, posts.last().first)
        assertEquals("", page.findViewById<EditText>(R.id.searchEditText)!!.text.toString())
    }

    /** A search still on its way when the text is cleared leaves the list empty when it answers. */
    @Test
    fun lateAnswerAfterClearIsDropped() {
        // Between the app and the server: holds each request until the gate opens.
        val arrived = CountDownLatch(1)
        // gate holds the proxy's handler until the text has been cleared; answered falls to zero
        // once the real answer has been written back.
        val gate = CountDownLatch(1)
        val answered = CountDownLatch(1)
        // Port 0 lets the system pick a free port, which is read back from proxy.address.
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        proxy.createContext("/") { exchange ->
            arrived.countDown()
            gate.await()
            // The leading slash of the path is dropped before the path is joined to the stub
            // server's base URL.
            val to = URL(TestSupport.server.baseUrl + exchange.requestURI.path.substring(1)).openConnection() as HttpURLConnection
            to.requestMethod = exchange.requestMethod
            // doOutput lets the connection send the request body copied from the app.
            to.doOutput = true
            exchange.requestHeaders.forEach { (name, values) -> to.setRequestProperty(name, values[0]) }
            to.outputStream.use { exchange.requestBody.copyTo(it) }
            val body = to.inputStream.readBytes()
            // The status and body are passed back unchanged; only the first value of each request
            // header was forwarded.
            exchange.sendResponseHeaders(to.responseCode, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            answered.countDown()
        }
        proxy.start()
        try {
            val page = openSearch().get()
            val vm = Pages.fragment<BusLineSearchFragment>(page).mViewModel
            var posts = 0
            vm.busLineListLiveData.observeForever { posts++ }
            val list = page.findViewById<RecyclerView>(R.id.busLinePoiRv)!!
            // The API client is pointed at the proxy only after the page is open, so the requests
            // made while opening go straight to the stub server.
            RetrofitApiManager.getInstance().init("http://127.0.0.1:${proxy.address.port}/")
            page.findViewById<EditText>(R.id.searchEditText)!!.setText("52")
            // The search request is now held at the gate.
            waitFor { arrived.count == 0L }
            val before = posts
            page.findViewById<EditText>(R.id.searchEditText)!!.setText("")
            // Clearing posts at once, while the answer is still held.
            waitFor { posts > before }
            // Only now is the held request let through to the stub server.
            gate.countDown()
            waitFor { answered.count == 0L }
            // One more second gives the late answer time to reach the view model before the list
            // is checked.
            val deadline = System.currentTimeMillis() + 1000
            waitFor { System.currentTimeMillis() > deadline }
            assertEquals(0, list.adapter!!.itemCount)
            // Its loading state has ended all the same.
            assertEquals(false, vm.inSearching.value)
        } finally {
            // Opening the gate again frees a handler still waiting if the test failed early;
            // stop(0) closes the proxy without a delay.
            gate.countDown()
            proxy.stop(0)
        }
    }

    /** With no ad settings the feed-ad slot stays hidden, and typing hides it. */
    @Test
    fun feedAdSlotHiddenWithoutSettingsAndWhileTyping() {
        // The controller is kept so the page can be paused and resumed.
        val controller = openSearch()
        val page = controller.get()
        val ad = page.findViewById<View>(R.id.adContainer)!!
        assertEquals(View.GONE, ad.visibility)
        // As if an ad had been shown: the empty setting hides the slot again on resume.
        ad.visibility = View.VISIBLE
        controller.pause().resume()
        assertEquals(View.GONE, ad.visibility)

        ad.visibility = View.VISIBLE
        // Any typed text hides the slot at once, with no looper drain.
        page.findViewById<EditText>(R.id.searchEditText)!!.setText("5")
        assertEquals(View.GONE, ad.visibility)
    }

    /**
     * Launches MainActivity, taps its search box and returns the controller, already set up, of
     * the page that the tap started.
     */
    private fun openSearch(): ActivityController<com.jingling.mvvm.ui.BaseReplaceFragmentActivity> {
        val main = Pages.build(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.searchSv)!!.performClick()
        ShadowLooper.idleMainLooper()
        return Pages.next(main)
    }
}
