package com.drabenix.wawaji.webrtc.network;

import com.drabenix.wawaji.webrtc.bean.SrsRequestBean;
import com.drabenix.wawaji.webrtc.bean.SrsResponseBean;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public abstract interface WebrtcService {
    public static final WebrtcService.Companion Companion = WebrtcService.Companion.$$INSTANCE;
    public static final String URL_SRS = "url_name:srs";

    @POST(value = "rtc/v1/play/")
    @Headers(value = {"url_name:srs"})
    public abstract io.reactivex.Observable<SrsResponseBean> webrtcPlay(@Body SrsRequestBean srsrequestbean);

    public static final class Companion {

    static final WebrtcService.Companion $$INSTANCE = new Companion();
        public static final String URL_SRS = "url_name:srs";
        // The "zww.server" setting (see ApiClient) points signalling at that server instead.
        private static String srs_url = com.drabenix.wawaji.network.ApiClient.getServerSetting() != null
                ? com.drabenix.wawaji.network.ApiClient.getServerSetting() + "rtc/v1/play/"
                : "http://203.0.113.41:1985/rtc/v1/play/";

        private Companion() {
    }

    public final String getSrs_url() {
        return srs_url;
    }

        public final void setSrs_url(String s) {
        srs_url = s;
    }
    }
}
