/*
 * Shows the end-of-game summary. newInstance packs the game number, coins won, caught-monster and
 * caught-weapon maps, award count and icon, and isShownCancel into the arguments. onViewCreated
 * reads them back, sets texts and images, and passes both maps to populateLists. That method fills
 * a three-column monster grid and a horizontal weapon list, or shows an empty-state text for each.
 * The dialog ignores back and outside touches. It closes through CloseHandler, which also posts a
 * WithdrawEvent, and showReadyStatus can switch the seat status to ready later.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.adapter.CatchedMonsterAdapter;
import com.drabenix.wawaji.adapter.CatchedWeaponsAdapter;
import com.drabenix.wawaji.databinding.DialogGameWithdrawResultBinding;
import com.drabenix.wawaji.entity.CatchedEntity;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WithdrawEvent;
import com.drabenix.zww.R;
import com.xuexiang.xui.adapter.recyclerview.GridDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WithdrawResultDialog extends BaseDialogFragment<DialogGameWithdrawResultBinding> {
    /**
     * These lists hold the map values in iteration order for the adapters; populateLists appends
     * to them.
     */
    private List<CatchedEntity> monsterList = new ArrayList<>();
    private List<CatchedEntity> weaponList = new ArrayList<>();

    public static WithdrawResultDialog newInstance(int gameNum, int winCoin, Map<String, CatchedEntity> catchedMonsters,
                                                   Map<String, CatchedEntity> catchedWeapons, int awardsCount, String awardsIcon,
                                                   boolean isShownCancel) {
        WithdrawResultDialog frag = new WithdrawResultDialog();
        Bundle args = new Bundle();
        args.putInt("gamePos", gameNum);
        args.putInt("winCoins", winCoin);
        // Both maps are cast to Serializable, so callers must pass serializable map
        // implementations such as HashMap, or this cast throws ClassCastException.
        args.putSerializable("catchedMonsterMap", (Serializable) catchedMonsters);
        args.putSerializable("catchedWeaponsMap", (Serializable) catchedWeapons);
        args.putInt("awardsCount", awardsCount);
        args.putString("awardsIcon", awardsIcon);
        args.putBoolean("isShownCancel", isShownCancel);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Both maps must be non-null, because isEmpty is called on them directly. An empty map shows
     * its placeholder text (tv4 or tv5) and hides the matching RecyclerView. A non-empty map does
     * the reverse and gets a new adapter, layout manager and item decoration.
     */
    public void populateLists(Map<String, CatchedEntity> catchedMonsters, Map<String, CatchedEntity> catchedWeapons) {
        if (catchedMonsters.isEmpty()) {
            getBinding().tv4.setVisibility(View.VISIBLE);
            getBinding().rvList1.setVisibility(View.GONE);
        } else {
            getBinding().tv4.setVisibility(View.GONE);
            getBinding().rvList1.setVisibility(View.VISIBLE);
            CatchedMonsterAdapter catchedMonsterAdapter = new CatchedMonsterAdapter(getContext());
            GridLayoutManager catchedMonsterLayoutManager = new GridLayoutManager(getContext(), 3);
            // The decoration and the layout manager are both given a span count of 3, so change
            // them together.
            getBinding().rvList1.addItemDecoration(new GridDividerItemDecoration(getContext(), 3, 20));
            getBinding().rvList1.setLayoutManager(catchedMonsterLayoutManager);
            getBinding().rvList1.setAdapter(catchedMonsterAdapter);

            // Only the values are kept; the keys are dropped, and the order follows the map's own
            // iteration order.
            Iterator iterator = catchedMonsters.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                CatchedEntity catchedEntity = (CatchedEntity) entry.getValue();
                monsterList.add(catchedEntity);
            }
            catchedMonsterAdapter.setEntities(monsterList);
        }

        if (catchedWeapons.isEmpty()) {
            getBinding().tv5.setVisibility(View.VISIBLE);
            getBinding().rvList2.setVisibility(View.GONE);
        } else {
            getBinding().tv5.setVisibility(View.GONE);
            getBinding().rvList2.setVisibility(View.VISIBLE);
            CatchedWeaponsAdapter catchedWeaponsAdapter = new CatchedWeaponsAdapter(getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            getBinding().rvList2.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Adds 20 px after every weapon item, including the last, to space out the
                    // horizontal row.
                    outRect.right = 20;
                }
            });
            getBinding().rvList2.setLayoutManager(layoutManager);
            getBinding().rvList2.setAdapter(catchedWeaponsAdapter);

            Iterator iterator = catchedWeapons.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                CatchedEntity catchedEntity = (CatchedEntity) entry.getValue();
                weaponList.add(catchedEntity);
            }
            catchedWeaponsAdapter.setEntities(weaponList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_withdraw_result;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new WithdrawResultDialog.CloseHandler());
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Consuming the back key's down event keeps the dialog open when back is pressed,
        // alongside setCancelable(false).
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });

        // Without arguments nothing is filled in, and the layout's defaults remain.
        if (getArguments() != null) {
            int coins = getArguments().getInt("winCoins");
            int gameNum = getArguments().getInt("gamePos");
            // These casts are unchecked. If the caller passed null to newInstance, this yields
            // null and populateLists then fails on isEmpty.
            Map<String, CatchedEntity> catchedMonsters = (Map<String, CatchedEntity>) getArguments().getSerializable("catchedMonsterMap");
            Map<String, CatchedEntity> catchedWeapons = (Map<String, CatchedEntity>) getArguments().getSerializable("catchedWeaponsMap");
            int awardsCount = getArguments().getInt("awardsCount");
            String awardsIcon = getArguments().getString("awardsIcon");
            Boolean isShownCancel = getArguments().getBoolean("isShownCancel");
            // true shows ivImage1 with the ready text. false hides ivImage1 and shows the
            // preparing text, which showReadyStatus can replace later.
            if (isShownCancel)
            {
                getBinding().ivImage1.setVisibility(View.VISIBLE);
                getBinding().tv6.setText("机位已准备就绪");
            } else {
                getBinding().ivImage1.setVisibility(View.GONE);
                getBinding().tv6.setText("机位准备中请稍候...");
            }

            // Prefixes the coin count with a plus sign: 30 becomes +30.
            getBinding().tv3.setText("+"+coins);
            populateLists(catchedMonsters, catchedWeapons);
            TextView tv2 = getBinding().tv2;
            // Zero awards hides the award label, icon and count together. Any other count,
            // negatives included, shows them, loads the icon from awardsIcon and sets a text such
            // as " +5".
            if (awardsCount == 0) {
                tv2.setVisibility(View.GONE);
                getBinding().ivImage3.setVisibility(View.GONE);
                getBinding().tv1.setVisibility(View.GONE);
            }
            else {
                tv2.setVisibility(View.VISIBLE);
                getBinding().ivImage3.setVisibility(View.VISIBLE);
                getBinding().tv1.setVisibility(View.VISIBLE);
                Glide.with(getBinding().ivImage3).load(awardsIcon).into(getBinding().ivImage3);
                getBinding().tv1.setText(" +"+awardsCount);
            }
            Glide.with(getBinding().myAvatar).load(UserUtils.getPortrait()).into(getBinding().myAvatar);
            // Values 1 to 7 select qc_1p to qc_7p; every other value, including 0, 8 and
            // negatives, falls through to qc_8p.
            switch (gameNum) {
                case 1:
                    getBinding().ivImage2.setImageResource(R.drawable.qc_1p);
                    break;
                case 2:
                    getBinding().ivImage2.setImageResource(R.drawable.qc_2p);
                    break;
                case 3:
                    getBinding().ivImage2.setImageResource(R.drawable.qc_3p);
                    break;
                case 4:
                    getBinding().ivImage2.setImageResource(R.drawable.qc_4p);
                    break;
                case 5:
                    getBinding().ivImage2.setImageResource(R.drawable.qc_5p);
                    break;
                case 6:
                    getBinding().ivImage2.setImageResource(R.drawable.qc_6p);
                    break;
                case 7:
                    getBinding().ivImage2.setImageResource(R.drawable.qc_7p);
                    break;
                default:
                    getBinding().ivImage2.setImageResource(R.drawable.qc_8p);
                    break;
            }
        }
    }
    /**
     * Does the same as the isShownCancel true branch, so a caller can switch the status to ready
     * after the dialog is shown.
     */
    public void showReadyStatus() {
        getBinding().ivImage1.setVisibility(View.VISIBLE);
        getBinding().tv6.setText("机位已准备就绪");
    }
    public class CloseHandler {
        /**
         * Dismisses first, then posts a WithdrawEvent on the default EventBus, so subscribers
         * learn of the close after this dialog is gone.
         */
        public void onCloseClick(View view) {
            dismiss();
            org.greenrobot.eventbus.EventBus.getDefault().post(new WithdrawEvent());
        }
    }
}
