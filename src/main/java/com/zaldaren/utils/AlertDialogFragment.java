/*
 * Shows an alert dialog whose title, message and two button labels are carried by a Parcelable
 * Builder. Builder.build stores the Builder in the fragment's arguments Bundle, onCreateDialog
 * reads it back and has it configure an AlertDialog.Builder, and button clicks are routed to
 * listeners held on the fragment. Listeners are set through the fragment's setters, not through
 * the Builder, and default to a no-op.
 */
package com.zaldaren.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.n;

import com.google.b.a.f;

public class AlertDialogFragment extends n {

    private static final String KEY_PARAMS = "params";


    /**
     * No-op listener used whenever no listener is given, so the click wrappers never call through
     * a null reference.
     */
    private static final DialogInterface.OnClickListener DUMMY_ON_BUTTON_CLICKED_LISTENER = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    };

    /**
     * Read at click time by the wrappers that Builder.set installs, so a listener assigned after
     * the dialog is created still receives the click.
     */
    DialogInterface.OnClickListener onPositiveButtonClickedListener = DUMMY_ON_BUTTON_CLICKED_LISTENER;
    DialogInterface.OnClickListener onNegativeButtonClickedListener = DUMMY_ON_BUTTON_CLICKED_LISTENER;

    public AlertDialogFragment() {
        super();
    }

    /**
     * Puts the Builder into the arguments Bundle under KEY_PARAMS instead of passing it directly;
     * onCreateDialog depends on that key being present.
     */
    static AlertDialogFragment newInstance(Builder builder) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PARAMS, builder);

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // The fragment must have been created through newInstance or Builder.build, since the
        // Builder is read from the arguments here.
        Builder parcel = getArguments().getParcelable(KEY_PARAMS);
        parcel.set(alertDialogBuilder, this);
        return alertDialogBuilder.create();
    }

    /**
     * Null resets the field to the no-op listener rather than storing null.
     */
    public void setOnNegativeButtonClickedListener(DialogInterface.OnClickListener onNegativeButtonClickedListener) {
        this.onNegativeButtonClickedListener = (onNegativeButtonClickedListener == null ? DUMMY_ON_BUTTON_CLICKED_LISTENER : onNegativeButtonClickedListener);
    }

    public void setOnPositiveButtonClickedListener(DialogInterface.OnClickListener onPositiveButtonClickedListener) {
        this.onPositiveButtonClickedListener = (onPositiveButtonClickedListener == null ? DUMMY_ON_BUTTON_CLICKED_LISTENER : onPositiveButtonClickedListener);
    }

    /**
     * Holds each dialog field as an f<Integer>; set applies a field only when its a() call returns
     * true, so fields left unset leave the AlertDialog.Builder untouched.
     */
    public static final class Builder implements Parcelable {

        public static final Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
        private f<Integer> title;
        private f<Integer> message;
        private f<Integer> positiveButtonText;
        private f<Integer> negativeButtonText;

        /**
         * Every field starts as f.c(); each with* method replaces one field with f.a(value).
         */
        public Builder() {
            title = f.c();
            message = f.c();
            positiveButtonText = f.c();
            negativeButtonText = f.c();
        }


        /**
         * Reads the four fields in the same order writeToParcel writes them (title, message,
         * positive, negative); changing one order without the other swaps fields.
         */
        public Builder(Parcel parcel) {
            title = (f<Integer>) parcel.readSerializable();
            message = (f<Integer>) parcel.readSerializable();
            positiveButtonText = (f<Integer>) parcel.readSerializable();
            negativeButtonText = (f<Integer>) parcel.readSerializable();
        }


        /**
         * Copies each field whose a() is true into the AlertDialog.Builder through b(). The button
         * wrappers forward to the fragment's listener field as it is when clicked, instead of
         * capturing the listener now.
         */
        final void set(AlertDialog.Builder alertDialogBuilder, final AlertDialogFragment fragment) {
            if (title.a()) {
                alertDialogBuilder.setTitle(title.b());
            }

            if (message.a()) {
                alertDialogBuilder.setMessage(message.b());
            }

            if (positiveButtonText.a()) {
                alertDialogBuilder.setPositiveButton(positiveButtonText.b(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.onPositiveButtonClickedListener.onClick(dialog, which);
                    }
                }
                );
            }

            if (negativeButtonText.a()) {
                alertDialogBuilder.setNegativeButton(negativeButtonText.b(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.onNegativeButtonClickedListener.onClick(dialog, which);
                    }
                }
                );
            }

        }

        public AlertDialogFragment build() {
            return AlertDialogFragment.newInstance(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each with* call replaces any earlier value for that field and returns this for chaining.
         */
        public Builder withMessage(Integer message) {
            this.message = f.a(message);
            return this;
        }

        public Builder withNegativeButton(int negativeButtonText) {
            this.negativeButtonText = f.a(negativeButtonText);
            return this;
        }

        public Builder withPositiveButton(int positiveButtonText) {
            this.positiveButtonText = f.a(positiveButtonText);
            return this;
        }

        public Builder withTitle(Integer title) {
            this.title = f.a(title);
            return this;
        }

        /**
         * Writes each f<Integer> with writeSerializable; the order must match the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(title);
            dest.writeSerializable(message);
            dest.writeSerializable(positiveButtonText);
            dest.writeSerializable(negativeButtonText);
        }
    }
}
