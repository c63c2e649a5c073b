/*
 * View binding for the subscribe item of the package selector: a RelativeLayout with an item
 * background image, a name text, a timer container frame and a timer ribbon image. inflate builds
 * the layout and hands the root to bind, which finds the four children in that order and throws
 * naming the first one absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageSelectorItemSubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickableImageView itemBackground;

  @NonNull
  public final ClickableTextView name;

  @NonNull
  public final FrameLayout timerContainer;

  @NonNull
  public final ClickableImageView timerRibbon;

  private PackageSelectorItemSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickableImageView itemBackground, @NonNull ClickableTextView name,
      @NonNull FrameLayout timerContainer, @NonNull ClickableImageView timerRibbon) {
    this.rootView = rootView;
    this.itemBackground = itemBackground;
    this.name = name;
    this.timerContainer = timerContainer;
    this.timerRibbon = timerRibbon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives this layout's RelativeLayout. It is
    // added to parent only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(ViewIdResources.package_selector_item_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemSubscribeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = AppResourceIds.item_bg;
      // The item_bg and name ids are also used by the preview item layout. The lookup is scoped to
      // rootView's descendants, so each binding finds its own copy.
      ClickableImageView itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = AppResourceIds.name;
      ClickableTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResourceIds.timer_container;
      // The timer container is typed as FrameLayout, so declaring it in the layout as any other
      // class makes this assignment throw ClassCastException.
      FrameLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = AppResourceIds.timer_ribbon;
      ClickableImageView timerRibbon = ViewBindings.findChildViewById(rootView, id);
      if (timerRibbon == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, which matches the type getRoot returns.
      return new PackageSelectorItemSubscribeBinding((RelativeLayout) rootView, itemBackground, name,
          timerContainer, timerRibbon);
    }
    // id holds the last id assigned before the break, so the message names exactly the view that
    // was missing, for example timer_ribbon when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
