/*
 * Holds typed references to a friends picker row, which is an avatar image inside a
 * PercentRelativeLayout container, a checkbox image and a name text, all under a RelativeLayout
 * root. The inflate overloads build the layout and pass it to bind. bind looks up each child by id
 * in field order and throws on the first missing one, so a returned instance has all four views.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class ItemFriendsPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final PercentRelativeLayout avatarContainer;

  /**
   * An ImageView rather than a CompoundButton, so any checked state has to be shown by changing
   * the image.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView name;

  private ItemFriendsPickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull PercentRelativeLayout avatarContainer, @NonNull ImageView checkbox,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.checkbox = checkbox;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the row's root view, which bind expects.
    // Attaching is done afterwards by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_friends_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id and then looks it up. A null breaks out of the block with id still
    // set, so the code after the block knows which of avatar, avatar_container, checkbox and name
    // was first absent.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      PercentRelativeLayout avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.checkbox;
      ImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new ItemFriendsPickerBinding((RelativeLayout) rootView, avatar, avatarContainer,
          checkbox, name);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
