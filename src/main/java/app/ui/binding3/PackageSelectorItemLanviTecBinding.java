/*
 * Binds the package_selector_item_cross_promo layout. Its ConstraintLayout root holds six required
 * children: three ClickableImageViews, a TextView, a ClickableTextView and a ClockView. inflate
 * creates the tree and passes its root to bind. bind looks up the six children in a fixed order
 * and throws on the first one it cannot find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class PackageSelectorItemLanviTecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final TextView progress;

  @NonNull
  public final ClickableTextView timer;

  /**
   * ClockView is a project widget. bind assigns the lookup to this type, so a view of another
   * class under timer_clock throws ClassCastException.
   */
  @NonNull
  public final ClockView timerClock;

  @NonNull
  public final ClickableImageView timerRibbon;

  private PackageSelectorItemLanviTecBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView image, @NonNull ClickableImageView itemBg,
      @NonNull TextView progress, @NonNull ClickableTextView timer, @NonNull ClockView timerClock,
      @NonNull ClickableImageView timerRibbon) {
    this.rootView = rootView;
    this.image = image;
    this.itemBg = itemBg;
    this.progress = progress;
    this.timer = timer;
    this.timerClock = timerClock;
    this.timerRibbon = timerRibbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemLanviTecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemLanviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, and attached below only when asked. This way bind always
    // receives the inflated item root, never the parent.
    View root = inflater.inflate(ViewIdResources.package_selector_item_cross_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemLanviTecBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a miss reports the missing view.
    int id;
    // A failed lookup breaks out of this block. The throw after it reports whichever id was
    // assigned last.
    missingId: {
      id = AppResourceIds.image;
      ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResourceIds.item_bg;
      ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = AppResourceIds.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // timer, timer_clock and timer_ribbon are all required. A layout variant without a timer
      // cannot be bound with this class.
      id = AppResourceIds.timer;
      ClickableTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = AppResourceIds.timer_clock;
      ClockView timerClock = ViewBindings.findChildViewById(rootView, id);
      if (timerClock == null) {
        break missingId;
      }

      id = AppResourceIds.timer_ribbon;
      ClickableImageView timerRibbon = ViewBindings.findChildViewById(rootView, id);
      if (timerRibbon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PackageSelectorItemLanviTecBinding((ConstraintLayout) rootView, image, itemBg,
          progress, timer, timerClock, timerRibbon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
