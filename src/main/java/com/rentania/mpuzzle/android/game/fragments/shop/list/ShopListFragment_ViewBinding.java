/*
 * Binds the fragment's annotated view fields and its menu-button click handler to views found in
 * the inflated layout, and clears them again in unbind.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.gp.R;

public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  private View menuButton;

  @UiThread
  public ShopListFragment_ViewBinding(final ShopListFragment target, View source) {
    this.target = target;

    target.mLinearGradientBg = Utils.findRequiredViewAsType(source, R.id.linear_gradient_bg, "field 'mLinearGradientBg'", LinearGradientView.class);
    target.mScrollableBg = Utils.findRequiredViewAsType(source, R.id.scrollable_bg, "field 'mScrollableBg'", ScrollableBitmapView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler'", RecyclerView.class);
    target.mNavigationTabBraneDor = Utils.findRequiredViewAsType(source, R.id.navigation_tab_conversion_offer, "field 'mNavigationTabBraneDor'", BraneDorNavigationTab.class);
    View view;
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onOpenNavigationButtonClick'");
    menuButton = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenNavigationButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListFragment target = this.target;
    // Calling unbind a second time fails fast, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearGradientBg = null;
    target.mScrollableBg = null;
    target.recycler = null;
    target.mNavigationTabBraneDor = null;

    // Dropping the click listener releases the button's reference to the fragment.
    menuButton.setOnClickListener(null);
    menuButton = null;
  }
}
