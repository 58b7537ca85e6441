/*
 * A single instance created lazily, with empty init and destroy hooks; the private constructor
 * makes instance the only way to get one.
 */
package com.gallalor.bus.bd

/**
 * Real-time bus data comes from the bus server (ExbBusViewModel), so the map SDK has nothing to
 * set up or release here; the home page still calls both on its lifecycle.
 */
class BdRealTimeBusSdkHelper private constructor() {

    companion object {
        val instance by lazy { BdRealTimeBusSdkHelper() }
    }

    fun init() {
    }

    fun destroy() {
    }
}
