/*
 * Shows the award summary after a coin-pusher round: the coin total, a machine-type icon and a
 * grid of award entries. newInstance packs the source tag, award map, coin count and machine flag
 * into the arguments; initView unpacks them, fills the list, sizes the grid by the number of
 * awards and wires the confirm image. Releasing the confirm image closes the dialog and posts the
 * source tag on the default EventBus so other screens can react.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.adapter.TuibiAwardAdapter;
import com.drabenix.wawaji.databinding.DialogTuibiAwardBinding;
import com.drabenix.wawaji.entity.TuibiAwardEntity;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.StringHolder;
import com.drabenix.wawaji.utils.ZoomAnimHelper;
import com.drabenix.zww.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TuibiAwardDialogFragment extends BaseDialogFragment<DialogTuibiAwardBinding> {
    /**
     * Copied from the "from" argument and posted back in a StringHolder when the dialog closes.
     */
    private String source;

    private long awardCoins;
    /**
     * Keyed awards passed through the arguments; it must be serializable at runtime because
     * newInstance casts it to Serializable.
     */
    private Map<Integer, TuibiAwardEntity> awardList;
    private boolean isDiamondMachine;
    private GridLayoutManager layoutManager;

    /**
     * Flattened values of awardList in the map's key iteration order; cleared before each fill so
     * a repeated initView does not duplicate rows.
     */
    List<TuibiAwardEntity> awards = new ArrayList<>();

    public static TuibiAwardDialogFragment newInstance(String from, Map<Integer, TuibiAwardEntity> awardList,
                                                       long coins, boolean isDiamondMachine) {

        Bundle args = new Bundle();

        args.putString("from", from);
        args.putLong("awardCoins", coins);
        args.putSerializable("awardList", (Serializable) awardList);
        args.putBoolean("isDiamondMachine", isDiamondMachine);

        TuibiAwardDialogFragment fragment = new TuibiAwardDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public class TuibiAwardHandlers {

    }

    @SuppressLint({"ClickableViewAccessibility", "LongLogTag"})
    @Override
    protected void initView() {
        getBinding().setHandlers(new TuibiAwardHandlers());

        getDialog().setCanceledOnTouchOutside(false);
        // Swallow the back key so the dialog can only be closed by its button
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });

        // Without arguments the list stays empty and the coin text and icon keep their layout
        // defaults.
        if (getArguments() != null) {
            source = getArguments().getString("from");
            awardCoins = getArguments().getLong("awardCoins");
            awardList = (Map<Integer, TuibiAwardEntity>) getArguments().getSerializable("awardList");
            isDiamondMachine = getArguments().getBoolean("isDiamondMachine");

            awards.clear();

            if (awardList != null)
                for (Integer integer : awardList.keySet()) {
                    String message = "initView integer -> : " + integer;
                    awards.add(awardList.get(integer));
                }

            // Zero or negative counts both show "x 0"; for example awardCoins 12 shows "x 12".
            if (awardCoins > 0) {
                ((DialogTuibiAwardBinding) getBinding()).tvAwardCoins.setText("x " + awardCoins);
            } else {
                ((DialogTuibiAwardBinding) getBinding()).tvAwardCoins.setText("x 0");
            }

            // The flag only swaps the icon between the diamond and coin images.
            if (isDiamondMachine)
                ((DialogTuibiAwardBinding) getBinding()).ivMachineType.setImageResource(R.drawable.tuibi_award_dialog_diamond);
            else
                ((DialogTuibiAwardBinding) getBinding()).ivMachineType.setImageResource(R.drawable.tuibi_award_dialog_coins);
        }


        TuibiAwardAdapter adapter = new TuibiAwardAdapter(R.layout.item_tuibi_award, awards);

        ViewGroup.LayoutParams layoutParams = ((DialogTuibiAwardBinding) getBinding()).recycler.getLayoutParams();

        // Column count and list width follow the number of awards
        if (awards.size() < 2) {
            layoutManager = new GridLayoutManager(getContext(), 1);
            layoutParams.width = DensityUtils.dp2px(getContext(), 250);
        } else if (awards.size() < 3) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            layoutParams.width = DensityUtils.dp2px(getContext(), 150);
        } else {
            layoutManager = new GridLayoutManager(getContext(), 3);
            layoutParams.width = DensityUtils.dp2px(getContext(), 250);
        }

        ((DialogTuibiAwardBinding) getBinding()).recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = DensityUtils.dp2px(getContext(), 6);
            }
        });

        ((DialogTuibiAwardBinding) getBinding()).recycler.setLayoutManager(layoutManager);
        ((DialogTuibiAwardBinding) getBinding()).recycler.setAdapter(adapter);

        (((DialogTuibiAwardBinding) getBinding()).ivDetermine).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);
                        break;

                    case MotionEvent.ACTION_UP:
                    // Cancel is handled like release, so a gesture that leaves the button still
                    // closes the dialog and posts the event.
                    case MotionEvent.ACTION_CANCEL:

                        ZoomAnimHelper.zoomIn(v);
                        TuibiAwardDialogFragment.this.dismiss();

                        // Subscribers receive the source string that was passed to newInstance.
                        StringHolder holder = new StringHolder();
                        holder.setText(source);
                        EventBus.getDefault()
                                .post(holder);

                        break;
                    default:
                }

                // Every touch event is consumed, so no click listener on this view will fire.
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tuibi_award;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }
}
