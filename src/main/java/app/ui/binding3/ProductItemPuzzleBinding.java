/*
 * Binds the puzzle item layout's FrameLayout root to three required ClickableImageView children:
 * the picture, a VIP badge and a lock overlay. Both inflate overloads end in bind. bind checks
 * badge_vip, then image, then lock. It throws at the first one missing and otherwise returns a
 * binding whose getRoot gives the FrameLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class ProductItemPuzzleBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the ConstraintLayout roots of the medal bindings, so the layout's
   * top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView badgeVip;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView lock;

  private ProductItemPuzzleBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView badgeVip, @NonNull ClickableImageView image,
      @NonNull ClickableImageView lock) {
    this.rootView = rootView;
    this.badgeVip = badgeVip;
    this.image = image;
    this.lock = lock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must insert getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by addView, not by the inflater, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ViewIdResources.product_item_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemPuzzleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = AppResourceIds.badge_vip;
      ClickableImageView badgeVip = ViewBindings.findChildViewById(rootView, id);
      if (badgeVip == null) {
        break missingId;
      }

      id = AppResourceIds.image;
      ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResourceIds.lock;
      ClickableImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ProductItemPuzzleBinding((FrameLayout) rootView, badgeVip, image, lock);
    }
    // Example: with badge_vip present but image absent, id holds AppResourceIds.image and the
    // message names it; lock is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
