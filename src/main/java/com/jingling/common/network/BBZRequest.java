/*
 * Runs a Retrofit call asynchronously and turns each outcome into exactly one RequestCallback
 * call: onSuccess with the payload when the body's code is 200, otherwise onError with a code and
 * a non-null message.
 */
package com.jingling.common.network;

import com.fenmevan.httplibrary.QdResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the request classes. Callbacks arrive on OkHttp's thread.
 */
public class BBZRequest {

    private static final int CODE_SUCCESS = 200;

    /**
     * The cast lets one Callback type serve any QdResponse subtype; the data is cast to T
     * unchecked, so a mismatched T only fails where the caller uses it.
     */
    @SuppressWarnings("unchecked")
    public <T> void excuteBbzRequest(Call<? extends QdResponse<?>> call, RequestCallback<T> callback) {
        ((Call<QdResponse<?>>) call).enqueue(new Callback<QdResponse<?>>() {
            @Override
            public void onResponse(Call<QdResponse<?>> call, Response<QdResponse<?>> response) {
                QdResponse<?> body = response.body();
                if (body == null) {
                    // HTTP errors carry no body; a successful empty reply gives -1
                    callback.onError(response.isSuccessful() ? -1 : response.code(), text(response.message()));
                } else if (body.getCode() == CODE_SUCCESS) {
                    // Example: a body with code 200 and null data passes null to onSuccess.
                    callback.onSuccess((T) body.getData());
                } else {
                    // Any other body code, such as 401, is reported as it stands, with the body's
                    // message or an empty string.
                    callback.onError(body.getCode(), text(body.getMsg()));
                }
            }

            @Override
            public void onFailure(Call<QdResponse<?>> call, Throwable t) {
                // Failures with no usable response, such as a network error, arrive here with -1,
                // the same code as an empty successful reply.
                callback.onError(-1, text(t.getMessage()));
            }
        });
    }

    // Kotlin callbacks take a non-null message
    private static String text(String msg) {
        return msg == null ? "" : msg;
    }
}
