package com.drabenix.wawaji.network;

import com.drabenix.wawaji.utils.UserUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;

/**
 * Request bodies of the home screen's calls.
 */
public final class RequestBodies {

    private RequestBodies() {
    }

    /**
     * The home feed: the md5 of each part the screen already holds (the server leaves out a part
     * whose md5 is unchanged), the page size, rtc, the client time and the room types wanted.
     */
    public static RequestBody homeUpdateBody(String token, String roomsMd5, String bannersMd5, String grabsMd5,
                                             int limit, int rtc, long ts, int[] types) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("rooms_md5", roomsMd5);
            json.put("banners_md5", bannersMd5);
            json.put("grabs_md5", grabsMd5);
            json.put("limit", limit);
            json.put("rtc", rtc);
            json.put("ts", ts);
            JSONArray typeArray = new JSONArray();
            for (int type : types) {
                typeArray.put(type);
            }
            json.put("types", typeArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaTypes.JSON_TYPE, json.toString());
    }

    /**
     * The room tags; upgrade is sent only when not null.
     */
    public static RequestBody tagsBody(Integer upgrade) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", UserUtils.getToken());
            if (upgrade != null) {
                json.put("upgrade", upgrade);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaTypes.JSON_TYPE, json.toString());
    }
}
