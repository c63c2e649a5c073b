/*
 * Holds the views of the notification_item_text layout in final fields of one object: a CardView
 * root with an action button, a big image, a close image, a description and a title. Callers
 * either use an inflate overload, which builds the view tree and then calls bind, or pass an
 * already inflated root straight to bind. bind looks up each child by id in field order. It then
 * either builds the object or throws naming the first id it could not find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class NotificationItemTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private NotificationItemTextBinding(@NonNull CardView rootView, @NonNull Button actionButton,
      @NonNull ImageView bigImage, @NonNull ImageView close, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bigImage = bigImage;
    this.close = close;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is created detached and is never added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false here lets the parent supply layout parameters without adding
    // the view yet. When the caller's attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.notification_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemTextBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block is left at the first null lookup, so only the first missing view is
    // reported. For example, if both big_image and title are absent, the message names big_image
    // and title is never searched for.
    missingId: {
      id = R.id.action_button;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.big_image;
      ImageView bigImage = rootView.findViewById(id);
      if (bigImage == null) {
        break missingId;
      }

      // This id constant is read from the com.evrito.mopub package, not from the app package used
      // for the other lookups.
      id = com.evrito.mopub.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast throws ClassCastException if
      // the root passed to bind is not a CardView.
      return new NotificationItemTextBinding((CardView) rootView, actionButton, bigImage, close,
          description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
