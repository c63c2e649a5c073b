/*
 * Binds the notification_item_text layout to its CardView root and five required children: a
 * button, two images and two text views. bind checks action_button, big_image, close, description
 * and title in that order and stops at the first missing id, throwing with its resource name.
 * Otherwise it passes all of them to the private constructor. The inflate overloads only create
 * the tree and hand its root to bind.
 */
package app.ui.binding3;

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
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class NotificationTextItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final TextView titleTxt;

  /**
   * Private: only bind creates an instance, after all five lookups succeed.
   */
  private NotificationTextItemBinding(@NonNull CardView rootView, @NonNull Button actionButton,
      @NonNull ImageView bigImage, @NonNull ImageView closeImg, @NonNull TextView descriptionTxt,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bigImage = bigImage;
    this.closeImg = closeImg;
    this.descriptionTxt = descriptionTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root itself; attaching, if asked for,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(ViewIdResources.notification_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTextItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup records its id before searching, so a break leaves the failing id for the
    // message. For example, a missing big_image is reported after action_button passed, and close,
    // description and title are never checked.
    missingId: {
      id = AppResourceIds.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppResourceIds.big_image;
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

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

      id = AppResourceIds.title;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after every child was found; a different root type
      // throws ClassCastException.
      return new NotificationTextItemBinding((CardView) rootView, actionButton, bigImage, closeImg,
          descriptionTxt, titleTxt);
    }
    // Resource name of the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
