/*
 * Connects TopBarFragment's @BindView fields and @OnClick methods to the views under a given root.
 * Each required view is looked up by id and cast to the field's declared type. The missions,
 * notifications and bonus containers get debouncing click listeners that forward to the fragment's
 * click methods. unbind clears the fields and listeners, and it may be called only once.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class TopBarFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private TopBarFragment target;

  /**
   * These three views are kept so unbind can remove their click listeners.
   */
  private View viewMissions;

  private View viewNotifications;

  private View viewRenraLor;

  @UiThread
  public TopBarFragment_ViewBinding(final TopBarFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout. The description names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.missions, "field 'mMissions' and method 'onMissionsClick'");
    target.mMissions = Utils.castView(view, R.id.missions, "field 'mMissions'", FrameLayout.class);
    viewMissions = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks before forwarding to
    // onMissionsClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMissionsClick();
      }
    });
    // Badge views get no listener, only a typed lookup.
    target.mCompletedMissionsAttention = Utils.findRequiredViewAsType(source, R.id.completed_missions_attention, "field 'mCompletedMissionsAttention'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notifications, "field 'mNotifications' and method 'onNotificationsClick'");
    target.mNotifications = Utils.castView(view, R.id.notifications, "field 'mNotifications'", FrameLayout.class);
    viewNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationsClick();
      }
    });
    target.mUnreadNotificationsAttention = Utils.findRequiredViewAsType(source, R.id.unread_notifications_attention, "field 'mUnreadNotificationsAttention'", ImageView.class);
    // The cross_bonus id feeds both the mRenraLor field and onRenraLorClick.
    view = Utils.findRequiredView(source, R.id.cross_bonus, "field 'mRenraLor' and method 'onRenraLorClick'");
    target.mRenraLor = Utils.castView(view, R.id.cross_bonus, "field 'mRenraLor'", FrameLayout.class);
    viewRenraLor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenraLorClick();
      }
    });
    target.mCollectedRenraLorAttention = Utils.findRequiredViewAsType(source, R.id.collected_bonus_attention, "field 'mCollectedRenraLorAttention'", ImageView.class);
    target.mPackagesCollectionNameContainer = Utils.findRequiredViewAsType(source, R.id.topbar_collection_name, "field 'mPackagesCollectionNameContainer'", ViewGroup.class);
    target.mPackagesCollectionName = Utils.findRequiredViewAsType(source, R.id.collection_name, "field 'mPackagesCollectionName'", TextView.class);
    target.mCollectionNameDecorLeft = Utils.findRequiredViewAsType(source, R.id.decor_left, "field 'mCollectionNameDecorLeft'", ImageView.class);
    target.mCollectionNameDecorRight = Utils.findRequiredViewAsType(source, R.id.decor_right, "field 'mCollectionNameDecorRight'", ImageView.class);
    // mSettingsRoot gets no listener here; the fragment attaches its own settings listener in
    // initSettingsUi.
    target.mSettingsRoot = Utils.findRequiredViewAsType(source, R.id.settings_root, "field 'mSettingsRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBarFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment with no references to the old view tree.
    target.mMissions = null;
    target.mCompletedMissionsAttention = null;
    target.mNotifications = null;
    target.mUnreadNotificationsAttention = null;
    target.mRenraLor = null;
    target.mCollectedRenraLorAttention = null;
    target.mPackagesCollectionNameContainer = null;
    target.mPackagesCollectionName = null;
    target.mCollectionNameDecorLeft = null;
    target.mCollectionNameDecorRight = null;
    target.mSettingsRoot = null;

    // Removing the listeners stops the views holding the fragment through their forwarding
    // callbacks.
    viewMissions.setOnClickListener(null);
    viewMissions = null;
    viewNotifications.setOnClickListener(null);
    viewNotifications = null;
    viewRenraLor.setOnClickListener(null);
    viewRenraLor = null;
  }
}
