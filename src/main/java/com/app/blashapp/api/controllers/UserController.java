/*
 * Declares the account and company endpoints: the login variants, registration, confirmation and
 * passcode resend, password change and logout. It also covers the push-token update, profile
 * update and agree calls, the follow and grate posts, branch, banner and item uploads or
 * deletions, and lists of users, companies, branches, friends and notifications. Form-encoded
 * POSTs send params as body fields, multipart POSTs send one part per entry, and GETs and DELETEs
 * put params in the query string. Every method pairs a SpiceManager with one parameter map and a
 * RequestListener typed on BaseResponse, plus a cache expiry and a cache key.
 */
package com.app.blashapp.api.controllers;

import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.db.tables.TBranches;
import com.app.blashapp.db.tables.TContacts;
import com.app.blashapp.db.tables.TFiles;
import com.app.blashapp.db.tables.TItem;
import com.app.blashapp.db.tables.TNotifications;
import com.app.blashapp.db.tables.TUser;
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

public interface UserController {

	/**
	 * Calls declared with Map<String, String> accept only string values, so numeric fields must be
	 * turned into strings before the call. This applies to login, postContactUs, companyLogin,
	 * companyRegister, logout, changePassowrd and resend.
	 */
	@POST("/users/user_login")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("User_login")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> login(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, String> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@POST("/users/contact")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/users/contact")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> postContactUs(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, String> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * Declaring the method Multipart with a Map<String, Object> turns each entry into its own body
	 * part. postBanners and updateProfile are declared the same way.
	 */
	@POST("/branches")
	@Multipart
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/branches")
	@RoboSpiceRequest
	public <T> BaseResponse<TBranches> postBranch(
			@RoboSpiceManager SpiceManager spiceManager,
			@PartMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * Shares the /banners cache key with deleteBanner, so both methods carry the same key despite
	 * using different HTTP methods.
	 */
	@POST("/banners")
	@Multipart
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/banners")
	@RoboSpiceRequest
	public <T> BaseResponse<TFiles> postBanners(
			@RoboSpiceManager SpiceManager spiceManager,
			@PartMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@POST("/users/company_login")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/users/company_login")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> companyLogin(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, String> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@POST("/users/register")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/users/register")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> companyRegister(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, String> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * Unlike login, this call takes Map<String, Object>, and Retrofit writes each form value in
	 * its string form, so callers may pass numbers or other objects directly.
	 */
	@POST("/users/user_login2")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/users/user_login2")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> faceBookLogin(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * The cache key has no leading slash and reads user rather than the path's users. confirm and
	 * resend are keyed the same way.
	 */
	@POST("/users/logout")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("user/logout")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> logout(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, String> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@POST("/users/changePassword")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/users/changePassword")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> changePassowrd(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, String> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@POST("/users/confirm")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("user/confirm")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> confirm(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@POST("/users/resendPasscode")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("user/resendPasscode")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> resend(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, String> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * The DELETE sends params in the query string, which alone must identify the banner to remove.
	 */
	@DELETE("/banners")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/banners")
	@RoboSpiceRequest
	public <T> BaseResponse<TFiles> deleteBanner(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * Follows the same pattern as deleteBanner: query-string params and a cache key equal to that
	 * of postBranch.
	 */
	@DELETE("/branches")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/branches")
	@RoboSpiceRequest
	public <T> BaseResponse<TBranches> deleteBranch(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * Shares the /items path and cache key with addItems in CouponController and returns the same
	 * TItem element type.
	 */
	@DELETE("/items")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/items")
	@RoboSpiceRequest
	public <T> BaseResponse<TItem> deleteItem(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@POST("/users/updatePnsToken")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("users/updatePnsToken")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> PostUpdatePnsToken(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * Map<String, ?> accepts a map of any value type, unlike the Map<String, Object> that
	 * postGrate just below requires.
	 */
	@POST("/company/follow")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/company/follow")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> postFollowCompany(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, ?> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@POST("/company/grate")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/company/grate")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> postGrate(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * Unlike the other users/ calls, the profile update is sent as multipart, with one part per
	 * params entry.
	 */
	@POST("/users/updateProfile")
	@Multipart
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("users/updateProfile")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> updateProfile(
			@RoboSpiceManager SpiceManager spiceManager,
			@PartMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

    @POST("/users/agree")
    @FormUrlEncoded
    @RoboSpiceCacheExpiry(-1)
    @RoboSpiceCacheKey("users/agree")
    @RoboSpiceRequest
    public <T> BaseResponse<TUser> agree(
            @RoboSpiceManager SpiceManager spiceManager,
            @FieldMap Map<String, Object> params,
            @RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);



	/**
	 * The cache key /getCompanyById is not the request path /company, so it cannot be derived from
	 * the URL.
	 */
	@GET("/company")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/getCompanyById")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> getCompanyById(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@GET("/wons/list")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("wons/list")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> GetWonsList(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@GET("/fanof/list")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("fanof/list")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> GetFanOf(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@GET("/friends/list")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("friends/list")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> GetFriendsList(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * Has the same path and element type as getCompanies in ContentController. Only the cache key
	 * differs, and only by its leading slash.
	 */
	@GET("/companies/list")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/companies/list")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> getCompanies(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * Posts form fields to /contacts and declares TContacts, while postContactUs above posts to
	 * /users/contact with string-only values.
	 */
	@POST("/contacts")
	@FormUrlEncoded
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("user/contacts")
	@RoboSpiceRequest
	public <T> BaseResponse<TContacts> PostContact(
			@RoboSpiceManager SpiceManager spiceManager,
			@FieldMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@GET("/branches/list")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/branches/list")
	@RoboSpiceRequest
	public <T> BaseResponse<TBranches> getBranches(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * Returns TUser from /users/mine. getUserById at the end returns the same type but uses its
	 * own path and cache key.
	 */
	@GET("/users/mine")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/users/mine")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> getUser(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	@GET("/notifications/list")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/notifications/list")
	@RoboSpiceRequest
	public <T> BaseResponse<TNotifications> getNotification(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

	/**
	 * The path has no placeholder, so any id reaches the server only as a query-string entry in
	 * params.
	 */
	@GET("/users/byId")
	@RoboSpiceCacheExpiry(-1)
	@RoboSpiceCacheKey("/users/byId")
	@RoboSpiceRequest
	public <T> BaseResponse<TUser> getUserById(
			@RoboSpiceManager SpiceManager spiceManager,
			@QueryMap Map<String, Object> params,
			@RoboSpiceRequestListener RequestListener<BaseResponse<T>> listener);

}
