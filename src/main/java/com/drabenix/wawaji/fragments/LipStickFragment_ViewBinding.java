/*
 * Binds LipStickFragment's WebView field from the given root view and clears it on unbind; a
 * missing webView id makes the constructor fail, and a second unbind throws.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class LipStickFragment_ViewBinding implements Unbinder {
    private LipStickFragment target;

    public LipStickFragment_ViewBinding(LipStickFragment target, View source) {
        this.target = target;
        target.webView = (WebView)Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    public void unbind() {
        LipStickFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the field stops the fragment from holding the WebView after its view is
            // gone.
            this.target = null;
            target.webView = null;
        }
    }
}
