/*
 * Binds the layout fragment_coin_reward_to_buy_pack to typed fields: a ConstraintLayout root and
 * eight required children. Both inflate overloads inflate that layout and pass the root to bind.
 * bind finds each child by id in a fixed order and constructs the binding only when all are
 * present; otherwise it throws NullPointerException naming the first missing id. The constructor
 * is private and every field is final, so a binding exists only with all views set.
 */
package ui.coinreward;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import ui.resources.LayoutIds;
import ui.resources.ViewIds;

public final class DravaVoBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View back;

  @NonNull
  public final RoundedImageView bgImage;

  @NonNull
  public final RoundedImageView boxImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView dividerCenter;

  @NonNull
  public final Button popupButton;

  @NonNull
  public final TextView popupSubtitle;

  @NonNull
  public final TextView popupTitle;

  private DravaVoBinding(@NonNull ConstraintLayout rootView, @NonNull View back,
      @NonNull RoundedImageView bgImage, @NonNull RoundedImageView boxImage,
      @NonNull ImageView closeIcon, @NonNull ImageView dividerCenter, @NonNull Button popupButton,
      @NonNull TextView popupSubtitle, @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.back = back;
    this.bgImage = bgImage;
    this.boxImage = boxImage;
    this.closeIcon = closeIcon;
    this.dividerCenter = dividerCenter;
    this.popupButton = popupButton;
    this.popupSubtitle = popupSubtitle;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DravaVoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the view is left unattached and no parent
    // supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DravaVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent shape layout parameters, and
    // attaching is then done by hand. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(LayoutIds.fragment_coin_reward_to_buy_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DravaVoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so the error can name the resource.
    int id;
    missingId: {
      id = ViewIds.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.bg_image;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException at this assignment instead of breaking to the error path.
      RoundedImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = ViewIds.box_image;
      RoundedImageView boxImage = ViewBindings.findChildViewById(rootView, id);
      if (boxImage == null) {
        break missingId;
      }

      id = ViewIds.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.divider_center;
      ImageView dividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerCenter == null) {
        break missingId;
      }

      id = ViewIds.popup_button;
      Button popupButton = ViewBindings.findChildViewById(rootView, id);
      if (popupButton == null) {
        break missingId;
      }

      id = ViewIds.popup_subtitle;
      TextView popupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (popupSubtitle == null) {
        break missingId;
      }

      id = ViewIds.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found; a root of another class throws
      // ClassCastException here.
      return new DravaVoBinding((ConstraintLayout) rootView, back, bgImage, boxImage,
          closeIcon, dividerCenter, popupButton, popupSubtitle, popupTitle);
    }
    // Reached only through a break; id still holds the failing lookup, so a missing bg_image
    // yields a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
