/*
 * Builds one OkHttp client, one Gson and one Retrofit instance when the class loads, and creates
 * API service proxies from them. Every service made here shares the base URL, the timeouts, the
 * interceptors and the date format. The base URL comes from a system property if that is set, and
 * otherwise from the build configuration.
 */
package com.galbelio.tmc.service;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galbelio.tmc.BuildConfig;
import com.galbelio.tmc.ZJUtils.net.CommonHeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZJApiServiceGenerator {

    public static final String TAG = "ApiServiceGenerator";
    /** 覆盖 BuildConfig.BASE_URL 的系统属性，运行和测试时指向本机 */
    public static final String BASE_URL_PROPERTY = "tmc.baseUrl";
    /**
     * Connections may take up to 100 seconds to open, while each read and write waits up to 60
     * seconds.
     */
    private static final Long CONNECT_TIME = 100L;
    private static final Long OUT_TIME = 60L;

    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .writeTimeout(OUT_TIME, TimeUnit.SECONDS)
            .readTimeout(OUT_TIME, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
            .addInterceptor(new CommonHeaderInterceptor())
            .addNetworkInterceptor(new StethoInterceptor())
            .build();


    private static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss Z")
            .create();

    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, BuildConfig.BASE_URL))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    public static <S> S createRxService(final Class<S> serviceClass) {
        // Each call returns a new proxy, but all of them share the client and converter above.
        return retrofit.create(serviceClass);
    }
}
