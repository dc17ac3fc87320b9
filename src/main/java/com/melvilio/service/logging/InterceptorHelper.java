package com.melvilio.service.logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp interceptors for BaseService: request logging and the bearer token header.
 */
public class InterceptorHelper {

    /**
     * Logs each request and response with headers and body.
     */
    public static HttpLoggingInterceptor createLog() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    /**
     * Adds "Authorization: Bearer token" to every request.
     */
    public static Interceptor authorize(final String token) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token)
                        .build();
                return chain.proceed(request);
            }
        };
    }
}
