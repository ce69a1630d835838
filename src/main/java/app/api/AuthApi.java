package app.api;

import app.supply.model.ApiResponse;
import app.supply.model.LoginUser;
import app.supply.model.VersionInfo;

import f.a.a.b.d_2;

import j.h0.Field;
import j.h0.FormUrlEncoded;
import j.h0.GET;
import j.h0.POST;
import j.h0.Query;

/**
 * AppRepository wraps the version and SMS calls and adds the shared network and server error
 * handling.
 */
public interface AuthApi {
    /**
     * Credentials go as form fields in the request body, not in the query string.
     */
    @FormUrlEncoded
    @POST("api/login")
    d_2<LoginUser> login(@Field("username") String username, @Field("password") String password);

    @POST("api/logout")
    d_2<ApiResponse> logout();

    /**
     * The caller supplies type. AppRepository always passes 1.
     */
    @GET("api/skyway/getSkywayAppLatestVersion")
    d_2<VersionInfo> getLatestVersion(@Query(value = "type") int osType);

    @FormUrlEncoded
    @POST("api/skyway/setMobileAndPassword/sendSms")
    d_2<ApiResponse> sendSms(@Field("mobile") String mobile);

}
