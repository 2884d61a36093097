/*
 * Lists the user's money notices from one request to the money notice feed. moneyRows turns the
 * bills into amount-and-name rows, and RecordListActivity's load shows them only when the answer
 * is ok.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.utils.UserUtils;

/**
 * The user's red-packet money notices (the pocket): each amount gained, exchanged or withdrawn.
 */
public class MyPocketActivity extends RecordListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyPocketActivity.class));
    }

    @Override
    protected String title() {
        return "我的红包";
    }

    @Override
    protected void loadRecords() {
        load(ApiClient2.getService().getMoneyNoticeFeed(UserUtils.getToken(), 20, null, -1), resp -> moneyRows(resp.getBills()));
    }
}
