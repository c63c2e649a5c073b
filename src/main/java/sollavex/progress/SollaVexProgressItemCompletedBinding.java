/*
 * Binds the completed-state sub-layout, a ConstraintLayout root holding one required background
 * image. bind looks up that image and throws, naming its id, if it is absent.
 */
package sollavex.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sollavex.SollaVexIds;
import sollavex.SollaVexLayouts;

public final class SollaVexProgressItemCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same SollaVexIds.bg id is also looked up by the current and next item bindings. Each
   * lookup searches only under its own root, so those ids do not clash.
   */
  @NonNull
  public final ImageView bg;

  private SollaVexProgressItemCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bg) {
    this.rootView = rootView;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SollaVexProgressItemCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SollaVexProgressItemCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the sub-layout root for bind. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(
        SollaVexLayouts.decor_event_room_progress_item_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SollaVexProgressItemCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With a single lookup, the only id this block can report is SollaVexIds.bg.
    missingId: {
      id = SollaVexIds.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SollaVexProgressItemCompletedBinding((ConstraintLayout) rootView, bg);
    }
    // The message carries the resource name of bg resolved from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
