/*
 * Gives typed access to the views of the booster multiplier layout, whose root is a
 * ConstraintLayout. Most fields come in pairs with a Big counterpart, and several also have Shadow
 * variants; each is a separate view found by its own id. Inflate creates the layout and calls
 * bind. Bind checks fourteen ids in a fixed order and throws a NullPointerException naming the
 * first one missing.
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

public final class BoosterMultiplierShieldBinding implements ViewBinding {

  /**
   * Returned by getRoot; none of the fields below is the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The plain and Big versions of each view are independent views, so updating one leaves the
   * other unchanged.
   */
  @NonNull
  public final TextView boostValue;

  @NonNull
  public final ImageView boostValueBg;

  @NonNull
  public final ImageView boostValueBgBig;

  @NonNull
  public final TextView boostValueBig;

  @NonNull
  public final TextView boostValueShadow;

  @NonNull
  public final TextView boostValueShadowBig;

  @NonNull
  public final TextView boostValueX;

  @NonNull
  public final TextView boostValueXBig;

  @NonNull
  public final TextView boostValueXShadow;

  @NonNull
  public final TextView boostValueXShadowBig;

  @NonNull
  public final LinearLayout multiplier;

  @NonNull
  public final LinearLayout multiplierBig;

  @NonNull
  public final LinearLayout multiplierShadow;

  @NonNull
  public final LinearLayout multiplierShadowBig;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private BoosterMultiplierShieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boostValue, @NonNull ImageView boostValueBg,
      @NonNull ImageView boostValueBgBig, @NonNull TextView boostValueBig,
      @NonNull TextView boostValueShadow, @NonNull TextView boostValueShadowBig,
      @NonNull TextView boostValueX, @NonNull TextView boostValueXBig,
      @NonNull TextView boostValueXShadow, @NonNull TextView boostValueXShadowBig,
      @NonNull LinearLayout multiplier, @NonNull LinearLayout multiplierBig,
      @NonNull LinearLayout multiplierShadow, @NonNull LinearLayout multiplierShadowBig) {
    this.rootView = rootView;
    this.boostValue = boostValue;
    this.boostValueBg = boostValueBg;
    this.boostValueBgBig = boostValueBgBig;
    this.boostValueBig = boostValueBig;
    this.boostValueShadow = boostValueShadow;
    this.boostValueShadowBig = boostValueShadowBig;
    this.boostValueX = boostValueX;
    this.boostValueXBig = boostValueXBig;
    this.boostValueXShadow = boostValueXShadow;
    this.boostValueXShadowBig = boostValueXShadowBig;
    this.multiplier = multiplier;
    this.multiplierBig = multiplierBig;
    this.multiplierShadow = multiplierShadow;
    this.multiplierShadowBig = multiplierShadowBig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoosterMultiplierShieldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoosterMultiplierShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.booster_multiplier_shield, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoosterMultiplierShieldBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception can report the id that failed.
    int id;
    // A break from any check jumps past the return to the error at the end.
    missingId: {
      // The lookups run in this order, which decides which id is reported when several are
      // missing.
      id = R.id.boost_value;
      TextView boostValue = rootView.findViewById(R.id.boost_value);
      if (boostValue == null) {
        break missingId;
      }

      id = R.id.boost_value_bg;
      ImageView boostValueBg = rootView.findViewById(R.id.boost_value_bg);
      if (boostValueBg == null) {
        break missingId;
      }

      id = R.id.boost_value_bg_big;
      ImageView boostValueBgBig = rootView.findViewById(R.id.boost_value_bg_big);
      if (boostValueBgBig == null) {
        break missingId;
      }

      id = R.id.boost_value_big;
      TextView boostValueBig = rootView.findViewById(R.id.boost_value_big);
      if (boostValueBig == null) {
        break missingId;
      }

      id = R.id.boost_value_shadow;
      TextView boostValueShadow = rootView.findViewById(R.id.boost_value_shadow);
      if (boostValueShadow == null) {
        break missingId;
      }

      id = R.id.boost_value_shadow_big;
      TextView boostValueShadowBig = rootView.findViewById(R.id.boost_value_shadow_big);
      if (boostValueShadowBig == null) {
        break missingId;
      }

      // These four ids are looked up separately from the matching boost value views above.
      id = R.id.boost_value_x;
      TextView boostValueX = rootView.findViewById(R.id.boost_value_x);
      if (boostValueX == null) {
        break missingId;
      }

      id = R.id.boost_value_x_big;
      TextView boostValueXBig = rootView.findViewById(R.id.boost_value_x_big);
      if (boostValueXBig == null) {
        break missingId;
      }

      id = R.id.boost_value_x_shadow;
      TextView boostValueXShadow = rootView.findViewById(R.id.boost_value_x_shadow);
      if (boostValueXShadow == null) {
        break missingId;
      }

      id = R.id.boost_value_x_shadow_big;
      TextView boostValueXShadowBig = rootView.findViewById(R.id.boost_value_x_shadow_big);
      if (boostValueXShadowBig == null) {
        break missingId;
      }

      // The four multiplier containers come last in the check order.
      id = R.id.multiplier;
      LinearLayout multiplier = rootView.findViewById(R.id.multiplier);
      if (multiplier == null) {
        break missingId;
      }

      id = R.id.multiplier_big;
      LinearLayout multiplierBig = rootView.findViewById(R.id.multiplier_big);
      if (multiplierBig == null) {
        break missingId;
      }

      id = R.id.multiplier_shadow;
      LinearLayout multiplierShadow = rootView.findViewById(R.id.multiplier_shadow);
      if (multiplierShadow == null) {
        break missingId;
      }

      id = R.id.multiplier_shadow_big;
      LinearLayout multiplierShadowBig = rootView.findViewById(R.id.multiplier_shadow_big);
      if (multiplierShadowBig == null) {
        break missingId;
      }

      // The arguments are positional, and many of them share a type, so swapping two TextViews or
      // two LinearLayouts would still compile but bind the wrong views. The cast throws if the
      // root is not a ConstraintLayout.
      return new BoosterMultiplierShieldBinding((ConstraintLayout) rootView, boostValue,
          boostValueBg, boostValueBgBig, boostValueBig, boostValueShadow, boostValueShadowBig,
          boostValueX, boostValueXBig, boostValueXShadow, boostValueXShadowBig, multiplier,
          multiplierBig, multiplierShadow, multiplierShadowBig);
    }
    // Gives the full package:id/name form of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
