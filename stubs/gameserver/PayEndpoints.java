package gameserver;

import static gameserver.GameServer.array;
import static gameserver.GameServer.error;
import static gameserver.GameServer.obj;
import static gameserver.GameServer.ok;
import static gameserver.GameServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The game-server stand-in's endpoints for top-up, VIP and payment. The server sells
 * coin products, month cards, a limited gift and a sign-in product; an order places a trade
 * (status 1) that is paid only when the billing service tells the server so. WeChat Pay and Alipay
 * are billing services that are not rebuilt: outside the tests they never pay, so a trade stays
 * unpaid. Only a test may stand for the billing service's notice with {@link #setBillingPays}; a
 * paid trade (status 3) credits its coins and, but for a period card, the fee to the user's
 * consumption once.
 */
public final class PayEndpoints implements GameServer.Endpoints {
    /** Consumption in yuan from which the VIP levels 1 to 9 start. */
    static final long[] VIP_LEVELS = {10, 100, 500, 1000, 2000, 5000, 10000, 20000, 50000};

    final List<JsonObject> products = new ArrayList<>(Arrays.asList(
            product("p1", 6, 60, 0, ""), product("p2", 30, 300, 30, "热销"), product("p3", 98, 980, 150, "超值")));
    /** Egg tickets (product category 2), sold to the egg machines' top-up screen. */
    final List<JsonObject> ticketProducts = new ArrayList<>(Arrays.asList(
            obj("_id", "t1", "name", "6蛋券", "fee", 6, "coins", 0, "tickets", 6, "bonus", 0, "label", "", "desc", ""),
            obj("_id", "t2", "name", "32蛋券", "fee", 30, "coins", 0, "tickets", 32, "bonus", 0, "label", "最热", "desc", "")));
    final List<JsonObject> cards = new ArrayList<>(Arrays.asList(
            obj("_id", "card7", "name", "周卡", "desc", "每天领取20金币", "fee", 1200, "coins", 120, "bonus", 20, "days", 7, "type", 1),
            obj("_id", "card30", "name", "月卡", "desc", "每天领取30金币", "fee", 3000, "coins", 300, "bonus", 30, "days", 30, "type", 2)));
    /** The limited gift (the app's GiftBean: its key is "id"), a doll's pieces with its coins. */
    final JsonObject gift = obj("id", "gift1", "name", "限时礼包", "fee", 1, "coins", 100, "bonus", 0, "alive", 3600,
            "desc", "100金币", "doll", obj("_id", "doll-gift1", "name", "幸运娃娃"));
    final JsonObject seqProduct = obj("_id", "seq1", "name", "连充礼包", "label", "连续充值", "fee", 6, "coins", 60,
            "currency", "CNY", "status", 1, "seq_bonus", array(Arrays.asList(obj("day", 1, "coins", 60), obj("day", 2, "coins", 70),
                    obj("day", 3, "coins", 80), obj("day", 4, "coins", 90), obj("day", 5, "coins", 100), obj("day", 6, "coins", 110),
                    obj("day", 7, "coins", 150))));
    private final Map<String, JsonObject> trades = new LinkedHashMap<>();
    private final Map<String, JsonObject> userCards = new LinkedHashMap<>();
    private boolean billingPays;
    /** How the server has the app pay by WeChat: "APP" through the WeChat app, "WD" on WeChat's web page. */
    private String wechatTradeType = "APP";

    /** A picture's address on this server (GameServer's "/img/" paths, a plain placeholder). */
    private static String picture(String name) {
        return System.getProperty(GameServer.SETTING) + "img/" + name;
    }

    /** Stands for the billing service's payment notice; only tests set it. */
    public synchronized void setBillingPays(boolean pays) {
        billingPays = pays;
    }

    public synchronized void setWechatTradeType(String tradeType) {
        wechatTradeType = tradeType;
    }

    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        switch (path) {
            case "product/feed.group":
                boolean tickets = "2".equals(str(params, "category"));
                return ok("group", obj("_id", tickets ? "g2" : "g1", "name", tickets ? "蛋券" : "金币", "type", 1, "descimg", "",
                                "products", array(tickets ? ticketProducts : products)),
                        "coupons", new JsonArray(), "vip", user.get("vip").getAsInt(), "vipLimit", 0, "vipRate", 0,
                        "wx_trade_type", wechatTradeType, "wx_trade_title", "微信支付", "supportAlipay", true, "supportWechat", true);
            case "user/feed.purchase.event":
                return ok("banner", array(Arrays.asList(obj("key", "product_seq", "bannerimg", picture("banner-seq.png")),
                        obj("key", "gift", "bannerimg", picture("banner-gift.png"), "alive", gift.get("alive").getAsInt()))));
            case "gift/info": {
                JsonObject shown = gift.deepCopy();
                shown.addProperty("coverimg", picture("gift.png"));
                return ok("gift", shown, "wx_trade_type", wechatTradeType, "wx_trade_title", "微信支付",
                        "supportAlipay", true, "supportWechat", true);
            }
            case "product/feed.seq.product":
                return ok("product", seqProduct, "seq_count", 0, "today_status", 0);
            case "rebatecard/feed.card": {
                List<JsonObject> feed = new ArrayList<>();
                for (JsonObject card : cards) {
                    JsonObject copy = card.deepCopy();
                    JsonObject bought = userCards.get(user.get("_id").getAsString() + "/" + str(card, "_id"));
                    if (bought != null) {
                        copy.add("usercard", bought);
                    }
                    feed.add(copy);
                }
                return ok("cards", array(feed));
            }
            case "rebatecard/receive.user.card":
                for (JsonObject bought : userCards.values()) {
                    if (bought.get("_id").getAsString().equals(str(params, "card_id")) && bought.get("user").equals(user.get("_id"))) {
                        if (bought.get("today_status").getAsInt() == 1) {
                            return error(1003, "今天已经领取过了");
                        }
                        bought.addProperty("today_status", 1);
                        addCoins(user, bought.get("bonus").getAsLong());
                        return ok();
                    }
                }
                return error(404, "未购买该卡");
            case "pay/placeOrder":
                return placeOrder(params, user);
            case "pay/cancelOrder": {
                JsonObject trade = trades.get(str(params, "trade_id"));
                if (trade == null || trade.get("status").getAsInt() == 3) {
                    return error(404, "订单不可取消");
                }
                trade.addProperty("status", 2);
                return ok();
            }
            case "trade/info": {
                JsonObject trade = trades.get(str(params, "trade_id"));
                if (trade == null) {
                    return error(404, "订单不存在");
                }
                synchronized (this) {
                    if (billingPays && trade.get("status").getAsInt() == 1) {
                        pay(trade, user);
                    }
                }
                JsonObject answer = trade.deepCopy();
                answer.remove("goods");
                answer.add("user", user);
                return ok("trade", answer);
            }
            case "user/vip": {
                double consume = user.has("consume") ? user.get("consume").getAsDouble() : 0;
                int vip = user.get("vip").getAsInt();
                double progress = vip >= VIP_LEVELS.length ? 1 : consume / VIP_LEVELS[vip];
                JsonObject vips = obj("0", 0);
                for (int i = 0; i < VIP_LEVELS.length; i++) {
                    vips.addProperty(String.valueOf(i + 1), VIP_LEVELS[i]);
                }
                return ok("progress", vip > 0 ? 1 : progress, "vip", vip, "vips", vips);
            }
            case "user/binding.idcard.tcloud":
                return bindIdCard(params, user);
            default:
                return null;
        }
    }

    private JsonObject placeOrder(JsonObject params, JsonObject user) {
        JsonObject goods = null;
        if (str(params, "card_id") != null) {
            goods = find(cards, str(params, "card_id"));
        } else if (str(params, "gift_id") != null) {
            goods = str(params, "gift_id").equals(str(gift, "id")) ? gift : null;
        } else if (str(params, "product_seq_id") != null) {
            goods = str(params, "product_seq_id").equals(str(seqProduct, "_id")) ? seqProduct : null;
        } else if (str(params, "product_id") != null) {
            goods = find(products, str(params, "product_id"));
            goods = goods != null ? goods : find(ticketProducts, str(params, "product_id"));
        }
        if (goods == null) {
            return error(404, "商品不存在");
        }
        // month cards are priced in fen, the rest in yuan
        float fee = goods.get("fee").getAsFloat() / (goods.has("days") ? 100f : 1f);
        long coins = goods.get("coins").getAsLong() + (goods.has("days") ? 0 : goods.get("bonus") == null ? 0 : goods.get("bonus").getAsLong());
        String tradeId = "trade" + (trades.size() + 1);
        trades.put(tradeId, obj("_id", tradeId, "status", 1, "total_fee", fee, "coins", coins,
                "tickets", goods.has("tickets") ? goods.get("tickets").getAsLong() : 0,
                "goods", goods, "owner", user.get("_id")));
        if ("2".equals(str(params, "platform"))) {
            return ok("trade_id", tradeId, "alipayResult", "app_id=stand-in&out_trade_no=" + tradeId + "&total_amount=" + fee);
        }
        return ok("trade_id", tradeId, "wechatResult", obj("appid", "wx-stand-in", "mch_id", "stand-in",
                "nonce_str", tradeId, "package_value", "Sign=WXPay", "prepay_id", "prepay-" + tradeId,
                "sign", "stand-in", "time_stamp", System.currentTimeMillis() / 1000, "mweb_url", ""));
    }

    private void pay(JsonObject trade, JsonObject user) {
        trade.addProperty("status", 3);
        addCoins(user, trade.get("coins").getAsLong());
        user.addProperty("tickets", (user.has("tickets") ? user.get("tickets").getAsLong() : 0) + trade.get("tickets").getAsLong());
        JsonObject goods = trade.getAsJsonObject("goods");
        // a period card (one with days) counts toward neither the consumption nor the VIP level
        double consume = (user.has("consume") ? user.get("consume").getAsDouble() : 0)
                + (goods.has("days") ? 0 : trade.get("total_fee").getAsDouble());
        user.addProperty("consume", consume);
        int vip = 0;
        while (vip < VIP_LEVELS.length && consume >= VIP_LEVELS[vip]) {
            vip++;
        }
        user.addProperty("vip", vip);
        if (goods.has("days")) {
            userCards.put(user.get("_id").getAsString() + "/" + str(goods, "_id"), obj("_id", "uc-" + trade.get("_id").getAsString(),
                    "user", user.get("_id"), "bonus", goods.get("bonus"), "today_status", 0,
                    "renew_time", 0, "expire_time", System.currentTimeMillis() + goods.get("days").getAsLong() * 86400000L));
        }
    }

    private JsonObject bindIdCard(JsonObject params, JsonObject user) {
        String name = str(params, "name");
        String idcard = str(params, "idcard_no");
        if (name == null || name.trim().isEmpty() || idcard == null || !idcard.matches("\\d{17}[\\dXx]")) {
            return error(1004, "身份信息有误");
        }
        int birthYear = Integer.parseInt(idcard.substring(6, 10));
        int age = java.time.Year.now().getValue() - birthYear;
        user.addProperty("idcard", 1);
        user.addProperty("idcard_no", idcard);
        user.addProperty("age", age);
        return ok("idcard", 1);
    }

    private static void addCoins(JsonObject user, long coins) {
        user.addProperty("coins", user.get("coins").getAsLong() + coins);
    }

    private static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (item.get("_id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject product(String id, float fee, long coins, int bonus, String label) {
        return obj("_id", id, "name", coins + "金币", "fee", fee, "o_fee", fee, "coins", coins, "bonus", bonus,
                "label", label, "desc", "", "icon", "", "iconimg", "", "status", 1, "tickets", 0);
    }
}
