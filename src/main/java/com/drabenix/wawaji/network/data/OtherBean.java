/*
 * Serializable entry carrying coin, gem, score and ticket amounts with a title, description and
 * type code. Gems and score are stored as floats; getGems and getScore truncate them to whole
 * numbers, and getGemsAsStr formats gems to at most one decimal place.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class OtherBean implements Serializable {

    private long coins;
    private String desc;
    /**
     * Floats so that fractional gems can be shown by getGemsAsStr.
     */
    private float gems;
    private float score;

    public String getDesc() {
        return desc;
    }

    private long tickets;
    private String title;
    private int type;

    private String[] titles = {
            "系统处理", "系统奖励", "系统扣币", "系统退币",
            "充值", "消费", "输入邀请码奖励", "邀请成功奖励",

            "娃娃兑换", "输入兑换码奖励", "签到奖励", "好友鱼塘领取奖励",
            "分享奖励", "游戏消费", "开宝箱", "推币机投币",

            "推币机中奖", "抽奖", "扭蛋", "推币机-宝石", "订单-宝石", "其它",
            "退还万圣夜PK门票决战万圣夜W165:机位2"
    };

    private int[] index = {
            0, 1, 2, 3,
            4, 5, 6, 7,

            8, 9, 10, 11,
            12, 13, 14, 15,

            16, 17, 18, 19, 20, 99,
            120
    };

    public long getCoins() {
        return coins;
    }

    public long getGems() {
        return (long) gems;
    }

    /**
     * Gems are scaled to hundredths and truncated, then the hundredths digit rounds the tenths
     * half up. Example: 1.25 gives temp 125, residue 5, merchant 12 raised to 13, printed "1.3";
     * 2.0 gives merchant 20, a whole number, printed "2"; 1.234 gives 123, residue 3, printed
     * "1.2".
     */
    public String getGemsAsStr() {
        long temp = (long) (gems * 100);
        long residue = temp % 10;
        long merchant = temp / 10;
        if (residue >= 5) {
            merchant += 1;
        }
        if (merchant % 10 == 0) {
            return String.valueOf(merchant / 10);
        } else {
            return String.valueOf(merchant / 10.0f);
        }
    }

    public long getScore() {
        return (long) score;
    }

    public long getTicket() {
        return tickets;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
