/*
 * Connects ShopFragment2 to its layout. The constructor looks up the required recycler view and
 * menu button in the inflated source view. unbind clears both, so the fragment stops holding them.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class ShopFragment2_ViewBinding implements Unbinder {
  private ShopFragment2 target;

  private View view2131296791;

  @UiThread
  public ShopFragment2_ViewBinding(final ShopFragment2 target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onOpenNavigationButtonClick'");
    view2131296791 = view;
    // The debouncing listener drops rapid repeat taps before it calls the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenNavigationButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment2 target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
