/*
 * Binds the puzzle pack layout, which can be inflated on its own and is also bound nested inside
 * BraneDorNewItemBinding. bind casts the root to ConstraintLayout, then resolves two guidelines, a
 * background image and two text views by their OfferViewIds ids. It stops at the first missing
 * view with a NullPointerException that names it.
 */
package app.binding.offer;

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

import app.res.OfferLayouts;
import app.res.OfferViewIds;

public final class BraneDorNewItemPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline horizontalGuidelineBottom;

  @NonNull
  public final Guideline horizontalGuidelineTop;

  @NonNull
  public final ImageView packBg;

  @NonNull
  public final TextView puzzleString;

  @NonNull
  public final TextView puzzlesCount;

  private BraneDorNewItemPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline horizontalGuidelineBottom,
      @NonNull Guideline horizontalGuidelineTop, @NonNull ImageView packBg,
      @NonNull TextView puzzleString, @NonNull TextView puzzlesCount) {
    this.rootView = rootView;
    this.container = container;
    this.horizontalGuidelineBottom = horizontalGuidelineBottom;
    this.horizontalGuidelineTop = horizontalGuidelineTop;
    this.packBg = packBg;
    this.puzzleString = puzzleString;
    this.puzzlesCount = puzzlesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDorNewItemPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDorNewItemPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachToParent true needs a non-null parent since
    // addView is called on it.
    View root = inflater.inflate(OfferLayouts.conversion_offer_new_item_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDorNewItemPackBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-view check. Inside BraneDorNewItemBinding this
      // applies to the included pack view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here each lookup sets id before searching, and a null result breaks out so the code
      // after the block reports that id. For example, a layout lacking pack_bg reports pack_bg and
      // never looks up puzzle_string.
      id = OfferViewIds.horizontal_guideline_bottom;
      Guideline horizontalGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuidelineBottom == null) {
        break missingId;
      }

      id = OfferViewIds.horizontal_guideline_top;
      Guideline horizontalGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuidelineTop == null) {
        break missingId;
      }

      id = OfferViewIds.pack_bg;
      ImageView packBg = ViewBindings.findChildViewById(rootView, id);
      if (packBg == null) {
        break missingId;
      }

      id = OfferViewIds.puzzle_string;
      TextView puzzleString = ViewBindings.findChildViewById(rootView, id);
      if (puzzleString == null) {
        break missingId;
      }

      id = OfferViewIds.puzzles_count;
      TextView puzzlesCount = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesCount == null) {
        break missingId;
      }

      return new BraneDorNewItemPackBinding((ConstraintLayout) rootView, container,
          horizontalGuidelineBottom, horizontalGuidelineTop, packBg, puzzleString, puzzlesCount);
    }
    // getResourceName yields the full resource name for the id kept from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
