package com.jaldavo.sdk.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * What the navigation needs to show a dialog: its class, arguments, host manager (null means the
 * activity's own), target fragment with request code, and whether it can be cancelled (not unless
 * set). Built with Builder, whose setters chain; read-only afterwards.
 */
public class DialogParams {
    private final Class<? extends DialogFragment> dialogClass;
    @Nullable
    private final Bundle arguments;
    @Nullable
    private final FragmentManager fragmentManager;
    @Nullable
    private final Fragment targetFragment;
    private final int requestCode;
    private final boolean cancelable;

    private DialogParams(Builder builder) {
        dialogClass = builder.dialogClass;
        arguments = builder.arguments;
        fragmentManager = builder.fragmentManager;
        targetFragment = builder.targetFragment;
        requestCode = builder.requestCode;
        cancelable = builder.cancelable;
    }

    public Class<? extends DialogFragment> getDialogClass() {
        return dialogClass;
    }

    @Nullable
    public Bundle getArguments() {
        return arguments;
    }

    @Nullable
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    @Nullable
    public Fragment getTargetFragment() {
        return targetFragment;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public static class Builder {
        private Class<? extends DialogFragment> dialogClass;
        private Bundle arguments;
        private FragmentManager fragmentManager;
        private Fragment targetFragment;
        private int requestCode;
        private boolean cancelable;

        public Builder setDialogClass(Class<? extends DialogFragment> dialogClass) {
            this.dialogClass = dialogClass;
            return this;
        }

        public Builder setFragment(Class<? extends DialogFragment> dialogClass) {
            return setDialogClass(dialogClass);
        }

        public Builder setArguments(@Nullable Bundle arguments) {
            this.arguments = arguments;
            return this;
        }

        public Builder setFragmentManager(@Nullable FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setManager(@Nullable FragmentManager fragmentManager) {
            return setFragmentManager(fragmentManager);
        }

        public Builder setTargetFragment(@Nullable Fragment targetFragment) {
            this.targetFragment = targetFragment;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogParams build() {
            return new DialogParams(this);
        }
    }
}
