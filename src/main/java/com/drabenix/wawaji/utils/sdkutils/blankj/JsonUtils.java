/*
 * Pretty-prints JSON text, returning the input unchanged when it is not an object or array.
 */
package com.drabenix.wawaji.utils.sdkutils.blankj;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc  : json相关工具类
 * </pre>
 */
public final class JsonUtils {
    public static String formatJson(String jsonStr) {
        return formatJson(jsonStr, 4);
    }

    public static String formatJson(String jsonStr, int indentSpaces) {
        try {
            int i = 0;
            int len = jsonStr.length();
            // The first non-whitespace character decides: "{" parses an object, "[" an array,
            // anything else returns the text as is, as does blank text. For example, " {\"a\":1}"
            // with 4 spaces comes back with "a": 1 on its own line, indented four spaces.
            for (; i < len; i++) {
                char c = jsonStr.charAt(i);
                if (c == '{') {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    return jsonObject.toString(indentSpaces);
                } else if (c == '[') {
                    JSONArray jsonArray = new JSONArray(jsonStr);
                    return jsonArray.toString(indentSpaces);
                } else if (!Character.isWhitespace(c)) {
                    return jsonStr;
                }
            }
        } catch (JSONException e) {
            // A parse error is printed and the original text is returned; a null string throws
            // before this point.
            e.printStackTrace();
        }
        return jsonStr;
    }
}
