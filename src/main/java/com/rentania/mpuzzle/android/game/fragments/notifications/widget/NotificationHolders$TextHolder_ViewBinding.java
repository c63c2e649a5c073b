/*
 * Binds the text holder's views over the base binding. The description is required, while the
 * title, big image and action button are optional and may stay null, matching the null checks in
 * the holder.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.internal.Utils;

public class NotificationHolders$TextHolder_ViewBinding extends NotificationHolders$BaseNotificationHolder_ViewBinding {
  private NotificationHolders$TextHolder target;

  @UiThread
  public NotificationHolders$TextHolder_ViewBinding(NotificationHolders$TextHolder target, View source) {
    super(target, source);
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent, but it still throws if the found
    // view has a different type.
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.description, "field 'mDescription'", TextView.class);
    target.mBigImage = Utils.findOptionalViewAsType(source, com.rentania.mpuzzle.gp.R.id.big_image, "field 'mBigImage'", ImageView.class);
    target.mActionButton = Utils.findOptionalViewAsType(source, com.rentania.mpuzzle.gp.R.id.action_button, "field 'mActionButton'", Button.class);
  }

  @Override
  public void unbind() {
    NotificationHolders$TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDescription = null;
    target.mBigImage = null;
    target.mActionButton = null;

    // These fields are cleared before the base binding clears mClose.
    super.unbind();
  }
}
