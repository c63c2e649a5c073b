/*
 * Connects DailyAdFragment's confirm_button to onConfirmButtonClick through a debouncing click
 * listener. It holds the fragment and the view so that unbind can detach the listener and drop
 * both references.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class DailyAdFragment_ViewBinding implements Unbinder {
  private DailyAdFragment target;

  private View confirmButton;

  @UiThread
  public DailyAdFragment_ViewBinding(final DailyAdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when confirm_button is absent, and the description names the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onConfirmButtonClick'");
    confirmButton = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
