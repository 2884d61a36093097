package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.data.DollBean;

/**
 * The synthesis went up more than one level: besides the new doll ("bean") it tells the level it
 * started from ("fromLevel").
 */
public class SynthetizeJumpDialogFragment extends SynthetizeSucDialogFragment {

    @Override
    protected String title() {
        return "幸运跳级";
    }

    @Override
    protected String message() {
        DollBean doll = newDoll();
        int fromLevel = getArguments() != null ? getArguments().getInt("fromLevel") : 0;
        return "从" + fromLevel + "级直接合成了 " + (doll == null ? "" : doll.getName());
    }
}
