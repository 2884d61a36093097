package com.drabenix.wawaji.network

import OooO0o0.OooO0Oo.OooO0O0.OooOOo0
import OooO0o0.OooO0Oo.OooO0O0.OooO0oO_2
import OooOO0o.OooOoO
import OooOO0o.OooOoOO
import OooOO0o.Oooo0
import OooOO0o.Oooo00O
import OooOO0o.Oooo00o
import OooOO0o.Oooo0O0
import OooOOO0.OooO0OO_2
import android.text.TextUtils
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.utils.Analytics
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.DataUtil
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.WebSocketUtil
import com.drabenix.zww.R
import com.xuexiang.xui.utils.OooO0o0_2
import com.drabenix.wawaji.network.ApiClient
import java.security.SecureRandom
import org.json.JSONException
import org.json.JSONObject

/***
 * Description   : okhttp拦截器，签名
 */
class SignInterceptor : OooOoOO {
    override fun intercept(chain: OooOoOO.OooO00o): Oooo0 {
        var request = chain.OooO0O0()

        // 在这里添加签名
        val appKeyNames = arrayOf(
            "app_id", "app_version", "channel", "os"
        )
        // The order must match appKeyNames; the loops pair them by index 0 to 3.
        val appKeyValues = arrayOf(
            OooO0o0_2.OooO00o().getString(R.string.app_id), "1.6.7", AppPrefs.vendor, "android"
        )

        val alphabet = SecureRandom()
        var uuidHex = ""

        // The key is 64 characters, each drawn from 62 letters and digits, and is new for every
        // request. It is sent as the "uuid" header and encodes both the body and the "abcd" path.
        for (i in 0..63) {
            uuidHex += alphabet.nextInt(62).let { index ->
                    "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[index]
                }

        }

        LogUtil.logDebug("Snooker uuid -> $uuidHex")


        val requestBodyOld = request.OooO00o()

        val contentType = MediaTypes.JSON_TYPE
        val buffer = OooO0OO_2()
        requestBodyOld?.OooO00o(buffer)
        val requestBodyStr: String = buffer.OooOOOO()
        // A body that is not valid JSON throws JSONException here, and the original request is
        // sent unchanged.
        try {
            request = rewriteRequest(request, requestBodyOld, appKeyNames, appKeyValues, uuidHex, requestBodyStr)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        LogUtil.logWarn("OkHttpInterceptor", "req send: ${request.OooO0oo()}")

        val headerNames = request.OooO0OO().OooO00o()
        for (name in headerNames) {
            LogUtil.logWarn("OkHttpInterceptor", "header name -> : ${name}  value -> : ${request.OooO00o(name)}")
        }

        // The failure is logged and reported, then rethrown so the caller still receives it.
        val response = try {
            chain.OooO00o(request)
        } catch (e : Exception){
            LogUtil.logError("request error:\n" +
                    "url:${request.OooO0oo()}\n" +
                    "message:${e.message}")
            e.printStackTrace()
            Analytics.BuglyHelper.getInstance(WaApplication.getInstance())
                .reportException(Throwable("request error:\n" +
                    "url:${request.OooO0oo()}\n" +
                    "message:${e.message}"))
            throw e
        }

        // Reading the body as a string consumes it, so both branches build a new response around
        // strBody. strBody is null when the response has no body.
        var strBody = response.OooO00o()?.OooOO0o()
        LogUtil.logWarn("OkHttpInterceptor", "req received: ${request.OooO0oo()}\n${strBody}")



        val newResponse =
            if (request.OooO0oo().toString().contains("rtc/v1/play/")) { // play 接口的响应未加密，直接透传
                LogUtil.logWarn(
                    "OkHttpInterceptor",
                    "req received: ${request.OooO0oo()}\n${signPayload(strBody)}"
                )

                val bd = Oooo0O0.OooO00o(
                    contentType,
                    strBody
                )
                response.OooOOO().OooO00o(bd).OooO00o()
            } else {
                // The response is decoded with the response's own "uuid" header, not the key
                // generated for this request.
                strBody = WebSocketUtil.decodeMessage(strBody, response.OooO0O0("uuid"))
                LogUtil.logWarn(
                    "OkHttpInterceptor",
                    "req received: ${request.OooO0oo()}${
                        WebSocketUtil.decodeMessage(request.OooO00o("abcd"), request.OooO00o("uuid"))
                    }\n${signPayload(strBody)}"
                )

                val bd = Oooo0O0.OooO00o(MediaTypes.JSON_TYPE, strBody)
                response.OooOOO().OooO00o(bd).OooO00o()
            }

        return newResponse
    }

    /**
     * 改写Request
     */
    private fun rewriteRequest(
        oldRequest: Oooo00O,
        requestBodyOld: Oooo00o?,
        appKeyNames: Array<String>,
        appKeyValues: Array<String>,
        uuidHex: String,
        requestBodyStr: String
    ): Oooo00O {

        LogUtil.logDebug("Snooker request.url().toString() ${oldRequest.OooO0oo().toString()}")

        val url: String = oldRequest.OooO0oo().toString()

        // Play requests are signed but not encoded and keep their own URL. Their responses are
        // also passed through undecoded.
        if (url.contains("rtc/v1/play/")) {

            val contentType = MediaTypes.JSON_TYPE
            val buffer = OooO0OO_2()
            requestBodyOld?.OooO00o(buffer)
            val requestBodyStr: String = buffer.OooOOOO()

            try {
                // An empty body means GET. Its query parameters move into a JSON body, and the URL
                // is rebuilt without them.
                if (TextUtils.isEmpty(requestBodyStr)) { // get 发包方式

                    val httpUrl = oldRequest.OooO0oo().OooO()
                    val jsonObject = JSONObject()
                    copyParamsToJson(httpUrl, oldRequest, jsonObject)
                    // The four app fields are added before signJson, so the signature covers them.
                    for (i in 0 until 4) {
                        jsonObject.put(appKeyNames[i], appKeyValues[i])
                    }
                    val signedJson = DataUtil.signJson(jsonObject)
                    val oldJson = signedJson.toString()
                    // Only the "alpha" vendor logs the signed body.
                    if ("alpha" == AppPrefs.vendor) {
                        LogUtil.logWarn("OkHttpInterceptor", "req body: $oldJson")
                    }

                    val body = Oooo00o.OooO00o(
                        contentType,
                        oldJson
                    )

                    val newRequestBuilder : Oooo00O.OooO00o  = oldRequest.OooO0o()
                    newRequestBuilder.OooO00o(httpUrl.OooO00o())
                    newRequestBuilder.OooO00o(body)

                    return newRequestBuilder.OooO00o()
                } else { // post 发包方式

                    val jsonObject = JSONObject(requestBodyStr)

                    for (i in 0 until 4) {
                        jsonObject.put(appKeyNames[i], appKeyValues[i])
                    }

                    // Removed before signJson, so the signature and the sent body both lack
                    // nextId.
                    if (jsonObject.has("nextId") && jsonObject.getLong("nextId") == 0L) {
                        jsonObject.remove("nextId")
                    }

                    val signedJson = DataUtil.signJson(jsonObject)
                    val oldJson = signedJson.toString()
                    if ("alpha" == AppPrefs.vendor) {
                        LogUtil.logWarn("OkHttpInterceptor", "req body: $oldJson")
                    }

                    val body = Oooo00o.OooO00o(
                        contentType,
                        oldJson
                    )

                    val newRequestBuilder : Oooo00O.OooO00o = oldRequest.OooO0o()
                    newRequestBuilder.OooO00o(body)
                    return newRequestBuilder.OooO00o()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                return oldRequest
            }
        } else {
            val baseUrl = ApiClient.baseUrl()
            val requestBuilder : Oooo00O.OooO00o =
                oldRequest.OooO0o()
            var newTbody: Oooo00o

            if (!TextUtils.isEmpty(requestBodyStr)) {

                val jsonObject = JSONObject(requestBodyStr)
                for (i in 0 until 4) {
                    jsonObject.put(appKeyNames[i], appKeyValues[i])
                }

                if (jsonObject.has("nextId") && jsonObject.getLong("nextId") == 0L) {
                    jsonObject.remove("nextId")
                }

                val signedJson = DataUtil.signJson(jsonObject)
                var oldJson = signedJson.toString()
                oldJson = WebSocketUtil.encodeMessage(oldJson, uuidHex)
                if ("alpha" == AppPrefs.vendor) {
                    LogUtil.logWarn("OkHttpInterceptor", "req body: $signedJson")
                }

                val uuidStr: String = oldRequest.OooO0oo().toString()
                // Drops the base URL plus 7 more characters; with a 14-character base URL, the
                // path kept starts at index 21. A URL shorter than that makes substring throw
                // StringIndexOutOfBoundsException, which the JSONException handler in intercept
                // does not catch.
                val uuidStr2 = uuidStr.substring(baseUrl.length + 7)
                LogUtil.logDebug("Snooker abcd -> $uuidStr2")
                val encodeUUIDHex = WebSocketUtil.encodeMessage(uuidStr2, uuidHex)

                requestBuilder.OooO00o("abcd", encodeUUIDHex)
                requestBuilder.OooO00o("uuid", uuidHex)

                // Every non-play request goes to baseUrl + "restapi/". The real path travels only
                // in the "abcd" header, encoded with the per-request key.
                requestBuilder.OooO0O0(ApiClient.baseUrl() + "restapi/")
                newTbody = Oooo00o.OooO00o(
                    MediaTypes.TEXT_TYPE,
                    oldJson
                )

                requestBuilder.OooO00o(newTbody)



                return requestBuilder.OooO00o()
            }

            val httpUrl = oldRequest.OooO0oo().OooO()
            var urlParams = JSONObject()
            copyParamsToJson(httpUrl, oldRequest, urlParams)
            // copyParamsToJson has already removed the query parameters from httpUrl, so the
            // encoded path carries no query string, except a kept nextId=0.
            val encodeUUIDHex = WebSocketUtil.encodeMessage(httpUrl.OooO00o().OooOOo0().toString().substring(baseUrl.length + 7), uuidHex)
            LogUtil.logDebug("Snooker abcd -> ${httpUrl.OooO00o().OooOOo0().toString().substring(baseUrl.length + 7)}")
            requestBuilder.OooO00o("abcd", encodeUUIDHex)

            requestBuilder.OooO00o("uuid", uuidHex)
            for (i in 0 until 4) {
                urlParams.put(appKeyNames[i], appKeyValues[i])
            }

            val signedJson = DataUtil.signJson(urlParams)
            val oldJson = signedJson.toString()
            val postJson = WebSocketUtil.encodeMessage(oldJson, uuidHex)
            if ("alpha" == AppPrefs.vendor) {
                LogUtil.logWarn("OkHttpInterceptor", "req body: $oldJson")
            }

            requestBuilder.OooO0O0(ApiClient.baseUrl() + "restapi/")
            requestBuilder.OooO00o(
                Oooo00o.OooO00o(MediaTypes.TEXT_TYPE, postJson)
            )

            return requestBuilder.OooO00o()
        }
    }

    @Throws(JSONException::class)
    fun copyParamsToJson(
        httpUrl: OooOoO.OooO00o,
        oldRequest: Oooo00O,
        jsonObject: JSONObject
    ) {
        // Iterates the original URL's names, so removals from httpUrl do not affect the loop.
        for (name in oldRequest.OooO0oo().OooOOO0()) {
            if (!TextUtils.isEmpty(oldRequest.OooO0oo().OooO0O0(name))) {
                var value: Number? = null
                var isIntegerKey = false

                // 特殊处理 ts 字段
                if ("ts" == name) {
                    try {
                        value = oldRequest.OooO0oo().OooO0O0(name)?.toLong()
                        isIntegerKey = true
                    } catch (ignored: NumberFormatException) {
                    }
                } else if (intParamNames.contains(name)) {
                    try {
                        // Parsed with toInt, so a value such as "3000000000" throws and is written
                        // as a string. Only ts is parsed with toLong.
                        value = oldRequest.OooO0oo().OooO0O0(name)?.toInt()
                        isIntegerKey = true

                        // nextId 为 0 时既不写入也不从 url 中移除
                        if (value != null && value.toInt() == 0 && name == "nextId") {
                            continue
                        }
                    } catch (ignored: NumberFormatException) {
                    }
                }

                // 添加到JSON对象，无法解析为数字时按字符串写入
                if (isIntegerKey) {
                    jsonObject.put(name, value)
                } else {
                    jsonObject.put(name, oldRequest.OooO0oo().OooO0O0(name))
                }
            }
            // Runs for empty values too, so those parameters leave the URL without reaching the
            // JSON. The continue for nextId=0 skips this line, so that parameter stays in the URL.
            httpUrl.OooO0o0(name)
        }
    }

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
     * Its result is used only in log lines.
     */
    fun signPayload(payload: String?): String {
        val json = OooOOo0.OooO00o(payload)
        val decoder = OooO0oO_2()
        decoder.OooO0OO()
        val signed = decoder.OooO00o().OooO00o(json)
        return signed
    }
}
