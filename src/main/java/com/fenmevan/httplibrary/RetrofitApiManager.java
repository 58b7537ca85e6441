/*
 * Process-wide singleton that holds one Retrofit, built by init with a Gson converter, plus a
 * cache of service proxies keyed by interface. init must run before getApiService, because
 * otherwise create is called on a null Retrofit. Both methods are synchronized on the singleton,
 * so the client and the cache always change together.
 */
package com.fenmevan.httplibrary;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app; services are made once per class and kept until the next init.
 */
public class RetrofitApiManager {

    private static final RetrofitApiManager INSTANCE = new RetrofitApiManager();

    private final Map<Class<?>, Object> services = new HashMap<>();
    private Retrofit retrofit;

    public static RetrofitApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param baseUrl must end with '/'
     */
    public synchronized void init(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Cached proxies belong to the old Retrofit and base URL, so they are dropped and rebuilt
        // on next request.
        services.clear();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getApiService(Class<T> service) {
        Object api = services.get(service);
        if (api == null) {
            api = retrofit.create(service);
            services.put(service, api);
        }
        return (T) api;
    }
}
