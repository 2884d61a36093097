/*
 * Round-trips text through WebSocketUtil's keyed transform, first at string level with
 * encodeMessage and decodeMessage and then at byte level with encodeWS and decodeWS. It also
 * checks the form of generated keys.
 */
package com.drabenix.wawaji.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** The room protocol's keyed transform, through the app's native library. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebSocketUtilTest {

    @Test
    public void decodeUndoesEncodeWithTheSameKey() {
        // A fresh random key, so the test depends on no fixed value.
        String key = WebSocketUtil.generateRandomKey();
        String message = "{\"cmd\":\"coin\",\"msg\":\"投币成功\"}";

        String encoded = WebSocketUtil.encodeMessage(message, key);

        assertNotEquals(message, encoded);
        assertEquals(message, WebSocketUtil.decodeMessage(encoded, key));
        // Decoding with a different random key must not give the message back.
        assertNotEquals(message, WebSocketUtil.decodeMessage(encoded, WebSocketUtil.generateRandomKey()));
    }

    @Test
    public void transformKeepsTheLength() {
        byte[] src = "hello room".getBytes(StandardCharsets.UTF_8);
        byte[] key = "k1".getBytes(StandardCharsets.UTF_8);
        // Both buffers are the size of the input, because the transform keeps the length.
        byte[] dest = new byte[src.length];
        byte[] back = new byte[src.length];

        // encodeWS returns the number of bytes written, which equals the input length.
        assertEquals(src.length, WebSocketUtil.encodeWS(src, dest, key));
        WebSocketUtil.decodeWS(dest, back, key);

        assertArrayEquals(src, back);
        // A generated key is 64 ASCII letters or digits.
        assertTrue(WebSocketUtil.generateRandomKey().matches("[0-9a-zA-Z]{64}"));
    }
}
