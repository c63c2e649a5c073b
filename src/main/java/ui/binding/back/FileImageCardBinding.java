/*
 * Binds the reward card layout's views to typed fields. inflate creates the layout and passes its
 * root to bind. bind looks up eight required children by resource ID and builds the binding only
 * if all are present. Otherwise it throws NullPointerException naming the first missing ID.
 */
package ui.binding.back;

import rewardres.LayoutIds;
import rewardres.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class FileImageCardBinding implements ViewBinding {
  /**
   * The inflated layout's root, cast to ConstraintLayout in bind. It is returned by getRoot and is
   * not exposed as a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView frontBackground;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView rewardValue;

  private FileImageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentBottomGuideline, @NonNull Guideline contentLeftGuideline,
      @NonNull Guideline contentRightGuideline, @NonNull Guideline contentTopGuideline,
      @NonNull Guideline dividerGuideline, @NonNull ImageView frontBackground,
      @NonNull ImageView rewardIcon, @NonNull TextView rewardValue) {
    this.rootView = rootView;
    this.contentBottomGuideline = contentBottomGuideline;
    this.contentLeftGuideline = contentLeftGuideline;
    this.contentRightGuideline = contentRightGuideline;
    this.contentTopGuideline = contentTopGuideline;
    this.dividerGuideline = dividerGuideline;
    this.frontBackground = frontBackground;
    this.rewardIcon = rewardIcon;
    this.rewardValue = rewardValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent always false lets the parent supply layout params while
    // attachment stays under this method's control. When attachToParent is true, parent must be
    // non-null for addView to work.
    View root = inflater.inflate(LayoutIds.file_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached and unattached paths both funnel into bind, so the required-view checks apply
    // the same way.
    return bind(root);
  }

  @NonNull
  public static FileImageCardBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labeled block straight to the exception. The constructor
    // is reached only when all eight views exist, which is why the fields can be marked NonNull.
    missingId: {
      id = ResourceIds.content_bottom_gl;
      Guideline contentBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomGuideline == null) {
        break missingId;
      }

      id = ResourceIds.content_left_gl;
      Guideline contentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.content_right_gl;
      Guideline contentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGuideline == null) {
        break missingId;
      }

      id = ResourceIds.content_top_gl;
      Guideline contentTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGuideline == null) {
        break missingId;
      }

      id = ResourceIds.divider_gl;
      Guideline dividerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dividerGuideline == null) {
        break missingId;
      }

      id = ResourceIds.front_bg;
      ImageView frontBackground = ViewBindings.findChildViewById(rootView, id);
      if (frontBackground == null) {
        break missingId;
      }

      id = ResourceIds.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = ResourceIds.reward_value;
      TextView rewardValue = ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. A different root type
      // throws ClassCastException here rather than the missing-view exception.
      return new FileImageCardBinding((ConstraintLayout) rootView, contentBottomGuideline,
          contentLeftGuideline, contentRightGuideline, contentTopGuideline, dividerGuideline,
          frontBackground, rewardIcon, rewardValue);
    }
    // Converts the numeric ID to its resource name for the message. For example, a missing reward
    // icon would be reported by its reward_icon name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
