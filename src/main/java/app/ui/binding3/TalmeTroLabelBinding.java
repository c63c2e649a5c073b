/*
 * Binds the reward_multiplier_label layout, whose root must be a ConstraintLayout, to four
 * guidelines, an icon image and a value text. inflate creates the hierarchy and passes its root to
 * bind. bind resolves the six children by id in the order of the fields and builds the instance
 * only when all of them are present. Several of these ids are shared with the card and hint
 * bindings, but each lookup searches only below the root passed to bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class TalmeTroLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView value;

  private TalmeTroLabelBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline bottomGuideline, @NonNull ImageView icon, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull Guideline topGuideline, @NonNull TextView value) {
    this.root = root;
    this.bottomGuideline = bottomGuideline;
    this.icon = icon;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TalmeTroLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalmeTroLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ConstraintLayout root. addView attaches it on
    // request and throws NullPointerException when parent is null.
    View root = inflater.inflate(ViewIdResources.reward_multiplier_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalmeTroLabelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Example: if bottom_gl resolves but icon does not, id stays at icon and the four later ids
    // are skipped.
    missingId: {
      id = AppResourceIds.bottom_gl;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.left_gl;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.right_gl;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.top_gl;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all six lookups, so a wrong root class fails here
      // with ClassCastException.
      return new TalmeTroLabelBinding((ConstraintLayout) rootView, bottomGuideline, icon,
          leftGuideline, rightGuideline, topGuideline, value);
    }
    // Only a break reaches here; getResourceName turns the failing id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
