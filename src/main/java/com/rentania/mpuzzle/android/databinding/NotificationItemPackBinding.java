/*
 * Holds typed references to the views of the notification_item_pack layout: a CardView root with a
 * box image, a close icon, a description, an image and a title. One of the inflate overloads
 * builds the tree and calls bind, or a caller binds a view it has already inflated. bind checks
 * the five children in the order box, close, description, image, title and throws on the first one
 * absent, naming it by resource name. A returned binding therefore has every field non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class NotificationItemPackBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView box;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private NotificationItemPackBinding(@NonNull CardView rootView, @NonNull ImageView box,
      @NonNull ImageView close, @NonNull TextView description, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.box = box;
    this.close = close;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the addView below means a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_item_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemPackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Because id is assigned before each lookup, a break leaves it on the child that was missing;
    // for example, if box is present but close is not, the error names close.
    missingId: {
      id = R.id.box;
      ImageView box = rootView.findViewById(R.id.box);
      if (box == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.close;
      ImageView close = rootView.findViewById(com.evrito.mopub.R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      ImageView image = rootView.findViewById(com.appsflyer.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(butterknife.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Needs the bound root to be a CardView; any other type fails here with a
      // ClassCastException.
      return new NotificationItemPackBinding((CardView) rootView, box, close, description, image,
          title);
    }
    // Reached only through a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
