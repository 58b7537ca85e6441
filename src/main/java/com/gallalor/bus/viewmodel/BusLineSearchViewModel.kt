/*
 * Runs a debounced bus line search by keyword for the city held in BusMMKVUtils and publishes the
 * results to the UI. Each call to requestBusLineData cancels and awaits the previous search job,
 * waits 500 ms, then sends the request. lastKeyword lets replies to keywords that have since been
 * replaced be dropped. Results flow through handleData into busLineListLiveData, while inSearching
 * shows whether a request is pending.
 */
package com.gallalor.bus.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.ExbBusLineSearch
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.utils.BusMMKVUtils
import com.jingling.common.helper.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BusLineSearchViewModel : BaseViewModel() {

    /**
     * The first value is true whenever a non-empty keyword was searched and false only for the
     * empty-keyword clear. An empty list paired with true therefore means the search found nothing
     * or failed.
     */
    val busLineListLiveData = MutableLiveData<Pair<Boolean, List<BusLineSimpleInfoBean>>>()
    private var searchJob: Job? = null
    /**
     * Starts as null, so observers see neither loading nor idle until the first search posts a
     * value.
     */
    var inSearching = MutableLiveData<Boolean>(null)

    private fun handleData(
        hasKeyWord: Boolean,
        dataList: List<BusLineSimpleInfoBean>,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue lets this run off the main thread; when several posts arrive before the
            // main thread handles them, only the latest pair is delivered.
            busLineListLiveData.postValue(hasKeyWord to dataList)
        }
    }

    fun cancelSearch(){
        searchJob?.cancel()
        // Uses the value setter, so this must be called on the main thread.
        inSearching.value=false
    }

    /**
     * Set only once a search has passed its delay, so a job cancelled while waiting never changes
     * it; the callbacks compare against it to drop stale replies.
     */
    var lastKeyword = ""
    suspend fun requestBusLineData(keyword: String = "") {
        // Waiting for the old job to finish cancelling before launching the new one keeps two
        // search jobs from running at once, which is why this method suspends.
        searchJob?.cancelAndJoin()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // An empty keyword clears the list right away without a request. A search still on
            // its way is dropped when it answers, so its loading state ends here; inSearching is
            // otherwise left unchanged.
            if (keyword.isEmpty()) {
                lastKeyword = keyword
                if (inSearching.value == true) inSearching.postValue(false)
                handleData(false, listOf())
                return@launch
            }

            // Debounce: typing "K" then "K1" within 500 ms cancels the first job while it waits
            // here, so only "K1" is sent.
            delay(500)
            inSearching.postValue(true)

            lastKeyword = keyword

            ExbBusViewModel.requestBusLineSearchByKeyword(
                BusMMKVUtils.cityName,
                keyword,
                BusRequestCallback({ exbBusLineSearchBean: ExbBusLineSearch? ->
                    if (lastKeyword != keyword) {
                        // A request that has already been sent is not stopped by cancelling
                        // searchJob, so this check drops its reply once a newer keyword has passed
                        // its delay.
                        return@BusRequestCallback
                    }
                    inSearching.postValue(false)

                    // Parsing runs in a new coroutine so the callback is not held up; a null
                    // response yields an empty list with hasKeyWord true.
                    viewModelScope.launch(Dispatchers.IO) {
                        val dataList = mutableListOf<BusLineSimpleInfoBean>()

                        exbBusLineSearchBean?.let { searchData ->
                            searchData.list?.forEach { exbBusLineBean ->
                                var lineName: String = exbBusLineBean.bus_line_name
                                try {
                                    val regex = Regex("\\(|\uFF08")
                                    val split = regex.split(exbBusLineBean.bus_line_name)
                                    // Keeps the text before the first ASCII or full-width opening
                                    // bracket, e.g. "K1(East)" becomes "K1".
                                    lineName = split[0]
                                } catch (e: Throwable) {
                                    // Keep the full line name if it can't be split
                                }
                                val resultBusLine: RealTimeBusLineResult =
                                    GsonUtils.fromJson(
                                        exbBusLineBean.data_json,
                                        RealTimeBusLineResult::class.java
                                    )
                                val busLineSimpleInfoBean =
                                    BusLineSimpleInfoBean(resultBusLine)
                                        .also { bean ->
                                            bean.isRequested = true
                                            bean.lineName = lineName
                                        }
                                dataList.add(busLineSimpleInfoBean)
                            }
                        }

                        handleData(true, dataList)
                    }
                },
                    { code: Int, msg: String ->
                        if (lastKeyword != keyword) {
                            return@BusRequestCallback
                        }
                        // On failure the server message is shown and the list is cleared with
                        // hasKeyWord true, so the UI shows an empty result instead of stale lines.
                        ToastHelper.show(msg)
                        inSearching.postValue(false)
                        handleData(true, listOf())
                    })
            )
        }
    }



}
