/*
 * Runs an OkHttpClient whose one interceptor is SignInterceptor against a MockWebServer on a free
 * loopback port, then unpacks what the server received. Requests arrive at /restapi/ with their
 * real path in an encoded abcd header and an encoded JSON body. Both are decoded with
 * WebSocketUtil using the 64-character key sent in the uuid header. Replies are built the same way
 * by answer(), so the tests also show the interceptor decoding a response with the key the server
 * sends, and passing a non-JSON reply through unchanged.
 */
package com.drabenix.wawaji.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabenix.wawaji.utils.WebSocketUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** What SignInterceptor adds to a request on its way out, and how it reads the answer. */
@RunWith(RobolectricTestRunner.class)
public class SignInterceptorTest {
    private final MockWebServer server = new MockWebServer();
    private OkHttpClient client;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, and base is built from the port it chose.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        base = "http://127.0.0.1:" + server.getPort() + "/";
        // Sets zww.server to the mock server's base for this test. tearDown clears it again.
        System.setProperty("zww.server", base);
        client = new OkHttpClient.Builder().addInterceptor(new SignInterceptor()).build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("zww.server");
    }

    @Test
    public void bodyCallIsSignedEncodedAndSentToRestapiWithItsPathInTheHeader() throws Exception {
        server.enqueue(answer("{\"status\":\"ok\"}"));
        // A JSON body whose nextId is 0, to show that a zero nextId is dropped.
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, "{\"token\":\"t1\",\"room_id\":\"r1\",\"nextId\":0}");

        client.newCall(new Request.Builder().url(base + "restapi/api/v2/room/info").post(body).build()).execute().close();

        RecordedRequest sent = server.takeRequest();
        // Whatever the request URL, the server sees the single path /restapi/. The real path
        // travels in the abcd header.
        assertEquals("/restapi/", sent.getPath());
        String uuid = sent.getHeader("uuid");
        // The key has the same 64-character form that WebSocketUtil.generateRandomKey produces.
        assertEquals(64, uuid.length());
        assertEquals("/api/v2/room/info", WebSocketUtil.decodeMessage(sent.getHeader("abcd"), uuid));
        JsonObject json = JsonParser.parseString(WebSocketUtil.decodeMessage(sent.getBody().readUtf8(), uuid)).getAsJsonObject();
        assertEquals("t1", json.get("token").getAsString());
        assertEquals("r1", json.get("room_id").getAsString());
        // app_version, os, app_id, channel and sign are not in the request the test built, so the
        // interceptor must add them to the body.
        assertEquals("1.6.7", json.get("app_version").getAsString());
        assertEquals("android", json.get("os").getAsString());
        assertTrue(json.has("app_id") && json.has("channel") && json.has("sign"));
        // a zero nextId (the first page) is left out
        assertFalse(json.has("nextId"));
    }

    @Test
    public void queryParametersMoveIntoTheBodyWithNumbersAsNumbers() throws Exception {
        server.enqueue(answer("{\"status\":\"ok\"}"));

        // An empty body with the parameters in the query string, to show they are moved into the
        // JSON body.
        client.newCall(new Request.Builder().url(base + "restapi/api/v2/order/feed?token=t1&status=2&nextId=0")
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();

        RecordedRequest sent = server.takeRequest();
        String uuid = sent.getHeader("uuid");
        // nextId=0 neither goes into the body nor leaves the url
        assertEquals("/api/v2/order/feed?nextId=0", WebSocketUtil.decodeMessage(sent.getHeader("abcd"), uuid));
        JsonObject json = JsonParser.parseString(WebSocketUtil.decodeMessage(sent.getBody().readUtf8(), uuid)).getAsJsonObject();
        assertEquals("t1", json.get("token").getAsString());
        // The query value "2" arrives in the body as the JSON number 2, not as the string "2".
        assertTrue(json.get("status").getAsJsonPrimitive().isNumber());
        assertEquals(2, json.get("status").getAsInt());
        assertFalse(json.has("nextId"));
    }

    @Test
    public void answerIsDecodedWithTheKeyTheServerSends() throws Exception {
        server.enqueue(answer("{\"status\":\"ok\",\"count\":3}"));

        // The mock reply is encoded with the key in its uuid header. The caller gets the plain
        // JSON back, so the interceptor has decoded the body with that header's key.
        try (Response response = client.newCall(new Request.Builder().url(base + "restapi/api/v2/message/count")
                .post(RequestBody.create(MediaTypes.JSON_TYPE, "{}")).build()).execute()) {
            assertEquals("{\"status\":\"ok\",\"count\":3}", response.body().string());
        }
    }

    @Test
    public void answerThatIsNotJsonIsPassedOn() throws Exception {
        // A 502 with an HTML body and no uuid header, as a gateway error would look.
        server.enqueue(new MockResponse().setResponseCode(502).setBody("<html>502 Bad Gateway</html>"));

        // A path outside restapi, used here with a non-JSON reply: both the status code and the
        // body must reach the caller unchanged.
        try (Response response = client.newCall(new Request.Builder().url(base + "rtc/v1/play/")
                .post(RequestBody.create(MediaTypes.JSON_TYPE, "{\"sdp\":\"v=0\"}")).build()).execute()) {
            assertEquals(502, response.code());
            assertEquals("<html>502 Bad Gateway</html>", response.body().string());
        }
    }

    /**
     * Each reply gets a fresh random key, sent in the uuid header, with the body encoded by that
     * key. This is the form the interceptor decodes.
     */
    private static MockResponse answer(String json) {
        String key = WebSocketUtil.generateRandomKey();
        return new MockResponse().setHeader("uuid", key).setBody(WebSocketUtil.encodeMessage(json, key));
    }
}
