/*
 * Plain fragment that only inflates the shop loading layout, without attaching it to the
 * container, and has no behaviour of its own.
 */
package com.zaldaren.mpuzzle.android.widget.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.gp.R;

public class ShopLoadingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.shop_loading, container, false);
    }
}
