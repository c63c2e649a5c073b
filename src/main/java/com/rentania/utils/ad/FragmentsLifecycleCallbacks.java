/*
 * Fragment lifecycle callback that calls the activity's autorunRandombox when its package selector
 * fragment is created.
 */
package com.rentania.utils.ad;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;

public class FragmentsLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    private FragmentLikeActivity mActivity;

    public FragmentsLifecycleCallbacks(FragmentLikeActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        final Class packageSelectorClass = mActivity.getPackageSelectorFragmentClass();
        // A null savedInstanceState means a first creation, so recreation from saved state does
        // not trigger the autorun again. The class is compared exactly, so subclasses of the
        // package selector class do not match.
        if (savedInstanceState == null && packageSelectorClass == f.getClass()) {
            mActivity.autorunRandombox();
        }
    }
}
