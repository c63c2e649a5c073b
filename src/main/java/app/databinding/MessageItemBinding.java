/*
 * Binds a message row: a RelativeLayout root with an avatar image and two text views. bind checks
 * avatar, description and topic in that order and builds the binding only if all three are found.
 * Otherwise it throws with the name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView avatar;

  /**
   * This field is looked up under the id desc.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView topic;

  private MessageItemBinding(@NonNull RelativeLayout rootView, @NonNull CircularImageView avatar,
      @NonNull TextView description, @NonNull TextView topic) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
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
    // The row is inflated without attaching, so attachToParent alone decides whether it joins
    // parent. A true value needs a non-null parent.
    View root = inflater.inflate(Xi.Layouts.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = Xi.Ids.avatar;
      CircularImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = Xi.Ids.desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = Xi.Ids.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      return new MessageItemBinding((RelativeLayout) rootView, avatar, description, topic);
    }
    // If avatar and desc are present but topic is not, the break leaves id equal to Xi.Ids.topic,
    // so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
