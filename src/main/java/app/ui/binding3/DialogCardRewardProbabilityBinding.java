/*
 * Builds a typed holder for the card reward probability dialog layout. inflate turns the layout
 * resource into views and hands the root to bind, which looks up four children by id and either
 * constructs the holder or throws, naming the first id it did not find. The holder keeps the root
 * and five public view references fixed for its lifetime, so callers read them directly instead of
 * searching the tree again.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class DialogCardRewardProbabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView close;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than searching
   * for a child, so layout and getRoot return one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView probabilitiesText;

  @NonNull
  public final TextView probabilitiesTitle;

  private DialogCardRewardProbabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border, @NonNull ImageView close, @NonNull ConstraintLayout layout,
      @NonNull TextView probabilitiesText, @NonNull TextView probabilitiesTitle) {
    this.rootView = rootView;
    this.border = border;
    this.close = close;
    this.layout = layout;
    this.probabilitiesText = probabilitiesText;
    this.probabilitiesTitle = probabilitiesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardRewardProbabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRewardProbabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // left to the next step. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(ViewIdResources.dialog_card_reward_probability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardRewardProbabilityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, after a break, id still holds the resource
      // that was not found.
      id = AppResourceIds.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = AppResourceIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // If the layout's top view is not a ConstraintLayout, this cast throws ClassCastException
      // before the remaining lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = AppResourceIds.probabilities_text;
      TextView probabilitiesText = ViewBindings.findChildViewById(rootView, id);
      if (probabilitiesText == null) {
        break missingId;
      }

      id = AppResourceIds.probabilities_title;
      TextView probabilitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (probabilitiesTitle == null) {
        break missingId;
      }

      return new DialogCardRewardProbabilityBinding((ConstraintLayout) rootView, border, close,
          layout, probabilitiesText, probabilitiesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
