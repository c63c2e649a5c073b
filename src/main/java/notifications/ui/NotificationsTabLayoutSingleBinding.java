/*
 * Wraps a layout whose root is a NotificationTabLayout and exposes it as both the root and
 * tabLayout. Binding is only a null check and a cast, since no child views are looked up.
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

public final class NotificationsTabLayoutSingleBinding implements ViewBinding {
  @NonNull
  private final NotificationTabLayout rootView;

  /**
   * This holds the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final NotificationTabLayout tabLayout;

  private NotificationsTabLayoutSingleBinding(@NonNull NotificationTabLayout rootView,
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
  public static NotificationsTabLayoutSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsTabLayoutSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the root tab layout and not the parent.
    // addView below handles attaching and needs a non-null parent.
    View root = inflater.inflate(NotificationLayouts.fragment_notifications_tab_layout_single,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsTabLayoutSingleBinding bind(@NonNull View rootView) {
    // Rejects a null view with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root itself is the tab layout, so a root of another type throws
    // ClassCastException.
    NotificationTabLayout tabLayout = (NotificationTabLayout) rootView;

    return new NotificationsTabLayoutSingleBinding((NotificationTabLayout) rootView, tabLayout);
  }
}
