/*
 * Binds the item layout TournamentLayouts.tournament_profile_editor_frame_item, a FrameLayout root
 * holding check, frame and lock images. inflate creates the tree and passes its root to bind,
 * which throws with the resource name of the first of the three images that is absent.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tournament.ViewIds;
import app.tournament.TournamentLayouts;

public final class TournamentProfileFrameItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final ImageView lockImage;

  private TournamentProfileFrameItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkImage, @NonNull ImageView frameImage, @NonNull ImageView lockImage) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.frameImage = frameImage;
    this.lockImage = lockImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentProfileFrameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the layout resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is {@code null}.
   */
  @NonNull
  public static TournamentProfileFrameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the item root.
    // parent only supplies layout parameters, and addView below does any attaching.
    View root = inflater.inflate(TournamentLayouts.tournament_profile_editor_frame_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks check, frame and lock in that order, and id tracks the current step. With only lock
   * absent, the first two are found and the exception names ViewIds.lock. The frame lookup uses
   * the same ViewIds.frame constant as the editor screen's frame image.
   */
  @NonNull
  public static TournamentProfileFrameItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.check;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = ViewIds.frame;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = ViewIds.lock;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      return new TournamentProfileFrameItemBinding((FrameLayout) rootView, checkImage, frameImage,
          lockImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
