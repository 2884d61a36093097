/*
 * Lists the user's coin bills from one request to the bill feed, which RecordListActivity's load
 * shows only when the answer is ok. Each raw JSON bill becomes one row: the signed coin count on
 * the main line and the bill's id on the second.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.data.BillBean;
import com.drabenix.wawaji.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coin bills (bill/feed): each bill's coins, gained or spent.
 */
public class MyCoinsActivity extends RecordListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCoinsActivity.class));
    }

    @Override
    protected String title() {
        return "我的金币";
    }

    @Override
    protected void loadRecords() {
        // The lambda runs in load's onNext, which is observed on the main thread. The null second
        // argument is passed to getBillFeed as is.
        load(ApiClient2.getService().getBillFeed(UserUtils.getToken(), null), resp -> {
            List<Row> rows = new ArrayList<>();
            if (resp.getBills() != null) {
                Gson gson = new Gson();
                // Bills arrive as raw JSON and are parsed one at a time. A null bills list leaves
                // the rows empty, so showRows shows the empty notice.
                for (JsonElement element : resp.getBills()) {
                    BillBean bill = gson.fromJson(element, BillBean.class);
                    // Only a positive count gets a '+', since a negative one already prints its
                    // '-'. For example, 30 gives "+30 金币", -10 gives "-10 金币" and 0 gives "0 金币".
                    // A null id becomes an empty second line.
                    rows.add(new Row((bill.getCoins() > 0 ? "+" : "") + bill.getCoins() + " 金币",
                            bill.get_id() != null ? bill.get_id() : ""));
                }
            }
            return rows;
        });
    }
}
