/*
 * Holds the values shared by dialog and fragment transaction parameters: the FragmentManager, an
 * argument Bundle, a target fragment with its request code, shared-element views and four
 * transition ids. Subclasses pass these to the protected constructor and add their own fields.
 * BuilderBase keeps matching mutable fields, which each concrete Builder hands to its own
 * constructor from build(). The parameter objects expose only getters and BuilderBase exposes only
 * setters, so values flow one way, from builder to built object.
 */
package com.rentania.mpuzzle.android.activities.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public abstract class FragmentTransactionParamsBase {
    protected FragmentManager fragmentManager;
    protected Bundle bundle;
    protected Fragment targetFragment;
    /**
     * Taken from the builder, where it is -1 until setRequestCode() is called.
     */
    protected int requestCode;
    protected ArrayList<View> sharedElements;
    protected int sharedElementEnterTransition;
    protected int sharedElementReturnTransition;
    protected int enterTransition;
    protected int returnTransition;

    /**
     * Stores each argument as given. The Bundle and the shared-element list are held by reference,
     * so changes made to them after build() show through the getters.
     */
    protected FragmentTransactionParamsBase(FragmentManager fragmentManager, Bundle bundle, Fragment targetFragment, int requestCode, ArrayList<View> sharedElements, int sharedElementEnterTransition, int sharedElementReturnTransition, int enterTransition, int returnTransition) {
        this.fragmentManager = fragmentManager;
        this.bundle = bundle;
        this.targetFragment = targetFragment;
        this.requestCode = requestCode;
        this.sharedElements = sharedElements;
        this.sharedElementEnterTransition = sharedElementEnterTransition;
        this.sharedElementReturnTransition = sharedElementReturnTransition;
        this.enterTransition = enterTransition;
        this.returnTransition = returnTransition;
    }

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
    public ArrayList<View> getSharedElements() {
        return sharedElements;
    }
    public int getSharedElementReturnTransition() {
        return sharedElementReturnTransition;
    }
    public int getSharedElementEnterTransition() {
        return sharedElementEnterTransition;
    }
    public int getEnterTransition() {
        return enterTransition;
    }
    public int getReturnTransition() {
        return returnTransition;
    }

    public static abstract class BuilderBase {
        protected FragmentManager fragmentManager;
        protected Bundle bundle;
        protected Fragment targetFragment;
        /**
         * A value of -1 marks a request code that was never set. The other int fields default to
         * 0.
         */
        protected int requestCode = -1;
        /**
         * Null unless setSharedElements() is called; no empty list is put in its place.
         */
        protected ArrayList<View> sharedElements;
        protected int sharedElementEnterTransition;
        protected int sharedElementReturnTransition;
        protected int enterTransition;
        protected int returnTransition;

        public BuilderBase() {
        }

        public void setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }
        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
        public void setTargetFragment(Fragment targetFragment) {
            this.targetFragment = targetFragment;
        }
        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }
        public void setSharedElements(ArrayList<View> sharedElements) {
            this.sharedElements = sharedElements;
        }
        public void setSharedElementEnterTransition(int sharedElementEnterTransition) {
            this.sharedElementEnterTransition = sharedElementEnterTransition;
        }
        public void setSharedElementReturnTransition(int sharedElementReturnTransition) {
            this.sharedElementReturnTransition = sharedElementReturnTransition;
        }
        public void setEnterTransition(int enterTransition) {
            this.enterTransition = enterTransition;
        }
        public void setReturnTransition(int returnTransition) {
            this.returnTransition = returnTransition;
        }

        /**
         * Both builders here override this with a covariant return type, so callers get
         * DialogTransactionParams or FragmentTransactionParams without a cast.
         */
        public abstract FragmentTransactionParamsBase build();
    }
}
