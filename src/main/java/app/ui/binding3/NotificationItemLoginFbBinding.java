/*
 * Binds a notification item layout, a CardView root holding a close image, a connect button, a
 * description text, an image and a text container. inflate creates the views and passes the root
 * to bind. bind resolves the five children by id, in alphabetical order of their names, and either
 * builds the holder or throws, naming the first id not found.
 */
package app.ui.binding3;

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
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class NotificationItemLoginFbBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed to CardView.
   */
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

  @NonNull
  public final RelativeLayout textContainer;

  private NotificationItemLoginFbBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull Button connect, @NonNull TextView description, @NonNull ImageView image,
      @NonNull RelativeLayout textContainer) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemLoginFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ViewIdResources.notification_item_login_fb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemLoginFbBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it on the missing resource. If both
      // description and text_container are absent, only description is reported.
      id = AppResourceIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResourceIds.connect;
      Button connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = AppResourceIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResourceIds.text_container;
      RelativeLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the top view of the inflated layout is not a
      // CardView.
      return new NotificationItemLoginFbBinding((CardView) rootView, close, connect, description,
          image, textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
