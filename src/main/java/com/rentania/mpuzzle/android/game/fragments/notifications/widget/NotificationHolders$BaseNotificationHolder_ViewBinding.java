/*
 * Fills and clears the close button field of a base notification holder from its row view. unbind
 * may run only once: a second call throws IllegalStateException because target is already null.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrito.mopub.R;

public class NotificationHolders$BaseNotificationHolder_ViewBinding implements Unbinder {
  private NotificationHolders$BaseNotificationHolder target;

  @UiThread
  public NotificationHolders$BaseNotificationHolder_ViewBinding(NotificationHolders$BaseNotificationHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the row has no view with this id, so every layout must include
    // it.
    target.mClose = Utils.findRequiredView(source, R.id.close, "field 'mClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationHolders$BaseNotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
  }
}
