/*
 * Binds a list row's child views to the fields of an AccountPacksAdapter.ViewHolder by resource
 * id, and clears them again. The constructor looks up each required view in the row and stores it
 * on the target holder. unbind nulls the same five fields and may be called only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class AccountPacksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountPacksAdapter.ViewHolder target;

  @UiThread
  public AccountPacksAdapter$ViewHolder_ViewBinding(AccountPacksAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row or the
    // view has a different type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.account_pack_icon, "field 'icon'", ImageView.class);
    target.plate = Utils.findRequiredViewAsType(source, R.id.account_pack_plate, "field 'plate'", TextView.class);
    target.progressContainer = Utils.findRequiredView(source, R.id.account_pack_progress_container, "field 'progressContainer'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.account_pack_progress, "field 'progress'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.account_pack_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPacksAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.plate = null;
    target.progressContainer = null;
    target.progress = null;
    target.title = null;
  }
}
