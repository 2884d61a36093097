/*
 * Signs a JSON payload at a fixed time through KeyManager and rebuilds the expected digest with
 * DataUtil.md5Hex. It then checks that DataUtil.signJson keeps the fields and yields a
 * 32-hex-digit sign.
 */
package com.drabenix.wawaji.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Request signing through the native library: the payload's fields, the time and the digest. */
@RunWith(RobolectricTestRunner.class)
public class KeyManagerTest {

    @Test
    public void signAddsTimestampAndDigestOfPayloadTimeAndMode() throws Exception {
        String payload = "{\"token\":\"t1\",\"room\":7}";
        // A fixed timestamp makes the digest reproducible in the test.
        JSONObject signed = new JSONObject(KeyManager.getInstance().signPayload(payload, 1700000000000L));

        assertEquals("t1", signed.getString("token"));
        assertEquals(7, signed.getInt("room"));
        assertEquals(1700000000000L, signed.getLong("timestamp"));
        // The sign is the MD5 hex of the payload text followed by the timestamp and then 0, that
        // is {"token":"t1","room":7}17000000000000.
        assertEquals(DataUtil.md5Hex(payload + 1700000000000L + 0), signed.getString("sign"));

        JSONObject viaDataUtil = DataUtil.signJson(new JSONObject().put("a", 1));
        assertEquals(1, viaDataUtil.getInt("a"));
        // signJson chooses its own time, so only the digest's form, 32 lowercase hex digits, can
        // be checked.
        assertTrue(viaDataUtil.getString("sign").matches("[0-9a-f]{32}"));
    }
}
