/*
 * Connects GratitudeSubscribeDialogFragment to its layout: the constructor finds ok_button in the
 * given root view and routes its clicks to onOkClicked, and unbind removes that listener and drops
 * both references.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class GratitudeSubscribeDialogFragment_ViewBinding implements Unbinder {
  private GratitudeSubscribeDialogFragment target;

  private View okButton;

  public GratitudeSubscribeDialogFragment_ViewBinding(
      final GratitudeSubscribeDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onOkClicked'");
    okButton = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while an earlier tap is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GratitudeSubscribeDialogFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    okButton.setOnClickListener(null);
    okButton = null;

  }
}
