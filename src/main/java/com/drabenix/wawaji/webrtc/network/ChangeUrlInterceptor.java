/*
 * Rewrites outgoing OkHttp requests that carry a "url_name" header. The header is always stripped
 * before the request is sent. Only when its first value is "srs" is the target replaced by
 * srsUrl(). Requests without the header pass through untouched.
 */
package com.drabenix.wawaji.webrtc.network;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ChangeUrlInterceptor implements Interceptor {
    public ChangeUrlInterceptor() {
        super();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();

        Request.Builder builder = request.newBuilder();
        List<String> urlTypeList = request.headers("url_name");
        if (urlTypeList != null && urlTypeList.size() > 0) {
            builder.removeHeader("url_name");
            // Only the first header value is compared, case-sensitively. Any other value keeps the
            // original URL. HttpUrl.get throws IllegalArgumentException if srsUrl() is not a valid
            // http or https URL.
            httpUrl = "srs".equals(urlTypeList.get(0)) ?
                    HttpUrl.get(SrsUrlKt.srsUrl()) : httpUrl;
            builder.url(httpUrl);

            Request newRequest = builder.build();
            return chain.proceed(newRequest);
        }
        return chain.proceed(request);
    }
}
