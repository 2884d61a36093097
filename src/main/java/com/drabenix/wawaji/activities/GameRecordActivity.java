package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;

import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.utils.UserUtils;

/**
 * The user's own game record: the prizes caught, listed like another player's. A row opens the
 * game's details, whose appeal finishes them with RESULT_OK (AppealActivity); the record then reloads.
 */
public class GameRecordActivity extends OtherUserAchieveActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameRecordActivity.class));
    }

    @Override
    protected String userId() {
        return UserUtils.getId();
    }

    @Override
    protected void onRecordClick(GrabBean grab) {
        GameDetailActivity.start(this, grab.get_id(), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            load(true);
        }
    }

    @Override
    protected String title() {
        return "游戏记录";
    }
}
