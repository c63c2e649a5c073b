/*
 * Wraps the animated_hand_click layout so callers get its root FrameLayout and two image children
 * as typed fields. Both inflate overloads end in bind, which looks up click_light_effect and then
 * hand. The instance is built only if both are found; otherwise bind throws, naming the first id
 * that is missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class AnimatedHandClickBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clickLightEffect;

  @NonNull
  public final ImageView hand;

  private AnimatedHandClickBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clickLightEffect, @NonNull ImageView hand) {
    this.rootView = rootView;
    this.clickLightEffect = clickLightEffect;
    this.hand = hand;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedHandClickBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedHandClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params; attaching is left to the
    // explicit addView below, so the view is added at most once.
    View root = inflater.inflate(AppResourceIds.animated_hand_click, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedHandClickBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its id for the error below.
    int id;
    missingId: {
      id = ViewIdResources.click_light_effect;
      ImageView clickLightEffect = ViewBindings.findChildViewById(rootView, id);
      if (clickLightEffect == null) {
        break missingId;
      }

      id = ViewIdResources.hand;
      ImageView hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type fails
      // with ClassCastException.
      return new AnimatedHandClickBinding((FrameLayout) rootView, clickLightEffect, hand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
