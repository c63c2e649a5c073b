/*
 * Binds the goals_missions_rules_checkpoint layout to typed fields. inflate builds the view tree
 * and passes it to bind. bind looks up the chest, water and wave image views by id and wraps them
 * together with the FrameLayout root. bind can also be called on a tree inflated elsewhere, and it
 * throws rather than returning a partial binding, so every instance holds all three views.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.goals.res.Id;
import app.goals.res.Layout2;

public final class CheckpointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chest;

  @NonNull
  public final ImageView water;

  @NonNull
  public final ImageView wave;

  private CheckpointBinding(@NonNull FrameLayout rootView, @NonNull ImageView chest,
      @NonNull ImageView water, @NonNull ImageView wave) {
    this.rootView = rootView;
    this.chest = chest;
    this.water = water;
    this.wave = wave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's generateLayoutParams shape the
    // root's layout params without adding it. The add happens separately below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(Layout2.goals_missions_rules_checkpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckpointBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run chest, water, wave, and id keeps the last one tried. For example, with water and
    // wave both absent, the loop stops at water, so the message names only water.
    missingId: {
      id = Id.chest;
      ImageView chest = ViewBindings.findChildViewById(rootView, id);
      if (chest == null) {
        break missingId;
      }

      id = Id.water;
      ImageView water = ViewBindings.findChildViewById(rootView, id);
      if (water == null) {
        break missingId;
      }

      id = Id.wave;
      ImageView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // If the view handed to bind is not a FrameLayout, this cast throws ClassCastException even
      // when all three children were found.
      return new CheckpointBinding((FrameLayout) rootView, chest, water, wave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
