/*
 * Binds the simple reward dialog: a FrameLayout root, exposed again as container, with an amount
 * text, a card ConstraintLayout, five guidelines, an icon and its shadow. bind checks the nine
 * child views in field order and stops at the first that is absent, throwing with its resource
 * name. Guidelines are ConstraintLayout helpers that only position other views, yet the binding
 * still requires all five. The container needs no lookup, so it is never the reported view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class SimpleRewardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ConstraintLayout card;

  /**
   * Alias of rootView; bind passes the same cast root for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideSeparator;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconShadow;

  private SimpleRewardDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView amount,
      @NonNull ConstraintLayout card, @NonNull FrameLayout container,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd,
      @NonNull Guideline guideSeparator, @NonNull Guideline guideStart,
      @NonNull Guideline guideTop, @NonNull ImageView icon, @NonNull ImageView iconShadow) {
    this.rootView = rootView;
    this.amount = amount;
    this.card = card;
    this.container = container;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideSeparator = guideSeparator;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.icon = icon;
    this.iconShadow = iconShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params at inflation; attaching, if asked, is done afterwards,
    // and bind receives the dialog root either way.
    View root = inflater.inflate(ViewIdResources.simple_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRewardDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // For example, if guide_end is absent, amount, card and guide_bottom are found first, id then
    // holds AppResourceIds.guide_end, and the later guides, icon and shadow are never searched.
    missingId: {
      id = AppResourceIds.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = AppResourceIds.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Taken from the root without lookup, so this step never breaks; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = AppResourceIds.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = AppResourceIds.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = AppResourceIds.guide_separator;
      Guideline guideSeparator = ViewBindings.findChildViewById(rootView, id);
      if (guideSeparator == null) {
        break missingId;
      }

      id = AppResourceIds.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = AppResourceIds.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      // The icon constant is also used by the charity tab binding; findChildViewById returns the
      // first match beneath this root, so the id only has to be unique inside this layout.
      id = AppResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.icon_shadow;
      ImageView iconShadow = ViewBindings.findChildViewById(rootView, id);
      if (iconShadow == null) {
        break missingId;
      }

      // container and rootView are the same object here, cast once for each parameter.
      return new SimpleRewardDialogBinding((FrameLayout) rootView, amount, card, container,
          guideBottom, guideEnd, guideSeparator, guideStart, guideTop, icon, iconShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
