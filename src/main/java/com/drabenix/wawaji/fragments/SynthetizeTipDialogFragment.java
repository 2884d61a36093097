package com.drabenix.wawaji.fragments;

/** Shown once, the first time the prize list opens: how three dolls make one of the next level. */
public class SynthetizeTipDialogFragment extends SynthetizeSucDialogFragment {

    public static SynthetizeTipDialogFragment newInstance() {
        return new SynthetizeTipDialogFragment();
    }

    @Override
    protected String title() {
        return "娃娃合成";
    }

    @Override
    protected String message() {
        return "三个同级的娃娃可以合成一个更高级的娃娃";
    }
}
