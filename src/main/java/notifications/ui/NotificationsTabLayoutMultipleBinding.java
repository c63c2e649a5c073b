/*
 * Wraps a layout whose root is a NotificationTabLayout and exposes that one view both as the root
 * and as tabLayout. inflate produces the root and bind casts it; no child lookup is needed.
 */
package notifications.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationTabLayout;
import notifications3.NotificationLayouts;

public final class NotificationsTabLayoutMultipleBinding implements ViewBinding {
  @NonNull
  private final NotificationTabLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final NotificationTabLayout tabLayout;

  private NotificationsTabLayoutMultipleBinding(@NonNull NotificationTabLayout rootView,
      @NonNull NotificationTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public NotificationTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsTabLayoutMultipleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsTabLayoutMultipleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the tab layout itself rather than the parent.
    // Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(
        NotificationLayouts.fragment_notifications_tab_layout_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsTabLayoutMultipleBinding bind(@NonNull View rootView) {
    // A null view is rejected with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the tab layout, so a layout whose root is another type throws ClassCastException
    // here.
    NotificationTabLayout tabLayout = (NotificationTabLayout) rootView;

    return new NotificationsTabLayoutMultipleBinding((NotificationTabLayout) rootView, tabLayout);
  }
}
