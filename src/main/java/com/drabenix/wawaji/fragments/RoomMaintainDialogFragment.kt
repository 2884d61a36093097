package com.drabenix.wawaji.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.drabenix.zww.R

/**
 * Tells the player that the machine is under maintenance. Confirming runs onConfirm (the PK room
 * closes itself there); the dialog cannot be cancelled otherwise.
 */
class RoomMaintainDialogFragment(private val onConfirm: () -> Unit = {}) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.machine_in_repairing)
            .setPositiveButton(R.string.confirm) { _, _ -> onConfirm() }
            .create()
    }
}
