/*
 * Binds the reward_multiplier_hint layout, whose root must be a ConstraintLayout, to a background
 * image, four guidelines, and four text views for coins, magnets, message and season points.
 * inflate creates the hierarchy and hands its root to bind. bind resolves the nine children by id
 * in the order of the fields and throws a NullPointerException naming the first id it cannot find.
 * A successful bind is the only way to get an instance, so every field is non-null.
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

public final class TalmeTroHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * coins, magnets, message and seasonPoints are plain TextView fields, so any TextView subclass
   * under those ids passes bind.
   */
  @NonNull
  public final TextView coins;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView magnets;

  @NonNull
  public final TextView message;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView seasonPoints;

  @NonNull
  public final Guideline topGuideline;

  private TalmeTroHintBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView background, @NonNull Guideline bottomGuideline, @NonNull TextView coins,
      @NonNull Guideline leftGuideline, @NonNull TextView magnets, @NonNull TextView message,
      @NonNull Guideline rightGuideline, @NonNull TextView seasonPoints,
      @NonNull Guideline topGuideline) {
    this.root = root;
    this.background = background;
    this.bottomGuideline = bottomGuideline;
    this.coins = coins;
    this.leftGuideline = leftGuideline;
    this.magnets = magnets;
    this.message = message;
    this.rightGuideline = rightGuideline;
    this.seasonPoints = seasonPoints;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TalmeTroHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalmeTroHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate makes it return the ConstraintLayout root. Attachment is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(ViewIdResources.reward_multiplier_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalmeTroHintBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Example: with bg, bottom_gl and coins present but left_gl absent, the break keeps id at
    // left_gl and the five later ids are never searched.
    missingId: {
      id = AppResourceIds.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The guideline ids are also used by TalmeTroLabelBinding. Each binding searches
      // only under its own root, so the two do not clash.
      id = AppResourceIds.bottom_gl;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = AppResourceIds.left_gl;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.magnets;
      TextView magnets = ViewBindings.findChildViewById(rootView, id);
      if (magnets == null) {
        break missingId;
      }

      id = AppResourceIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResourceIds.right_gl;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = AppResourceIds.seasonPoints;
      TextView seasonPoints = ViewBindings.findChildViewById(rootView, id);
      if (seasonPoints == null) {
        break missingId;
      }

      id = AppResourceIds.top_gl;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root cast is the last check, so a root of the wrong class throws ClassCastException
      // only once all nine children exist.
      return new TalmeTroHintBinding((ConstraintLayout) rootView, background, bottomGuideline,
          coins, leftGuideline, magnets, message, rightGuideline, seasonPoints, topGuideline);
    }
    // Reached only via break; the resource name in the message comes from the id left by the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
