/*
 * This adds no methods, so any BaseView implementer can declare it without extra work.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import com.drabenix.wawaji.mvp.base.BaseView;

public interface DialogView extends BaseView {
}
