/*
 * Declares fragment-level navigation: dialogs and fragments opened either from request objects or
 * from a class, Bundle and target, plus a pop back to a named back-stack entry.
 */
package com.rentania.mpuzzle.android.activities.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;


public interface FragmentNavigator {

    boolean moveDialog(DialogRequest dialogRequest);

    void moveFragment(FragmentRequest fragmentRequest);

    void returnToBackLabel(String backStackName);

    /**
     * This shorthand returns nothing, unlike the request-based moveDialog.
     */
    void moveDialog(Class<? extends BaseDialogFragment> clazz, Bundle bundle, Fragment targetFragment);

    void moveDialog(Class<? extends BaseDialogFragment> clazz, Bundle bundle, Fragment targetFragment, FragmentManager fragmentManager);

    void moveFragment(Class<? extends BaseFragment> clazz, Bundle bundle, boolean addToBackStack, String backStackLabel);
}
