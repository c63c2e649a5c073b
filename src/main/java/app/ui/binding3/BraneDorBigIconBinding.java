/*
 * Binds the views of one inflated layout to typed, final fields so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up five required descendants by id and wraps them with the root in a new instance. If any
 * of them is absent, bind throws a NullPointerException naming the first missing id. The root must
 * be a ConstraintLayout, because bind casts it without checking.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import com.rentania.utils.BitmapShimmerFrame;

public final class BraneDorBigIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView navTabBg;

  @NonNull
  public final BitmapShimmerFrame shimmer;

  @NonNull
  public final ClickableTextView timer;

  @NonNull
  public final ClickableImageView exclamationMark;

  private BraneDorBigIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView image, @NonNull ClickableImageView navTabBg,
      @NonNull BitmapShimmerFrame shimmer, @NonNull ClickableTextView timer,
      @NonNull ClickableImageView exclamationMark) {
    this.rootView = rootView;
    this.image = image;
    this.navTabBg = navTabBg;
    this.shimmer = shimmer;
    this.timer = timer;
    this.exclamationMark = exclamationMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDorBigIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDorBigIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params suited to that
    // parent without adding the root; the root is added below only when asked.
    View root = inflater.inflate(ViewIdResources.conversion_offer_new_big_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDorBigIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed;
      // lookups search the root's descendants, not the root itself.
      id = AppResourceIds.conversion_offer_new_image;
      ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResourceIds.conversion_offer_new_nav_tab_bg;
      ClickableImageView navTabBg = ViewBindings.findChildViewById(rootView, id);
      if (navTabBg == null) {
        break missingId;
      }

      id = AppResourceIds.conversion_offer_new_shimmer;
      BitmapShimmerFrame shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = AppResourceIds.conversion_offer_new_timer;
      ClickableTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = AppResourceIds.exclamation_mark;
      ClickableImageView exclamationMark = ViewBindings.findChildViewById(rootView, id);
      if (exclamationMark == null) {
        break missingId;
      }

      // Reached only when all five lookups return a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new BraneDorBigIconBinding((ConstraintLayout) rootView, image, navTabBg,
          shimmer, timer, exclamationMark);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
