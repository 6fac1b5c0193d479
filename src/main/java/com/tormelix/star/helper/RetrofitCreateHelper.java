/*
 * Builds and caches the one BlockChainApi proxy that requests go through, with Gson parsing
 * replies and RxJava 2 adapters so each call returns an Rx type. createApi reads the host through
 * getHost on every call and compares it with the host the cached proxy was built for. An empty
 * cache or a different host rebuilds the client, Retrofit and proxy together. Both statics are
 * touched only inside the synchronized createApi, so they always change as a pair.
 */
package com.tormelix.star.helper;

import com.tormelix.star.api.BlockChainApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * desc   : Retrofit创建
 */
public class RetrofitCreateHelper {

    /**
     * Applies to connect, read and write alike, so each phase of a request may wait up to 15 s.
     */
    private static final int TIMEOUT_SECONDS = 15;

    private static BlockChainApi sApi;
    private static String sHost;

    /**
     * Returns one shared BlockChainApi. The base URL is the "api.host" system property when set,
     * else BlockChainApi.Host; the instance is built again only when that setting changes.
     */
    public static synchronized BlockChainApi createApi() {
        String host = getHost();
        if (sApi == null || !host.equals(sHost)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sApi = retrofit.create(BlockChainApi.class);
            sHost = host;
        }
        return sApi;
    }

    private static String getHost() {
        String host = System.getProperty("api.host");
        if (host == null || host.isEmpty()) {
            return BlockChainApi.Host;
        }
        return host.endsWith("/") ? host : host + "/";
    }
}
