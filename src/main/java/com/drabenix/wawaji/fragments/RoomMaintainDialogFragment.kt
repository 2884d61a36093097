package com.drabenix.wawaji.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.drabenix.zww.R

/**
 * Tells the player that the machine is under maintenance. Confirming closes the screen that shows it
 * (the PK room), also when the system has remade the dialog; the dialog cannot be cancelled otherwise.
 */
class RoomMaintainDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.machine_in_repairing)
            .setPositiveButton(R.string.confirm) { _, _ -> requireActivity().finish() }
            .create()
    }
}
