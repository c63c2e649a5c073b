/*
 * Holds the views of the notification_puzzle_view_minified layout, which has the same shape as the
 * full puzzle notification: a FrameLayout root with avatar, frame and puzzle images. inflate
 * creates the view from this layout and passes it to bind. bind looks up the three images in order
 * and throws naming the first one absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class NotificationPuzzleViewMinifiedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ImageView puzzle;

  private NotificationPuzzleViewMinifiedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatar, @NonNull FrameLayout content, @NonNull ImageView frame,
      @NonNull ImageView puzzle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.frame = frame;
    this.puzzle = puzzle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPuzzleViewMinifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPuzzleViewMinifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout parameters unless attachToParent is true, in
    // which case parent must be non-null for addView.
    View root = inflater.inflate(R.layout.notification_puzzle_view_minified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPuzzleViewMinifiedBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // content is simply the root cast to FrameLayout, not a child found by id. A root of another
      // type therefore fails here with ClassCastException rather than with the missing-view
      // exception.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.frame;
      ImageView frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.puzzle;
      ImageView puzzle = rootView.findViewById(id);
      if (puzzle == null) {
        break missingId;
      }

      // Only reached once avatar, frame and puzzle were all found, so every field is non-null.
      return new NotificationPuzzleViewMinifiedBinding((FrameLayout) rootView, avatar, content,
          frame, puzzle);
    }
    // For example, with avatar and frame present but puzzle missing, the message names the puzzle
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
