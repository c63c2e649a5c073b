/*
 * Inflates or wraps an item view rooted in a ConstraintLayout and exposes seven of its children as
 * non-null public fields. Both inflate overloads end in bind, which looks up the children in a
 * fixed order and either builds the binding or throws. The order matters only for errors: the
 * first absent id is the one named in the NullPointerException, and ids after it are not checked.
 * Instances hold no other state, since every field is final and set once in the constructor.
 */
package app.binding2;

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

import app.daily.resources.DailyIds;
import app.daily.resources.DailyLayouts;

public final class ItemDailyLockedBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView dailyImage;

  @NonNull
  public final ImageView extraImage;

  @NonNull
  public final ImageView firstFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondFrame;

  @NonNull
  public final ImageView stub;

  @NonNull
  public final ImageView stubBackground;

  private ItemDailyLockedBonusBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView dailyImage, @NonNull ImageView extraImage, @NonNull ImageView firstFrame,
      @NonNull TextView firstText, @NonNull ImageView secondFrame, @NonNull ImageView stub,
      @NonNull ImageView stubBackground) {
    this.root = root;
    this.dailyImage = dailyImage;
    this.extraImage = extraImage;
    this.firstFrame = firstFrame;
    this.firstText = firstText;
    this.secondFrame = secondFrame;
    this.stub = stub;
    this.stubBackground = stubBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDailyLockedBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyLockedBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; with attachToParent true the root is added with addView,
    // which needs a non-null parent, and bind then runs on the view already in the parent.
    View root = inflater.inflate(DailyLayouts.item_daily_locked_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyLockedBonusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = DailyIds.daily_image;
      // findChildViewById returns null rather than throwing when no view with this id is found,
      // and that null is what sends control to the error path.
      ImageView dailyImage = ViewBindings.findChildViewById(rootView, id);
      if (dailyImage == null) {
        break missingId;
      }

      id = DailyIds.extra_image;
      ImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = DailyIds.first_frame;
      ImageView firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = DailyIds.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DailyIds.second_frame;
      ImageView secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = DailyIds.stub;
      ImageView stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = DailyIds.stub_background;
      ImageView stubBackground = ViewBindings.findChildViewById(rootView, id);
      if (stubBackground == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemDailyLockedBonusBinding((ConstraintLayout) rootView, dailyImage, extraImage,
          firstFrame, firstText, secondFrame, stub, stubBackground);
    }
    // Example: if daily_image and extra_image are found but first_frame is not, id still holds
    // DailyIds.first_frame, so that resource's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
