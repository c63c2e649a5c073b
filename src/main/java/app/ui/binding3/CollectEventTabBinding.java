/*
 * Binds the navigation_tab_collect_event layout: a FrameLayout tab with a clickable image and a
 * TimerTextView. inflate builds the tree and optionally adds it to a parent, then bind resolves
 * both children in order. If either is absent, bind throws naming it, so a binding never holds a
 * null field.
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
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class CollectEventTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final TimerTextView timer;

  private CollectEventTabBinding(@NonNull FrameLayout rootView, @NonNull ClickableImageView image,
      @NonNull TimerTextView timer) {
    this.rootView = rootView;
    this.image = image;
    this.timer = timer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only supplies layout params, and attaching is done by
    // the addView below.
    View root = inflater.inflate(AppResourceIds.navigation_tab_collect_event, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventTabBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its id for the error below.
    int id;
    missingId: {
      // The fields image and timer map to the ids event_button_image and event_button_timer; keep
      // the pairing if either name changes.
      id = ViewIdResources.event_button_image;
      ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIdResources.event_button_timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, else ClassCastException.
      return new CollectEventTabBinding((FrameLayout) rootView, image, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
