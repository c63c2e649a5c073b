/*
 * Describes how to show a fragment: which fragment class, a label, a flag, a transition and enter
 * and exit animations. These sit on top of the manager, arguments, container, shared views, menu
 * and back-stack settings held by the base class. Instances are built only through the nested
 * builder, whose build reads both its own fields and those inherited from the base builder. They
 * are read-only afterwards, since only getters are exposed.
 */
package com.jaldavo.sdk.internal;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentConfig extends FragmentConfigBase {

    private String label;
    private Class<? extends BaseFragment2> fragmentClass;
    private boolean flag;
    private int transition;
    private int enterAnim;
    private int exitAnim;

    public String getLabel() {
        return label;
    }

    public Class<? extends BaseFragment2> getFragmentClass() {
        return fragmentClass;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public int getTransition() {
        return transition;
    }


    public boolean isFlag() {
        return flag;
    }

    /**
     * Private, so only the builder can construct it. The base-class settings are forwarded to
     * super and the rest are kept here.
     */
    private FragmentConfig(Class<? extends BaseFragment2> fragmentClass, FragmentManager fragmentManager, boolean flag,
                           String label, Bundle arguments, Fragment targetFragment, int containerId, int transition,
                           int enterAnim, int exitAnim, List<View> sharedViews, int titleRes,
                           int subTitleRes, int iconRes,
                           int menuRes, boolean addToBackStack, boolean animation) {
        super(fragmentManager, arguments, targetFragment, containerId, sharedViews, titleRes, subTitleRes,
                iconRes, menuRes, addToBackStack, animation);
        this.fragmentClass = fragmentClass;
        this.flag = flag;
        this.label = label;
        this.transition = transition;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    public static class FragmentConfigBuilder extends FragmentConfigBaseBuilder {
        /**
         * Default used when setLabel is never called; the string is stored as given.
         */
        private String label = "general_back_label";
        /**
         * Has no default and stays null until setFragmentClass is called.
         */
        private Class<? extends BaseFragment2> fragmentClass;
        private boolean flag;
        /**
         * This default transition is passed through unchanged unless setTransition is called. The
         * enter and exit animations default to 0.
         */
        private int transition = 4099;
        private int enterAnim;
        private int exitAnim;

        /**
         * Each call makes a new config from the builder's current state, so one builder can
         * produce several configs.
         */
        public FragmentConfig build() {
            return new FragmentConfig(fragmentClass, fragmentManager, flag, label,
                    arguments, targetFragment, containerId, transition, enterAnim,
                    exitAnim, sharedViews, titleRes, subTitleRes, iconRes, menuRes, addToBackStack, animation);
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setFragmentClass(Class<? extends BaseFragment2> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public void setEnterAnim(int enterAnim) {
            this.enterAnim = enterAnim;
        }

        public void setExitAnim(int exitAnim) {
            this.exitAnim = exitAnim;
        }

        public void setTransition(int transition) {
            this.transition = transition;
        }
    }
}
