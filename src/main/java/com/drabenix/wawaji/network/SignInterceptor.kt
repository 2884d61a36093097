/*
 * Signs and repackages requests passing through OkHttp, and rebuilds each response body before it
 * reaches the caller. intercept draws a fresh 64-character token. rewriteRequest then merges four
 * app fields into the request's JSON, taken from the body or from query parameters via
 * copyParamsToJson, and signs it with DataUtil.signJson. Play paths keep their URL and get the
 * signed JSON as a POST body; other paths have it passed through WebSocketUtil.encodeMessage and
 * posted to baseUrl plus "restapi/" with abcd and uuid headers. The response is read whole,
 * decoded for non-play paths, logged through signPayload, and rewrapped as JSON.
 */
package com.drabenix.wawaji.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import android.text.TextUtils
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.utils.analytics.BuglyHelper
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.DataUtil
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.WebSocketUtil
import com.drabenix.zww.R
import com.xuexiang.xui.XUI
import com.drabenix.wawaji.network.ApiClient
import java.security.SecureRandom
import org.json.JSONException
import org.json.JSONObject

/***
 * Description   : okhttp拦截器，签名
 */
open class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // 在这里添加签名
        val appKeyNames = arrayOf(
            "app_id", "app_version", "channel", "os"
        )
        // Paired by index with appKeyNames; rewriteRequest loops over indices 0 to 3, so both
        // arrays must keep at least four entries in the same order.
        val appKeyValues = arrayOf(
            XUI.getContext().getString(R.string.app_id), "1.6.7", AppPrefs.getVendor(), "android"
        )

        val alphabet = SecureRandom()
        var uuidHex = ""

        // Builds a 64-character token: nextInt(62) returns 0 to 61, exactly the indices of the
        // 62-character alphanumeric string, so each character is one letter or digit. The same
        // token is used with encodeMessage and sent as the uuid header.
        for (i in 0..63) {
            uuidHex += alphabet.nextInt(62).let { index ->
                    "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[index]
                }

        }

        LogUtil.logDebug("Snooker uuid -> $uuidHex")


        val requestBodyOld = request.body()

        val contentType = MediaTypes.JSON_TYPE
        val buffer = Buffer()
        // The body is copied into a buffer and read as UTF-8 so rewriteRequest can work on it as
        // text; a null body gives an empty string, which rewriteRequest handles as a
        // query-parameter request.
        requestBodyOld?.writeTo(buffer)
        val requestBodyStr: String = buffer.readUtf8()
        // A JSONException, for example from a non-JSON body on a non-play path, leaves the
        // original unsigned request in place, and that request is still sent.
        try {
            request = rewriteRequest(request, requestBodyOld, appKeyNames, appKeyValues, uuidHex, requestBodyStr)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        LogUtil.logWarn("OkHttpInterceptor", "req send: ${request.url()}")

        // After a non-play rewrite these are the restapi/ URL and the added abcd and uuid headers.
        val headerNames = request.headers().names()
        for (name in headerNames) {
            LogUtil.logWarn("OkHttpInterceptor", "header name -> : ${name}  value -> : ${request.header(name)}")
        }

        // On a failure the URL and message are logged and reported through BuglyHelper, then the
        // same exception is rethrown so the caller's own error handling still runs.
        val response = try {
            chain.proceed(request)
        } catch (e : Exception){
            LogUtil.logError("request error:\n" +
                    "url:${request.url()}\n" +
                    "message:${e.message}")
            e.printStackTrace()
            BuglyHelper.getInstance(WaApplication.getInstance())
                .reportException(Throwable("request error:\n" +
                    "url:${request.url()}\n" +
                    "message:${e.message}"))
            throw e
        }

        // string() consumes the original body, which is why both branches below attach a new
        // ResponseBody built from strBody.
        var strBody = response.body()?.string()
        LogUtil.logWarn("OkHttpInterceptor", "req received: ${request.url()}\n${strBody}")



        // Uses the same rtc/v1/play/ substring test as rewriteRequest, so a request sent without
        // encoding has its response read without decoding.
        val newResponse =
            if (request.url().toString().contains("rtc/v1/play/")) { // play 接口的响应未加密，直接透传
                LogUtil.logWarn(
                    "OkHttpInterceptor",
                    "req received: ${request.url()}\n${signPayload(strBody)}"
                )

                // The play response text is rewrapped unchanged but typed as JSON whatever content
                // type the server sent.
                val bd = ResponseBody.create(
                    contentType,
                    strBody
                )
                response.newBuilder().body(bd).build()
            } else {
                // Decoded with the uuid header from the response, not the uuidHex generated for
                // this request.
                strBody = WebSocketUtil.decodeMessage(strBody, response.header("uuid"))
                LogUtil.logWarn(
                    "OkHttpInterceptor",
                    "req received: ${request.url()}${
                        WebSocketUtil.decodeMessage(request.header("abcd"), request.header("uuid"))
                    }\n${signPayload(strBody)}"
                )

                val bd = ResponseBody.create(MediaTypes.JSON_TYPE, strBody)
                response.newBuilder().body(bd).build()
            }

        return newResponse
    }

    /**
     * 改写Request
     */
    private fun rewriteRequest(
        oldRequest: Request,
        requestBodyOld: RequestBody?,
        appKeyNames: Array<String>,
        appKeyValues: Array<String>,
        uuidHex: String,
        requestBodyStr: String
    ): Request {

        // Picks one of four rewrites: a play path with or without a body keeps its URL and posts
        // signed JSON, while any other path with or without a body posts encoded JSON to baseUrl
        // plus "restapi/".
        LogUtil.logDebug("Snooker request.url().toString() ${oldRequest.url().toString()}")

        val url: String = oldRequest.url().toString()

        if (url.contains("rtc/v1/play/")) {

            val contentType = MediaTypes.JSON_TYPE
            val buffer = Buffer()
            // Reads the body again instead of using the requestBodyStr parameter, which this local
            // shadows.
            requestBodyOld?.writeTo(buffer)
            val requestBodyStr: String = buffer.readUtf8()

            try {
                // With an empty body the query parameters become the JSON fields, and
                // copyParamsToJson strips them from httpUrl so the rebuilt URL carries the path
                // without them.
                if (TextUtils.isEmpty(requestBodyStr)) { // get 发包方式

                    val httpUrl = oldRequest.url().newBuilder()
                    val jsonObject = JSONObject()
                    copyParamsToJson(httpUrl, oldRequest, jsonObject)
                    // Written after the copied parameters, so an app_id, app_version, channel or
                    // os query parameter is overwritten by the app's own value.
                    for (i in 0 until 4) {
                        jsonObject.put(appKeyNames[i], appKeyValues[i])
                    }
                    val signedJson = DataUtil.signJson(jsonObject)
                    val oldJson = signedJson.toString()
                    if ("alpha" == AppPrefs.getVendor()) {
                        LogUtil.logWarn("OkHttpInterceptor", "req body: $oldJson")
                    }

                    val body = RequestBody.create(
                        contentType,
                        oldJson
                    )

                    val newRequestBuilder : Request.Builder  = oldRequest.newBuilder()
                    newRequestBuilder.url(httpUrl.build())
                    // post() switches the method, so a GET on a play path leaves as a POST
                    // carrying the signed JSON.
                    newRequestBuilder.post(body)

                    return newRequestBuilder.build()
                } else { // post 发包方式

                    val jsonObject = JSONObject(requestBodyStr)

                    for (i in 0 until 4) {
                        jsonObject.put(appKeyNames[i], appKeyValues[i])
                    }

                    // A nextId of 0 is dropped before signing, so it is neither sent nor signed;
                    // getLong throws JSONException for a non-numeric nextId, which reaches the
                    // catch below.
                    if (jsonObject.has("nextId") && jsonObject.getLong("nextId") == 0L) {
                        jsonObject.remove("nextId")
                    }

                    val signedJson = DataUtil.signJson(jsonObject)
                    val oldJson = signedJson.toString()
                    if ("alpha" == AppPrefs.getVendor()) {
                        LogUtil.logWarn("OkHttpInterceptor", "req body: $oldJson")
                    }

                    val body = RequestBody.create(
                        contentType,
                        oldJson
                    )

                    val newRequestBuilder : Request.Builder = oldRequest.newBuilder()
                    newRequestBuilder.post(body)
                    return newRequestBuilder.build()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                // In the play branch a parse failure is caught here and the request goes out
                // unchanged.
                return oldRequest
            }
        } else {
            val baseUrl = ApiClient.baseUrl
            val requestBuilder : Request.Builder =
                oldRequest.newBuilder()
            var newTbody: RequestBody

            if (!TextUtils.isEmpty(requestBodyStr)) {

                // Unlike the play branch, this parse is not caught locally; a JSONException
                // reaches intercept, which keeps the original request.
                val jsonObject = JSONObject(requestBodyStr)
                for (i in 0 until 4) {
                    jsonObject.put(appKeyNames[i], appKeyValues[i])
                }

                if (jsonObject.has("nextId") && jsonObject.getLong("nextId") == 0L) {
                    jsonObject.remove("nextId")
                }

                val signedJson = DataUtil.signJson(jsonObject)
                var oldJson = signedJson.toString()
                // Signing happens before encoding, so the signature covers the plain JSON; the
                // alpha log prints the signed JSON, not the encoded text.
                oldJson = WebSocketUtil.encodeMessage(oldJson, uuidHex)
                if ("alpha" == AppPrefs.getVendor()) {
                    LogUtil.logWarn("OkHttpInterceptor", "req body: $signedJson")
                }

                val urlStr: String = oldRequest.url().toString()
                // Drops baseUrl.length + 7 characters from the front of the full URL; with a
                // 30-character baseUrl the path starts at index 37. Any query string stays in this
                // value, and a URL shorter than that makes substring throw.
                val path = urlStr.substring(baseUrl.length + 7)
                LogUtil.logDebug("Snooker abcd -> $path")
                val encodeUUIDHex = WebSocketUtil.encodeMessage(path, uuidHex)

                // The original path travels only in the encoded abcd header, since the URL is
                // replaced below by the shared restapi/ endpoint; uuid carries the token it was
                // encoded with.
                requestBuilder.addHeader("abcd", encodeUUIDHex)
                requestBuilder.addHeader("uuid", uuidHex)

                requestBuilder.url(ApiClient.baseUrl + "restapi/")
                newTbody = RequestBody.create(
                    MediaTypes.TEXT_TYPE,
                    oldJson
                )

                requestBuilder.post(newTbody)



                return requestBuilder.build()
            }

            // Parameters are copied out and stripped from httpUrl before the path is taken, so
            // here abcd holds the path without its query string.
            val httpUrl = oldRequest.url().newBuilder()
            var urlParams = JSONObject()
            copyParamsToJson(httpUrl, oldRequest, urlParams)
            val encodeUUIDHex = WebSocketUtil.encodeMessage(httpUrl.build().uri().toString().substring(baseUrl.length + 7), uuidHex)
            LogUtil.logDebug("Snooker abcd -> ${httpUrl.build().uri().toString().substring(baseUrl.length + 7)}")
            requestBuilder.addHeader("abcd", encodeUUIDHex)

            requestBuilder.addHeader("uuid", uuidHex)
            // Added after copying, so these four app fields overwrite same-named query parameters
            // before signing.
            for (i in 0 until 4) {
                urlParams.put(appKeyNames[i], appKeyValues[i])
            }

            val signedJson = DataUtil.signJson(urlParams)
            val oldJson = signedJson.toString()
            // The body sent is the encoded form; the alpha log shows the unencoded signed JSON.
            val postJson = WebSocketUtil.encodeMessage(oldJson, uuidHex)
            if ("alpha" == AppPrefs.getVendor()) {
                LogUtil.logWarn("OkHttpInterceptor", "req body: $oldJson")
            }

            requestBuilder.url(ApiClient.baseUrl + "restapi/")
            requestBuilder.post(
                RequestBody.create(MediaTypes.TEXT_TYPE, postJson)
            )

            return requestBuilder.build()
        }
    }

    /**
     * Moves each query parameter into jsonObject and removes it from httpUrl. ts and nextId parse
     * as Long, the other names in intParamNames as Int, and anything else is written as a string;
     * for example limit=20 becomes the number 20, while limit=abc, ts=x or page=2 are written as
     * strings.
     */
    @Throws(JSONException::class)
    fun copyParamsToJson(
        httpUrl: HttpUrl.Builder,
        oldRequest: Request,
        jsonObject: JSONObject
    ) {
        for (name in oldRequest.url().queryParameterNames()) {
            if (!TextUtils.isEmpty(oldRequest.url().queryParameter(name))) {
                var value: Number? = null
                var isIntegerKey = false

                // 特殊处理 ts 字段
                if ("ts" == name) {
                    try {
                        value = oldRequest.url().queryParameter(name)?.toLong()
                        isIntegerKey = true
                    } catch (ignored: NumberFormatException) {
                    }
                } else if (intParamNames.contains(name)) {
                    try {
                        // Parsed with toInt, so a value such as "3000000000" throws and is written
                        // as a string. Only ts and nextId are parsed with toLong.
                        value = oldRequest.url().queryParameter(name)?.let {
                            if (name == "nextId") it.toLong() else it.toInt()
                        }
                        // isIntegerKey is set only after parsing succeeds, so a failed parse falls
                        // through to the string write below.
                        isIntegerKey = true

                        // nextId 为 0 时既不写入也不从 url 中移除
                        if (value != null && value.toLong() == 0L && name == "nextId") {
                            continue
                        }
                    } catch (ignored: NumberFormatException) {
                    }
                }

                // 添加到JSON对象，无法解析为数字时按字符串写入
                if (isIntegerKey) {
                    jsonObject.put(name, value)
                } else {
                    jsonObject.put(name, oldRequest.url().queryParameter(name))
                }
            }
            // Also runs for empty values, so they leave the URL without reaching the JSON.
            httpUrl.removeAllQueryParameters(name)
        }
    }

    /**
     * Lookup set for copyParamsToJson: a listed name is written as a number when its value parses.
     * ts is handled separately and is not listed.
     */
    companion object {
        // 所有需要作为整数处理的参数名
        private val intParamNames = setOf(
            "grabs_count",
            "grabs_push",
            "level",
            "pageCount",
            "sorting",
            "status",
            "type",
            "nextId",
            "limit",
            "ordered",
            "expired",
            "ivv"
        )
    }

    /**
     * Pretty-prints payload for the logs when Gson can parse it. A RuntimeException from parsing
     * returns the text as it came, with null turned into an empty string. No signing happens here.
     */
    fun signPayload(payload: String?): String {
        val json = try {
            JsonParser.parseString(payload)
        } catch (e: RuntimeException) {
            return payload ?: ""
        }
        val decoder = GsonBuilder()
        decoder.setPrettyPrinting()
        val signed = decoder.create().toJson(json)
        return signed
    }
}
