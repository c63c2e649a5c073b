/*
 * A user-made album package that, once preferences are attached, saves its label to them on every
 * name change.
 */
package com.zaldaren.mpuzzle.packages;

import android.net.Uri;

import com.zaldaren.mpuzzle.android.puzzle.preference.PreferencesController;

public class UserPackageInfo extends ExternalPackageInfo
{

    private PreferencesController mPreferencesController;
    
    public UserPackageInfo(String name, Uri icon, Uri path)
    {
        super(name, icon, path);
    }
    
    public UserPackageInfo(String name, String iconRelativePath, Uri path)
    {
        super(name, iconRelativePath, path);
    }

    /**
     * Any setName call made before setPreferences only updates the in-memory name.
     */
    @Override
    public void setName(String name)
    {
        super.setName(name);
        if (mPreferencesController != null)
        {
            mPreferencesController.saveLabel(name);
        }
    }
    
    public void setPreferences(PreferencesController preferencesController)
    {
        mPreferencesController = preferencesController;
    }
    

}
