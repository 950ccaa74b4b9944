/*
 * Declares the read-only GET calls for companies, constants, coupons per company and ads. Each
 * call takes a SpiceManager, a map of query-string parameters and a listener typed on
 * BaseResponse. Annotations bind each method to its server path and to a fixed cache key string.
 */
package com.app.blashapp.api.controllers;

import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.db.tables.TAdvertisment;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TUser;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;
import retrofit.http.RoboSpiceCacheExpiry;
import retrofit.http.RoboSpiceCacheKey;
import retrofit.http.RoboSpiceManager;
import retrofit.http.RoboSpiceRequest;
import retrofit.http.RoboSpiceRequestListener;

public interface ContentController {
    /**
     * T is fixed only by the caller's listener type, so it is independent of the TUser element
     * type in the return type. Every params entry is appended to the query string.
     */
    @GET("/companies/list")
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("companies/list")
    @RoboSpiceRequest
    public <T> BaseResponse<TUser> getCompanies(
            @RoboSpiceManager SpiceManager spiceManager,
            @QueryMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

    @GET("/constants/list")
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("constants/list")
    @RoboSpiceRequest
    public <T> BaseResponse<TConstants> GetConstants(
            @RoboSpiceManager SpiceManager spiceManager,
            @QueryMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

    @GET("/companies/coupon")
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("companies/coupon")
    @RoboSpiceRequest
    public <T> BaseResponse<TUser> getCouponsByCompany(
            @RoboSpiceManager SpiceManager spiceManager,
            @QueryMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

    /**
     * Uses the same /companies/list path as getCompanies but has its own cache key,
     * companies/list2, and declares TAdvertisment as its element type. The two methods differ only
     * in those annotations and in the return type.
     */
    @GET("/companies/list")
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("companies/list2")
    @RoboSpiceRequest
    public <T> BaseResponse<TAdvertisment> getAds(
            @RoboSpiceManager SpiceManager spiceManager,
            @QueryMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

}
