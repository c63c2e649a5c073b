/*
 * Wires ShopMenuFragment's annotated fields and its back button click to the inflated view, and
 * undoes that wiring on unbind.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class ShopMenuFragment_ViewBinding implements Unbinder {
  private ShopMenuFragment target;

  private View menuBackView;

  @UiThread
  public ShopMenuFragment_ViewBinding(final ShopMenuFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the view id is missing or has
    // the wrong type.
    target.mNavigationScroll = Utils.findRequiredViewAsType(source, R.id.navigation_scroll, "field 'mNavigationScroll'", ScrollView.class);
    target.mNavigationList = Utils.findRequiredViewAsType(source, R.id.navigation_list, "field 'mNavigationList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_back, "method 'onMenuBackClicked'");
    menuBackView = view;
    // The debouncing listener drops rapid repeated taps before it calls onMenuBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMenuFragment target = this.target;
    // Unbinding twice is an error; target is cleared first, so a second call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationScroll = null;
    target.mNavigationList = null;

    // Removing the listener stops the view from holding a reference to the fragment.
    menuBackView.setOnClickListener(null);
    menuBackView = null;
  }
}
