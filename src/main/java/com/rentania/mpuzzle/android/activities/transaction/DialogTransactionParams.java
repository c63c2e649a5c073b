/*
 * Carries the settings for showing a dialog fragment: the dialog class to create and whether a
 * second copy may be shown, on top of the manager, arguments, target, request code and transition
 * values held by the base class. Callers fill a Builder through its setters and then call build(),
 * which copies every builder field into a new instance. The constructor is private, so
 * Builder.build() is the only way to create one.
 */
package com.rentania.mpuzzle.android.activities.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;

import java.util.ArrayList;

public class DialogTransactionParams extends FragmentTransactionParamsBase {
    /**
     * Read through isDuplicationEnabled(). It is false unless the builder's setter was called with
     * true.
     */
    private boolean duplicationEnabled;
    private Class<? extends BaseDialogFragment> clazz;

    private DialogTransactionParams(Class<? extends BaseDialogFragment> clazz, FragmentManager fragmentManager, Bundle bundle, Fragment targetFragment, int requestCode, ArrayList<View> sharedElements, int sharedElementEnterTransition, int sharedElementReturnTransition, int enterTransition, int returnTransition, boolean duplicationEnabled) {
        super(fragmentManager, bundle, targetFragment, requestCode, sharedElements, sharedElementEnterTransition, sharedElementReturnTransition, enterTransition, returnTransition);
        this.clazz = clazz;
        this.duplicationEnabled = duplicationEnabled;
    }

    public Class<? extends BaseDialogFragment> getClazz() {
        return clazz;
    }
    public boolean isDuplicationEnabled() {
        return duplicationEnabled;
    }

    public static class Builder extends FragmentTransactionParamsBase.BuilderBase {
        private Class<? extends BaseDialogFragment> clazz;
        private boolean duplicationEnabled;

        public void setClass(Class<? extends BaseDialogFragment> clazz) {
            this.clazz = clazz;
        }
        public boolean isDuplicationEnabled() {
            return duplicationEnabled;
        }
        public void setDuplicationEnabled(boolean duplicationEnabled) {
            this.duplicationEnabled = duplicationEnabled;
        }

        @Override
        public DialogTransactionParams build() {
            // Copies the builder's current values, so later setter calls on the same builder do
            // not change this instance's fields. No value is checked, so a class that was never
            // set stays null.
            return new DialogTransactionParams(clazz, fragmentManager, bundle, targetFragment, requestCode, sharedElements, sharedElementEnterTransition, sharedElementReturnTransition, enterTransition, returnTransition, duplicationEnabled);
        }
    }
}
