/*
 * A process-wide object holding a thread-safe map of bus line summaries, created on first use, and
 * a location LiveData that starts as true.
 */
package com.gallalor.bus.ext

import androidx.lifecycle.MutableLiveData
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import java.util.concurrent.ConcurrentHashMap

object GlobalCache {



    //暂存公交线详情
    val busLineSimpleInfoMap: ConcurrentHashMap<String, BusLineSimpleInfoBean> by lazy {
        ConcurrentHashMap()
    }

    //位置信息
    val locationChangeLiveData = MutableLiveData(true)
}
