/*
 * Binds the coin label of the difficulty selection play button, giving typed access to its text,
 * background image and two guidelines. It is reached either through its own inflate overloads or
 * from DifficultySelectionButtonBinding.bind on an included view. bind casts the root first, then
 * looks up four ids in order and throws, naming the first one that is absent.
 */
package app.ui.binding;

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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DifficultySelectionButtonLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind stores the cast root view here instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView coinsValue;

  /**
   * Guidelines are bound like any other view, so the layout must declare both guideline ids or
   * bind throws.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView labelBg;

  @NonNull
  public final Guideline startGuideline;

  private DifficultySelectionButtonLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView coinsValue,
      @NonNull Guideline endGuideline, @NonNull ImageView labelBg,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coinsValue = coinsValue;
    this.endGuideline = endGuideline;
    this.labelBg = labelBg;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DifficultySelectionButtonLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DifficultySelectionButtonLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches; the addView below attaches only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_difficulty_selection_button_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DifficultySelectionButtonLabelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before a missing child could be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.coins_value;
      TextView coinsValue = ViewBindings.findChildViewById(rootView, id);
      if (coinsValue == null) {
        break missingId;
      }

      id = ViewIds.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.label_bg;
      ImageView labelBg = ViewBindings.findChildViewById(rootView, id);
      if (labelBg == null) {
        break missingId;
      }

      id = ViewIds.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so the root and contentLayout end up as
      // one view.
      return new DifficultySelectionButtonLabelBinding((ConstraintLayout) rootView, contentLayout,
          coinsValue, endGuideline, labelBg, startGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
