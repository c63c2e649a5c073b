/*
 * Binds the five children of the accumulated-label layout: two guidelines, a background image and
 * two text views. It can be created on its own through inflate or, as DialogOfferMoneyboxBinding
 * does, from an already inflated subtree through bind. bind checks each id in turn and throws on
 * the first absent one, so a returned instance has no null fields.
 */
package viewbinding;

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

import app.moneybox.res.MoneyboxIds;
import app.moneybox.res.MoneyboxLayouts;

public final class MoneyboxLabelAccumulatedBinding implements ViewBinding {
  /**
   * Root of the label layout; bind casts the view it is given to ConstraintLayout, so whatever
   * subtree is passed in must have one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView labelBg;

  @NonNull
  public final TextView labelDesc;

  @NonNull
  public final TextView labelValue;

  @NonNull
  public final Guideline startGuideline;

  private MoneyboxLabelAccumulatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull ImageView labelBg, @NonNull TextView labelDesc,
      @NonNull TextView labelValue, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.labelBg = labelBg;
    this.labelDesc = labelDesc;
    this.labelValue = labelValue;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyboxLabelAccumulatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyboxLabelAccumulatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here. Attaching happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(MoneyboxLayouts.moneybox_label_accumulated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyboxLabelAccumulatedBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's id.
    int id;
    missingId: {
      // Lookups run in field order, which decides which id the exception names when several are
      // missing.
      id = MoneyboxIds.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = MoneyboxIds.label_bg;
      ImageView labelBg = ViewBindings.findChildViewById(rootView, id);
      if (labelBg == null) {
        break missingId;
      }

      id = MoneyboxIds.label_desc;
      TextView labelDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelDesc == null) {
        break missingId;
      }

      id = MoneyboxIds.label_value;
      TextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      id = MoneyboxIds.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      return new MoneyboxLabelAccumulatedBinding((ConstraintLayout) rootView, endGuideline, labelBg,
          labelDesc, labelValue, startGuideline);
    }
    // getResourceName turns the numeric id back into its package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
