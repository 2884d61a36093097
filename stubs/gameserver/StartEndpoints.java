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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game-server stand-in's endpoints for the main screen's arrival: the return award
 * and the daily sign-in draw. A user who logs in again after {@link #RETURN_AFTER_DAYS} days away
 * (the last login is kept in the user's "lastLoginAt", epoch milliseconds) gets a seven-day return
 * award, one day's coins to claim each day; every user may draw once a day on the lucky table, and
 * until then has one daily task left. Days are the app's "yyyyMMdd" of the machine's time zone.
 */
final class StartEndpoints implements GameServer.Endpoints {
    static final int RETURN_AFTER_DAYS = 7;
    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    /** The lucky table's prizes, in the order the table shows them; draws go round them in turn. */
    static final List<JsonObject> PRIZES = new ArrayList<>();

    static {
        int[] coins = {10, 20, 30, 50, 80, 100, 150, 200};
        for (int i = 0; i < coins.length; i++) {
            PRIZES.add(obj("_id", "lucky" + (i + 1), "type", 1, "coverimg", "", "desc", coins[i] + "金币", "coins", coins[i], "status", 1));
        }
    }

    private final Map<String, JsonObject> returnAwards = new HashMap<>();
    private final Map<String, String> signedDays = new HashMap<>();
    private final Map<String, Integer> draws = new HashMap<>();
    private final List<JsonObject> drawFeed = new ArrayList<>();

    /** A login of the user: one back from long away gets a return award from today on. */
    void loggedIn(JsonObject user) {
        long now = new Date().getTime();
        if (user.has("lastLoginAt") && now - user.get("lastLoginAt").getAsLong() >= RETURN_AFTER_DAYS * DAY_MILLIS) {
            JsonArray bonus = new JsonArray();
            for (int i = 0; i < 7; i++) {
                bonus.add(obj("day", Integer.parseInt(day(i)), "coins", 100 + 50 * i, "checked", 0));
            }
            String userId = str(user, "_id");
            String at = PrizeEndpoints.time(now);
            returnAwards.put(userId, obj("_id", "return-" + userId + "-" + now, "createdAt", at, "updatedAt", at,
                    "uid", user.get("uid"), "User", userId, "expire", now + 7 * DAY_MILLIS, "status", 0,
                    "check", new JsonArray(), "bonus", bonus));
        }
        user.addProperty("lastLoginAt", now);
    }

    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        String userId = str(user, "_id");
        JsonObject award = returnAwards.get(userId);
        boolean signed = day(0).equals(signedDays.get(userId));
        switch (path) {
            case "bonus/my.return":
                return award != null && todaysBonus(award) != null ? ok("result", award) : ok();
            case "bonus/take.return": {
                if (award == null || !award.get("_id").getAsString().equals(str(params, "bonus_id"))) {
                    return error(404, "没有回归奖励");
                }
                JsonObject bonus = todaysBonus(award);
                if (bonus == null || bonus.get("checked").getAsInt() == 1) {
                    return error(1005, "今日的回归奖励已经领过了");
                }
                bonus.addProperty("checked", 1);
                award.getAsJsonArray("check").add(day(0));
                award.addProperty("updatedAt", PrizeEndpoints.time(new Date().getTime()));
                user.addProperty("coins", user.get("coins").getAsLong() + bonus.get("coins").getAsLong());
                return ok("result", award);
            }
            case "lottery/coins.info":
                return ok("result", signed ? new JsonArray() : array(PRIZES));
            case "lottery/coins.signIn": {
                if (signed) {
                    return error(1003, "今天已经签到过了");
                }
                int n = draws.merge(userId, 1, Integer::sum);
                JsonObject prize = PRIZES.get((n - 1) % PRIZES.size());
                signedDays.put(userId, day(0));
                user.addProperty("coins", user.get("coins").getAsLong() + prize.get("coins").getAsLong());
                drawFeed.add(0, obj("_id", "draw" + (drawFeed.size() + 1), "coins", prize.get("coins"),
                        "user", obj("_id", userId, "nickname", user.get("nickname"), "avatar", "")));
                return ok("result", prize);
            }
            case "lottery/coins.feed":
                return ok("result", array(drawFeed));
            case "quest/fast.info":
                // the daily tasks left: today's sign-in draw
                return ok("count", signed ? 0 : 1);
            default:
                return null;
        }
    }

    /** The award's bonus of today, or null when the award has none (run out). */
    private static JsonObject todaysBonus(JsonObject award) {
        for (JsonElement bonus : award.getAsJsonArray("bonus")) {
            if (String.valueOf(bonus.getAsJsonObject().get("day").getAsInt()).equals(day(0))) {
                return bonus.getAsJsonObject();
            }
        }
        return null;
    }

    /** The day so many days from today, as the app writes it ("yyyyMMdd"). */
    private static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }
}
