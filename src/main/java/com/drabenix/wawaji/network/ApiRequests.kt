package com.drabenix.wawaji.network

import com.drabenix.wawaji.utils.DataUtil
import com.drabenix.wawaji.utils.UserUtils
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the JSON request bodies of the calls. Each body carries the logged-in user's token;
 * SignInterceptor adds the app fields and the signature on the way out. Null values are left out.
 */
object ApiRequests {

    private fun body(vararg keysAndValues: Pair<String, Any?>): RequestBody {
        val json = JSONObject()
        json.put("token", UserUtils.getToken())
        for ((key, value) in keysAndValues) {
            if (value != null) json.put(key, value)
        }
        return RequestBody.create(MediaTypes.JSON_TYPE, json.toString())
    }

    @JvmStatic
    fun tokenRequest(): RequestBody = body()

    @JvmStatic
    fun codeRequest(code: String?): RequestBody = body("vericode" to code)

    @JvmStatic
    fun mobileRequest(mobile: String?): RequestBody = body("mobile" to mobile)

    @JvmStatic
    fun verifyCodeRequest(mobile: String?, code: String?): RequestBody = body("mobile" to mobile, "vericode" to code)

    @JvmStatic
    fun channelRequest(channel: String?): RequestBody = body("channel" to channel)

    /** The message channel (1 system, 2 user) goes as "type": SignInterceptor sets "channel" to the vendor. */
    @JvmStatic
    fun pagedRequest(nextId: Long?, limit: Int, channel: Int?): RequestBody =
        body("nextId" to nextId, "limit" to limit, "type" to channel)

    @JvmStatic
    fun nextIdRequest(nextId: Long?): RequestBody = body("nextId" to nextId)

    @JvmStatic
    fun roomNextRequest(nextId: Long?, roomId: String?, type: Int?): RequestBody =
        body("nextId" to nextId, "room_id" to roomId, "type" to type)

    @JvmStatic
    fun monsterRequest(monsterId: String?): RequestBody = body("monster_id" to monsterId)

    @JvmStatic
    fun taskRequest(taskId: String?): RequestBody = body("task_id" to taskId)

    @JvmStatic
    fun userCardRequest(cardId: String?): RequestBody = body("card_id" to cardId)

    @JvmStatic
    fun uploadFileRequest(token: String?, path: String?, type: Int?): RequestBody =
        body("token" to token, "path" to path, "type" to type)

    @JvmStatic
    fun gameCodesRequest(gameCodes: List<String>?): RequestBody =
        body("arcgame_codes" to gameCodes?.let { JSONArray(it) })

    @JvmStatic
    fun gameCodeRequest(gameCode: String?): RequestBody = body("arcgame_code" to gameCode)

    @JvmStatic
    fun gameCodeRtcRequest(gameCode: String?): RequestBody = body("arcgame_code" to gameCode, "rtc" to 1)

    @JvmStatic
    fun gameCodeNextRequest(nextId: Long?, gameCode: String?): RequestBody =
        body("nextId" to nextId, "arcgame_code" to gameCode)

    @JvmStatic
    fun gameIdRequest(gameId: String?): RequestBody = body("arcgame_id" to gameId)

    @JvmStatic
    fun buildRoomJackpots(roomId: String?, limit: Int, nextId: Long?): RequestBody =
        body("room_id" to roomId, "limit" to limit, "nextId" to nextId)

    @JvmStatic
    fun buildReadMessages(ids: Array<String>): RequestBody = body("ids" to JSONArray(ids.toList()))

    /**
     * The signed JSON text of the given fields, for the web pages that sign their own calls.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun buildSignedJson(map: Map<*, *>): String? =
        DataUtil.signJson(DataUtil.mapToJson(map as Map<String, Any>))?.toString()
}

// The builders the Kotlin screens import by name.
fun tokenRequest(): RequestBody = ApiRequests.tokenRequest()

fun nextIdRequest(nextId: Long?): RequestBody = ApiRequests.nextIdRequest(nextId)

fun monsterRequest(monsterId: String?): RequestBody = ApiRequests.monsterRequest(monsterId)

fun taskRequest(taskId: String?): RequestBody = ApiRequests.taskRequest(taskId)

fun userCardRequest(cardId: String?): RequestBody = ApiRequests.userCardRequest(cardId)
