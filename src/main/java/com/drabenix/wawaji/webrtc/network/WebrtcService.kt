package com.drabenix.wawaji.webrtc.network

import com.drabenix.wawaji.webrtc.bean.SrsRequestBean
import com.drabenix.wawaji.webrtc.bean.SrsResponseBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface WebrtcService {
    @POST("rtc/v1/play/")
    @Headers("url_name:srs")
    fun webrtcPlay(@Body srsrequestbean: SrsRequestBean): Observable<SrsResponseBean>

    companion object {
        const val URL_SRS = "url_name:srs"

        // The "zww.server" setting (the game server, see ApiClient) points signalling at that server instead.
        var srs_url: String = System.getProperty("zww.server")?.let { it + "rtc/v1/play/" }
            ?: "http://203.0.113.41:1985/rtc/v1/play/"
    }
}
