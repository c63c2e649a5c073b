/*
 * Binds the dialog_collect_event_boost layout; both inflate paths end in bind, which requires a
 * ConstraintLayout root. Only the first two lookups can make bind fail. The three ribbon
 * references are stored as found, possibly null, so every use of titleRibbon, titleRibbon1 or
 * titleRibbonText needs a null check first.
 */
package com.rentania.mpuzzle.android.databinding;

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

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class DialogCollectEventBoostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Space ribbonAnchor;

  /**
   * Null when the layout in use has no view with this id; bind never rejects that case.
   */
  @Nullable
  public final MovingBitmapShimmerFrame titleRibbon;

  @Nullable
  public final MovingBitmapShimmerFrame titleRibbon1;

  @Nullable
  public final TextView titleRibbonText;

  private DialogCollectEventBoostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull Space ribbonAnchor,
      @Nullable MovingBitmapShimmerFrame titleRibbon,
      @Nullable MovingBitmapShimmerFrame titleRibbon1, @Nullable TextView titleRibbonText) {
    this.rootView = rootView;
    this.close = close;
    this.ribbonAnchor = ribbonAnchor;
    this.titleRibbon = titleRibbon;
    this.titleRibbon1 = titleRibbon1;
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
    // The parent only supplies layout parameters here; attaching happens below, so bind gets the
    // inflated view and not the parent.
    View root = inflater.inflate(R.layout.dialog_collect_event_boost, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventBoostBinding bind(@NonNull View rootView) {
    // Only close and ribbonAnchor are required; the ribbon views may be absent.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ribbon_anchor;
      Space ribbonAnchor = rootView.findViewById(id);
      if (ribbonAnchor == null) {
        break missingId;
      }

      // From here on no lookup breaks out of the block, so the error path can only ever report
      // close or ribbon_anchor.
      id = R.id.title_ribbon;
      MovingBitmapShimmerFrame titleRibbon = rootView.findViewById(id);

      id = R.id.title_ribbon;
      MovingBitmapShimmerFrame titleRibbon1 = rootView.findViewById(id);

      id = R.id.title_ribbon_text;
      TextView titleRibbonText = rootView.findViewById(id);

      // The ribbon values go into the constructor exactly as found, including nulls; the cast
      // still throws ClassCastException for a root that is not a ConstraintLayout.
      return new DialogCollectEventBoostBinding((ConstraintLayout) rootView, close, ribbonAnchor,
          titleRibbon, titleRibbon1, titleRibbonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
