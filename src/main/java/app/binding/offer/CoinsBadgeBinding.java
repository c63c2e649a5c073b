/*
 * Holds typed references to the coins badge layout: a background image, one single text view, two
 * further text views and two guidelines under a ConstraintLayout root. inflate builds the badge
 * from OfferLayouts.coins_badge, and bind resolves the six children by id in declaration order.
 * bind returns only when all six are present and otherwise throws a NullPointerException naming
 * the first absent id.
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

/**
 * Binding for the coins badge layout. It is also bound on its own beneath a badge view inside
 * BraneDorNewItemBinding.
 */
public final class CoinsBadgeBinding implements ViewBinding {
  /**
   * Set from the view that bind receives; when bound through BraneDorNewItemBinding this is the
   * view found there under the badge id, not a newly inflated one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinsBadgeBg;

  /**
   * coinsBadgeSingleText and the numbered pair are separate views; the binding exposes all three
   * and leaves any choice between them to callers.
   */
  @NonNull
  public final TextView coinsBadgeSingleText;

  @NonNull
  public final TextView coinsBadgeText1;

  @NonNull
  public final TextView coinsBadgeText2;

  /**
   * The left and right guidelines are ConstraintLayout helpers, so moving them moves whatever the
   * layout constrains to them.
   */
  @NonNull
  public final Guideline contentLeftGuideline;

  @NonNull
  public final Guideline contentRightGuideline;

  private CoinsBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinsBadgeBg,
      @NonNull TextView coinsBadgeSingleText, @NonNull TextView coinsBadgeText1,
      @NonNull TextView coinsBadgeText2, @NonNull Guideline contentLeftGuideline,
      @NonNull Guideline contentRightGuideline) {
    this.rootView = rootView;
    this.coinsBadgeBg = coinsBadgeBg;
    this.coinsBadgeSingleText = coinsBadgeSingleText;
    this.coinsBadgeText1 = coinsBadgeText1;
    this.coinsBadgeText2 = coinsBadgeText2;
    this.contentLeftGuideline = contentLeftGuideline;
    this.contentRightGuideline = contentRightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(OfferLayouts.coins_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinsBadgeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // id is reassigned before every lookup so that a break leaves it pointing at the view that
    // failed; the lookups stop at the first null.
    missingId: {
      id = OfferViewIds.coinsBadgeBg;
      ImageView coinsBadgeBg = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeBg == null) {
        break missingId;
      }

      id = OfferViewIds.coinsBadgeSingleText;
      TextView coinsBadgeSingleText = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeSingleText == null) {
        break missingId;
      }

      id = OfferViewIds.coinsBadgeText1;
      TextView coinsBadgeText1 = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeText1 == null) {
        break missingId;
      }

      id = OfferViewIds.coinsBadgeText2;
      TextView coinsBadgeText2 = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeText2 == null) {
        break missingId;
      }

      // The guideline id constants are named differently from their fields, and the failure
      // message is built from the resource id, not from the field name.
      id = OfferViewIds.contentLeftGL;
      Guideline contentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGuideline == null) {
        break missingId;
      }

      id = OfferViewIds.contentRightGL;
      Guideline contentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGuideline == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root that is not a ConstraintLayout but has all
      // its children fails here with ClassCastException.
      return new CoinsBadgeBinding((ConstraintLayout) rootView, coinsBadgeBg, coinsBadgeSingleText,
          coinsBadgeText1, coinsBadgeText2, contentLeftGuideline, contentRightGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
