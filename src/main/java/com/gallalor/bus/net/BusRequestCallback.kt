/*
 * Adapts two lambdas to the network library's RequestCallback; a null error message reaches
 * onError as an empty string.
 */
package com.gallalor.bus.net

import com.jingling.common.network.RequestCallback

/**
 * Hands the request result to two lambdas. Both run on the network thread.
 */
class BusRequestCallback<T>(
    private val onSuccess: (T?) -> Unit,
    private val onError: (Int, String) -> Unit
) : RequestCallback<T> {

    override fun onSuccess(data: T?) {
        onSuccess.invoke(data)
    }

    override fun onError(code: Int, msg: String?) {
        onError.invoke(code, msg ?: "")
    }
}
