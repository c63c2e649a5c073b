/*
 * Binds a ConstraintLayout-rooted item in the same way as the locked-bonus item, but with four
 * child views and without extra_image, second_frame or stub_background. inflate builds the layout
 * and hands it to bind. bind finds each child in turn and throws for the first one missing, so a
 * layout that lacks one of these four ids cannot produce an instance.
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

public final class ItemDailyNoBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView dailyImage;

  @NonNull
  public final ImageView firstFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView stub;

  private ItemDailyNoBonusBinding(@NonNull ConstraintLayout root, @NonNull ImageView dailyImage,
      @NonNull ImageView firstFrame, @NonNull TextView firstText, @NonNull ImageView stub) {
    this.root = root;
    this.dailyImage = dailyImage;
    this.firstFrame = firstFrame;
    this.firstText = firstText;
    this.stub = stub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDailyNoBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyNoBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation; attaching is done by
    // addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(DailyLayouts.item_daily_no_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyNoBonusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = DailyIds.daily_image;
      // Ids are checked in field order; if several are missing, only daily_image is reported when
      // it is one of them.
      ImageView dailyImage = ViewBindings.findChildViewById(rootView, id);
      if (dailyImage == null) {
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

      id = DailyIds.stub;
      ImageView stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemDailyNoBonusBinding((ConstraintLayout) rootView, dailyImage, firstFrame,
          firstText, stub);
    }
    // getResourceName turns the stored id into a package:type/entry string; if the id is unknown
    // to the resources it throws Resources.NotFoundException instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
