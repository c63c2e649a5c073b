/*
 * Holds typed references to the views of the notification_item_login_fb layout: a CardView root
 * with a close icon, a connect button, a description, an image and an optional text container.
 * Callers inflate through an inflate overload, which calls bind, or call bind on a view that is
 * already inflated. bind requires four children, checked in a fixed order, and throws on the first
 * one absent; textContainer is looked up last and stored even when null. A returned binding
 * therefore has all fields set except possibly textContainer.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evrito.mopub.R;

public final class NotificationItemLoginFbBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button connect;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * The only field that can be null; code using it must check first, unlike the other children,
   * which bind has already checked.
   */
  @Nullable
  public final RelativeLayout textContainer;

  private NotificationItemLoginFbBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull Button connect, @NonNull TextView description, @NonNull ImageView image,
      @Nullable RelativeLayout textContainer) {
    this.rootView = rootView;
    this.close = close;
    this.connect = connect;
    this.description = description;
    this.image = image;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemLoginFbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemLoginFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; when attachToParent is true the view is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.notification_item_login_fb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemLoginFbBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is set before each required lookup, so a break leaves it naming the missing view; for
    // example, if close is found but connect is not, the error names connect.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.connect;
      Button connect = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.connect);
      if (connect == null) {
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

      // Optional: not present in every layout variant.
      RelativeLayout textContainer = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.text_container);

      // The root cast needs a CardView; textContainer may be null here, and any other type of root
      // fails with a ClassCastException.
      return new NotificationItemLoginFbBinding((CardView) rootView, close, connect, description,
          image, textContainer);
    }
    // Reached only by a break from one of the four required lookups, never because textContainer
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
