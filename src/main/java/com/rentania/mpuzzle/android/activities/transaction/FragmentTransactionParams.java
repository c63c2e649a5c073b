/*
 * Describes how a regular fragment should be added through a fragment transaction: which class to
 * create, whether and under what name to record it on the back stack, the transaction transition
 * and custom enter and exit animations, plus the common values kept by the base class. A Builder
 * collects the values through void setters, so each value is set in its own statement before
 * build() produces the instance. The constructor is private, so instances come only from
 * Builder.build().
 */
package com.rentania.mpuzzle.android.activities.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnimRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;

import java.util.ArrayList;

public class FragmentTransactionParams extends FragmentTransactionParamsBase {
    private Class<? extends BaseFragment> clazz;
    private boolean addToBackStack;
    private String backStackName;
    /**
     * Defaults to FragmentTransaction.TRANSIT_FRAGMENT_FADE when the instance is built without a
     * call to setTransition().
     */
    @Transition
    private int transition;
    /**
     * These are animation resource ids. They are 0 when the builder's setters are never called,
     * because the builder fields keep the int default.
     */
    @AnimRes
    private int customEnterAnimation;
    @AnimRes
    private int customExitAnimation;

    private FragmentTransactionParams(Class<? extends BaseFragment> clazz, FragmentManager fragmentManager, boolean addToBackStack, String backStackName, Bundle bundle, Fragment targetFragment, int requestCode, @Transition int transition, @AnimRes int customEnterAnimation, @AnimRes int customExitAnimation, ArrayList<View> sharedElements, int sharedElementEnterTransition, int sharedElementReturnTransition, int enterTransition, int returnTransition) {
        super(fragmentManager, bundle, targetFragment, requestCode, sharedElements, sharedElementEnterTransition, sharedElementReturnTransition, enterTransition, returnTransition);
        this.clazz = clazz;
        this.addToBackStack = addToBackStack;
        this.backStackName = backStackName;
        this.transition = transition;
        this.customEnterAnimation = customEnterAnimation;
        this.customExitAnimation = customExitAnimation;
    }

    public Class<? extends BaseFragment> getClazz() {
        return clazz;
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

    public static class Builder extends FragmentTransactionParamsBase.BuilderBase {
        private Class<? extends BaseFragment> clazz;
        /**
         * False by default, so a built instance asks for no back stack entry unless
         * setAddToBackStack(true) was called.
         */
        private boolean addToBackStack;
        /**
         * This default back stack name is kept even when addToBackStack stays false.
         */
        private String backStackName = "general_back_label";
        private int transition = FragmentTransaction.TRANSIT_FRAGMENT_FADE;
        @AnimRes
        private int customEnterAnimation;
        @AnimRes
        private int customExitAnimation;

        public void setClass(Class<? extends BaseFragment> clazz) {
            this.clazz = clazz;
        }
        public void setAddToBackStack(boolean addToBackStack) {
            this.addToBackStack = addToBackStack;
        }
        public void setBackStackName(String backStackName) {
            this.backStackName = backStackName;
        }
        public void setTransition(@Transition int transition) {
            this.transition = transition;
        }
        public void setCustomEnterAnimation(@AnimRes int customEnterAnimation) {
            this.customEnterAnimation = customEnterAnimation;
        }
        public void setCustomExitAnimation(@AnimRes int customExitAnimation) {
            this.customExitAnimation = customExitAnimation;
        }

        @Override
        public FragmentTransactionParams build() {
            // Passes the builder's values in constructor order. The base-class values come from
            // BuilderBase, including requestCode, which is -1 unless it was set.
            return new FragmentTransactionParams(clazz, fragmentManager, addToBackStack, backStackName, bundle, targetFragment, requestCode, transition, customEnterAnimation, customExitAnimation, sharedElements, sharedElementEnterTransition, sharedElementReturnTransition, enterTransition, returnTransition);
        }
    }

    /**
     * Private annotation with no members, so it can tag transition values only inside this class.
     */
    private @interface Transition {}
}
