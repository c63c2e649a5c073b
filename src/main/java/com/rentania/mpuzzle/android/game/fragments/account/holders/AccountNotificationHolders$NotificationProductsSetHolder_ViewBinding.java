/*
 * Binds the views that NotificationProductsSetHolder needs, using Butter Knife's generated binding
 * pattern. The constructor finds thirteen views in the inflated source view and stores each one in
 * the matching holder field. unbind() later sets those same fields back to null. The binding holds
 * a reference to its target only between these two calls.
 */
package com.rentania.mpuzzle.android.game.fragments.account.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.widget.shop.views.DisappearTimerContainer;
import com.rentania.mpuzzle.android.widget.typeface.TypefaceTextView;

public class AccountNotificationHolders$NotificationProductsSetHolder_ViewBinding implements Unbinder {
  private AccountNotificationHolders.NotificationProductsSetHolder target;

  /**
   * Utils.findRequiredViewAsType throws if a view id is missing or has the wrong class, and the
   * quoted field name goes into that error message. So the layout passed as source must contain
   * all thirteen ids, each with the listed type.
   */
  @UiThread
  public AccountNotificationHolders$NotificationProductsSetHolder_ViewBinding(
      AccountNotificationHolders.NotificationProductsSetHolder target, View source) {
    this.target = target;

    target.mMessage = Utils.findRequiredViewAsType(source, R.id.account_notification_message, "field 'mMessage'", TypefaceTextView.class);
    target.mSaleTag = Utils.findRequiredViewAsType(source, R.id.account_notification_sale_tag, "field 'mSaleTag'", ImageView.class);
    target.mSaleText = Utils.findRequiredViewAsType(source, R.id.account_notification_sale_text, "field 'mSaleText'", TextView.class);
    target.mBox3 = Utils.findRequiredViewAsType(source, R.id.account_notification_box_3, "field 'mBox3'", FrameLayout.class);
    target.mBox6 = Utils.findRequiredViewAsType(source, R.id.account_notification_box_6, "field 'mBox6'", FrameLayout.class);
    target.mBox9 = Utils.findRequiredViewAsType(source, R.id.account_notification_box_9, "field 'mBox9'", FrameLayout.class);
    target.mBox3Image = Utils.findRequiredViewAsType(source, R.id.account_notification_box_3_image, "field 'mBox3Image'", ImageView.class);
    target.mBox6Image = Utils.findRequiredViewAsType(source, R.id.account_notification_box_6_image, "field 'mBox6Image'", ImageView.class);
    target.mBox9Image = Utils.findRequiredViewAsType(source, R.id.account_notification_box_9_image, "field 'mBox9Image'", ImageView.class);
    target.mBox3Amount = Utils.findRequiredViewAsType(source, R.id.account_notification_box_3_amount, "field 'mBox3Amount'", TextView.class);
    target.mBox6Amount = Utils.findRequiredViewAsType(source, R.id.account_notification_box_6_amount, "field 'mBox6Amount'", TextView.class);
    target.mBox9Amount = Utils.findRequiredViewAsType(source, R.id.account_notification_box_9_amount, "field 'mBox9Amount'", TextView.class);
    target.timerContainer = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'timerContainer'", DisappearTimerContainer.class);
  }

  /**
   * Can run only once. The target reference is cleared before the fields are nulled, so a second
   * call finds it null and throws IllegalStateException instead of touching a holder that was
   * already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountNotificationHolders.NotificationProductsSetHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;
    target.mSaleTag = null;
    target.mSaleText = null;
    target.mBox3 = null;
    target.mBox6 = null;
    target.mBox9 = null;
    target.mBox3Image = null;
    target.mBox6Image = null;
    target.mBox9Image = null;
    target.mBox3Amount = null;
    target.mBox6Amount = null;
    target.mBox9Amount = null;
    target.timerContainer = null;
  }
}
