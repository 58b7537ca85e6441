/*
 * Receives the result of one BBZRequest call: either the payload or an error code with a message
 * that is never null.
 */
package com.jingling.common.network;

public interface RequestCallback<T> {

    void onSuccess(T data);

    void onError(int code, String msg);
}
