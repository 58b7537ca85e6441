/*
 * Drives a bus-line search screen: every edit of the search field asks the view model for matching
 * lines, and its two LiveData streams fill the result list and set the binding flags hasKeyword,
 * hasData and isLoading. Tapping a result opens a line-detail fragment with that row's line uid
 * and name. An interstitial ad is tried when the screen first resumes. While the field is empty, a
 * feed ad is shown and retried by a coroutine every three seconds. isCloseAd ends those retries
 * for this instance once the feed ad reports success or failure, and typing or pausing stops the
 * retry job.
 */
package com.gallalor.bus.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallalor.bd.bus.databinding.BusLineSearchFragmentBinding
import com.gallalor.bus.bd.BdBusLineSearchSdkHelper
import com.gallalor.bus.ui.adapter.BusLinePoiAdapter
import com.gallalor.bus.viewmodel.BusLineSearchViewModel
import com.jingling.ad.msdk.presenter.FeedAdPresenter
import com.jingling.ad.msdk.presenter.IBestAdCallback
import com.jingling.ad.msdk.presenter.InterFullAdPresenter
import com.jingling.common.model.AppConfigModel
import com.jingling.common.utils.ClickUtil
import com.jingling.mvvm.base.BaseDbFragment
import com.jingling.mvvm.ui.BaseReplaceFragmentActivity
import com.jingling.mvvm.utils.qmui.QMUIStatusBarHelper
import com.jingling.mvvm.utils.ui.ViewLayoutUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.textString
import me.hgj.jetpackmvvm.ext.view.visible

class BusLineSearchFragment : BaseDbFragment<BusLineSearchViewModel, BusLineSearchFragmentBinding>() {

    /**
     * Replaced in onCreate by the bundle's city-name argument when it is non-blank; a missing or
     * blank value keeps this default.
     */
    private var cityName = "北京市"
    /**
     * Becomes true after the first feed-ad callback, success or failure, and is never reset, so
     * showFeedAd and startAdJob return at once from then on.
     */
    private var isCloseAd = false
    /**
     * Handle of the feed-ad retry loop; startAdJob always cancels the previous one first, so at
     * most one loop runs at a time.
     */
    private var job: Job? = null

    private val proxyClick: ProxyClick by lazy { ProxyClick() }

    private val busLinePoiAdapter: BusLinePoiAdapter by lazy { BusLinePoiAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            runCatching {
                val str = args.getString(BUNDLE_CITY_NAME)
                if (str.isNullOrBlank()) {
                    cityName = "北京市"
                } else {
                    cityName = str
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatus()
        // The search SDK helper is set up here and torn down in onDestroy; onPause only clears its
        // bus-line listener.
        BdBusLineSearchSdkHelper.init()
        mDatabind.hasKeyword = false
        mDatabind.hasData = true
        mDatabind.click = proxyClick
        mDatabind.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text clears the results, hides the search button and brings the feed ad
                // back; any other text hides the ad and stops its retry loop.
                if (s == null || s.isBlank()) {
                    mDatabind.hasKeyword = false
                    mDatabind.hasData = false
                    busLinePoiAdapter.setList(null)
                    mDatabind.sbtSearch.visibility = View.INVISIBLE
                    showFeedAd()
                    startAdJob()
                } else {
                    stopAdJob()
                    mDatabind.adContainer.gone()
                    mDatabind.hasKeyword = true
                    mDatabind.sbtSearch.visible()
                }
                // The request goes out on every change, blank text included, so clearing the field
                // also re-queries.
                lifecycleScope.launch {
                    mViewModel.requestBusLineData(s.toString())
                }
            }
        })
        val busLinePoiRv = mDatabind.busLinePoiRv
        busLinePoiRv.layoutManager = LinearLayoutManager(mActivity)
        // The position indexes the adapter's current data, so the detail screen gets the lineUid
        // and lineName of the tapped row.
        busLinePoiAdapter.setOnItemClickListener { _, _, position ->
            val itemData = busLinePoiAdapter.data[position]
            val lineUid = itemData.lineUid
            BaseReplaceFragmentActivity.replaceFragment(
                FragmentBusLineDetail.newInstance(lineUid, itemData.lineName),
                mActivity
            )
        }
        busLinePoiRv.adapter = busLinePoiAdapter
        // The interstitial waits until the fragment is resumed; its position id comes from config
        // and is parsed in playInterAd.
        lifecycleScope.launchWhenResumed {
            playInterAd(
                AppConfigModel.mAppConfigBean.appConf.line_search_result_detail_ad,
                "首页页面-点击线路搜索进入搜索页面"
            )
        }
    }

    override fun createObserver() {
        // Results arriving after the fragment is destroyed are dropped; otherwise each list
        // replaces the adapter contents and hasData follows whether it is empty.
        mViewModel.busLineListLiveData.observe(this) { res ->
            if (isFragmentDestroy()) return@observe
            val (flag, data) = res
            mDatabind.hasData = data.isNotEmpty()
            busLinePoiAdapter.setList(data)
            mDatabind.searchEmptyTv.text = "暂无匹配的搜索线路"
        }
        // Null is ignored; true shows loading, hides the search button and sets the searching
        // text; false shows the button again.
        mViewModel.inSearching.observe(this) { searching ->
            if (searching != null) {
                mDatabind.isLoading = searching
                if (searching) {
                    mDatabind.sbtSearch.visibility = View.INVISIBLE
                    mDatabind.searchEmptyTv.text = "正在搜索线路"
                } else {
                    mDatabind.sbtSearch.visible()
                }
            }
        }
        // First request uses the view model's default argument, before any text is typed.
        lifecycleScope.launch {
            mViewModel.requestBusLineData()
        }
    }

    private fun initStatus() {
        QMUIStatusBarHelper.translucent(mActivity)
        // Sizes the placeholder view to the status bar height so content starts below the
        // translucent bar.
        ViewLayoutUtils.setHeight(
            mDatabind.flTranslucent,
            QMUIStatusBarHelper.getStatusbarHeight(mActivity)
        )
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
    }

    override fun onResume() {
        super.onResume()
        showFeedAd()
        startAdJob()
    }

    override fun onPause() {
        super.onPause()
        BdBusLineSearchSdkHelper.setOnBusLineListener(null)
        stopAdJob()
    }

    override fun onDestroy() {
        super.onDestroy()
        BdBusLineSearchSdkHelper.destroy()
    }

    /**
     * Checks in order: ad already closed, config line_search_ad not "1" (hides container, stops
     * loop), keyword present (same). Only then, if FeedAdPresenter reports a cache, the ad is
     * shown; with no cache nothing changes and the loop tries again three seconds later.
     */
    private fun showFeedAd() {
        if (isCloseAd) return
        if (AppConfigModel.mAppConfigBean.appConf.line_search_ad != "1") {
            mDatabind.adContainer.gone()
            stopAdJob()
            return
        }

        if (mDatabind.hasKeyword==true) {
            stopAdJob()
            mDatabind.adContainer.gone()
            return
        }
        val canUseAd = FeedAdPresenter.hasCache(mActivity, true)
        if (canUseAd) {
            mDatabind.adContainer.visible()
            FeedAdPresenter.showMixAd(
                "线路搜索_信息流",
                mDatabind.adContainer,
                mActivity,
                object : IBestAdCallback {
                    // Both outcomes close the ad slot the same way: latch isCloseAd, stop the
                    // loop, hide the container.
                    override fun failed(currentAdType: Int) {
                        isCloseAd = true
                        stopAdJob()
                        mDatabind.adContainer.gone()
                    }

                    override fun success(currentAdType: Int, ecpm: String) {
                        isCloseAd = true
                        stopAdJob()
                        mDatabind.adContainer.gone()
                    }
                }
            )
        }
    }

    // Retries showing the feed ad every 3 seconds until it is closed or the fragment is gone.
    private fun startAdJob() {
        stopAdJob()
        if (isCloseAd) return
        job = lifecycleScope.launch(Dispatchers.IO) {
            if (!isActive) return@launch
            delay(3000)
            while (true) {
                if (isFragmentDestroy()) return@launch
                // The loop runs on the IO dispatcher, so each view access hops to Main; the first
                // attempt comes 3000 ms after start, then every 3000 ms.
                withContext(Dispatchers.Main) {
                    showFeedAd()
                }
                if (!isActive) return@launch
                delay(3000)
            }
        }
    }

    private fun stopAdJob() {
        job?.cancel()
        job = null
    }

    private fun playInterAd(posId: String, mt: String) {
        if (isFragmentDestroy()) return
        // Example: "12" becomes 12 and the ad is shown; "" or "abc" becomes 0 and returns, as does
        // any negative id.
        val adId = posId.toIntOrNull() ?: 0
        if (adId <= 0) return
        InterFullAdPresenter.showMixAd(mt, adId, mActivity, object : IBestAdCallback {})
    }

    inner class ProxyClick {

        fun finish() {
            // Each action returns early when ClickUtil.enableClick refuses its key with a 200
            // window.
            if (!ClickUtil.enableClick("action", 200)) return
            mActivity.finish()
        }

        fun clearSearchWord() {
            if (!ClickUtil.enableClick("clearSearchWord", 200)) return
            // setText("") fires onTextChanged, which takes the blank branch: results cleared, feed
            // ad shown, empty query sent.
            mViewModel.cancelSearch()
            mDatabind.searchEditText.setText("")
        }

        fun searchInCity() {
            if (!ClickUtil.enableClick("searchInCity", 200)) return
            lifecycleScope.launch {
                // Re-sends the current text, as the text watcher does on each change.
                mViewModel.requestBusLineData(mDatabind.searchEditText.textString())
            }
        }
    }

    companion object {
        /**
         * Argument key read in onCreate for the city name.
         */
        const val BUNDLE_CITY_NAME = "bundle_city_name"
    }
}
