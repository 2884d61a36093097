/*
 * Single-method callback whose implementers supply the action that onAction runs.
 */
package com.drabenix.wawaji.fragments;

public interface ActionCallback {
    void onAction();
}
