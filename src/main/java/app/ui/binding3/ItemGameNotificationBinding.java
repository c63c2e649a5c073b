/*
 * Wraps the game notification item layout, exposing its rounded background image, button and
 * indicator as typed fields. A binding comes either from bind on an existing view tree or from an
 * inflate overload that first builds item_game_notification and then calls bind. bind succeeds
 * only if all three children are found under the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.ChamomileIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemGameNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundedImageView background;

  @NonNull
  public final Button button;

  @NonNull
  public final ChamomileIndicator chamomileIndicator;

  private ItemGameNotificationBinding(@NonNull ConstraintLayout root,
      @NonNull RoundedImageView background, @NonNull Button button,
      @NonNull ChamomileIndicator chamomileIndicator) {
    this.root = root;
    this.background = background;
    this.button = button;
    this.chamomileIndicator = chamomileIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * background is checked first, then button, then chamomile_indicator; the first null ends the
   * block, so the thrown message names exactly one id even when several are missing.
   */
  @NonNull
  public static ItemGameNotificationBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name.
    int id;
    missingId: {
      id = AppResourceIds.background;
      RoundedImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = AppResourceIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResourceIds.chamomile_indicator;
      ChamomileIndicator chamomileIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chamomileIndicator == null) {
        break missingId;
      }

      return new ItemGameNotificationBinding((ConstraintLayout) rootView, background, button,
          chamomileIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the returned root is detached and must be added to a container by
   * the caller.
   */
  @NonNull
  public static ItemGameNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView rather than by the inflater, so bind always receives
    // the item's own root instead of parent.
    View root = inflater.inflate(ViewIdResources.item_game_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
