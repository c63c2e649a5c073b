/*
 * Adds the required image view binding on top of the text bindings, and clears it before handing
 * unbind up to them.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.appsflyer.R;

public class NotificationHolders$TextImageHolder_ViewBinding extends NotificationHolders$TextHolder_ViewBinding {
  private NotificationHolders$TextImageHolder target;

  @UiThread
  public NotificationHolders$TextImageHolder_ViewBinding(NotificationHolders$TextImageHolder target, View source) {
    super(target, source);
    this.target = target;

    // This lookup is required, so every layout for a text-and-image row must include the image id.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationHolders$TextImageHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    super.unbind();
  }
}
