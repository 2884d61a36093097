/*
 * Ties a DialogView to BasePresenter and adds no behaviour of its own.
 */
package com.drabenix.wawaji.mvp.presenter;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.view.dialog.DialogView;

public final class NewerPackPresenter extends BasePresenter<DialogView> {
    public NewerPackPresenter(DialogView dialogView) {
        super(dialogView);
    }
}
