/*
 * Binds the notifications fragment's progress bar, list and empty-text views to its fields by
 * resource id, and clears them again. The constructor looks each id up in the given root view and
 * casts the result; Utils.findRequiredViewAsType throws, naming the field, when the view is
 * missing or of the wrong type. unbind nulls the same three fields.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class FragmentAccountNotifications_ViewBinding implements Unbinder {
  private FragmentAccountNotifications target;

  @UiThread
  public FragmentAccountNotifications_ViewBinding(FragmentAccountNotifications target,
      View source) {
    this.target = target;

    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mNotificationsList = Utils.findRequiredViewAsType(source, R.id.notifications_list, "field 'mNotificationsList'", RecyclerView.class);
    target.mNoNotificationsTextView = Utils.findRequiredViewAsType(source, R.id.no_notifications, "field 'mNoNotificationsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAccountNotifications target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later unbind call fails at the
    // check above.
    this.target = null;

    target.mLoadingProgressBar = null;
    target.mNotificationsList = null;
    target.mNoNotificationsTextView = null;
  }
}
