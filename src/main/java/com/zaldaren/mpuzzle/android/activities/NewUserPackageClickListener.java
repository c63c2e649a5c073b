/*
 * On click, creates a new user package through LocalPackages and then reruns initIcons(true, true,
 * false) on the activity, so the icons are rebuilt after the package exists.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.view.View;

import com.zaldaren.mpuzzle.android.widget.elements.AbsPuzzleElement;
import com.zaldaren.mpuzzle.packages.LocalPackages;

class NewUserPackageClickListener implements AbsPuzzleElement.OnClickListener
{
    final PuzzleSelectorActivity activity;

    NewUserPackageClickListener(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickElement(View pView, AbsPuzzleElement pAbsPuzzleElement) {
        LocalPackages.newUserPackage(activity.getActivity());
        activity.initIcons(true, true, false);
    }
}
