/*
 * Binds the fields of an AccountNotificationsAdapter.ViewHolder to views found in a source object,
 * through ButterKnife's Injector contract. inject looks up each of nine ids as a required view,
 * casting the ones declared as ImageView, TextView or RelativeLayout to that type. reset sets the
 * same nine fields back to null. ButterKnife.inject in the ViewHolder constructor depends on this
 * class to fill the holder.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.R;

public class AccountNotificationsAdapter$ViewHolder$$ViewInjector<T extends AccountNotificationsAdapter.ViewHolder>
    extends Object
    implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required, so a layout missing any of these ids makes injection fail, and the
   * quoted field name is what the error reports.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.container = (View) finder.findRequiredView(source, R.id.account_notification_container, "field 'container'");
    target.status = (View) finder.findRequiredView(source, R.id.status, "field 'status'");
    target.icon = finder.castView((View) finder.findRequiredView(source, R.id.notification_icon, "field 'icon'"), R.id.notification_icon, "field 'icon'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.account_notification_title, "field 'title'"), R.id.account_notification_title, "field 'title'");
    target.date = finder.castView((View) finder.findRequiredView(source, R.id.account_notification_title2, "field 'date'"), R.id.account_notification_title2, "field 'date'");
    target.close = (View) finder.findRequiredView(source, R.id.close, "field 'close'");
    target.imageContainer = finder.castView((View) finder.findRequiredView(source, R.id.notification_pack_icon_container, "field 'imageContainer'"), R.id.notification_pack_icon_container, "field 'imageContainer'");
    target.image = finder.castView((View) finder.findRequiredView(source, R.id.notification_pack_icon, "field 'image'"), R.id.notification_pack_icon, "field 'image'");
    target.description = finder.castView((View) finder.findRequiredView(source, R.id.account_notification_text, "field 'description'"), R.id.account_notification_text, "field 'description'");
  }

  /**
   * Clears all nine references so the holder no longer keeps hold of the row's views.
   */
  @Override public void reset(T target) {
    target.container = null;
    target.status = null;
    target.icon = null;
    target.title = null;
    target.date = null;
    target.close = null;
    target.imageContainer = null;
    target.image = null;
    target.description = null;
  }
}
