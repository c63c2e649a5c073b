/*
 * Binds the coins badge layout: a ConstraintLayout root with a background image, three text views
 * and two guidelines. inflate builds it from Layouts.coins_badge and calls bind, and
 * ItemBuyCoinsBinding also calls bind on the view it finds under Ids.badge. bind looks up all six
 * views in field order and throws a NullPointerException naming the first ID not found, so a
 * binding is returned only when every view is present.
 */
package app.coins.ui;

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

import app.res.ids2.Ids;
import app.res.ids2.Layouts;

public final class CoinsBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinsBadgeBg;

  /**
   * bind requires this view as well as coinsBadgeText1 and coinsBadgeText2, so all three text
   * views are present in every binding.
   */
  @NonNull
  public final TextView coinsBadgeSingleText;

  @NonNull
  public final TextView coinsBadgeText1;

  @NonNull
  public final TextView coinsBadgeText2;

  /**
   * Looked up under Ids.contentLeftGL; the field name and the ID name differ.
   */
  @NonNull
  public final Guideline contentLeftGuideline;

  /**
   * Looked up under Ids.contentRightGL.
   */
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
    // Passing false keeps the inflater from attaching; the parent, if any, only supplies layout
    // parameters, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(Layouts.coins_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinsBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.coinsBadgeBg;
      ImageView coinsBadgeBg = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeBg == null) {
        break missingId;
      }

      id = Ids.coinsBadgeSingleText;
      TextView coinsBadgeSingleText = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeSingleText == null) {
        break missingId;
      }

      id = Ids.coinsBadgeText1;
      TextView coinsBadgeText1 = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeText1 == null) {
        break missingId;
      }

      id = Ids.coinsBadgeText2;
      TextView coinsBadgeText2 = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeText2 == null) {
        break missingId;
      }

      id = Ids.contentLeftGL;
      Guideline contentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGuideline == null) {
        break missingId;
      }

      id = Ids.contentRightGL;
      Guideline contentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CoinsBadgeBinding((ConstraintLayout) rootView, coinsBadgeBg, coinsBadgeSingleText,
          coinsBadgeText1, coinsBadgeText2, contentLeftGuideline, contentRightGuideline);
    }
    // Reached only by a break, with id holding the ID of the view that was not found; the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
