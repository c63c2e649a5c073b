/*
 * Binds the random box button layout: a FrameLayout root holding a clickable box image, a
 * BitmapShimmerFrame and a timer text. bind resolves the three children by id in that order and
 * throws, naming the id, on the first absent one. Both inflate overloads build randombox_btn and
 * delegate to bind, so lookups and checks happen in one place.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.utils.BitmapShimmerFrame;

public final class RandomboxBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ClickableImageView randomboxBtnBox;

  /**
   * Its type comes from outside the Android and AndroidX packages; the lookup casts to it, so the
   * layout must use that class for this id.
   */
  @NonNull
  public final BitmapShimmerFrame randomboxShimmer;

  @NonNull
  public final TextView randomboxTimer;

  private RandomboxBtnBinding(@NonNull FrameLayout root,
      @NonNull ClickableImageView randomboxBtnBox, @NonNull BitmapShimmerFrame randomboxShimmer,
      @NonNull TextView randomboxTimer) {
    this.root = root;
    this.randomboxBtnBox = randomboxBtnBox;
    this.randomboxShimmer = randomboxShimmer;
    this.randomboxTimer = randomboxTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Each successful lookup leaves its local set for the constructor; a break from any check
   * discards them all and jumps to the throw below.
   */
  @NonNull
  public static RandomboxBtnBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name.
    int id;
    missingId: {
      id = AppResourceIds.randombox_btn_box;
      ClickableImageView randomboxBtnBox = ViewBindings.findChildViewById(rootView, id);
      if (randomboxBtnBox == null) {
        break missingId;
      }

      id = AppResourceIds.randombox_shimmer;
      BitmapShimmerFrame randomboxShimmer = ViewBindings.findChildViewById(rootView, id);
      if (randomboxShimmer == null) {
        break missingId;
      }

      id = AppResourceIds.randombox_timer;
      TextView randomboxTimer = ViewBindings.findChildViewById(rootView, id);
      if (randomboxTimer == null) {
        break missingId;
      }

      return new RandomboxBtnBinding((FrameLayout) rootView, randomboxBtnBox, randomboxShimmer,
          randomboxTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RandomboxBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomboxBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps bind working on the button's own root;
    // attach afterwards only when parent is non-null.
    View root = inflater.inflate(ViewIdResources.randombox_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
