package com.drabenix.wawaji.fragments;

/** The orders already delivered ("已发货"), listed like those on their way. */
public class SentFragment extends SendingFragment {

    @Override
    protected int orderStatus() {
        return 3;
    }

    @Override
    protected String getPageName() {
        return "SentFragment";
    }
}
