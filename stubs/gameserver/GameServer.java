package gameserver;

import com.drabenix.wawaji.utils.WebSocketUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the game's server, which is not part of this project: a plain server on 127.0.0.1
 * (okhttp's MockWebServer) that answers the app's HTTP API calls, the SRS/WebRTC play offer and
 * the room websocket from in-memory state. It speaks the app's wire form: every API call is a POST
 * to /restapi/ whose path travels in the "abcd" header and whose JSON body, like the answer, is
 * encoded with the app's own WebSocketUtil under the key in the "uuid" header.
 * <p>
 * A login hands out a token, and the calls that need a user are refused (code 8108) without a
 * known one; what the app saves (nickname, device, addresses) is what it reads back, and coins a
 * room game costs go down. Endpoints it does not know answer status "error".
 * <p>
 * {@link #start()} also sets the "zww.server" system property, the setting the app reads where it
 * picks its hosts, so the app talks to this server.
 */
public final class GameServer {
    public static final String SETTING = "zww.server";
    public static final int ROOM_PRICE = 10;
    /** The verification code the stand-in accepts for any mobile number. */
    public static final String VERIFY_CODE = "123456";
    public static final int INVITE_COINS = 10;
    /** The players' QQ group the preset names. */
    public static final String QQ_GROUP = "100000001";

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final Map<String, JsonObject> usersByToken = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> addressesByUser = new LinkedHashMap<>();
    final List<JsonObject> rooms = new ArrayList<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** The games started in all the rooms, which number their grab ids: no two catches share one. */
    final java.util.concurrent.atomic.AtomicInteger grabs = new java.util.concurrent.atomic.AtomicInteger();
    String baseUrl;

    public GameServer() {
        // one log line per request would drown what the app prints
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return GameServer.this.dispatch(request);
            }
        });
    }

    /**
     * Starts on 127.0.0.1 and points the app at it; returns the base URL.
     */
    public String start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        for (int i = 1; i <= 3; i++) {
            rooms.add(room("room" + i, "娃娃" + i));
        }
        rooms.add(RoomEndpoints.gameRoom(room("room4", "捉鬼")));
        rooms.add(RoomEndpoints.twoClawRoom(room("room5", "双爪娃娃")));
        ArcadeEndpoints.addRooms(this, "127.0.0.1:" + server.getPort());
        System.setProperty(SETTING, baseUrl);
        return baseUrl;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The API paths called so far, in order (e.g. "user/loginByVericode"). */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Every user the server has logged in. */
    synchronized List<JsonObject> users() {
        return new ArrayList<>(usersByToken.values());
    }

    /** The user a token was handed to, or null. */
    public synchronized JsonObject userOf(String token) {
        return usersByToken.get(token);
    }

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        try {
            if (path.startsWith("/restapi/")) {
                return api(request);
            }
            if (path.startsWith("/rtc/v1/play/")) {
                calls.add("rtc/v1/play/");
                return srsPlay(request);
            }
            if (path.equals("/ssl/ssl.cert.csv")) {
                // the hosts whose certificates the app trusts: "host,host" a line; here this server's own
                calls.add("ssl/ssl.cert.csv");
                return new MockResponse().setBody("127.0.0.1,127.0.0.1\n");
            }
            if (path.startsWith("/img/")) {
                // the pictures the server's answers link to, such as the official account's QR code
                calls.add("img/");
                return new MockResponse().setBody(new okio.Buffer().write(AccountEndpoints.pictureBytes(path.substring(5))));
            }
            if (path.equals("/download/wawaji-" + AccountEndpoints.releasedVersion + ".apk")) {
                // the installer of the version the server offers (version/update's downloadUrl)
                calls.add("download/");
                return new MockResponse().setBody("wawaji " + AccountEndpoints.releasedVersion);
            }
            if (path.startsWith("/video/")) {
                // an egg machine's video, from which the egg room shows its eggs
                calls.add("video/");
                return new MockResponse().setBody(new okio.Buffer().write(PrizeEndpoints.MACHINE_VIDEO));
            }
            if (path.startsWith("/room/")) {
                calls.add("websocket " + path);
                return new MockResponse().withWebSocketUpgrade(new RoomSocket(queryParam(path, "uuid"), path.split("\\?")[0]));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setResponseCode(404);
    }

    // ---- HTTP API ----

    private MockResponse api(RecordedRequest request) {
        String uuid = request.getHeader("uuid");
        String fullPath = WebSocketUtil.decodeMessage(request.getHeader("abcd"), uuid);
        String path = fullPath.substring(fullPath.indexOf("/api/v2/") + "/api/v2/".length());
        if (path.contains("?")) {
            path = path.substring(0, path.indexOf('?'));
        }
        String bodyText = request.getBody().readUtf8();
        JsonObject params = bodyText.isEmpty() ? new JsonObject()
                : JsonParser.parseString(WebSocketUtil.decodeMessage(bodyText, uuid)).getAsJsonObject();
        calls.add(path);
        JsonObject answer;
        synchronized (this) {
            answer = answer(path, params);
        }
        String key = WebSocketUtil.generateRandomKey();
        return new MockResponse().setHeader("uuid", key)
                .setBody(WebSocketUtil.encodeMessage(gson.toJson(answer), key));
    }

    private JsonObject answer(String path, JsonObject params) {
        switch (path) {
            case "version/info":
                return ok("ivv", 0, "updateUrl", "", "version", obj("version", "1.6.7", "force", 0));
            case "app/info":
                return ok("verify", 0, "wechat", obj("appid", "wx-stand-in"), "QQ", obj("appid", "qq-stand-in"),
                        "bugly", obj("appid", "bugly-stand-in"), "weibo", obj("appkey", "weibo-stand-in"));
            case "preset/info":
                return ok("preset", obj("firstLandCoins", 100, "firstBindingCoins", 20, "inviteCoins", INVITE_COINS,
                        "inviterCoins", INVITE_COINS, "minWithdraw", 10, "homeFeedDuration", 20, "gemExchangeRatio", 2,
                        // the splash is an ad for a room (type 1), its id the room's
                        "splash", obj("_id", "room1", "img", baseUrl + "img/splash.png", "link", "room1", "type", 1),
                        "wechat_gzh", obj("name", "抓娃娃", "qrcode", ""), "gongzonghaoQRCodeImg", baseUrl + "img/gzh-qrcode.png",
                        "faqurl", baseUrl + "inappweb/faq/", "QQGroup", QQ_GROUP));
            case "vericode/send":
            case "vericode/binding.send":
                return ok();
            case "vericode/verify":
                return VERIFY_CODE.equals(str(params, "vericode")) ? ok() : error(1001, "验证码错误");
            case "user/loginByVericode":
                if (!VERIFY_CODE.equals(str(params, "vericode"))) {
                    return error(1001, "验证码错误");
                }
                return login("mobile:" + str(params, "mobile"), str(params, "mobile"));
            case "user/loginByWechat":
            case "user/loginByQQ":
                // QQ hands the app an openid; WeChat an auth code, which stands for the WeChat user here
                return login(path + ":" + str(params, params.has("openid") ? "openid" : "code"), null);
            default:
                break;
        }
        JsonObject user = usersByToken.get(str(params, "token"));
        switch (path) {
            case "home/feed":
                return ok("rooms_md5", "rooms-v1", "grabs_md5", "grabs-v1", "banners_md5", "banners-v1",
                        "roomBeans", array(rooms), "grabBeans", new JsonArray(), "bannersBeans", array(banners()));
            case "room/feed.group": {
                // the home list's rooms; the PK rooms are listed by room/feed.pk, the PK list's feed
                List<JsonObject> listed = new ArrayList<>();
                for (JsonObject room : rooms) {
                    if (!room.has("pkRule")) {
                        listed.add(room);
                    }
                }
                return ok("rooms", array(listed));
            }
            case "room/feed.doll": {
                // the doll's rooms, and the one to enter: the room asked for, else the first free one
                List<JsonObject> dollRooms = new ArrayList<>();
                String enter = str(params, "room_id");
                for (JsonObject room : rooms) {
                    if (room.getAsJsonObject("doll").get("_id").getAsString().equals(str(params, "doll_id"))) {
                        dollRooms.add(room);
                        if (enter == null && room.get("status").getAsInt() == 0) {
                            enter = room.get("_id").getAsString();
                        }
                    }
                }
                return ok("rooms", array(dollRooms), "room_id", enter);
            }
            case "section/feed":
                return ok("sections", array(Collections.singletonList(
                        obj("title", "推荐", "tag", "room1", "limit", rooms.size(), "child", array(rooms)))));
            case "tag/feed":
                return ok("tags", array(Collections.singletonList(obj("_id", "all", "name", "全部"))));
            case "room/info":
                JsonObject room = findRoom(str(params, "room_id"));
                return room == null ? error(404, "房间不存在") : ok("room", room, "doll", room.get("doll"));
            default:
                break;
        }
        if (user == null) {
            return error(8108, "请先登录");
        }
        String userId = user.get("_id").getAsString();
        switch (path) {
            case "user/info":
                return ok("user", user, "adultMode", 1);
            case "user/update":
                if (params.has("user")) {
                    for (Map.Entry<String, JsonElement> e : params.getAsJsonObject("user").entrySet()) {
                        if (!e.getKey().equals("_id")) {
                            user.add(e.getKey(), e.getValue());
                        }
                    }
                }
                return ok("user", user);
            case "address/feed":
                return ok("addresses", array(addresses(userId)), "address", str(user, "address"));
            case "address/create": {
                JsonObject address = params.has("address") ? params.getAsJsonObject("address").deepCopy() : new JsonObject();
                address.addProperty("_id", "addr" + (addresses(userId).size() + 1));
                addresses(userId).add(address);
                if (params.has("default_address") && params.get("default_address").getAsBoolean()) {
                    user.addProperty("address", address.get("_id").getAsString());
                }
                return ok("address", address);
            }
            case "address/update": {
                JsonObject changed = params.getAsJsonObject("address");
                for (JsonObject address : addresses(userId)) {
                    if (address.get("_id").equals(changed.get("_id"))) {
                        for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                            address.add(e.getKey(), e.getValue());
                        }
                        return ok("address", address);
                    }
                }
                return error(404, "地址不存在");
            }
            case "address/delete":
                addresses(userId).removeIf(a -> a.get("_id").getAsString().equals(str(params, "address_id")));
                if (str(params, "address_id").equals(str(user, "address"))) {
                    user.remove("address");
                }
                return ok("addresses", array(addresses(userId)), "address", str(user, "address"));
            case "address/setDefault":
                user.addProperty("address", str(params, "address_id"));
                return ok("address", str(params, "address_id"), "addresses", array(addresses(userId)));
            case "coupon/feed.firstland.coupons":
                // a new user's first-land pack: one coin coupon
                return ok("coupons", user.has("firstlandCoupon") ? array(Collections.singletonList(user.getAsJsonObject("firstlandCoupon")))
                        : new JsonArray());
            case "room/feed.pk": {
                List<JsonObject> pkRooms = new ArrayList<>();
                for (JsonObject room : rooms) {
                    if (room.has("pkRule")) {
                        pkRooms.add(room);
                    }
                }
                return ok("rooms", array(pkRooms));
            }
            case "home/float":
                return floatButton == null ? ok() : ok("floatBean", floatButton);
            case "achievement/fast.info":
            case "monster.task/fast.info":
                return ok();
            case "invite/sendCode":
                if (user.has("inviter")) {
                    return error(1002, "已填写过邀请码");
                }
                // the code must be another user's
                if (users().stream().noneMatch(u -> u != user && str(u, "inviteCode").equals(str(params, "code")))) {
                    return error(1003, "邀请码无效");
                }
                user.addProperty("inviter", str(params, "code"));
                user.addProperty("coins", user.get("coins").getAsLong() + INVITE_COINS);
                // the inviter gets the preset's inviterCoins too, counted among the coins invites brought
                for (JsonObject inviter : users()) {
                    if (str(inviter, "inviteCode").equals(str(params, "code"))) {
                        inviter.addProperty("coins", inviter.get("coins").getAsLong() + INVITE_COINS);
                        inviter.addProperty("i_coins", (inviter.has("i_coins") ? inviter.get("i_coins").getAsLong() : 0) + INVITE_COINS);
                    }
                }
                return ok("invite", obj("code", str(params, "code"), "coins", INVITE_COINS));
            case "game/info":
                return ok("game", obj("id", str(params, "game_id"), "name", "H5", "link", baseUrl + "h5/" + str(params, "game_id"), "startCoins", 0));
            case "tencent/upload.sign.qcloud":
                return ok("result", obj("bucketAndAppid", "stand-in-bucket", "region", "stand-in", "startTime", 0,
                        "expiredTime", Long.MAX_VALUE / 2, "credentials",
                        obj("tmpSecretId", "id", "tmpSecretKey", "key", "sessionToken", "session")));
            case "grab/update":
                return ok("grab", obj("_id", str(params, "grab_id")));
            case "user/binding.mobile":
                if (!VERIFY_CODE.equals(str(params, "vericode"))) {
                    return error(1001, "验证码错误");
                }
                user.addProperty("mobile", str(params, "mobile"));
                return ok("firstBindingCoins", 0, "user_coins", user.get("coins").getAsLong());
            default:
                for (Endpoints part : parts) {
                    JsonObject answer = part.answer(this, path, params, user);
                    if (answer != null) {
                        return answer;
                    }
                }
                return error(404, "stand-in server: no endpoint " + path);
        }
    }

    /** The endpoints of one part of the app that need a user; answer is null for a path it doesn't know. */
    interface Endpoints {
        JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user);
    }

    /** The home screen's floating button an operator set (the app's HomeFloatBean), or null for none. */
    public volatile JsonObject floatButton;

    /** Top-up, VIP and payment; a test may stand for the billing service's payment notice here. */
    public final PayEndpoints pay = new PayEndpoints();
    private final StartEndpoints start = new StartEndpoints();
    private final List<Endpoints> parts = java.util.Arrays.asList(new RoomEndpoints(), new ArcadeEndpoints(),
            new PrizeEndpoints(), pay, new AccountEndpoints(), start);

    private JsonObject login(String account, String mobile) {
        for (Map.Entry<String, JsonObject> e : usersByToken.entrySet()) {
            if (account.equals(e.getValue().get("account").getAsString())) {
                start.loggedIn(e.getValue());
                return ok("token", e.getKey(), "user", e.getValue(), "firstlandCoins", 0);
            }
        }
        int n = usersByToken.size() + 1;
        JsonObject user = obj("_id", "user" + n, "uid", 1000 + n, "nickname", "玩家" + n, "avatar", "",
                "coins", 100, "vip", 0, "account", account, "inviteCode", "YQ" + (1000 + n));
        if (mobile != null) {
            user.addProperty("mobile", mobile);
        }
        user.add("firstlandCoupon", obj("_id", "coupon-first-" + n, "name", "新人充值券", "type", 1, "value", 5, "condition", 30,
                "count", 1, "status", 1, "duration", 7 * 24 * 3600));
        start.loggedIn(user);
        String token = "token-" + n + "-" + Long.toHexString(System.nanoTime());
        usersByToken.put(token, user);
        return ok("token", token, "user", user, "firstlandCoins", 100);
    }

    /**
     * The home banners an operator set, of the kinds the app handles: type 2 opens the in-app
     * screen its content's key names (trophies, monster tasks and the finished ones), type 1 the
     * top-up, another type with a link a web page.
     */
    private List<JsonObject> banners() {
        List<JsonObject> banners = new ArrayList<>();
        for (String key : new String[]{"TrophyActivity", "MonsterTaskListActivity", "FinishedTaskListActivity"}) {
            banners.add(obj("_id", "banner-" + key, "type", 2, "title", key, "coverimg", baseUrl + "img/banner-" + key + ".png",
                    "content", obj("key", key).toString()));
        }
        banners.add(obj("_id", "banner-topup", "type", 1, "title", "充值", "coverimg", baseUrl + "img/banner-topup.png"));
        banners.add(obj("_id", "banner-web", "type", 0, "title", "活动", "coverimg", baseUrl + "img/banner-web.png",
                "link", baseUrl + "inappweb/activity/"));
        return banners;
    }

    List<JsonObject> addresses(String userId) {
        return addressesByUser.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private JsonObject room(String id, String dollName) {
        String host = "127.0.0.1:" + server.getPort();
        return obj("_id", id, "uid", rooms.size() + 1, "name", dollName, "price", ROOM_PRICE, "status", 0,
                "websocket", "ws://" + host + "/room/" + id,
                "rtmp", obj("pullurl", "rtmp://" + host + "/live/" + id, "pushurl", ""),
                "doll", obj("_id", "doll-" + id, "name", dollName, "coverimg", "", "coins", ROOM_PRICE));
    }

    public JsonObject findRoom(String id) {
        for (JsonObject room : rooms) {
            if (room.get("_id").getAsString().equals(id)) {
                return room;
            }
        }
        return null;
    }

    // ---- SRS / WebRTC signalling ----

    private MockResponse srsPlay(RecordedRequest request) {
        JsonObject offer = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        String sdp = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=stand-in\r\nt=0 0\r\n";
        JsonObject answer = obj("code", 0, "sdp", sdp, "server", "stand-in", "sessionId", "session-" + str(offer, "streamurl"));
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(answer));
    }

    // ---- room websocket ----

    /**
     * One room connection; frames are encoded with the connection's uuid. The room tells every
     * request back to the player with the same action, the player's id ("u1") and status ("b") 1,
     * as a room tells what happened in it. The user is the one whose token came with
     * ACTION_USER_IN (0x21, token in "u5"). ACTION_USER_DROP_COIN (0x23) costs that user the room's
     * price and starts a game (its grab and bill ids "g1"/"b1", the coins left "u8"); without the
     * coins the answer has no player (in the type-6 rooms it has the room and the player as the
     * other answers do), status 0, and says so ("q"). ACTION_USER_OPT (0x24) with
     * EVENT_GAMEOVER (0x14) ends the game: action 0x3, event 0x14, result ("c") 0; the settle
     * (action 0x3, event 0x15) that a withdraw (0x24, 0x15) gets follows as the machine pays out.
     * The claw rooms' named protocol (an "action" name) is RoomEndpoints.ClawSession's, and so is the
     * two-claw room's game; the PK, fruits-to-sky and shooting-rope rooms' numeric one is
     * ArcadeEndpoints.ArcadeSession's.
     */
    private final class RoomSocket extends WebSocketListener {
        private final String uuid;
        private JsonObject user;
        private int games;
        /** The seat's score: the coins a start puts up, turned back into coins by the withdraw. */
        private long score;
        private final String roomPath;
        private final RoomEndpoints.ClawSession claw = new RoomEndpoints.ClawSession();
        private final ArcadeEndpoints.ArcadeSession arcade = new ArcadeEndpoints.ArcadeSession();

        RoomSocket(String uuid, String roomPath) {
            this.uuid = uuid;
            this.roomPath = roomPath;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            send(webSocket, obj("q", "connected"));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // a connection without a uuid (the two-claw room's) speaks plain JSON
            JsonObject message = JsonParser.parseString(uuid.isEmpty() ? text : WebSocketUtil.decodeMessage(text, uuid)).getAsJsonObject();
            if (message.has("action")) {
                // the rooms' named protocol: a coin-pusher or arcade room's (a room with a type) as
                // ArcadeEndpoints answers it, a claw room's as RoomEndpoints does
                calls.add("websocket " + str(message, "action"));
                synchronized (GameServer.this) {
                    JsonObject room = findRoom(roomPath.substring(roomPath.lastIndexOf('/') + 1));
                    JsonObject answer;
                    if (room != null && room.has("type") && room.get("type").getAsInt() != 0) {
                        if (message.has("token") && usersByToken.containsKey(str(message, "token"))) {
                            user = usersByToken.get(str(message, "token"));
                        }
                        answer = ArcadeEndpoints.roomMessage(GameServer.this, message, user);
                    } else {
                        answer = claw.answer(GameServer.this, roomPath, message, m -> send(webSocket, m));
                    }
                    if (answer != null) {
                        send(webSocket, answer);
                    }
                }
                return;
            }
            int action = message.has("1") ? message.get("1").getAsInt() : 0;
            int event = message.has("2") ? message.get("2").getAsInt() : -1;
            calls.add("websocket action " + action);
            JsonObject room = findRoom(roomPath.substring(roomPath.lastIndexOf('/') + 1));
            if (ArcadeEndpoints.numeric(room)) {
                synchronized (GameServer.this) {
                    arcade.answer(GameServer.this, room, message, m -> send(webSocket, m));
                }
                return;
            }
            // a started game's status: the game room (type 2) reads 1, and 0 as refused; the coin
            // rooms read 0
            int started = room != null && room.has("type") && room.get("type").getAsInt() == 2 ? 1 : 0;
            JsonObject reply = obj("1", action, "u1", message.get("u1"), "r1", message.get("r1"), "b", started);
            synchronized (GameServer.this) {
                if (message.has("u5") && usersByToken.containsKey(str(message, "u5"))) {
                    user = usersByToken.get(str(message, "u5"));
                }
                if (message.has("T") && usersByToken.containsKey(str(message, "T"))) {
                    user = usersByToken.get(str(message, "T")); // the magic-ball rooms' token key
                }
                if (user != null) {
                    // the arcade rooms also tell who it is: name, avatar and VIP level
                    reply.add("u3", user.get("nickname"));
                    reply.add("u4", user.get("avatar"));
                    reply.add("u7", user.get("vip"));
                }
                if (action == 0x23) {
                    if (user == null || user.get("coins").getAsLong() < ROOM_PRICE) {
                        // the gold-coin legend and gem rooms (type 6) take it as their player's drop, the coins then
                        // short, so it tells the room and the player as the other answers do; the magic-ball and
                        // two-claw rooms take a drop that tells a player as a started game
                        boolean named = room != null && room.has("type") && room.get("type").getAsInt() == 6;
                        reply = named ? reply : obj("1", action);
                        reply.addProperty("b", 1 - started);
                        reply.addProperty("q", "金币不足");
                    } else {
                        user.addProperty("coins", user.get("coins").getAsLong() - ROOM_PRICE);
                        games++;
                        score += ROOM_PRICE;
                        reply.addProperty("u8", user.get("coins").getAsLong());
                        reply.addProperty("g1", "grab-" + Integer.toHexString(System.identityHashCode(this)) + "-" + grabs.incrementAndGet());
                        reply.addProperty("b1", "bill-" + Integer.toHexString(System.identityHashCode(this)) + "-" + games);
                    }
                } else if (action == 0x24 && event == 0x14) {
                    reply = obj("1", 0x3, "2", 0x14, "u1", message.get("u1"), "r1", message.get("r1"), "c", 0);
                }
                if (action == 0x24 && (event == 0x14 || event == 0x15) && user != null) {
                    // the withdraw's settle (action 3, event 21), which also follows a game's end as
                    // the machine pays out: the seat's score goes back to the player's coins as its win
                    user.addProperty("coins", user.get("coins").getAsLong() + score);
                    JsonObject settle = obj("1", 0x3, "2", 0x15, "u1", message.get("u1"), "r1", message.get("r1"), "c2", message.get("c2"),
                            "u8", user.get("coins").getAsLong(), "m", score);
                    score = 0;
                    if (event == 0x15) {
                        reply = settle;
                    } else {
                        ArcadeEndpoints.ArcadeSession.later(GameServer.this, ArcadeEndpoints.PAYOUT_MILLIS, () -> send(webSocket, settle));
                    }
                }
                reply = claw.twoClaw(room, message, reply, user);
            }
            send(webSocket, reply);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null); // a room the player leaves closes its side too
        }

        private void send(WebSocket webSocket, JsonObject message) {
            webSocket.send(uuid.isEmpty() ? gson.toJson(message) : WebSocketUtil.encodeMessage(gson.toJson(message), uuid));
        }
    }

    // ---- JSON helpers ----

    static JsonObject ok(Object... keysAndValues) {
        JsonObject json = obj(keysAndValues);
        json.addProperty("status", "ok");
        json.addProperty("code", 0);
        return json;
    }

    static JsonObject error(int code, String message) {
        return obj("status", "error", "code", code, "message", message);
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof JsonElement) {
                json.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                json.addProperty(key, (Number) value);
            } else if (value != null) {
                json.addProperty(key, value.toString());
            }
        }
        return json;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    static String str(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String queryParam(String path, String name) {
        int at = path.indexOf(name + "=");
        if (at < 0) {
            return "";
        }
        int end = path.indexOf('&', at);
        return path.substring(at + name.length() + 1, end < 0 ? path.length() : end);
    }
}
