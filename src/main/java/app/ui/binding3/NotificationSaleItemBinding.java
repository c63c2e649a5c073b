/*
 * Binds the notification_item_sale layout, whose root must be a CardView, to that root and four
 * typed child views. bind looks up the children under close, description, image and title in that
 * order and throws, naming the first one absent. The inflate overloads only create the tree and
 * pass its root to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class NotificationSaleItemBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to CardView; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleTxt;

  private NotificationSaleItemBinding(@NonNull CardView rootView, @NonNull ImageView closeImg,
      @NonNull TextView descriptionTxt, @NonNull ImageView image, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.descriptionTxt = descriptionTxt;
    this.image = image;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the root that bind expects. A
    // non-null parent still provides layout params, and a true flag requires one since addView is
    // called on it.
    View root = inflater.inflate(ViewIdResources.notification_item_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSaleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks here with id set to the absent view's id. If image is missing, close
    // and description have already passed, title is never tried, and the message names image.
    missingId: {
      id = AppResourceIds.close;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = AppResourceIds.description;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = AppResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResourceIds.title;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast, after all four
      // children were found.
      return new NotificationSaleItemBinding((CardView) rootView, closeImg, descriptionTxt, image,
          titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
