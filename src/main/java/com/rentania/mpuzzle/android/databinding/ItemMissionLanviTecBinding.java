/*
 * Binds a ConstraintLayout row holding an image with a border, a promo name, a countdown timer and
 * a participate button inside a shimmer frame, and exposes each child as a final field. Callers
 * either use inflate, which inflates the item_mission_cross_promo layout and hands its root to
 * bind, or call bind on a view that is already inflated. bind looks up each child by id in a fixed
 * order and throws on the first required one that is absent, so a binding is built only when every
 * non-null field can be filled. divider is the one child allowed to be absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.MovingBitmapShimmerFrame;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMissionLanviTecBinding implements ViewBinding {
  /**
   * This is the inflated root that getRoot returns. bind casts the given view to ConstraintLayout
   * only after all lookups succeed, so a root of another type then fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final View borders;

  @NonNull
  public final MovingBitmapShimmerFrame buttonContainer;

  @NonNull
  public final Guideline contentBottomGL;

  @NonNull
  public final Guideline contentLeftGL;

  @NonNull
  public final Guideline contentRightGL;

  @NonNull
  public final Guideline contentTopGL;

  /**
   * This is the only field that may be null. bind looks it up without a check, so a layout with no
   * divider id still yields a binding, and callers must null-check this field.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView imageBorder;

  @NonNull
  public final Space offsetTimer;

  @NonNull
  public final Button participateButton;

  @NonNull
  public final TextView promoName;

  @NonNull
  public final TimerTextView timer;

  private ItemMissionLanviTecBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull View borders,
      @NonNull MovingBitmapShimmerFrame buttonContainer, @NonNull Guideline contentBottomGL,
      @NonNull Guideline contentLeftGL, @NonNull Guideline contentRightGL,
      @NonNull Guideline contentTopGL, @Nullable View divider, @NonNull RoundedImageView image,
      @NonNull ImageView imageBorder, @NonNull Space offsetTimer,
      @NonNull Button participateButton, @NonNull TextView promoName, @NonNull TimerTextView timer) {
    this.rootView = rootView;
    this.background = background;
    this.borders = borders;
    this.buttonContainer = buttonContainer;
    this.contentBottomGL = contentBottomGL;
    this.contentLeftGL = contentLeftGL;
    this.contentRightGL = contentRightGL;
    this.contentTopGL = contentTopGL;
    this.divider = divider;
    this.image = image;
    this.imageBorder = imageBorder;
    this.offsetTimer = offsetTimer;
    this.participateButton = participateButton;
    this.promoName = promoName;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionLanviTecBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root's layout_ attributes are not resolved
    // against any parent's layout params and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionLanviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching layout params for
    // the root while leaving attachment to the step below. If attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_mission_cross_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionLanviTecBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each lookup first stores its id in id. A break therefore leaves id naming the view that was
    // not found, and reaching the return inside the block means every required view exists.
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.borders;
      View borders = rootView.findViewById(id);
      if (borders == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      MovingBitmapShimmerFrame buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.contentBottomGL;
      Guideline contentBottomGL = rootView.findViewById(id);
      if (contentBottomGL == null) {
        break missingId;
      }

      id = R.id.contentLeftGL;
      Guideline contentLeftGL = rootView.findViewById(id);
      if (contentLeftGL == null) {
        break missingId;
      }

      id = R.id.contentRightGL;
      Guideline contentRightGL = rootView.findViewById(id);
      if (contentRightGL == null) {
        break missingId;
      }

      id = R.id.contentTopGL;
      Guideline contentTopGL = rootView.findViewById(id);
      if (contentTopGL == null) {
        break missingId;
      }

      // The divider is read straight into the constructor with no null check and no update to id,
      // since its absence does not stop binding.
      View divider = rootView.findViewById(R.id.divider);

      // This id comes from another package's R class rather than the app's own R, so the image is
      // found only if the layout uses that same id.
      id = com.appsflyer.R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBorder;
      ImageView imageBorder = rootView.findViewById(id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.offsetTimer;
      Space offsetTimer = rootView.findViewById(id);
      if (offsetTimer == null) {
        break missingId;
      }

      id = R.id.participateButton;
      Button participateButton = rootView.findViewById(id);
      if (participateButton == null) {
        break missingId;
      }

      id = R.id.promoName;
      TextView promoName = rootView.findViewById(id);
      if (promoName == null) {
        break missingId;
      }

      id = R.id.timer;
      TimerTextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // The root is cast here, and divider is passed as found, possibly null.
      return new ItemMissionLanviTecBinding((ConstraintLayout) rootView, background, borders,
          buttonContainer, contentBottomGL, contentLeftGL, contentRightGL, contentTopGL, divider,
          image, imageBorder, offsetTimer, participateButton, promoName, timer);
    }
    // This turns the numeric id left by the break into its full resource name, for example
    // package:id/timer, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
