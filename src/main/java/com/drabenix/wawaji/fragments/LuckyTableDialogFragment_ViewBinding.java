/*
 * Connects LuckyTableDialogFragment to its layout: the constructor looks up the wheel and marquee
 * views by id and wires the close button to close(), and unbind undoes both.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.AwardMarqueeView;
import com.drabenix.wawaji.widget.luckytable.LuckyTableView;
import com.drabenix.zww.R;

public class LuckyTableDialogFragment_ViewBinding implements Unbinder {
    private LuckyTableDialogFragment target;

    /**
     * Held so unbind can clear the close button's listener.
     */
    private View view2131296600;

    public LuckyTableDialogFragment_ViewBinding(final LuckyTableDialogFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw, naming the field, when the id is missing or the view has another
        // type.
        target.luckyTableView = Utils.findRequiredViewAsType(source, R.id.lucky_table, "field 'luckyTableView'", LuckyTableView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", AwardMarqueeView.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        view2131296600 = view;
        // The debouncing listener drops a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        LuckyTableDialogFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.luckyTableView = null;
        target.marqueeView = null;

        view2131296600.setOnClickListener(null);
        view2131296600 = null;
    }
}
