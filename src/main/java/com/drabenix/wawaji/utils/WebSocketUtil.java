/*
 * Pairs a generator of 64-character random keys with native encode and decode routines from
 * native-lib. The static block loads that library when the class initializes, so the native
 * methods are bound before their first use. encodeMessage turns UTF-8 text into an encoded buffer
 * of equal length and then into Base64 text; decodeMessage reverses those steps with the same key.
 */
package com.drabenix.wawaji.utils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * WebSocket工具类（原生加解密）
 */
public class WebSocketUtil {
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * 生成64位随机字符串
     */
    public static String generateRandomKey() {
        String name = "";
        SecureRandom random = new SecureRandom();
        String string = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (int i = 0; i < 64; i++) {
            // nextInt(62) covers exactly the 10 digits and 52 letters of the alphabet string.
            char a = string.charAt(random.nextInt(62));
            name += a;
        }
        return name;
    }

    /**
     * 解密
     */
    public static native int decodeWS(byte[] src, byte[] dest, byte[] key);

    /**
     * 加密
     */
    public static native int encodeWS(byte[] src, byte[] dest, byte[] key);

    /**
     * 解密消息
     */
    public static String decodeMessage(String message, String key) {
        byte[] srcBytes = Base64Codec.decode(message);
        // The output buffer is sized to match the input, and the native return value is not used.
        byte[] destBytes = new byte[srcBytes.length];
        decodeWS(srcBytes, destBytes, key.getBytes(StandardCharsets.UTF_8));
        return new String(destBytes, StandardCharsets.UTF_8);
    }

    /**
     * 加密消息
     */
    public static String encodeMessage(String message, String key) {
        byte[] srcBytes = message.getBytes(StandardCharsets.UTF_8);
        byte[] destBytes = new byte[srcBytes.length];
        encodeWS(srcBytes, destBytes, key.getBytes(StandardCharsets.UTF_8));
        return Base64Codec.encode(destBytes);
    }
}
