/*
 * Dismisses whichever dialog it is attached to when one of its buttons is pressed.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
