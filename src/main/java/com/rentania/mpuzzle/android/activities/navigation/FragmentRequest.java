package com.rentania.mpuzzle.android.activities.navigation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;

import java.util.List;

/**
 * What FragmentNavigator.moveFragment needs to put a screen fragment in the container: its class,
 * arguments, back stack entry, transitions and commit mode. Built with Builder, whose setters chain.
 */
public class FragmentRequest {
    private final Class<? extends BaseFragment> clazz;
    private final FragmentManager fragmentManager;
    private final Bundle bundle;
    private final Fragment targetFragment;
    private final int requestCode;
    private final boolean addToBackStack;
    private final String backStackName;
    private final int transition;
    private final int customEnterAnimation;
    private final int customExitAnimation;
    private final List<View> sharedElements;
    private final int enterTransition;
    private final int returnTransition;
    private final int sharedElementEnterTransition;
    private final int sharedElementReturnTransition;
    private final boolean allowStateLoss;
    private final boolean isCommitNow;

    private FragmentRequest(Builder builder) {
        clazz = builder.clazz;
        fragmentManager = builder.fragmentManager;
        bundle = builder.bundle;
        targetFragment = builder.targetFragment;
        requestCode = builder.requestCode;
        addToBackStack = builder.addToBackStack;
        backStackName = builder.backStackName;
        transition = builder.transition;
        customEnterAnimation = builder.customEnterAnimation;
        customExitAnimation = builder.customExitAnimation;
        sharedElements = builder.sharedElements;
        enterTransition = builder.enterTransition;
        returnTransition = builder.returnTransition;
        sharedElementEnterTransition = builder.sharedElementEnterTransition;
        sharedElementReturnTransition = builder.sharedElementReturnTransition;
        allowStateLoss = builder.allowStateLoss;
        isCommitNow = builder.isCommitNow;
    }

    public Class<? extends BaseFragment> getClazz() {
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

    public boolean isAddToBackStack() {
        return addToBackStack;
    }

    public String getBackStackName() {
        return backStackName;
    }

    public int getTransition() {
        return transition;
    }

    public int getCustomEnterAnimation() {
        return customEnterAnimation;
    }

    public int getCustomExitAnimation() {
        return customExitAnimation;
    }

    public List<View> getSharedElements() {
        return sharedElements;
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

    public boolean isAllowStateLoss() {
        return allowStateLoss;
    }

    public boolean isCommitNow() {
        return isCommitNow;
    }

    public static class Builder {
        private Class<? extends BaseFragment> clazz;
        private FragmentManager fragmentManager;
        private Bundle bundle;
        private Fragment targetFragment;
        private int requestCode = -1;
        private boolean addToBackStack;
        private String backStackName = "general_back_label";
        private int transition = FragmentTransaction.TRANSIT_FRAGMENT_FADE;
        private int customEnterAnimation;
        private int customExitAnimation;
        private List<View> sharedElements;
        private int enterTransition;
        private int returnTransition;
        private int sharedElementEnterTransition;
        private int sharedElementReturnTransition;
        private boolean allowStateLoss;
        private boolean isCommitNow;

        public Builder setClass(Class<? extends BaseFragment> clazz) {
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

        public Builder setAddToBackStack(boolean addToBackStack) {
            this.addToBackStack = addToBackStack;
            return this;
        }

        public Builder setBackStackName(String backStackName) {
            this.backStackName = backStackName;
            return this;
        }

        public Builder setTransition(int transition) {
            this.transition = transition;
            return this;
        }

        public Builder setCustomEnterAnimation(int customEnterAnimation) {
            this.customEnterAnimation = customEnterAnimation;
            return this;
        }

        public Builder setCustomExitAnimation(int customExitAnimation) {
            this.customExitAnimation = customExitAnimation;
            return this;
        }

        public Builder setSharedElements(List<View> sharedElements) {
            this.sharedElements = sharedElements;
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

        public Builder setAllowStateLoss(boolean allowStateLoss) {
            this.allowStateLoss = allowStateLoss;
            return this;
        }

        public Builder setIsCommitNow(boolean isCommitNow) {
            this.isCommitNow = isCommitNow;
            return this;
        }

        public FragmentRequest build() {
            return new FragmentRequest(this);
        }
    }
}
