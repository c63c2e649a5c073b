/*
 * Gives typed access to the goals_missions_super_mission_checkpoint_active layout, a FrameLayout
 * holding chest, water and wave image views. inflate creates the tree and delegates to bind. bind
 * resolves the three children in order and either returns a binding with all of them or throws a
 * NullPointerException carrying the resource name of the first id it could not resolve. Callers
 * may use bind directly on an already inflated view of this layout.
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

public final class ObsaVexCheckpointActiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chest;

  @NonNull
  public final ImageView water;

  @NonNull
  public final ImageView wave;

  private ObsaVexCheckpointActiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView chest, @NonNull ImageView water, @NonNull ImageView wave) {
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
  public static ObsaVexCheckpointActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObsaVexCheckpointActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than
    // parent. When attachToParent is set, the root is appended with addView, which needs parent to
    // be non-null.
    View root = inflater.inflate(Layout2.goals_missions_super_mission_checkpoint_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObsaVexCheckpointActiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The label lets each failed lookup jump straight to the error path with id still set. If
    // chest is present but water is not, id equals Id.water when the block exits and wave is never
    // searched.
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

      // The root must be a FrameLayout for this cast to succeed, since getRoot promises that type.
      return new ObsaVexCheckpointActiveBinding((FrameLayout) rootView, chest, water, wave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
