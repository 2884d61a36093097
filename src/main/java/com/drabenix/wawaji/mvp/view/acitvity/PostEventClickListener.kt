/*
 * Dialog button handler that leaves the dialog open and posts a new ExitEvent to the default
 * EventBus, so any subscriber registered there can react.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.content.DialogInterface

import com.drabenix.wawaji.utils.ExitEvent

import org.greenrobot.eventbus.EventBus

internal object PostEventClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        EventBus.getDefault().post(ExitEvent())
    }
}
