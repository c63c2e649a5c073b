/*
 * Binds and clears the login button on top of the text-and-image bindings. The superclass
 * constructor runs first, and unbind clears this field before delegating up the chain, with each
 * level throwing if it was already cleared.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class NotificationHolders$LoginFbHolder_ViewBinding extends NotificationHolders$TextImageHolder_ViewBinding {
  private NotificationHolders$LoginFbHolder target;

  @UiThread
  public NotificationHolders$LoginFbHolder_ViewBinding(NotificationHolders$LoginFbHolder target, View source) {
    super(target, source);
    this.target = target;

    // This is a required lookup, so a row without the connect button throws here.
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.connect, "field 'mLoginBtn'", Button.class);
  }

  @Override
  public void unbind() {
    NotificationHolders$LoginFbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginBtn = null;

    super.unbind();
  }
}
