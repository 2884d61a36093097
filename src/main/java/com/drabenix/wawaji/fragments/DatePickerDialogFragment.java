/*
 * Wraps the platform DatePickerDialog for entering a birthday, converting between the picker's
 * 0-based months and the 1-based months its callers use. setDate must run before the dialog is
 * created for the preset date to show. The picker's result reaches the caller's own
 * OnDateSetListener only if one was set. The latest selectable day is today.
 */
package com.drabenix.wawaji.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Birthday picker. Months go in and come out as 1 to 12, as the age screens pass them.
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * The callback callers implement; it receives the month as 1 to 12.
     */
    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day);
    }

    /**
     * Default preset is 1 January 2000, with the month 1-based like every value stored here.
     */
    private int year = 2000;
    private int month = 1;
    private int day = 1;
    private OnDateSetListener onDateSetListener;

    public static DatePickerDialogFragment newInstance() {
        return new DatePickerDialogFragment();
    }

    /**
     * Must be called before onCreateDialog runs; later calls don't change a dialog that is already
     * shown.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.onDateSetListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The platform picker counts months from 0, so a stored month of 1 opens on January (0).
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), this, year, month - 1, day);
        // A birthday lies in the past.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Without a listener the chosen date is dropped.
        if (onDateSetListener != null) {
            // Converts back to 1-based: the picker's 11 (December) reaches the listener as 12.
            onDateSetListener.onDateSet(year, month + 1, dayOfMonth);
        }
    }
}
