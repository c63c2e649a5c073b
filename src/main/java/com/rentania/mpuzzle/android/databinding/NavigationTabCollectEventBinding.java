/*
 * Binds navigation_tab_collect_event, a FrameLayout root holding a required ClickableImageView and
 * a required TimerTextView. The inflate overloads inflate detached, add the root to the parent
 * only on request, and delegate to bind. bind looks up the image first and the timer second, and
 * throws with the missing id's name if either is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class NavigationTabCollectEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView eventButtonImage;

  @NonNull
  public final TimerTextView eventButtonTimer;

  private NavigationTabCollectEventBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView eventButtonImage, @NonNull TimerTextView eventButtonTimer) {
    this.rootView = rootView;
    this.eventButtonImage = eventButtonImage;
    this.eventButtonTimer = eventButtonTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabCollectEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabCollectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it even though the root is not
    // attached here.
    View root = inflater.inflate(R.layout.navigation_tab_collect_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabCollectEventBinding bind(@NonNull View rootView) {
    int id;
    // If the image is missing, the timer is never looked up and the message names
    // event_button_image.
    missingId: {
      id = R.id.event_button_image;
      ClickableImageView eventButtonImage = rootView.findViewById(id);
      if (eventButtonImage == null) {
        break missingId;
      }

      id = R.id.event_button_timer;
      // The timer lookup is typed as TimerTextView, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      TimerTextView eventButtonTimer = rootView.findViewById(id);
      if (eventButtonTimer == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; another root type throws ClassCastException.
      return new NavigationTabCollectEventBinding((FrameLayout) rootView, eventButtonImage,
          eventButtonTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
