/*
 * Builds Retrofit clients for a fixed backend URL with Gson conversion and optional request
 * logging, either plain or with an authorization interceptor fed by a stored token, and hands out
 * the user API from the plain client.
 */
package com.melvilio.service;

import android.content.Context;

import com.melvilio.helper.PrefHelper;
import com.melvilio.service.logging.InterceptorHelper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseService {
    private static final String BASE_URI = "http://backend.example/";
    private boolean enableLog = true;
    /**
     * A single builder shared by every call, so each getRetrofit variant reconfigures the same
     * instance before building.
     */
    private Retrofit.Builder builder = new Retrofit.Builder();
    private Context context;

    public BaseService(final Context c) {
        context = c;
    }

    public Retrofit getRetrofitNoAuth(){
        builder.baseUrl(BASE_URI).addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        if (enableLog) {
            httpBuilder.addInterceptor(InterceptorHelper.createLog());
        }
        // client() replaces any client set by an earlier call on the shared builder.
        builder.client(httpBuilder.build());
        return builder.build();
    }

    public Retrofit getRetrofit() {
        builder.baseUrl(BASE_URI)
                .addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        if (enableLog) {
            httpBuilder.addInterceptor(InterceptorHelper.createLog());
        }
        // The token is read from preferences on each call; it is added after logging, so OkHttp
        // runs it after the log interceptor.
        httpBuilder.addInterceptor(InterceptorHelper.authorize(PrefHelper.getToken(context)));
        builder.client(httpBuilder.build());
        return builder.build();
    }

    /**
     * User endpoints use the client without the authorization interceptor.
     */
    public IUserService userSvc() {
        return getRetrofitNoAuth().create(IUserService.class);
    }
}
