/*
 * Collects stateless data helpers: readers for JSON and plain-text assets, and a string transform
 * that reverses bytes. It also has builders that turn maps or key/value arrays into org.json
 * objects while dropping null values, a signer that passes a JSON payload through KeyManager, a
 * Gson re-serializer and an MD5 hex digest. Most errors are caught and returned as null or an
 * empty string rather than thrown.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class DataUtil {

    public static JsonElement readJsonAsset(Context mContext, String filePath) {
        try (InputStream is = mContext.getAssets().open(filePath)) {
            JsonParser jsonParser = new JsonParser();
            // InputStreamReader here uses the platform default charset.
            Reader reader = new InputStreamReader(is);
            // A missing file, malformed JSON or a root that is not an object all end in the catch
            // and return null.
            return jsonParser.parse(reader).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String exceptionMessage(Exception e) {
        return "";
    }

    public static String unscramble(String input) {
        // ISO-8859-1 gives exactly one byte per char, while the result below is decoded as UTF-8.
        byte[] array = input.getBytes(Charset.forName("ISO-8859-1"));

        int i = 0;
        int j = array.length - 1;
        while (i < j) {
            byte temp = array[i];
            // Swaps bytes from both ends inward and maps each moved byte b to 249 - b modulo 256,
            // so 16 becomes 233; in an odd-length array the middle byte is left unchanged.
            array[i] = (byte) ((255 - array[j] - 6) & 0xff);
            array[j] = (byte) ((255 - temp - 6) & 0xff);
            i++;
            j--;
        }

        return new String(array, Charset.forName("utf-8"));
    }

    public static JSONObject mapToJson(Map<String, Object> params) {
        if (params == null) {
            return new JSONObject();
        }
        // Copies only entries whose value is non-null, so those keys are absent from the result; a
        // null map gives an empty object.
        Map<String, Object> filtered = new HashMap<>();
        for (String key: params.keySet()) {
            Object object = params.get(key);
            if (object != null) {
                filtered.put(key, object);
            }
        }
        return new JSONObject(filtered);
    }

    public static JSONObject signJson(JSONObject params) {
        try {
            KeyManager keyManager = KeyManager.getInstance();
            // Passes the payload string and the current time in milliseconds to signPayload, whose
            // string result must itself parse as JSON; any failure is logged and gives null.
            String ret = keyManager.signPayload(params.toString(),
                    System.currentTimeMillis());
            return new JSONObject(ret);
        } catch (Exception e) {
            LogUtil.logError("error when signing:" + e.getMessage());
            return null;
        }
    }

    public static JSONObject buildShuffledJson(String[] keys, Object[] values) {
        List<Pair<String, Object>> pairList = new ArrayList<>();
        for (int i = 0; i < keys.length; ++i) {
            if (values[i] != null) {
                pairList.add(new Pair<>(keys[i], values[i]));
            }
        }
        // Pairs keys[i] with values[i] up to keys.length and skips null values, then randomizes
        // the order of insertion; with duplicate keys the last pair put wins, so which value
        // survives varies between calls.
        Collections.shuffle(pairList, new Random());
        JSONObject result = new JSONObject();
        for (Pair<String, Object> pair: pairList) {
            try {
                // A value rejected by put is skipped silently.
                result.put(pair.first, pair.second);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * @param mContext  上下文
     * @param fileName  assets中的文件名
     * @return 文件内容（不含换行）
     */
    public static String readAssetText(Context mContext, String fileName){
        StringBuilder Result= new StringBuilder();
        //打开assets中的文件流
        AssetManager am = mContext.getAssets();
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
            String line;
            while ((line = bufReader.readLine()) != null) {
                // Lines are appended without separators; on an IOException whatever was read so
                // far is returned.
                Result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Result.toString();
    }

    public static String decryptString(String encryptText) {
        GsonBuilder kdStream = new GsonBuilder();
        kdStream.serializeNulls();
        // Parses the text as JSON and writes it back in compact form with Gson, with
        // serializeNulls keeping null members; malformed input is not caught here.
        String decrypted = kdStream.create().toJson(JsonParser.parseString(encryptText));
        return decrypted;
    }

    public static String md5Hex(String input) {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(input))
            return "";

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] bytes = md5.digest(input.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Each digest byte becomes two lowercase hex digits, zero-padded so 0x0a gives 0a,
                // so the result is always 32 characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
