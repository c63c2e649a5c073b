/*
 * Binds the news page layout: a bottom panel frame, a clear-all text, the shared loading spinner,
 * a no-notifications text and the notifications RecyclerView. bind checks the five children in
 * that order and stops at the first absent id, throwing an exception that carries its resource
 * name. Otherwise it builds a binding whose final fields hold every view. Both inflate overloads
 * end in bind, so a binding is never returned with a child missing.
 */
package notifications.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import notifications3.NotificationIds;
import notifications3.NotificationLayouts;

public final class NotificationsNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final NotificationsProgressBarBinding loadingProgressBar;

  @NonNull
  public final TextView noNotifications;

  @NonNull
  public final RecyclerView notificationsList;

  private NotificationsNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomPanel, @NonNull TextView clearAll,
      @NonNull NotificationsProgressBarBinding loadingProgressBar,
      @NonNull TextView noNotifications, @NonNull RecyclerView notificationsList) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.clearAll = clearAll;
    this.loadingProgressBar = loadingProgressBar;
    this.noNotifications = noNotifications;
    this.notificationsList = notificationsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the inflated root and not the parent. The optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(NotificationLayouts.fragment_notifications_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With bottom_panel and clear_all present but the spinner missing, id equals
    // NotificationIds.loading_progress_bar when the block is left. The message names that id, and
    // no_notifications and notifications_list are never looked up.
    missingId: {
      id = NotificationIds.bottom_panel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = NotificationIds.clear_all;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = NotificationIds.loading_progress_bar;
      View loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, so a spinner child that is not a ProgressBar
      // throws ClassCastException before the remaining ids are checked.
      NotificationsProgressBarBinding binding_loadingProgressBar = NotificationsProgressBarBinding.bind(loadingProgressBar);

      id = NotificationIds.no_notifications;
      TextView noNotifications = ViewBindings.findChildViewById(rootView, id);
      if (noNotifications == null) {
        break missingId;
      }

      id = NotificationIds.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NotificationsNewsBinding((ConstraintLayout) rootView, bottomPanel, clearAll,
          binding_loadingProgressBar, noNotifications, notificationsList);
    }
    // id is the last one assigned before the break, which is the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
