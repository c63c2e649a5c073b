package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.gp.R;

/**
 * Binding for boost_card_unlocked_back.xml: the unlocked back of a boost card: gradient, multiplier value with its shadow, boost image with its shadow.
 */
public final class BoostCardUnlockedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boostImage;

  @NonNull
  public final ImageView boostImageShadow;

  @NonNull
  public final TextView boostValue;

  @NonNull
  public final TextView boostValueShadow;

  @NonNull
  public final ImageView gradientBackground;

  private BoostCardUnlockedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boostImage,
      @NonNull ImageView boostImageShadow,
      @NonNull TextView boostValue,
      @NonNull TextView boostValueShadow,
      @NonNull ImageView gradientBackground) {
    this.rootView = rootView;
    this.boostImage = boostImage;
    this.boostImageShadow = boostImageShadow;
    this.boostValue = boostValue;
    this.boostValueShadow = boostValueShadow;
    this.gradientBackground = gradientBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostCardUnlockedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostCardUnlockedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boost_card_unlocked_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostCardUnlockedBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boost_image;
      ImageView boostImage = ViewBindings.findChildViewById(rootView, id);
      if (boostImage == null) {
        break missingId;
      }

      id = R.id.boost_image_shadow;
      ImageView boostImageShadow = ViewBindings.findChildViewById(rootView, id);
      if (boostImageShadow == null) {
        break missingId;
      }

      id = R.id.boost_value;
      TextView boostValue = ViewBindings.findChildViewById(rootView, id);
      if (boostValue == null) {
        break missingId;
      }

      id = R.id.boost_value_shadow;
      TextView boostValueShadow = ViewBindings.findChildViewById(rootView, id);
      if (boostValueShadow == null) {
        break missingId;
      }

      id = R.id.gradient_background;
      ImageView gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      return new BoostCardUnlockedBackBinding((ConstraintLayout) rootView, boostImage, boostImageShadow, boostValue, boostValueShadow, gradientBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
