/*
 * Binds two views from a PuzzleSelectorFragment layout to its fields through ButterKnife: inject
 * finds each view by id in the source and casts it, and reset nulls both fields so the views are
 * no longer referenced.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.BitmapShimmerFrame;

public class PuzzleSelectorFragment$$ViewInjector<T extends com.rentania.mpuzzle.android.game.fragments.PuzzleSelectorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.navigation_tab_daily, "field 'navigationTabDaily'");
    // castView fails if this id holds another view type; the quoted field name identifies the
    // field in ButterKnife's error.
    target.navigationTabDaily = (BitmapShimmerFrame) finder.castView(view, R.id.navigation_tab_daily, "field 'navigationTabDaily'");
    view = (View) finder.findRequiredView(source, R.id.navigation_tab_daily_icon, "field 'dailyIcon'");
    target.dailyIcon = (ImageView) finder.castView(view, R.id.navigation_tab_daily_icon, "field 'dailyIcon'");
  }

  @Override public void reset(T target) {
    target.navigationTabDaily = null;
    target.dailyIcon = null;
  }
}
