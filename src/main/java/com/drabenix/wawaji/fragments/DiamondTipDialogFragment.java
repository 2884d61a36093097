/*
 * Shows the diamond coin-pusher tip, filling a string resource with the drop price and the diamond
 * amount from the fragment's arguments. newInstance stores both values in a Bundle, so they
 * survive re-creation of the fragment. onViewCreated formats the amount and wires the close button
 * to dismiss.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabenix.zww.R;

/**
 * Tells the player on entering a diamond coin-pusher room what a drop costs there and how many
 * diamonds the room gives; its button only closes it.
 */
public class DiamondTipDialogFragment extends BaseDialogFragment {
    /**
     * Argument keys shared by newInstance and onViewCreated; both must use the same names.
     */
    private static final String KEY_PRICE = "price";
    private static final String KEY_GEMS = "gems";

    public static DiamondTipDialogFragment newInstance(int price, double gems) {
        DiamondTipDialogFragment fragment = new DiamondTipDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_PRICE, price);
        args.putDouble(KEY_GEMS, gems);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_diamond_tip;
    }

    @Override
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments an empty Bundle is used, so the price reads as 0 and the diamonds as
        // 0.0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        double gems = args.getDouble(KEY_GEMS);
        // Whole amounts drop the decimal part: 5.0 shows as "5", while 2.5 stays "2.5".
        String gemsText = gems == (long) gems ? String.valueOf((long) gems) : String.valueOf(gems);
        ((TextView) view.findViewById(R.id.tv_content)).setText(
                getString(R.string.text_diamond_tip, args.getInt(KEY_PRICE), gemsText));
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
