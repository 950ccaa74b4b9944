/*
 * Declares the coupon, category, item, walkthrough and winner endpoints. GETs fetch lists with
 * their parameters in the query string, POSTs send either URL-encoded form fields or multipart
 * parts, and the DELETE also puts its parameters in the query string. Every method takes a
 * SpiceManager, one parameter map and a listener typed on BaseResponse, and carries a cache expiry
 * and a cache key. Every form-encoded POST takes a MyRequestListener, while the GETs, the
 * multipart upload and the DELETE take a plain RequestListener.
 */
package com.app.blashapp.api.controllers;

import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.db.tables.TCategory;
import com.app.blashapp.db.tables.TCoupon;
import com.app.blashapp.db.tables.TItem;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.db.tables.TWalkthrough;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Map;

import retrofit.http.DELETE;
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

public interface CouponController {
    /**
     * Unlike those in ContentController, the cache keys in this interface repeat the path with its
     * leading slash.
     */
    @GET("/categories/list")
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/categories/list")
    @RoboSpiceRequest
    public <T> BaseResponse<TCategory> getCategories(
            @RoboSpiceManager SpiceManager spiceManager,
            @QueryMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

    @GET("/coupons/list")
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/coupons/list")
    @RoboSpiceRequest
    public <T> BaseResponse<TCoupon> getCoupons(
            @RoboSpiceManager SpiceManager spiceManager,
            @QueryMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

    /**
     * Has a separate path and cache key from getCoupons, so the two lists are requested and keyed
     * independently even when given identical params.
     */
    @GET("/coupons/list/new")
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/coupons/list/new")
    @RoboSpiceRequest
    public <T> BaseResponse<TCoupon> getCouponsNew(
            @RoboSpiceManager SpiceManager spiceManager,
            @QueryMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

    @GET("/walkthrough/list")
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/walkthrough/list")
    @RoboSpiceRequest
    public <T> BaseResponse<TWalkthrough> getWalkthrough(
            @RoboSpiceManager SpiceManager spiceManager,
            @QueryMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

    @GET("/winners/list")
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/winners/list")
    @RoboSpiceRequest
    public <T> BaseResponse<TUser> getWinners(
            @RoboSpiceManager SpiceManager spiceManager,
            @QueryMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

    @GET("/items/list")
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/items/list")
    @RoboSpiceRequest
    public <T> BaseResponse<TItem> getItems(
            @RoboSpiceManager SpiceManager spiceManager,
            @QueryMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);


    @POST("/coupons/reserve")
    @FormUrlEncoded
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/coupons/reserve")
    @RoboSpiceRequest
    public <T> BaseResponse<TCoupon> postReserveCoupon(
            @RoboSpiceManager SpiceManager spiceManager,
            @FieldMap Map<String, Object> params,
            @RoboSpiceRequestListener MyRequestListener<BaseResponse<T>> listener);

    @POST("/coupons")
    @FormUrlEncoded
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/coupons")
    @RoboSpiceRequest
    public <T> BaseResponse<TCoupon> addCoupon(
            @RoboSpiceManager SpiceManager spiceManager,
            @FieldMap Map<String, Object> params,
            @RoboSpiceRequestListener MyRequestListener<BaseResponse<T>> listener);

    @POST("/categories")
    @FormUrlEncoded
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/categories")
    @RoboSpiceRequest
    public <T> BaseResponse<TCategory> addCategory(
            @RoboSpiceManager SpiceManager spiceManager,
            @FieldMap Map<String, Object> params,
            @RoboSpiceRequestListener MyRequestListener<BaseResponse<T>> listener);

    @POST("/items")
    @Multipart
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/items")
    @RoboSpiceRequest
    public <T> BaseResponse<TItem> addItems(
            @RoboSpiceManager SpiceManager spiceManager,
            @PartMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

    /**
     * This DELETE has no body, so the category to remove can only be identified through the
     * query-string params.
     */
    @DELETE("/categories")
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/categories/ist")
    @RoboSpiceRequest
    public <T> BaseResponse<TCategory> deleteCategory(
            @RoboSpiceManager SpiceManager spiceManager,
            @QueryMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

    /**
     * The path sits outside /coupons, yet the declared element type is TCoupon, the same as the
     * reserve, share and like calls.
     */
    @POST("/see_sponsor")
    @FormUrlEncoded
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/see_sponsor")
    @RoboSpiceRequest
    public <T> BaseResponse<TCoupon> postVideoShow(
            @RoboSpiceManager SpiceManager spiceManager,
            @FieldMap Map<String, Object> params,
            @RoboSpiceRequestListener MyRequestListener<BaseResponse<T>> listener);

    /**
     * Map<String, ?> lets a caller pass a map of any value type, such as Map<String, Integer>,
     * which a Map<String, Object> parameter would reject. The same holds for postLike below.
     */
    @POST("/coupons/share")
    @FormUrlEncoded
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/coupons/share")
    @RoboSpiceRequest
    public <T> BaseResponse<TCoupon> postShareCoupon(@RoboSpiceManager SpiceManager spiceManager, @FieldMap Map<String, ?> params, @RoboSpiceRequestListener MyRequestListener<BaseResponse<T>> listener);

    @POST("/coupons/like")
    @FormUrlEncoded
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("/coupons/like")
    @RoboSpiceRequest
    public <T> BaseResponse<TCoupon> postLike(
            @RoboSpiceManager SpiceManager spiceManager, @FieldMap Map<String, ?> params, @RoboSpiceRequestListener MyRequestListener<BaseResponse<T>> listener);

}
