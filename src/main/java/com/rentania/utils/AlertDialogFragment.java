/*
 * Shows a message dialog with an optional positive button, built from resource IDs kept in the
 * fragment arguments. The click is passed to whatever listener is set when the button is pressed.
 */
package com.rentania.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment
{
    /**
     * Argument keys written by newInstance and read back in onCreateDialog.
     */
    private static final String MESSAGE_KEY = "message";
    private static final String POSITIVE_BUTTON_TEXT_KEY = "positiveButton";

    /**
     * Kept only in a field, not in the arguments, so a newly created instance has no listener
     * until one is set again.
     */
    @Nullable
    private DialogInterface.OnClickListener onPositiveButtonClickedListener = null;

    /**
     * Both values are string resource IDs; passing 0 for buttonText gives a dialog without a
     * button.
     */
    public static AlertDialogFragment newInstance(int message, int buttonText)
    {
        final Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_KEY, message);
        bundle.putInt(POSITIVE_BUTTON_TEXT_KEY, buttonText);
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final int messageId = getArguments().getInt(MESSAGE_KEY);
        final int positiveButtonTextId = getArguments().getInt(POSITIVE_BUTTON_TEXT_KEY);
        builder.setMessage(messageId);
        // An ID of 0 means no button, so newInstance(msg, 0) shows only the message.
        if (positiveButtonTextId != 0)
        {
            builder.setPositiveButton(positiveButtonTextId, (dialog, which) -> {
                // The field is read at click time, so a listener set after the dialog is built
                // still receives the click.
                if (onPositiveButtonClickedListener != null)
                {
                    onPositiveButtonClickedListener.onClick(dialog, which);
                }
            });
        }
        return builder.create();
    }

    public void setOnPositiveButtonClickedListener(@Nullable DialogInterface.OnClickListener onPositiveButtonClickedListener)
    {
        this.onPositiveButtonClickedListener = onPositiveButtonClickedListener;
    }
}
