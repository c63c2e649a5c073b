/*
 * Gives fragments a getClassTag method that delegates to FragmentUtils.getClassTag(this).
 */
package com.zaldaren.utils;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public String getClassTag(){
        return FragmentUtils.getClassTag(this);
    }

}
