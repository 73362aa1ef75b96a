package com.drametro.czcb.framework.http;

import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.framework.tools.LocationHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored login token with every request; the server answers ret -3 without a valid one.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("token", LocationHelper.getInstence(CustomAppication.getContext()).token())
                .build();
        return chain.proceed(request);
    }
}
