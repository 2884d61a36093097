/*
 * Offers to take the user back into an arcade room where they are still playing. initView reads
 * the room id and a JSON-encoded ArcadeGameBean from the arguments. It closes at once if no game
 * can be parsed, and otherwise shows a message containing the game's name. The Handlers passed to
 * the data binding either just dismiss, or start ArcadeRoomActivity with the stored roomId and
 * game and then dismiss. onJoinClick reads the fields that initView set, so it relies on initView
 * having parsed a game.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabenix.wawaji.databinding.DialogResumeArcadeGameBinding;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity;
import com.drabenix.wawaji.network.data.ArcadeGameBean;
import com.drabenix.zww.R;

import java.util.HashMap;

public final class ResumeArcadeGameDialog extends BaseMvpFragment<BasePresenter<?>, DialogResumeArcadeGameBinding> {
    /**
     * Null until initView parses it, and still null if parsing gave nothing; in that case the
     * dialog dismisses.
     */
    private ArcadeGameBean game;
    private HashMap _$_findViewCache;

    /**
     * Starts as "" so getRoomId returns a non-null value even before initView runs.
     */
    private String roomId = "";

    static {
        new ResumeArcadeGameDialog.Companion((DefaultConstructorMarker) null);
    }

    public final ArcadeGameBean getGame() {
        return this.game;
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>(this) {
        };
    }

    public final String getRoomId() {
        return this.roomId;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_resume_arcade_game;
    }

    @Override
    protected void initView() {
        super.initView();
        DialogResumeArcadeGameBinding binding = getBinding();
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        // Handlers is an inner class, so its methods can reach this dialog's roomId, game and
        // dismiss.
        binding.setHandlers(new ResumeArcadeGameDialog.Handlers());

        Bundle arguments = this.getArguments();
        String argRoomId;
        // Falls back to "" when there are no arguments or no ROOM_ID, so roomId is never null.
        if (arguments == null || (argRoomId = arguments.getString("ROOM_ID")) == null) {
            argRoomId = "";
        }
        this.roomId = argRoomId;

        // The game arrives as a JSON string argument
        com.google.gson.Gson gson = new com.google.gson.Gson();
        Bundle gameArguments = this.getArguments();
        // Gson.fromJson returns null for a null string, so a missing GAME argument leads to the
        // dismiss branch instead of an exception.
        this.game = gson.fromJson(gameArguments != null ? gameArguments.getString("GAME") : null, ArcadeGameBean.class);
        if (this.game == null) {
            this.dismiss();
        } else {
            TextView descView = ((DialogResumeArcadeGameBinding) getBinding()).tvDesc;
            Intrinsics.checkExpressionValueIsNotNull(descView, "binding.tvDesc");
            // The message is a fixed lead-in, then the game's name, then a fixed tail that
            // contains a line break.
            StringBuilder builder = (new StringBuilder()).append("您正在");
            ArcadeGameBean currentGame = this.game;
            // game was checked just above, so this cannot throw on this path.
            if (currentGame == null) {
                Intrinsics.throwNpe();
            }

            descView.setText((CharSequence) builder.append(currentGame.getName()).append("房间上机,\n是否回到房间继续上机").toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are cleared so none outlive the destroyed view.
        _$_clearFindViewByIdCache();
    }

    public final class Handlers {
        public final void onCancelClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // Cancel only dismisses; nothing is stored.
            ResumeArcadeGameDialog.this.dismiss();
        }

        public final void onJoinClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            ArcadeRoomActivity.Companion companion = ArcadeRoomActivity.Companion;
            String roomId = ResumeArcadeGameDialog.this.getRoomId();
            ArcadeGameBean game = ResumeArcadeGameDialog.this.getGame();
            // game is null only if initView took its dismiss branch, and then this throws a
            // NullPointerException instead of opening the room.
            if (game == null) {
                Intrinsics.throwNpe();
            }

            Context context = ResumeArcadeGameDialog.this.getContext();
            // getContext returns null once the fragment is detached, and then this check throws
            // before start is called.
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            // Passes the stored roomId, the parsed game, the context and false; the dialog closes
            // only after start returns.
            companion.start(roomId, game, context, false);
            ResumeArcadeGameDialog.this.dismiss();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
