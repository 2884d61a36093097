package com.drabenix.wawaji.network;

import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.UserStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Builds the JSON request bodies of the calls. Each body carries the logged-in user's token;
 * SignInterceptor adds the app fields and the signature on the way out. Null values are left out.
 */
public final class ApiRequests {

    private ApiRequests() {
    }

    private static RequestBody body(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", UserStore.getToken());
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                if (keysAndValues[i + 1] != null) {
                    json.put((String) keysAndValues[i], keysAndValues[i + 1]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaTypes.JSON_TYPE, json.toString());
    }

    public static RequestBody tokenRequest() {
        return body();
    }

    public static RequestBody codeRequest(String code) {
        return body("code", code);
    }

    public static RequestBody mobileRequest(String mobile) {
        return body("mobile", mobile);
    }

    public static RequestBody verifyCodeRequest(String mobile, String code) {
        return body("mobile", mobile, "code", code);
    }

    public static RequestBody channelRequest(String channel) {
        return body("channel", channel);
    }

    public static RequestBody pagedRequest(Long nextId, int limit, Integer channel) {
        return body("nextId", nextId, "limit", limit, "channel", channel);
    }

    public static RequestBody nextIdRequest(Long nextId) {
        return body("nextId", nextId);
    }

    public static RequestBody roomNextRequest(Long nextId, String roomId, Integer type) {
        return body("nextId", nextId, "room_id", roomId, "type", type);
    }

    public static RequestBody userCardRequest(String cardId) {
        return body("card_id", cardId);
    }

    public static RequestBody uploadFileRequest(String token, String path, Integer type) {
        return body("token", token, "path", path, "type", type);
    }

    public static RequestBody gameCodesRequest(List<String> gameCodes) {
        return body("arcgame_codes", gameCodes == null ? null : new JSONArray(gameCodes));
    }

    public static RequestBody gameCodeRequest(String gameCode) {
        return body("arcgame_code", gameCode);
    }

    public static RequestBody gameCodeRtcRequest(String gameCode) {
        return body("arcgame_code", gameCode, "rtc", 1);
    }

    public static RequestBody gameCodeNextRequest(Long nextId, String gameCode) {
        return body("nextId", nextId, "arcgame_code", gameCode);
    }

    public static RequestBody gameIdRequest(String gameId) {
        return body("arcgame_id", gameId);
    }

    public static RequestBody buildRoomJackpots(String roomId, int limit, Long nextId) {
        return body("room_id", roomId, "limit", limit, "nextId", nextId);
    }

    public static RequestBody buildReadMessages(String[] ids) {
        JSONArray array = new JSONArray();
        for (String id : ids) {
            array.put(id);
        }
        return body("ids", array);
    }

    /**
     * The signed JSON text of the given fields, for the web pages that sign their own calls.
     */
    @SuppressWarnings("unchecked")
    public static String buildSignedJson(Map map) {
        JSONObject signed = DataUtil.signJson(DataUtil.mapToJson((Map<String, Object>) map));
        return signed == null ? null : signed.toString();
    }
}
