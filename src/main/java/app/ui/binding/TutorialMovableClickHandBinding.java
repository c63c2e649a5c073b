/*
 * Binds a tutorial hand layout whose root is a FrameLayout holding a hand image and three click
 * rings. inflate creates the layout, optionally adds it to a parent, and passes the created root
 * to bind. bind finds the four child images, then casts the root to FrameLayout. That cast
 * supplies both rootView and container, so those two fields refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialMovableClickHandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView clickRing1;

  @NonNull
  public final ImageView clickRing2;

  @NonNull
  public final ImageView clickRing3;

  @NonNull
  public final ImageView hand;

  private TutorialMovableClickHandBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView clickRing1, @NonNull ImageView clickRing2,
      @NonNull ImageView clickRing3, @NonNull ImageView hand) {
    this.rootView = rootView;
    this.container = container;
    this.clickRing1 = clickRing1;
    this.clickRing2 = clickRing2;
    this.clickRing3 = clickRing3;
    this.hand = hand;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the interface's return type to FrameLayout, which bind guarantees through its cast.
    return rootView;
  }

  @NonNull
  public static TutorialMovableClickHandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialMovableClickHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself. A non-null parent still
    // supplies matching layout params, and attaching is done separately below.
    View root = inflater.inflate(LayoutIds.tutorial_movable_click_hand, parent, false);
    // When true, parent must be non-null, because the created root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the merge-style bindings here, rootView is the layout's own root rather than a parent.
   */
  @NonNull
  public static TutorialMovableClickHandBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.click_ring1;
      ImageView clickRing1 = ViewBindings.findChildViewById(rootView, id);
      if (clickRing1 == null) {
        break missingId;
      }

      id = ViewIds.click_ring2;
      ImageView clickRing2 = ViewBindings.findChildViewById(rootView, id);
      if (clickRing2 == null) {
        break missingId;
      }

      id = ViewIds.click_ring3;
      ImageView clickRing3 = ViewBindings.findChildViewById(rootView, id);
      if (clickRing3 == null) {
        break missingId;
      }

      id = ViewIds.hand;
      ImageView hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }

      // Done after the child lookups, so a missing child is reported by id before the cast is
      // attempted. A root that is not a FrameLayout throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      // Passes the same cast root again, which makes rootView and container one object.
      return new TutorialMovableClickHandBinding((FrameLayout) rootView, container, clickRing1,
          clickRing2, clickRing3, hand);
    }
    // id still holds the lookup that broke out of the block, so the message names that first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
