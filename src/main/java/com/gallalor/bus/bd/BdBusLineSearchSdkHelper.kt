/*
 * Empty hooks with the map SDK's setup, listener and release signatures; a listener passed in is
 * never stored or called.
 */
package com.gallalor.bus.bd

import com.gallalor.bus.bean.BusLineSimpleInfoBean

/**
 * Line search goes to the bus server (BusLineSearchViewModel), so the map SDK has nothing to set
 * up, listen to or release; the search page still calls these on its lifecycle.
 */
object BdBusLineSearchSdkHelper {

    fun init() {
    }

    fun setOnBusLineListener(listener: ((List<BusLineSimpleInfoBean>) -> Unit)?) {
    }

    fun destroy() {
    }
}
