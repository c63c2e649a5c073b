/*
 * Binds the item_feed_friend_fb_invite layout, a LinearLayout root with a required TextView under
 * ID buttonInvite. inflate builds the tree without attaching it, attaches only on request, and
 * passes it to bind, which returns the holder or throws NullPointerException naming the missing
 * ID.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class ItemFeedFriendFbInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout may use a TextView or any subclass of it, such as Button, for
   * this ID.
   */
  @NonNull
  public final TextView buttonInvite;

  private ItemFeedFriendFbInviteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonInvite) {
    this.rootView = rootView;
    this.buttonInvite = buttonInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFriendFbInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFriendFbInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_friend_fb_invite, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFriendFbInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView buttonInvite = rootView.findViewById(R.id.buttonInvite);
      if (buttonInvite == null) {
        // Setting id just before break lets the throw after the block name this view.
        id = R.id.buttonInvite;
        break missingId;
      }

      return new ItemFeedFriendFbInviteBinding((LinearLayout) rootView, buttonInvite);
    }
    // getResourceName gives the full resource name that is used to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
