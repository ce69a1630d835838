/*
 * Retrofit declarations for the login session calls: form-encoded login, logout, a latest-version
 * lookup keyed by an integer OS type, and an SMS request for a mobile number. Each returns an
 * RxJava Observable of the parsed body, and the caller picks the threading.
 */
package app.api;

import app.supply.model.ApiResponse;
import app.supply.model.LoginUser;
import app.supply.model.VersionInfo;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApi {
    /**
     * Form-encoded, so the username and password go in the POST body as fields, not in the URL.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginUser> login(@Field("username") String username, @Field("password") String password);

    @POST("api/logout")
    Observable<ApiResponse> logout();

    @GET("api/skyway/getSkywayAppLatestVersion")
    Observable<VersionInfo> getLatestVersion(@Query(value = "type") int osType);

    @FormUrlEncoded
    @POST("api/skyway/setMobileAndPassword/sendSms")
    Observable<ApiResponse> sendSms(@Field("mobile") String mobile);

}
