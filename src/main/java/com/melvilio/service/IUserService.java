/*
 * Declares the form-encoded user endpoints; each method returns an unexecuted Call for the caller
 * to run.
 */
package com.melvilio.service;

import com.melvilio.model.OpResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IUserService {

    /**
     * Sends the profile and FCM token as form fields keyed by each annotation name, relative to
     * the base URL.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/User/Insert")
    Call<OpResult> insert(
            @Field("Uid") String uid,
            @Field("TokenId") String tokenId,
            @Field("Email") String email,
            @Field("DisplayName") String dispName,
            @Field("FirstName") String fName,
            @Field("LastName") String lName,
            @Field("AvatarUri") String avaUrl,
            @Field("FcmToken") String fcmToken
    );

    /**
     * Posts the email and new token as two form fields.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/User/UpdateToken")
    Call<OpResult> updateToken(
            @Field("Email") String email,
            @Field("Token") String token
    );
}
