package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;

import com.drabenix.wawaji.utils.UserUtils;

/** The user's own game record: the prizes caught, listed like another player's. */
public class GameRecordActivity extends OtherUserAchieveActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameRecordActivity.class));
    }

    @Override
    protected String userId() {
        return UserUtils.getId();
    }

    @Override
    protected String title() {
        return "游戏记录";
    }
}
