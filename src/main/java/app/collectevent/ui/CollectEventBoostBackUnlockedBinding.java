/*
 * Binds the item_collect_event_boost_back_unlocked layout: a ConstraintLayout root holding value
 * and multiplier texts, each paired with a shadow text, plus a gradient and two point images. The
 * inflate overloads build the view and pass it to bind, which looks up all seven children in a
 * fixed order and only then calls the private constructor, so a constructed binding has every
 * field set. getRoot hands back the same root that was bound.
 */
package app.collectevent.ui;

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

import app.collectevent.res.Layouts;
import app.collectevent.res.ViewIds;

public final class CollectEventBoostBackUnlockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boostUnlockedValue;

  @NonNull
  public final TextView boostUnlockedValueShadow;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView unlockedLargePoint;

  @NonNull
  public final TextView unlockedMultiplier;

  @NonNull
  public final TextView unlockedMultiplierShadow;

  @NonNull
  public final ImageView unlockedSmallPoint;

  private CollectEventBoostBackUnlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boostUnlockedValue, @NonNull TextView boostUnlockedValueShadow,
      @NonNull ImageView gradient, @NonNull ImageView unlockedLargePoint,
      @NonNull TextView unlockedMultiplier, @NonNull TextView unlockedMultiplierShadow,
      @NonNull ImageView unlockedSmallPoint) {
    this.rootView = rootView;
    this.boostUnlockedValue = boostUnlockedValue;
    this.boostUnlockedValueShadow = boostUnlockedValueShadow;
    this.gradient = gradient;
    this.unlockedLargePoint = unlockedLargePoint;
    this.unlockedMultiplier = unlockedMultiplier;
    this.unlockedMultiplierShadow = unlockedMultiplierShadow;
    this.unlockedSmallPoint = unlockedSmallPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: layout params declared on the root are not converted for any parent, and
   * the root is left detached.
   */
  @NonNull
  public static CollectEventBoostBackUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for generating layout params, keeps attachToRoot false, and
   * adds the root itself when attachToParent is true, so a null parent with attachToParent true
   * fails at addView.
   */
  @NonNull
  public static CollectEventBoostBackUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.item_collect_event_boost_back_unlocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventBoostBackUnlockedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in the order the fields are declared; if several ids are missing, only the first
    // in this order, for example boost_unlocked_value_shadow before gradient, appears in the
    // exception.
    missingId: {
      id = ViewIds.boost_unlocked_value;
      // findChildViewById is generic, so the assignment casts; a view with this id but of another
      // class raises ClassCastException instead of the missing-view error.
      TextView boostUnlockedValue = ViewBindings.findChildViewById(rootView, id);
      if (boostUnlockedValue == null) {
        break missingId;
      }

      id = ViewIds.boost_unlocked_value_shadow;
      TextView boostUnlockedValueShadow = ViewBindings.findChildViewById(rootView, id);
      if (boostUnlockedValueShadow == null) {
        break missingId;
      }

      id = ViewIds.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = ViewIds.unlocked_large_point;
      ImageView unlockedLargePoint = ViewBindings.findChildViewById(rootView, id);
      if (unlockedLargePoint == null) {
        break missingId;
      }

      id = ViewIds.unlocked_multiplier;
      TextView unlockedMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (unlockedMultiplier == null) {
        break missingId;
      }

      id = ViewIds.unlocked_multiplier_shadow;
      TextView unlockedMultiplierShadow = ViewBindings.findChildViewById(rootView, id);
      if (unlockedMultiplierShadow == null) {
        break missingId;
      }

      id = ViewIds.unlocked_small_point;
      ImageView unlockedSmallPoint = ViewBindings.findChildViewById(rootView, id);
      if (unlockedSmallPoint == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast is the last check and
      // fails for a root that is not a ConstraintLayout.
      return new CollectEventBoostBackUnlockedBinding((ConstraintLayout) rootView,
          boostUnlockedValue, boostUnlockedValueShadow, gradient, unlockedLargePoint,
          unlockedMultiplier, unlockedMultiplierShadow, unlockedSmallPoint);
    }
    // id still holds the value set just before the failed lookup, so the message names that view
    // by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
