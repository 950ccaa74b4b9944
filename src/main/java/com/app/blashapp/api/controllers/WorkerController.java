/*
 * Retrofit interface for worker and login calls, run through RoboSpice. Each method takes the
 * activity's SpiceManager, a parameter map and a listener, and its result comes back typed as
 * BaseResponse<TUser>. The type parameter T only shapes the listener's response type. All four
 * methods carry the same cache expiry value. Only the cache keys differ.
 */
package com.app.blashapp.api.controllers;

import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.db.tables.TUser;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import retrofit.http.QueryMap;
import retrofit.http.RoboSpiceCacheExpiry;
import retrofit.http.RoboSpiceCacheKey;
import retrofit.http.RoboSpiceManager;
import retrofit.http.RoboSpiceRequest;
import retrofit.http.RoboSpiceRequestListener;

public interface WorkerController {


    /**
     * The map becomes the query string of the GET. The cache key is the bare path, so requests
     * with different parameters share one key.
     */
    @GET("/workers/list")
    @RoboSpiceCacheExpiry(-1L)
    @RoboSpiceCacheKey("/workers/list")
    @RoboSpiceRequest
    <T> BaseResponse<TUser> getWorkers(@RoboSpiceManager SpiceManager spiceManager,
                                           @QueryMap Map<String, Object> params,
                                           @RoboSpiceRequestListener RequestListener<BaseResponse<T>> requestListener);

    /**
     * Each map entry is sent as one part of a multipart body, so a single call can mix text fields
     * and file parts.
     */
    @Multipart
    @POST("/workers")
    @RoboSpiceCacheExpiry(-1L)
    @RoboSpiceCacheKey("/workers")
    @RoboSpiceRequest
    <T> BaseResponse<TUser> addWorker(@RoboSpiceManager SpiceManager spiceManager,
                                        @PartMap Map<String, Object> params,
                                        @RoboSpiceRequestListener RequestListener<BaseResponse<T>> requestListener);

    /**
     * The fields are form-encoded and take String values only. This method's cache key is a fixed
     * name rather than the request path.
     */
    @POST("/users/user_login")
    @FormUrlEncoded
    @RoboSpiceCacheExpiry(-1L)
    @RoboSpiceCacheKey("User_login")
    @RoboSpiceRequest
    <T> BaseResponse<TUser> login(@RoboSpiceManager SpiceManager spiceManager,
                                  @FieldMap Map<String, String> params,
                                  @RoboSpiceRequestListener RequestListener<BaseResponse<T>> requestListener);


    /**
     * The fields are form-encoded like login, but the map takes Object values.
     */
    @POST("/workers/sendinfo")
    @FormUrlEncoded
    @RoboSpiceCacheExpiry(-1L)
    @RoboSpiceCacheKey("/workers/sendinfo")
    @RoboSpiceRequest
    <T> BaseResponse<TUser> postSendWorkerInfo(@RoboSpiceManager SpiceManager spiceManager,
                                               @FieldMap Map<String, Object> params,
                                               @RoboSpiceRequestListener RequestListener<BaseResponse<T>> requestListener);
}
