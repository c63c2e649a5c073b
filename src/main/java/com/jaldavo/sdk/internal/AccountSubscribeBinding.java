/*
 * Wraps an already inflated layout whose root is a LinearLayout and exposes three required child
 * views as final fields. The static bind method looks up each child by its id in a fixed order. It
 * builds the binding only when all three lookups succeed. Otherwise it throws with the resource
 * name of the first id that was not found. getRoot returns the same root that was passed to bind.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button subscribeNotVipButton;

  @NonNull
  public final Button subscribeVipButton;

  @NonNull
  public final RelativeLayout subscribeVipHolder;

  private AccountSubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull Button subscribeNotVipButton, @NonNull Button subscribeVipButton,
      @NonNull RelativeLayout subscribeVipHolder) {
    this.rootView = rootView;
    this.subscribeNotVipButton = subscribeNotVipButton;
    this.subscribeVipButton = subscribeVipButton;
    this.subscribeVipHolder = subscribeVipHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed, so the
    // code after the block can name it, while full success returns from inside the block.
    missingId: {
      id = ProfileViewIds.btn_account_subscribe_not_vip;
      Button subscribeNotVipButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subscribeNotVipButton == null) {
        break missingId;
      }

      id = ProfileViewIds.btn_account_subscribe_vip;
      Button subscribeVipButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subscribeVipButton == null) {
        break missingId;
      }

      id = ProfileViewIds.btn_account_subscribe_vip_holder;
      RelativeLayout subscribeVipHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscribeVipHolder == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other view type fails here with a
      // ClassCastException rather than the missing-view error.
      return new AccountSubscribeBinding((LinearLayout) rootView, subscribeNotVipButton,
          subscribeVipButton, subscribeVipHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
