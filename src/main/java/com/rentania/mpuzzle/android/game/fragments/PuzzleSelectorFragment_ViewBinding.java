/*
 * Connects a fragment's layout to its fields and disconnects them again. The constructor looks up
 * two views by id in the given root view and stores them on the target fragment. unbind() later
 * sets those fields to null, and it can be called only once.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.BitmapShimmerFrame;

public class PuzzleSelectorFragment_ViewBinding implements Unbinder {
  private PuzzleSelectorFragment target;

  @UiThread
  public PuzzleSelectorFragment_ViewBinding(PuzzleSelectorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given type. The
    // quoted field name is used in that error message.
    target.navigationTabDaily = Utils.findRequiredViewAsType(source, R.id.navigation_tab_daily, "field 'navigationTabDaily'", BitmapShimmerFrame.class);
    target.dailyIcon = Utils.findRequiredViewAsType(source, R.id.navigation_tab_daily_icon, "field 'dailyIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PuzzleSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind() fails at the check above instead
    // of clearing the fields twice.
    this.target = null;

    target.navigationTabDaily = null;
    target.dailyIcon = null;
  }
}
