/*
 * Binds the goals_missions_super_mission_checkpoint_complete layout, whose FrameLayout root must
 * contain a chest image view. inflate inflates the layout and hands the result to bind. bind finds
 * chest or throws a NullPointerException built from that id's resource name.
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

public final class ObsaVexCheckpointCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chest;

  private ObsaVexCheckpointCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView chest) {
    this.rootView = rootView;
    this.chest = chest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObsaVexCheckpointCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObsaVexCheckpointCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at inflation. It is attached afterwards
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(Layout2.goals_missions_super_mission_checkpoint_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObsaVexCheckpointCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // With a single lookup, id is always Id.chest whenever the block is left by break.
    missingId: {
      id = Id.chest;
      ImageView chest = ViewBindings.findChildViewById(rootView, id);
      if (chest == null) {
        break missingId;
      }

      // Casting to FrameLayout fails with ClassCastException if bind receives a root of another
      // type.
      return new ObsaVexCheckpointCompleteBinding((FrameLayout) rootView, chest);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
