package com.rentania.mpuzzle.android.activities.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;

/**
 * What FragmentNavigator.moveDialog needs to show a dialog: its class, arguments, host manager,
 * target fragment and transitions. Built with Builder, whose setters chain; read-only afterwards.
 */
public class DialogRequest {
    private final Class<? extends BaseDialogFragment> clazz;
    private final FragmentManager fragmentManager;
    private final Bundle bundle;
    private final Fragment targetFragment;
    private final int requestCode;
    private final int enterTransition;
    private final int returnTransition;
    private final int sharedElementEnterTransition;
    private final int sharedElementReturnTransition;
    private final boolean duplicationEnabled;
    private final boolean allowStateLoss;
    private final boolean isCommitNow;

    private DialogRequest(Builder builder) {
        clazz = builder.clazz;
        fragmentManager = builder.fragmentManager;
        bundle = builder.bundle;
        targetFragment = builder.targetFragment;
        requestCode = builder.requestCode;
        enterTransition = builder.enterTransition;
        returnTransition = builder.returnTransition;
        sharedElementEnterTransition = builder.sharedElementEnterTransition;
        sharedElementReturnTransition = builder.sharedElementReturnTransition;
        duplicationEnabled = builder.duplicationEnabled;
        allowStateLoss = builder.allowStateLoss;
        isCommitNow = builder.isCommitNow;
    }

    public Class<? extends BaseDialogFragment> getClazz() {
        return clazz;
    }

    /**
     * Null means the activity's own manager.
     */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Fragment getTargetFragment() {
        return targetFragment;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getEnterTransition() {
        return enterTransition;
    }

    public int getReturnTransition() {
        return returnTransition;
    }

    public int getSharedElementEnterTransition() {
        return sharedElementEnterTransition;
    }

    public int getSharedElementReturnTransition() {
        return sharedElementReturnTransition;
    }

    public boolean isDuplicationEnabled() {
        return duplicationEnabled;
    }

    public boolean isAllowStateLoss() {
        return allowStateLoss;
    }

    public boolean isCommitNow() {
        return isCommitNow;
    }

    public static class Builder {
        private Class<? extends BaseDialogFragment> clazz;
        private FragmentManager fragmentManager;
        private Bundle bundle;
        private Fragment targetFragment;
        /**
         * -1 while unset, as with startActivityForResult.
         */
        private int requestCode = -1;
        private int enterTransition;
        private int returnTransition;
        private int sharedElementEnterTransition;
        private int sharedElementReturnTransition;
        private boolean duplicationEnabled;
        private boolean allowStateLoss;
        private boolean isCommitNow;

        public Builder setClass(Class<? extends BaseDialogFragment> clazz) {
            this.clazz = clazz;
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder setTargetFragment(Fragment targetFragment) {
            this.targetFragment = targetFragment;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setEnterTransition(int enterTransition) {
            this.enterTransition = enterTransition;
            return this;
        }

        public Builder setReturnTransition(int returnTransition) {
            this.returnTransition = returnTransition;
            return this;
        }

        public Builder setSharedElementEnterTransition(int sharedElementEnterTransition) {
            this.sharedElementEnterTransition = sharedElementEnterTransition;
            return this;
        }

        public Builder setSharedElementReturnTransition(int sharedElementReturnTransition) {
            this.sharedElementReturnTransition = sharedElementReturnTransition;
            return this;
        }

        /**
         * Off by default: a dialog whose tag is already shown is not shown again.
         */
        public Builder setDuplicationEnabled(boolean duplicationEnabled) {
            this.duplicationEnabled = duplicationEnabled;
            return this;
        }

        public Builder setAllowStateLoss(boolean allowStateLoss) {
            this.allowStateLoss = allowStateLoss;
            return this;
        }

        public Builder setIsCommitNow(boolean isCommitNow) {
            this.isCommitNow = isCommitNow;
            return this;
        }

        public DialogRequest build() {
            return new DialogRequest(this);
        }
    }
}
