/*
 * Declares the two GET endpoints used with the shared Retrofit instance. Each endpoint sends its
 * map as query parameters and returns an RxJava Observable of the parsed response.
 */
package com.galbelio.tmc.service;

import com.galbelio.tmc.beanZJ.Response.CheckVersionResonse;
import com.galbelio.tmc.beanZJ.Response.JpushResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ZJApiService {

    /**
     * 检查新版本
     */
    @GET("sys/app/update")
    Observable<CheckVersionResonse> checkVersion(@QueryMap Map<String, String> map);

    /**
     * 极光推送消息列表
     */
    @GET("sys/tsrz")
    Observable<JpushResponse> jpushMsgs(@QueryMap Map<String, String> map);
}
