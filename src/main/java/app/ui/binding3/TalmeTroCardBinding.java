/*
 * Binds the reward_multiplier_card layout, whose root must be a ConstraintLayout, exposing five
 * guidelines, a front background image, a MultiplierLabel icon and a value text. inflate creates
 * the hierarchy and hands its root to bind. bind resolves the eight children by id in the order of
 * the fields and stops at the first one it cannot find. The resulting instance holds only non-null
 * references into that one hierarchy.
 */
package app.ui.binding3;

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

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.MultiplierLabel;

public final class TalmeTroCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Guideline fields are required like any other child: if the layout drops one, bind throws even
   * though a guideline draws nothing.
   */
  @NonNull
  public final Guideline contentBottomGuideline;

  @NonNull
  public final Guideline contentLeftGuideline;

  @NonNull
  public final Guideline contentRightGuideline;

  @NonNull
  public final Guideline contentTopGuideline;

  @NonNull
  public final Guideline dividerGuideline;

  @NonNull
  public final ImageView frontBg;

  @NonNull
  public final MultiplierLabel icon;

  @NonNull
  public final TextView valueText;

  private TalmeTroCardBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline contentBottomGuideline, @NonNull Guideline contentLeftGuideline,
      @NonNull Guideline contentRightGuideline, @NonNull Guideline contentTopGuideline,
      @NonNull Guideline dividerGuideline, @NonNull ImageView frontBg,
      @NonNull MultiplierLabel icon, @NonNull TextView valueText) {
    this.root = root;
    this.contentBottomGuideline = contentBottomGuideline;
    this.contentLeftGuideline = contentLeftGuideline;
    this.contentRightGuideline = contentRightGuideline;
    this.contentTopGuideline = contentTopGuideline;
    this.dividerGuideline = dividerGuideline;
    this.frontBg = frontBg;
    this.icon = icon;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TalmeTroCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalmeTroCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the ConstraintLayout root is what gets returned and bound.
    // addView attaches it only on request and throws NullPointerException if parent is null.
    View root = inflater.inflate(ViewIdResources.reward_multiplier_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalmeTroCardBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Example: if the four content guidelines resolve but divider_gl is missing, the break leaves
    // id at divider_gl and the message names it, while front_bg, icon and value_txt are never
    // searched.
    missingId: {
      id = AppResourceIds.content_bottom_gl;
      Guideline contentBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.content_left_gl;
      Guideline contentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.content_right_gl;
      Guideline contentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.content_top_gl;
      Guideline contentTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.divider_gl;
      Guideline dividerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dividerGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.front_bg;
      ImageView frontBg = ViewBindings.findChildViewById(rootView, id);
      if (frontBg == null) {
        break missingId;
      }

      // The icon id is also used in TalmeTroLabelBinding, where it is an ImageView. Here
      // the view must be a MultiplierLabel, or the assignment throws ClassCastException.
      id = AppResourceIds.icon;
      MultiplierLabel icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.value_txt;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root cast is checked only after all eight children are found, so a wrong root class
      // shows up as ClassCastException, not as the missing-view message.
      return new TalmeTroCardBinding((ConstraintLayout) rootView, contentBottomGuideline,
          contentLeftGuideline, contentRightGuideline, contentTopGuideline, dividerGuideline, frontBg,
          icon, valueText);
    }
    // Runs only after a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
