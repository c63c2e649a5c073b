/*
 * Wraps a layout whose root view is itself a ProgressBar. There are no children to look up, so
 * bind only checks for null and casts.
 */
package notifications.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import notifications3.NotificationLayouts;

public final class NotificationsProgressBarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private NotificationsProgressBarBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the progress bar itself and is passed straight to bind.
    View root = inflater.inflate(NotificationLayouts.notifications_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsProgressBarBinding bind(@NonNull View rootView) {
    // A runtime check in spite of the annotation: a null view fails here with the message rootView
    // rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new NotificationsProgressBarBinding((ProgressBar) rootView);
  }
}
