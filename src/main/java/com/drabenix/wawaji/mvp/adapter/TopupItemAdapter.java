/*
 * Binds each top-up product row: coin count, an optional description and label, a bonus line whose
 * middle part is recoloured and resized, the price, and a VIP bonus badge. setProducts stores the
 * minimum fee and award rate before handing over the list, and convert reads both fields for every
 * row it binds. When a row qualifies for the VIP bonus, convert fills the badge text and then
 * calls applyVipStyle, which picks backgrounds and text colours by the level from
 * UserUtils.getVip(). Rows that do not qualify get the badges hidden and the plain white
 * background.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.data.ProductBean;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.List;

/**
 * 充值条目适配器
 */
public final class TopupItemAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {


    /**
     * The wildcard list is cast unchecked to List<ProductBean> so the superclass can take it
     * directly.
     */
    public TopupItemAdapter(int layoutResId, List<? extends ProductBean> data) {
        super(layoutResId, (List<ProductBean>) data);
    }

    /**
     * Fee threshold for the VIP badge. Zero makes the decision rest on awardRate alone; otherwise
     * only products whose fee is at least this value show the level badge.
     */
    private float minFee;
    /**
     * Multiplier applied to a product's coins for the VIP bonus text; for example 0.1 with 500
     * coins gives 50.
     */
    private float awardRate;

    /**
     * Levels at or below 0 get the reset style. Levels 2 to 5 each get their own background and
     * colour, 6 and above share one style, and 1 returns with no change.
     */
    private void applyVipStyle(BaseViewHolder helper) {
        if (UserUtils.getVip() <= 0) {
            //非贵族，重置样式
            helper.setVisible(R.id.tvVipLevel, false);
            helper.setVisible(R.id.tvVipAwardCoins, false);
            helper.setBackgroundRes(
                    R.id.item_layout,
                    R.drawable.shape_round_rect_topup_white
            );
            return;
        }
        // The labelled block lets case 6 jump out of the switch to the shared style below, the
        // same place levels above 6 reach by failing the <= 6 test.
        perLevel:
        {
            if (UserUtils.getVip() <= 6) {
                //贵族2-5各有样式，贵族6与更高等级共用样式
                String colorStr;
                switch (UserUtils.getVip()) {
                    case 2:
                        helper.setVisible(R.id.tvVipLevel, true);
                        helper.setBackgroundRes(
                                R.id.item_layout,
                                R.drawable.shape_round_rect_topup_vip2
                        );
                        helper.setBackgroundRes(
                                R.id.tvVipLevel,
                                R.drawable.img_vip2_cz
                        );
                        colorStr = "#266b92";
                        break;
                    case 3:
                        helper.setVisible(R.id.tvVipLevel, true);
                        helper.setBackgroundRes(
                                R.id.item_layout,
                                R.drawable.shape_round_rect_topup_vip3
                        );
                        helper.setBackgroundRes(
                                R.id.tvVipLevel,
                                R.drawable.img_vip3_cz
                        );
                        colorStr = "#b0820a";
                        break;
                    case 4:
                        helper.setVisible(R.id.tvVipLevel, true);
                        helper.setBackgroundRes(
                                R.id.item_layout,
                                R.drawable.shape_round_rect_topup_vip4
                        );
                        helper.setBackgroundRes(
                                R.id.tvVipLevel,
                                R.drawable.img_vip4_cz
                        );
                        colorStr = "#b25803";
                        break;
                    case 5:
                        helper.setVisible(R.id.tvVipLevel, true);
                        helper.setBackgroundRes(
                                R.id.item_layout,
                                R.drawable.shape_round_rect_topup_vip5
                        );
                        helper.setBackgroundRes(
                                R.id.tvVipLevel,
                                R.drawable.img_vip5_cz
                        );
                        colorStr = "#bd3657";
                        break;
                    case 6:
                        break perLevel;
                    default:
                        //贵族1不改变样式
                        return;
                }
                // Each case that reaches this line (2 to 5) has assigned colorStr, so it is always
                // set here.
                int color = Color.parseColor(colorStr);
                helper.setTextColor(R.id.tvVipLevel, color);
                helper.setTextColor(R.id.tvVipAwardCoins, color);
                return;
            }
        }
        //贵族6及以上样式
        helper.setVisible(R.id.tvVipLevel, true);
        helper.setBackgroundRes(
                R.id.item_layout,
                R.drawable.shape_round_rect_topup_vip6
        );
        helper.setBackgroundRes(
                R.id.tvVipLevel,
                R.drawable.img_vip6_cz
        );
        int color = Color.parseColor("#885dc2");
        helper.setTextColor(R.id.tvVipLevel, color);
        helper.setTextColor(R.id.tvVipAwardCoins, color);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean productBean) {
        double fee;
        String feeStr;
        int coins;
        String textStr;

        // 金币
        helper.setText(R.id.coins_num, String.valueOf(productBean.getCoins()));

        // 介绍
        if (!TextUtils.isEmpty(productBean.getDesc())) {
            // In this library's view holder, setGone(id, true) makes the view visible and false
            // makes it GONE, so true here means show.
            helper.setGone(R.id.desc, true);
            helper.setText(R.id.desc, productBean.getDesc());
        } else {
            helper.setGone(R.id.desc, false);
        }
        // 标签
        if (TextUtils.isEmpty(productBean.getLabel())) {
            helper.setGone(R.id.tv_tag, false);
        } else {
            helper.setGone(R.id.tv_tag, true);
            helper.setText(R.id.tv_tag, productBean.getLabel());
        }


        // 赠送
        if (productBean.getBonus() != 0) {
            helper.setGone(R.id.award_coins, true);
            String string = WaApplication.getInstance().getString(R.string.coins_present);
            // The bonus amount is inserted into the localised template before spans are applied.
            String format = String.format(string, productBean.getBonus());
            SpannableString spannableString = new SpannableString(format);
            // Colours everything except the first 3 and last 3 characters of the formatted text.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary)), 3, format.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The size is 13 dp because the flag marks the value as density-independent. Both
            // spans cover the text from index 3 to length minus 3, so the formatted text must be
            // at least 6 characters long or the span start would pass its end.
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), 3, format.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.award_coins, spannableString);
        } else {
            helper.setGone(R.id.award_coins, false);
        }
        // 金额
        fee = productBean.getFee();
        // A zero difference from the ceiling means the fee is whole, so 6.0 prints as "6" while
        // 6.5 fails the test and prints as "6.5".
        if (fee - Math.ceil(fee) == 0) {
            feeStr = String.valueOf((int) fee);
        } else {
            feeStr = String.valueOf(productBean.getFee());
        }
        String string2 = WaApplication.getInstance().getString(R.string.order_price);

        String format2 = String.format(string2, feeStr);
        helper.setText(R.id.price, format2);


        // Every break out of this labelled block falls through to the no-bonus reset after it. A
        // return inside the block skips that reset.
        bonus:
        {
            // With minFee 0 and awardRate 0.1, both badges are shown. With minFee 30, a fee of 30
            // shows the level badge and a fee of 29 breaks out.
            if (minFee == 0) {
                //没有赠送比例则不赠送
                if (awardRate == 0) {
                    break bonus;
                }
                helper.setVisible(R.id.tvVipLevel, true);
                helper.setVisible(R.id.tvVipAwardCoins, true);
            } else if (productBean.getFee() >= minFee) {
                helper.setVisible(R.id.tvVipLevel, true);
            } else {
                break bonus;
            }
            helper.setText(R.id.tvVipLevel, "贵族" + UserUtils.getVip());
            // The cast truncates, so a rate of 0.15 on 210 coins gives 31 rather than 31.5.
            coins = (int) (awardRate * productBean.getCoins());

            textStr = "贵族+" + coins + "金币";
            helper.setText(R.id.tvVipAwardCoins, textStr);
            // The style is applied last so that for level 0 or below it can hide both badges and
            // restore the white background, overriding the visibility set just above.
            applyVipStyle(helper);
            return;
        }
        //不赠送
        helper.setVisible(R.id.tvVipLevel, false);
        helper.setVisible(R.id.tvVipAwardCoins, false);
        helper.setBackgroundRes(
                R.id.item_layout,
                R.drawable.shape_round_rect_topup_white
        );
    }

    /**
     * The rates are updated even when products is null, and a null list leaves the current data in
     * place. Only rows bound after this call use the new minFee and awardRate.
     */
    public final void setProducts(List<? extends ProductBean> products, float add, float min, float af) {
        minFee = min;
        awardRate = af;
        if (products != null) {
            this.setNewData((List) products);
        }
    }
}
