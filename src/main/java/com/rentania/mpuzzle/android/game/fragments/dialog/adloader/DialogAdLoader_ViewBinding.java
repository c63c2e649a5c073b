/*
 * Binds the ad loader dialog's views and click handlers for ButterKnife. The constructor looks up
 * the two panels and two buttons under the given root and stores them in the dialog's fields, and
 * it routes button clicks to the dialog's click methods. unbind reverses all of this when the base
 * dialog's onDestroyView calls it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.adloader;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class DialogAdLoader_ViewBinding implements Unbinder {
  private DialogAdLoader target;

  private View cancelButtonView;
  private View okButtonView;

  @UiThread
  public DialogAdLoader_ViewBinding(DialogAdLoader target, View source) {
    this.target = target;
    // Each required lookup throws if the id is missing or has the wrong type, and the string names
    // the field in that error.
    target.mContentLoader = Utils.findRequiredViewAsType(source, R.id.popup_adloader_content_loader, "field 'mContentLoader'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mButtonCancel' and method 'clickButtonCancel'");
    target.mButtonCancel = Utils.castView(view, R.id.btn_cancel, "field 'mButtonCancel'", Button.class);
    cancelButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot reach the
    // presenter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtonCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mButtonOk' and method 'clickButtonOk'");
    target.mButtonOk = Utils.castView(view, R.id.btn_ok, "field 'mButtonOk'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtonOk();
      }
    });
    target.mContentFail = Utils.findRequiredViewAsType(source, R.id.popup_adloader_content_fail, "field 'mContentFail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAdLoader target = this.target;
    // Unbinding twice throws; clearing target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLoader = null;
    target.mButtonCancel = null;
    target.mButtonOk = null;
    target.mContentFail = null;

    // Listeners are removed so the detached buttons no longer hold a reference back to the dialog.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
