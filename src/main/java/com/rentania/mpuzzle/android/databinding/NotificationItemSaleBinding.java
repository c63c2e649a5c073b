/*
 * Holds typed references to the views of the notification_item_sale layout: a CardView root with a
 * close icon, a description, an image and a title. An inflate overload builds the view tree and
 * passes it to bind, or a caller binds a view it has already inflated. bind checks the four
 * children in a fixed order and throws on the first one absent, so a returned binding has every
 * field non-null.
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

import com.evrito.mopub.R;

public final class NotificationItemSaleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private NotificationItemSaleBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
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
  public static NotificationItemSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; since the view is added by hand below, a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.notification_item_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemSaleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id tracks the child being looked up, so a break leaves it on the missing one; for example,
    // if close, description and image are found but title is not, the error names title.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.description;
      TextView description = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.description);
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

      // The bound root must be a CardView, or this cast throws a ClassCastException.
      return new NotificationItemSaleBinding((CardView) rootView, close, description, image, title);
    }
    // Reached only through a break, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
