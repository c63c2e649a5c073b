/*
 * Binds the message_item layout, whose RelativeLayout root holds a CircularImageView avatar and
 * two text views. bind looks the three up in order and builds the binding only when all exist;
 * otherwise it throws with the name of the first missing id. The inflate overloads inflate the
 * layout, optionally add it to the parent, and then delegate to bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.gp.R;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView topic;

  private MessageItemBinding(@NonNull RelativeLayout rootView, @NonNull CircularImageView avatar,
      @NonNull TextView desc, @NonNull TextView topic) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.desc = desc;
    this.topic = topic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root for that parent. The
    // view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      // The found view is assigned straight to CircularImageView. A view with this id of another
      // type throws ClassCastException rather than counting as missing.
      CircularImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = rootView.findViewById(id);
      if (topic == null) {
        break missingId;
      }

      return new MessageItemBinding((RelativeLayout) rootView, avatar, desc, topic);
    }
    // id still holds the id that failed, for example R.id.topic when only the topic view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
