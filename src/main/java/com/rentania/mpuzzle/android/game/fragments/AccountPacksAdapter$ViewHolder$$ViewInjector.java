/*
 * Binds the five view fields of AccountPacksAdapter.ViewHolder from an inflated row by resource
 * id, and clears them again on reset. Each lookup goes through ButterKnife's Finder as a required
 * view and is then cast to the field's declared type.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.R;

public class AccountPacksAdapter$ViewHolder$$ViewInjector<T extends AccountPacksAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_pack_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.account_pack_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.account_pack_plate, "field 'plate'");
    target.plate = finder.castView(view, R.id.account_pack_plate, "field 'plate'");
    view = finder.findRequiredView(source, R.id.account_pack_progress_container, "field 'progressContainer'");
    // progressContainer is declared as a plain View, so the found view is assigned without a cast.
    target.progressContainer = view;
    view = finder.findRequiredView(source, R.id.account_pack_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.account_pack_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.account_pack_title, "field 'title'");
    target.title = finder.castView(view, R.id.account_pack_title, "field 'title'");
  }

  /**
   * Drops every reference that inject set, so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.icon = null;
    target.plate = null;
    target.progressContainer = null;
    target.progress = null;
    target.title = null;
  }
}
