/*
 * Connects the get button in a DailyBonusDialog's view tree to its onGetButtonClick method. The
 * constructor does the wiring, and unbind removes the listener and drops both references.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class DailyBonusDialog_ViewBinding implements Unbinder {
  private DailyBonusDialog target;

  private View getButtonView;

  @UiThread
  public DailyBonusDialog_ViewBinding(final DailyBonusDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the source tree has no get_button, so the dialog layout must
    // contain that id.
    view = Utils.findRequiredView(source, R.id.get_button, "method 'onGetButtonClick'");
    getButtonView = view;
    // The debouncing listener drops a click that follows too closely on an earlier one, so a quick
    // double tap does not call onGetButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind on the same binding throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    getButtonView.setOnClickListener(null);
    getButtonView = null;
  }
}
