/*
 * Sets the title and, through loadRecords, fetches the user's money feed and turns its bills into
 * rows with moneyRows.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.utils.UserUtils;

/**
 * The money the user's invited friends brought in, one row a friend's bill.
 */
public class InviteRecordActivity extends RecordListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteRecordActivity.class));
    }

    @Override
    protected String title() {
        return "邀请记录";
    }

    @Override
    protected void loadRecords() {
        // The base class's load receives the request together with a mapper from the reply to
        // rows.
        load(ApiClient2.getService().getMoneyFeed(UserUtils.getToken(), 20, null, -1), resp -> moneyRows(resp.getBills()));
    }
}
