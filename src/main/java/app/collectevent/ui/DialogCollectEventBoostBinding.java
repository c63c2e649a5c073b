/*
 * Holds references to the views of the collect-event boost dialog, rooted at a ConstraintLayout.
 * bind requires close and ribbonAnchor and throws a NullPointerException naming the first one
 * missing. titleRibbon and titleRibbonText are looked up without a check and may be null in the
 * resulting binding.
 */
package app.collectevent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.collectevent.res.Layouts;
import app.collectevent.res.ViewIds;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class DialogCollectEventBoostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Space ribbonAnchor;

  /**
   * Null when the inflated layout has no view with this id, so callers must check before use; the
   * same holds for titleRibbonText.
   */
  @Nullable
  public final MovingBitmapShimmerFrame titleRibbon;

  @Nullable
  public final TextView titleRibbonText;

  private DialogCollectEventBoostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull Space ribbonAnchor,
      @Nullable MovingBitmapShimmerFrame titleRibbon, @Nullable TextView titleRibbonText) {
    this.rootView = rootView;
    this.close = close;
    this.ribbonAnchor = ribbonAnchor;
    this.titleRibbon = titleRibbon;
    this.titleRibbonText = titleRibbonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectEventBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectEventBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the root is added by hand below.
    View root = inflater.inflate(Layouts.dialog_collect_event_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventBoostBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with id set to that view's id.
    int id;
    // Only the first two lookups can break out, so id at the throw is always close or
    // ribbon_anchor.
    missingId: {
      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.ribbon_anchor;
      Space ribbonAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ribbonAnchor == null) {
        break missingId;
      }

      id = ViewIds.title_ribbon;
      // There is no null check here. A missing title ribbon leaves the field null instead of
      // failing bind, and this id value never reaches an error message.
      MovingBitmapShimmerFrame titleRibbon = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.title_ribbon_text;
      TextView titleRibbonText = ViewBindings.findChildViewById(rootView, id);

      // The root cast happens here, after the required checks; a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new DialogCollectEventBoostBinding((ConstraintLayout) rootView, close, ribbonAnchor,
          titleRibbon, titleRibbonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
