/*
 * Holds references to the four views of the boost indicator layout, rooted at a ConstraintLayout.
 * bind looks them up in order: background, value text, sign text, then the bottom guideline. It
 * throws a NullPointerException naming the first missing id. The buttons binding calls this bind
 * on its included boost indicator view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.collectevent.res.Layouts;
import app.collectevent.res.ViewIds;

public final class DialogCollectEventBoostIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView boostIndicatorValue;

  @NonNull
  public final TextView boostSign;

  /**
   * A ConstraintLayout Guideline draws nothing; constrained views position themselves against it.
   */
  @NonNull
  public final Guideline bottomGuideline;

  private DialogCollectEventBoostIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView boostIndicatorValue,
      @NonNull TextView boostSign, @NonNull Guideline bottomGuideline) {
    this.rootView = rootView;
    this.background = background;
    this.boostIndicatorValue = boostIndicatorValue;
    this.boostSign = boostSign;
    this.bottomGuideline = bottomGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectEventBoostIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectEventBoostIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.dialog_collect_event_boost_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventBoostIndicatorBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with id set to that view's id.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view.
    missingId: {
      id = ViewIds.background;
      // Searches the children of rootView, so the root's own id is never matched; the result is
      // null if the id is absent.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.boost_indicator_value;
      TextView boostIndicatorValue = ViewBindings.findChildViewById(rootView, id);
      if (boostIndicatorValue == null) {
        break missingId;
      }

      id = ViewIds.boost_sign;
      TextView boostSign = ViewBindings.findChildViewById(rootView, id);
      if (boostSign == null) {
        break missingId;
      }

      id = ViewIds.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // The root cast happens after all four checks. When this layout is reached through an
      // include, the included view must be a ConstraintLayout.
      return new DialogCollectEventBoostIndicatorBinding((ConstraintLayout) rootView, background,
          boostIndicatorValue, boostSign, bottomGuideline);
    }
    // getResourceName converts the id to package:type/name for the message and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
