/*
 * Binds the navigation_tab_conversion_offer layout, a FrameLayout tab with a nested badge and five
 * further required children. bind resolves the children in order and stops at the first one
 * missing, then throws with that id's resource name. The badge child is not stored as a plain
 * view. It is handed to DiscountBadgeBinding.bind, so badgeHolder is a nested binding whose own
 * children are resolved by that class.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import com.rentania.utils.BitmapShimmerFrame;

public final class BraneDorTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a View; it is built from the badge_holder child of this
   * tab.
   */
  @NonNull
  public final DiscountBadgeBinding badgeHolder;

  @NonNull
  public final ClickableImageView braneDorBtnCards;

  @NonNull
  public final ClickableImageView braneDorNavTabBg;

  @NonNull
  public final BitmapShimmerFrame braneDorShimmer;

  @NonNull
  public final ClickableTextView braneDorTimer;

  @NonNull
  public final ClickableImageView exclamationMark;

  private BraneDorTabBinding(@NonNull FrameLayout rootView,
      @NonNull DiscountBadgeBinding badgeHolder,
      @NonNull ClickableImageView braneDorBtnCards,
      @NonNull ClickableImageView braneDorNavTabBg,
      @NonNull BitmapShimmerFrame braneDorShimmer,
      @NonNull ClickableTextView braneDorTimer,
      @NonNull ClickableImageView exclamationMark) {
    this.rootView = rootView;
    this.badgeHolder = badgeHolder;
    this.braneDorBtnCards = braneDorBtnCards;
    this.braneDorNavTabBg = braneDorNavTabBg;
    this.braneDorShimmer = braneDorShimmer;
    this.braneDorTimer = braneDorTimer;
    this.exclamationMark = exclamationMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDorTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching happens only through the explicit addView below; a
    // non-null parent still shapes the layout params.
    View root = inflater.inflate(AppResourceIds.navigation_tab_conversion_offer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDorTabBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its id for the error below.
    int id;
    missingId: {
      id = ViewIdResources.badge_holder;
      // Found as a plain View because it is only passed on to DiscountBadgeBinding.bind and never
      // stored itself.
      View badgeHolder = ViewBindings.findChildViewById(rootView, id);
      if (badgeHolder == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is already built even if a later
      // child of this tab is missing and bind then throws.
      DiscountBadgeBinding badgeHolderBinding = DiscountBadgeBinding.bind(badgeHolder);

      // The field names start with braneDor, while the ids are the conversion_offer_ ones;
      // renaming either side must keep this pairing.
      id = ViewIdResources.conversion_offer_btn_cards;
      ClickableImageView braneDorBtnCards = ViewBindings.findChildViewById(rootView, id);
      if (braneDorBtnCards == null) {
        break missingId;
      }

      id = ViewIdResources.conversion_offer_nav_tab_bg;
      ClickableImageView braneDorNavTabBg = ViewBindings.findChildViewById(rootView, id);
      if (braneDorNavTabBg == null) {
        break missingId;
      }

      id = ViewIdResources.conversion_offer_shimmer;
      BitmapShimmerFrame braneDorShimmer = ViewBindings.findChildViewById(rootView, id);
      if (braneDorShimmer == null) {
        break missingId;
      }

      id = ViewIdResources.conversion_offer_timer;
      ClickableTextView braneDorTimer = ViewBindings.findChildViewById(rootView, id);
      if (braneDorTimer == null) {
        break missingId;
      }

      id = ViewIdResources.exclamation_mark;
      ClickableImageView exclamationMark = ViewBindings.findChildViewById(rootView, id);
      if (exclamationMark == null) {
        break missingId;
      }

      // At this point all six children are resolved; the cast requires the root to be a
      // FrameLayout.
      return new BraneDorTabBinding((FrameLayout) rootView, badgeHolderBinding,
          braneDorBtnCards, braneDorNavTabBg, braneDorShimmer,
          braneDorTimer, exclamationMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
