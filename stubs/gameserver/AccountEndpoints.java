package gameserver;

import static gameserver.GameServer.array;
import static gameserver.GameServer.error;
import static gameserver.GameServer.obj;
import static gameserver.GameServer.ok;
import static gameserver.GameServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The game-server stand-in's endpoints for account, settings, messages, invites and sharing.
 * Each user starts with one system and one user message; the modify count goes down with each
 * change of avatar or nickname the server keeps; a welfare code pays once per user; an account
 * whose real name is bound is removed only when the given id number matches (else code 8119); the
 * version the server offers is {@link #release}; a user may send {@link #ADVICE_LIMIT} suggestions.
 * The coins a welfare code or a player show pays are the user's coin bills; a friend who entered
 * the user's invite code brings a recharge reward of {@link #INVITE_REWARD_RATE} of what the friend paid.
 */
public final class AccountEndpoints implements GameServer.Endpoints {
    public static final String WELFARE_CODE = "FULI2026";
    public static final int WELFARE_COINS = 50;
    public static final int MONTHLY_MODIFY_COUNT = 5;
    public static final int PLAYER_SHOW_COINS = 10;
    public static final int ADVICE_LIMIT = 3;
    public static final double INVITE_REWARD_RATE = 0.1;
    /** The version the server offers: newest version name, and 1 when an update is forced. */
    public static volatile String releasedVersion;
    public static volatile int releasedForce;

    private final Map<String, List<JsonObject>> messagesByUser = new HashMap<>();
    private final Map<String, Set<String>> welfareCodesUsed = new HashMap<>();
    private final Map<String, String> profileSeen = new HashMap<>();
    private final Map<String, Integer> shareCounts = new HashMap<>();
    private final List<JsonObject> timelines = new ArrayList<>();
    private final List<JsonObject> appeals = new ArrayList<>();
    private final Map<String, List<String>> advices = new HashMap<>();
    private final Map<String, List<JsonObject>> billsByUser = new HashMap<>();

    AccountEndpoints() {
        release("1.6.7", 0);
    }

    public static void release(String version, int force) {
        releasedVersion = version;
        releasedForce = force;
    }

    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        String userId = user.get("_id").getAsString();
        switch (path) {
            case "message/count": {
                int system = 0;
                int other = 0;
                for (JsonObject msg : messages(userId)) {
                    if (msg.get("read").getAsInt() == 0) {
                        if (msg.get("type").getAsInt() == 1) system++;
                        else other++;
                    }
                }
                return ok("messages", obj("system", system, "user", other));
            }
            case "message/feed": {
                List<JsonObject> list = new ArrayList<>();
                int channel = params.has("type") ? params.get("type").getAsInt() : 2;
                for (JsonObject msg : messages(userId)) {
                    if ((msg.get("type").getAsInt() == 1) == (channel == 1)) list.add(msg);
                }
                return ok("messages", array(list), "nextId", 0);
            }
            case "message/read":
                for (JsonElement id : params.getAsJsonArray("ids")) {
                    for (JsonObject msg : messages(userId)) {
                        if (msg.get("_id").getAsString().equals(id.getAsString())) {
                            msg.addProperty("read", msg.get("read").getAsInt() + 1);
                        }
                    }
                }
                return ok();
            case "user/info.modify.count": {
                String profile = str(user, "nickname") + "|" + str(user, "avatar");
                String seen = profileSeen.put(userId, profile);
                int count = user.has("modifyCount") ? user.get("modifyCount").getAsInt() : MONTHLY_MODIFY_COUNT;
                if (seen != null && !seen.equals(profile)) count--;
                user.addProperty("modifyCount", count);
                return ok("result", obj("count", count));
            }
            case "user/idcard.binded":
                return ok("result", user.has("idcard") ? 1 : 0);
            case "user/unregister":
                if (user.has("idcard") && !str(user, "idcard_no").equals(str(params, "idcard_no"))) {
                    return error(8119, "实名信息不符，无法注销");
                }
                user.addProperty("unregistered", 1);
                return ok();
            case "grab/appeal":
                if (str(params, "grab_id") == null) {
                    return error(404, "记录不存在");
                }
                appeals.add(obj("grab_id", str(params, "grab_id"), "type", params.get("type"),
                        "reason", str(params, "reason"), "user", userId));
                return ok();
            case "advice/count":
                return advices(userId).size() < ADVICE_LIMIT ? ok() : error(1005, "今日建议次数已用完");
            case "advice/send":
                if (advices(userId).size() >= ADVICE_LIMIT) {
                    return error(1005, "今日建议次数已用完");
                }
                advices(userId).add(str(params, "content"));
                return ok();
            case "promocode/cash": {
                String code = str(params, "code");
                if (!WELFARE_CODE.equals(code)) {
                    return error(1003, "兑换码无效");
                }
                if (!welfareCodesUsed.computeIfAbsent(userId, k -> new HashSet<>()).add(code)) {
                    return error(1004, "兑换码已使用");
                }
                user.addProperty("coins", user.get("coins").getAsLong() + WELFARE_COINS);
                bill(userId, WELFARE_COINS);
                return ok("result", obj("code", code, "coins", WELFARE_COINS, "user", userId));
            }
            case "poster/feed": {
                List<JsonObject> posters = new ArrayList<>();
                for (int type = 1; type <= 2; type++) {
                    String id = "poster" + type;
                    posters.add(obj("_id", id, "type", type, "img", posterPicture(),
                            "shareCount", shareCounts.getOrDefault(id, 0)));
                }
                return ok("posters", array(posters));
            }
            case "poster/share.succeed":
                shareCounts.merge(str(params, "poster_id"), 1, Integer::sum);
                return ok();
            case "timeline/create": {
                JsonObject timeline = params.getAsJsonObject("timeline").deepCopy();
                timeline.addProperty("_id", "timeline" + (timelines.size() + 1));
                timeline.add("user", user);
                if (timeline.has("imgs") && timeline.get("imgs").isJsonPrimitive()) {
                    // the app's org.json writes its list of picture URLs as the list's text, "[a, b]"
                    String text = timeline.get("imgs").getAsString().replaceAll("^\\[|\\]$", "");
                    JsonArray imgs = new JsonArray();
                    for (String url : text.isEmpty() ? new String[0] : text.split(", ")) imgs.add(url);
                    timeline.add("imgs", imgs);
                }
                if (timeline.has("type") && timeline.get("type").getAsInt() == 1) {
                    user.addProperty("coins", user.get("coins").getAsLong() + PLAYER_SHOW_COINS);
                    bill(userId, PLAYER_SHOW_COINS);
                    timeline.add("bill", obj("other", obj("coins", PLAYER_SHOW_COINS)));
                }
                timelines.add(timeline);
                return ok("timeline", timeline);
            }
            case "bill/feed":
                return ok("bills", array(billsByUser.getOrDefault(userId, new ArrayList<>())), "nextId", 0);
            case "money/feed":
            case "money/feed.notice": {
                List<JsonObject> bills = new ArrayList<>();
                for (JsonObject friend : server.users()) {
                    if (str(user, "inviteCode").equals(str(friend, "inviter"))) {
                        double paid = friend.has("consume") ? friend.get("consume").getAsDouble() : 0;
                        bills.add(obj("_id", "money-" + str(friend, "_id"), "type", 1, "amount", paid * INVITE_REWARD_RATE,
                                "user", obj("_id", friend.get("_id"), "nickname", friend.get("nickname"), "avatar", friend.get("avatar"))));
                    }
                }
                return ok("bills", array(bills), "nextId", 0);
            }
            case "doll/info":
                // a doll of the rooms or of the egg machines, with its detail pictures
                for (JsonObject room : server.rooms) {
                    JsonObject doll = room.getAsJsonObject("doll");
                    if (doll != null && str(params, "doll_id").equals(str(doll, "_id"))) {
                        doll = doll.deepCopy();
                        if (!doll.has("descimgs")) doll.add("descimgs", new JsonArray());
                        return ok("doll", doll, "room", room);
                    }
                }
                for (JsonObject doll : PrizeEndpoints.EGG_DOLLS) {
                    if (str(params, "doll_id").equals(str(doll, "_id"))) return ok("doll", doll);
                }
                return error(404, "娃娃不存在");
            case "version/update":
                return ok("update", obj("newVersion", releasedVersion, "force", releasedForce, "status", 1, "interval", 1,
                        "title", "发现新版本", "content", "新版本 " + releasedVersion,
                        "downloadUrl", System.getProperty(GameServer.SETTING) + "download/wawaji-" + releasedVersion + ".apk"));
            default:
                return null;
        }
    }

    /** The posters' background: a plain picture in the server's own folder, handed out as a file URL. */
    private String posterPicture() {
        return "file://" + picture("poster.png", 750, 1334, 0xFFD54F).getAbsolutePath();
    }

    /** A plain square picture the server hands out over HTTP (GameServer's "/img/" paths), such as a QR code. */
    static byte[] pictureBytes(String name) {
        try {
            return java.nio.file.Files.readAllBytes(picture(name, 258, 258, 0x455A64).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static File picture(String name, int width, int height, int rgb) {
        try {
            File file = new File(System.getProperty("java.io.tmpdir"), "gameserver-" + width + "x" + height + "-" + name);
            if (!file.exists()) {
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(new Color(rgb));
                g.fillRect(0, 0, width, height);
                g.dispose();
                ImageIO.write(image, "png", file);
            }
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void bill(String userId, long coins) {
        List<JsonObject> bills = billsByUser.computeIfAbsent(userId, k -> new ArrayList<>());
        bills.add(0, obj("_id", userId + "-bill" + (bills.size() + 1), "coins", coins));
    }

    private List<String> advices(String userId) {
        return advices.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private List<JsonObject> messages(String userId) {
        return messagesByUser.computeIfAbsent(userId, k -> {
            List<JsonObject> list = new ArrayList<>();
            list.add(obj("_id", k + "-msg1", "type", 1, "title", "系统消息", "content", "欢迎来到抓娃娃",
                    "createdAt", "2026-01-01 10:00:00", "read", 0));
            list.add(obj("_id", k + "-msg2", "type", 2, "title", "发货通知", "content", "您的娃娃已发货",
                    "createdAt", "2026-01-02 10:00:00", "read", 0));
            return list;
        });
    }
}
