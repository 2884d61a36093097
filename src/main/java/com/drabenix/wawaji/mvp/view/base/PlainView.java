/*
 * Marks a view that needs nothing beyond the base view's methods.
 */
package com.drabenix.wawaji.mvp.view.base;

import com.drabenix.wawaji.mvp.base.BaseView;

public interface PlainView extends BaseView {
}
