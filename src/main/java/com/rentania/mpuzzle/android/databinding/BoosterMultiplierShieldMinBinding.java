/*
 * Connects the booster_multiplier_shield_min layout to typed fields, so callers reach its views
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds seven child views by id, casts the root to ConstraintLayout and passes everything to
 * the private constructor. Instances are only made through bind, and once made their references
 * never change.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class BoosterMultiplierShieldMinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boostValue;

  @NonNull
  public final ImageView boostValueBg;

  @NonNull
  public final TextView boostValueShadow;

  @NonNull
  public final TextView boostValueX;

  @NonNull
  public final TextView boostValueXShadow;

  @NonNull
  public final LinearLayout multiplier;

  @NonNull
  public final LinearLayout multiplierShadow;

  /**
   * Four parameters are TextViews and two are LinearLayouts, so swapping two arguments of the same
   * type still compiles and would wire the wrong view to a field; bind must pass them in
   * declaration order.
   */
  private BoosterMultiplierShieldMinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boostValue, @NonNull ImageView boostValueBg,
      @NonNull TextView boostValueShadow, @NonNull TextView boostValueX,
      @NonNull TextView boostValueXShadow, @NonNull LinearLayout multiplier,
      @NonNull LinearLayout multiplierShadow) {
    this.rootView = rootView;
    this.boostValue = boostValue;
    this.boostValueBg = boostValueBg;
    this.boostValueShadow = boostValueShadow;
    this.boostValueX = boostValueX;
    this.boostValueXShadow = boostValueXShadow;
    this.multiplier = multiplier;
    this.multiplierShadow = multiplierShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoosterMultiplierShieldMinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoosterMultiplierShieldMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters because attachToRoot is false.
    // Attaching is done separately below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.booster_multiplier_shield_min, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so that combination needs
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoosterMultiplierShieldMinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.boost_value;
      TextView boostValue = rootView.findViewById(id);
      if (boostValue == null) {
        break missingId;
      }

      id = R.id.boost_value_bg;
      ImageView boostValueBg = rootView.findViewById(id);
      if (boostValueBg == null) {
        break missingId;
      }

      id = R.id.boost_value_shadow;
      TextView boostValueShadow = rootView.findViewById(id);
      if (boostValueShadow == null) {
        break missingId;
      }

      id = R.id.boost_value_x;
      TextView boostValueX = rootView.findViewById(id);
      if (boostValueX == null) {
        break missingId;
      }

      id = R.id.boost_value_x_shadow;
      TextView boostValueXShadow = rootView.findViewById(id);
      if (boostValueXShadow == null) {
        break missingId;
      }

      id = R.id.multiplier;
      LinearLayout multiplier = rootView.findViewById(id);
      if (multiplier == null) {
        break missingId;
      }

      id = R.id.multiplier_shadow;
      LinearLayout multiplierShadow = rootView.findViewById(id);
      if (multiplierShadow == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view exception.
      return new BoosterMultiplierShieldMinBinding((ConstraintLayout) rootView, boostValue,
          boostValueBg, boostValueShadow, boostValueX, boostValueXShadow, multiplier,
          multiplierShadow);
    }
    // id still holds the last id tried. If boost_value_bg is absent, the message names
    // boost_value_bg in the resources' package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
