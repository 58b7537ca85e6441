/*
 * Offers place suggestions for a typed keyword, debounced so that only the last call within 600 ms
 * reaches the Baidu suggestion search. Each call cancels the previous coroutine, waits, then
 * registers a fresh listener on the single shared SuggestionSearch and sends the request. The
 * listener turns suggestions that have coordinates into SearchBean items and sets searchBeanList.
 * The shared search lives as long as the view model and is destroyed in onCleared.
 */
package com.gallalor.bus.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.location.BDLocation
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.gallalor.bus.bean.SearchBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PlanNodeSearchViewModel : BaseViewModel() {

    /**
     * Holds the pending debounce coroutine, so the next call can cancel it.
     */
    var searchJob: Job? = null

    val mSuggestionSearch = SuggestionSearch.newInstance()
    val searchBeanList = MutableLiveData<List<SearchBean>>()
    fun searchStation(keywordInput: String, currentLocation: BDLocation?) {
        val listener: OnGetSuggestionResultListener = OnGetSuggestionResultListener { res ->
            res?.allSuggestions?.forEach {
                Log.e("Test", "onGetSuggestionResult $it")
            }
            // A null result or null suggestion list yields an empty list, which clears any earlier
            // suggestions.
            searchBeanList.value = if (res == null || res.allSuggestions == null) {
                listOf<SearchBean>()
            } else {
                // Suggestions without a point are dropped, because latitude and longitude are read
                // from pt below.
                res.allSuggestions.filter {
                    it.pt != null
                }.map {
                    SearchBean().apply {
                        keyword = it.key

                        // key keeps what the user typed, while keyword and title hold the
                        // suggested name.
                        key = keywordInput

                        uid = it.uid
                        title = it.key

                        cityName = it.city
                        address = it.address
                        content = it.address
                        latitude = it.pt.latitude
                        longitude = it.pt.longitude
                        locationBean = it;
                    }
                }
            }
        }

        // Cancelling during the delay stops that request from ever being sent. For example, typing
        // three letters within 600 ms sends only the last keyword.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(600)
            // 初始化建议搜索模块，注册建议搜索事件监听
            mSuggestionSearch.setOnGetSuggestionResultListener(listener)
            mSuggestionSearch.requestSuggestion(
                SuggestionSearchOption()
                    .city(currentLocation?.city ?: "北京")
                    .citylimit(false)
                    .keyword(keywordInput)
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        mSuggestionSearch.destroy()
    }
}
