package gameserver;

import static gameserver.GameServer.array;
import static gameserver.GameServer.error;
import static gameserver.GameServer.obj;
import static gameserver.GameServer.ok;
import static gameserver.GameServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The game-server stand-in's endpoints for prizes, delivery and collections. Each user's
 * prizes (dolls caught, eggs, lipsticks) and delivery orders are kept in memory; a prize that is
 * sent, exchanged or synthesised leaves the lists of prizes waiting, and an exchange adds its coins
 * or diamonds ("gems") to the user.
 */
public final class PrizeEndpoints implements GameServer.Endpoints {
    /** Kind of prize, as the app's CreateOrderActivity sends it: 0 dolls, 1 eggs, 2 lipsticks. */
    public static final int DOLL = 0;
    public static final int EGG = 1;
    public static final int LIPSTICK = 2;

    private static final Map<JsonObject, Prizes> PRIZES = Collections.synchronizedMap(new IdentityHashMap<>());

    /** The monsters a room game can catch, and the monster tasks that trade them for an award. */
    static final List<JsonObject> MONSTERS = java.util.Arrays.asList(
            obj("_id", "monster1", "name", "小火怪", "icon", "", "soul", 1),
            obj("_id", "monster2", "name", "小水怪", "icon", "", "soul", 2));
    static final List<JsonObject> TASKS = Collections.singletonList(
            obj("_id", "task1", "name", "收服小火怪", "title", "集齐3只小火怪", "start_time", 0, "end_time", 0,
                    "require", obj("monsters", obj("monster1", 3), "count", 3, "title", "小火怪x3"),
                    "award", obj("coins", 50, "name", "50金币")));

    /**
     * The egg machines' video (GameServer's "/video/" paths) and its MD5, which the egg room checks
     * its download against: the stand-in has no film, these bytes stand for it.
     */
    static final byte[] MACHINE_VIDEO = "stand-in egg machine video".getBytes(java.nio.charset.StandardCharsets.UTF_8);
    static final String MACHINE_VIDEO_MD5 = "8e369cebe70d1d1d30063a44314cf328";

    /** The dolls the stand-in's egg machines may hold, and the egg kinds (type, name, count, doll ids) of each. */
    static final List<JsonObject> EGG_DOLLS = java.util.Arrays.asList(
            obj("_id", "egg-doll1", "name", "金蛋小熊", "coverimg", "", "descimgs", strings("", "")),
            obj("_id", "egg-doll2", "name", "金蛋小兔", "coverimg", "", "descimgs", strings("")),
            obj("_id", "egg-doll3", "name", "白蛋小猫", "coverimg", "", "descimgs", new JsonArray()));
    static final JsonArray EGG_KINDS = array(java.util.Arrays.asList(
            obj("type", "GOLD", "name", "金蛋", "count", 5, "dolls", strings("egg-doll1", "egg-doll2")),
            obj("type", "WHITE", "name", "白蛋", "count", 20, "dolls", strings("egg-doll3"))));

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static final class Prizes {
        final List<JsonObject> items = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final Map<String, Integer> monsters = new java.util.LinkedHashMap<>();
        final List<JsonObject> weapons = new ArrayList<>();
        final List<JsonObject> finishedTasks = new ArrayList<>();
        final List<JsonObject> vouchers = new ArrayList<>();
        final List<JsonObject> mailpacks = new ArrayList<>();
        int made;
    }

    private static Prizes of(JsonObject user) {
        return PRIZES.computeIfAbsent(user, k -> new Prizes());
    }

    /**
     * Gives a user a prize they won, as a finished game does: kind DOLL, EGG or LIPSTICK; expiredAt
     * in epoch milliseconds, 0 for none. Returns the prize.
     */
    public static synchronized JsonObject give(JsonObject user, int kind, String name, int level, long expiredAt) {
        Prizes prizes = of(user);
        prizes.made++;
        String id = new String[]{"grab", "ball", "lipstick"}[kind] + prizes.made;
        JsonObject doll = obj("_id", "doll-" + id, "name", name, "coverimg", "", "level", level, "coins", 10 * level);
        JsonObject prize = obj("_id", id, "uid", prizes.made, "kind", kind, "doll", doll, "count", 1,
                "dollLevel", level, "createdAt", time(System.currentTimeMillis()), "status", 0, "dollStatus", 0,
                "exchangeCoins", 10 * level, "exchangeGems", 5 * level, "combine", new JsonObject());
        prize.addProperty(kind == DOLL ? "dollExpiredAt" : "expiredAt", expiredAt);
        prize.addProperty("videourl", System.getProperty(GameServer.SETTING, "") + "video/" + id + ".mp4");
        prize.add("user", obj("_id", user.get("_id"), "nickname", user.get("nickname"), "avatar", ""));
        prizes.items.add(prize);
        return prize;
    }

    /**
     * Gives a user a voucher: value off a payment of at least condition; status 1 unused, 2 used
     * (past expireAt, in epoch milliseconds, an unused one counts as expired, 0). It is not yet
     * reminded, so the app's unread-voucher notice lists it once.
     */
    public static synchronized JsonObject giveVoucher(JsonObject user, String name, float value, float condition,
                                                      int status, long expireAt) {
        List<JsonObject> vouchers = of(user).vouchers;
        JsonObject voucher = obj("_id", "voucher" + (vouchers.size() + 1), "uid", vouchers.size() + 1, "type", 1,
                "status", status, "expire_time", expireAt, "coupon_value", value, "desc", "",
                "createdAt", time(System.currentTimeMillis()), "user", user.get("_id"), "reminded", false,
                "coupon", obj("name", name, "value", value, "condition", condition, "type", 1, "status", 1,
                        "desc", "满" + condition + "元可用", "duration", 7 * 24 * 3600));
        vouchers.add(voucher);
        return voucher;
    }

    /** The user's vouchers of a status (0 expired, 1 unused, 2 used), or with none those not yet reminded. */
    private static List<JsonObject> vouchers(JsonObject user, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject voucher : of(user).vouchers) {
            int now = voucher.get("status").getAsInt() == 1
                    && voucher.get("expire_time").getAsLong() < System.currentTimeMillis() ? 0 : voucher.get("status").getAsInt();
            if (status == null ? !voucher.get("reminded").getAsBoolean() : now == (int) Double.parseDouble(status)) {
                list.add(voucher);
            }
        }
        return list;
    }

    /** Saves an address for a user, as the app's address form does with no street chosen. */
    public static JsonObject addAddress(GameServer server, JsonObject user, String name, String mobile) {
        synchronized (server) {
            List<JsonObject> addresses = server.addresses(user.get("_id").getAsString());
            JsonObject address = obj("_id", "addr" + (addresses.size() + 1), "name", name, "mobile", mobile,
                    "province", "广东省", "city", "深圳市", "district", "南山区", "place", "科技园一号");
            addresses.add(address);
            return address;
        }
    }

    /** The operator ships every order of a user that is on its way (status 2 becomes 3). */
    public static synchronized void ship(JsonObject user) {
        for (JsonObject order : of(user).orders) {
            order.addProperty("status", 3);
        }
    }

    /** Gives a user monsters of one kind caught in a room game (monster1 or monster2). */
    public static synchronized void giveMonsters(JsonObject user, String monsterId, int count) {
        of(user).monsters.merge(monsterId, count, Integer::sum);
    }

    /** Sends a user a mail pack of coins and diamonds, claimed once on the home screen. */
    public static synchronized void giveMailPack(JsonObject user, int coins, int gems) {
        List<JsonObject> mailpacks = of(user).mailpacks;
        mailpacks.add(obj("_id", "mail" + (mailpacks.size() + 1), "coins", coins, "gems", gems,
                "coupon", new JsonArray(), "doll", new JsonArray()));
    }

    /** Gives a user a weapon won in a room game. */
    public static synchronized void giveWeapon(JsonObject user, String name) {
        List<JsonObject> weapons = of(user).weapons;
        weapons.add(obj("_id", "weapon" + (weapons.size() + 1), "name", name, "icon", "", "cur_count", 1));
    }

    private static JsonArray userMonsters(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject monster : MONSTERS) {
            Integer count = of(user).monsters.get(monster.get("_id").getAsString());
            if (count != null && count > 0) {
                list.add(obj("_id", "user-" + monster.get("_id").getAsString(), "name", monster.get("name"),
                        "icon", "", "soul", monster.get("soul"), "cur_soul", count * monster.get("soul").getAsInt(),
                        "cur_count", count, "monster", monster));
            }
        }
        return list;
    }

    /** A task is finished once the user holds the monsters it asks for; they are spent for its award. */
    private static JsonObject finishTask(JsonObject user, String taskId) {
        for (JsonObject task : TASKS) {
            if (!task.get("_id").getAsString().equals(taskId)) {
                continue;
            }
            Map<String, Integer> held = of(user).monsters;
            JsonObject needs = task.getAsJsonObject("require").getAsJsonObject("monsters");
            for (Map.Entry<String, JsonElement> need : needs.entrySet()) {
                if (held.getOrDefault(need.getKey(), 0) < need.getValue().getAsInt()) {
                    return error(1006, "妖怪数量不足");
                }
            }
            for (Map.Entry<String, JsonElement> need : needs.entrySet()) {
                held.merge(need.getKey(), -need.getValue().getAsInt(), Integer::sum);
            }
            addTo(user, "coins", task.getAsJsonObject("award").get("coins").getAsLong());
            JsonObject done = task.deepCopy();
            done.addProperty("createdAt", time(System.currentTimeMillis()));
            of(user).finishedTasks.add(0, done);
            return ok();
        }
        return error(404, "任务不存在");
    }

    static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static long expiredAt(JsonObject prize) {
        JsonElement at = prize.has("dollExpiredAt") ? prize.get("dollExpiredAt") : prize.get("expiredAt");
        return at == null ? 0 : at.getAsLong();
    }

    private static boolean expired(JsonObject prize) {
        return expiredAt(prize) != 0 && expiredAt(prize) < System.currentTimeMillis();
    }

    /** The user's prizes of a kind that wait for delivery (status 0), or those expired (not ordered). */
    private static List<JsonObject> waiting(JsonObject user, int kind, boolean expired) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject prize : of(user).items) {
            // the expired list keeps the prizes exchanged or synthesised in time, as its rows show them
            int status = prize.get("status").getAsInt();
            if (prize.get("kind").getAsInt() == kind && (status == 0 || expired && status != 1) && expired(prize) == expired) {
                list.add(prize);
            }
        }
        return list;
    }

    private static JsonObject find(JsonObject user, String id) {
        for (JsonObject prize : of(user).items) {
            if (prize.get("_id").getAsString().equals(id)) {
                return prize;
            }
        }
        return null;
    }

    /** A grab of any user, for the room's list and the game details. */
    private static JsonObject anyGrab(String id) {
        synchronized (PRIZES) {
            for (JsonObject user : PRIZES.keySet()) {
                JsonObject grab = find(user, id);
                if (grab != null) {
                    return grab;
                }
            }
        }
        return null;
    }

    private static int intParam(JsonObject params, String key, int otherwise) {
        String value = str(params, key);
        return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
    }

    private static List<String> ids(JsonObject params, String key) {
        List<String> ids = new ArrayList<>();
        JsonElement value = params.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement id : value.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        } else if (value != null) {
            for (String id : value.getAsString().replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /** 0 waiting, 1 ordered, 2 exchanged, 3 synthesised (the app reads it as dollStatus too). */
    private static void setStatus(JsonObject prize, int status) {
        prize.addProperty("status", status);
        prize.addProperty("dollStatus", status);
    }

    /** The number of the user's waiting prizes of a kind at each level, as [{level, count}]. */
    private static JsonArray levels(JsonObject user, int kind) {
        Map<Integer, Integer> counts = new java.util.TreeMap<>();
        for (JsonObject prize : waiting(user, kind, false)) {
            counts.merge(prize.get("dollLevel").getAsInt(), prize.get("count").getAsInt(), Integer::sum);
        }
        JsonArray result = new JsonArray();
        counts.forEach((level, count) -> result.add(obj("level", level, "count", count)));
        return result;
    }

    private static List<JsonObject> atLevel(JsonObject user, int kind, int level) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject prize : waiting(user, kind, false)) {
            if (prize.get("dollLevel").getAsInt() == level) {
                list.add(prize);
            }
        }
        return list;
    }

    /**
     * Three waiting prizes of one kind and level become one of the next level (at most 9); the
     * three are marked synthesised. Answers the new prize under "grab" or "ball" and the old dolls.
     */
    private static JsonObject synthesise(JsonObject user, int kind, List<String> ids, String key) {
        if (ids.size() != 3) {
            return error(1004, "请选择3个奖品");
        }
        List<JsonObject> from = new ArrayList<>();
        for (String id : ids) {
            JsonObject prize = find(user, id);
            if (prize == null || prize.get("kind").getAsInt() != kind || prize.get("status").getAsInt() != 0
                    || expired(prize) || from.contains(prize)
                    || (!from.isEmpty() && prize.get("dollLevel").getAsInt() != from.get(0).get("dollLevel").getAsInt())) {
                return error(1004, "只能合成3个同级的奖品");
            }
            from.add(prize);
        }
        int level = from.get(0).get("dollLevel").getAsInt();
        if (level >= 9) {
            return error(1004, "已是最高等级");
        }
        JsonObject made = give(user, kind, "Lv" + (level + 1) + "娃娃", level + 1, 0);
        made.addProperty("type", -2);
        JsonArray dolls = new JsonArray();
        JsonArray fromIds = new JsonArray();
        for (JsonObject prize : from) {
            setStatus(prize, 3);
            prize.getAsJsonObject("combine").addProperty("to", made.get("_id").getAsString());
            dolls.add(prize.get("doll"));
            fromIds.add(prize.get("_id"));
        }
        made.add("combine", obj("from", fromIds, "dolls", dolls, "fromLevel", level));
        return ok(key, made, "dolls", dolls);
    }

    /** A waiting prize is exchanged for its coins (type 0) or diamonds (type 1). */
    private static JsonObject exchange(JsonObject user, JsonObject prize, int type, String key) {
        if (prize == null || prize.get("status").getAsInt() != 0) {
            return error(1005, "奖品不能兑换");
        }
        setStatus(prize, 2);
        prize.addProperty("bill", "bill-" + prize.get("_id").getAsString());
        if (type == 1) {
            addTo(user, "gems", prize.get("exchangeGems").getAsLong());
        } else {
            addTo(user, "coins", prize.get("exchangeCoins").getAsLong());
        }
        return ok(key, prize, "user_coins", user.get("coins").getAsLong(), "user", user);
    }

    private static void addTo(JsonObject user, String key, long amount) {
        user.addProperty(key, (user.has(key) ? user.get(key).getAsLong() : 0) + amount);
    }

    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        synchronized (PrizeEndpoints.class) {
            return answerLocked(server, path, params, user);
        }
    }

    private JsonObject answerLocked(GameServer server, String path, JsonObject params, JsonObject user) {
        String userId = user.get("_id").getAsString();
        switch (path) {
            case "grab/feed.doll":
                return ok("grabs", array(intParam(params, "ordered", 0) == 0
                        ? waiting(user, DOLL, intParam(params, "expired", 0) == 1) : Collections.emptyList()),
                        "nextId", 0, "exchangeRatio", 1);
            case "ball/feed.doll":
                return ok("balls", array(waiting(user, EGG, false)), "nextId", 0);
            case "ball/feed.invalid":
                return ok("balls", array(waiting(user, EGG, true)), "nextId", 0);
            case "lipstick/feed.record.doll":
                return ok("result", array(waiting(user, LIPSTICK, intParam(params, "expired", 0) == 1)), "nextId", 0);
            case "order/feed": {
                List<JsonObject> orders = new ArrayList<>();
                for (JsonObject order : of(user).orders) {
                    if (order.get("status").getAsInt() == intParam(params, "status", 2)) {
                        orders.add(order);
                    }
                }
                return ok("orders", array(orders), "nextId", 0);
            }
            case "order/create": {
                JsonObject address = null;
                for (JsonObject a : server.addresses(userId)) {
                    if (a.get("_id").getAsString().equals(str(params, "address_id"))) {
                        address = a;
                    }
                }
                if (address == null) {
                    return error(404, "地址不存在");
                }
                List<String> ids = ids(params, "ids");
                JsonArray goods = new JsonArray();
                for (String id : ids) {
                    JsonObject prize = find(user, id);
                    if (prize == null || prize.get("status").getAsInt() != 0 || expired(prize)
                            || prize.get("kind").getAsInt() != intParam(params, "type", DOLL)) {
                        return error(1003, "奖品不能发货");
                    }
                }
                if (ids.isEmpty()) {
                    return error(1003, "请选择要发货的奖品");
                }
                for (String id : ids) {
                    JsonObject prize = find(user, id);
                    setStatus(prize, 1);
                    goods.add(obj("doll", prize.get("doll"), "count", prize.get("count")));
                }
                JsonObject shipTo = address.deepCopy();
                if (!shipTo.has("street")) {
                    shipTo.addProperty("street", ""); // the order keeps the address as text, a missing street empty
                }
                Prizes prizes = of(user);
                String orderId = "order" + (prizes.orders.size() + 1);
                JsonObject order = obj("_id", orderId, "orderNo", "NO" + (100000 + prizes.orders.size() + 1),
                        "createdAt", time(System.currentTimeMillis()), "goods", goods, "address", shipTo,
                        "remindCount", 0, "status", 2);
                prizes.orders.add(order);
                return ok("order_id", orderId, "fee", 0, "order", order);
            }
            case "grab/doll.level.info":
                return ok("result", levels(user, DOLL));
            case "ball/doll.level.info":
                return ok("result", levels(user, EGG));
            case "grab/feed.doll.level":
                return ok("grabs", array(atLevel(user, DOLL, intParam(params, "dollLevel", 1))), "nextId", 0,
                        "grabDollDesc", "3个同级娃娃合成1个%s娃娃\n合成后原娃娃不能发货", "exchangeRatio", 1, "exchangeDesc", "");
            case "ball/feed.doll.level":
                return ok("balls", array(atLevel(user, EGG, intParam(params, "level", 1))), "nextId", 0,
                        "dollDesc", "3个同级扭蛋合成1个%s扭蛋\n合成后原扭蛋不能发货", "exchangeDesc", "");
            case "grab/synthetize":
                return synthesise(user, DOLL, ids(params, "grab_ids"), "grab");
            case "ball/synthetize":
                return synthesise(user, EGG, ids(params, "ball_ids"), "ball");
            case "grab/exchange":
                return exchange(user, find(user, str(params, "grab_id")), intParam(params, "type", 0), "grab");
            case "ball/exchange":
                return exchange(user, find(user, str(params, "ball_id")), intParam(params, "type", 0), "ball");
            case "mailpack/feed":
                return ok("mailpack", array(of(user).mailpacks));
            case "mailpack/sign.check":
                for (JsonObject mailpack : of(user).mailpacks) {
                    if (mailpack.get("_id").getAsString().equals(str(params, "mail_id"))) {
                        of(user).mailpacks.remove(mailpack);
                        addTo(user, "coins", mailpack.get("coins").getAsLong());
                        addTo(user, "gems", mailpack.get("gems").getAsLong());
                        return ok();
                    }
                }
                return error(404, "邮件已领取");
            case "ball/info": {
                JsonObject ball = find(user, str(params, "ball_id"));
                return ball == null ? error(404, "扭蛋不存在") : ok("ball", ball, "user_coins", user.get("coins").getAsLong());
            }
            case "monster/feed.user.monster":
            case "monster/feed.user.monster.v2":
                return ok("user_monsters", userMonsters(user), "user_weapons", array(of(user).weapons),
                        "user_awards", array(Collections.singletonList(obj("_id", "award1", "name", "爆能石", "icon", "",
                                "cur_count", of(user).finishedTasks.size()))), "nextId", 0);
            case "monster.task/feed":
                return ok("tasks", array(TASKS), "user_monsters", userMonsters(user), "monsters", array(MONSTERS),
                        "dolls", new JsonArray(), "nextId", 0);
            case "monster.task/finish":
                return finishTask(user, str(params, "task_id"));
            case "monster.task/feed.room":
                // where a monster is collected: the game room (type 2), whose games catch monsters
                for (JsonObject room : server.rooms) {
                    if (MONSTERS.stream().anyMatch(m -> str(m, "_id").equals(str(params, "monster_id")))
                            && room.has("type") && room.get("type").getAsInt() == 2) {
                        return ok("room", room);
                    }
                }
                return error(404, "妖怪不存在");
            case "monster.task/feed.user.task":
                return ok("user_tasks", array(of(user).finishedTasks), "nextId", 0);
            case "grab/info": {
                JsonObject grab = anyGrab(str(params, "grab_id"));
                return grab == null ? error(404, "记录不存在") : ok("grab", grab);
            }
            case "grab/feed": {
                // a player's record: the dolls they caught, newest first
                List<JsonObject> grabs = new ArrayList<>();
                synchronized (PRIZES) {
                    for (Map.Entry<JsonObject, Prizes> e : PRIZES.entrySet()) {
                        if (e.getKey().get("_id").getAsString().equals(str(params, "user_id"))) {
                            for (JsonObject prize : e.getValue().items) {
                                if (prize.get("kind").getAsInt() == DOLL) {
                                    grabs.add(0, prize);
                                }
                            }
                        }
                    }
                }
                return ok("grabs", array(grabs), "nextId", 0);
            }
            case "coupon/feed.user.coupons":
                return ok("coupons", array(vouchers(user, str(params, "status") == null ? "1" : str(params, "status"))), "nextId", 0);
            case "coupon/reminded.user.coupon":
                if (params.has("user_coupon_ids")) {
                    List<String> read = ids(params, "user_coupon_ids");
                    for (JsonObject voucher : of(user).vouchers) {
                        if (read.contains(voucher.get("_id").getAsString())) {
                            voucher.addProperty("reminded", true);
                        }
                    }
                    return ok();
                }
                return ok("coupons", array(vouchers(user, str(params, "status"))), "nextId", 0);
            case "machine/info":
                return ok("machine", obj("_id", str(params, "machine_id"), "name", "扭蛋机", "price", RoomEndpoints.EGG_PRICE,
                        "balls", EGG_KINDS, "videourl", server.baseUrl + "video/" + str(params, "machine_id") + ".mp4",
                        "videomd5", MACHINE_VIDEO_MD5, "frontimg", server.baseUrl + "img/egg-machine-front.png"), "dolls", array(EGG_DOLLS));
            case "ball/feed": {
                List<JsonObject> balls = new ArrayList<>();
                synchronized (PRIZES) {
                    for (Prizes prizes : PRIZES.values()) {
                        for (JsonObject prize : prizes.items) {
                            if (String.valueOf(str(params, "machine_id")).equals(str(prize, "machine"))) {
                                balls.add(0, prize);
                            }
                        }
                    }
                }
                return ok("balls", array(balls), "nextId", 0);
            }
            case "order/remind":
                for (JsonObject order : of(user).orders) {
                    if (order.get("_id").getAsString().equals(str(params, "order_id"))) {
                        order.addProperty("remindCount", order.get("remindCount").getAsInt() + 1);
                        return ok();
                    }
                }
                return error(404, "订单不存在");
            default:
                return null;
        }
    }
}
