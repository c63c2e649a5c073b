/*
 * Holds the views of the notification_puzzle_view layout: a FrameLayout root with avatar, frame
 * and puzzle images. The inflate overloads create the root and hand it to bind. bind finds each
 * image by id and throws on the first one missing. The content field is not looked up; it is the
 * root itself.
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

public final class NotificationPuzzleViewBinding implements ViewBinding {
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

  private NotificationPuzzleViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull FrameLayout content, @NonNull ImageView frame, @NonNull ImageView puzzle) {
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
  public static NotificationPuzzleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached, with no parent and no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPuzzleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.notification_puzzle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPuzzleViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // content is the root cast to FrameLayout, so content and getRoot() are the same view. A
      // root of another type throws ClassCastException here, before frame or puzzle are checked.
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

      return new NotificationPuzzleViewBinding((FrameLayout) rootView, avatar, content, frame,
          puzzle);
    }
    // The message uses the resource name of whichever id was current at the break. For example, if
    // avatar was found but frame was not, it names the frame id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
