/*
 * Holds the views of notifications_main_layout: a bottom panel, a clear-all text, a close image, a
 * loading panel, an empty-state text, a RecyclerView list and a title. Its single inflate always
 * inflates the layout into a given parent and then binds against that parent, so the caller's
 * container becomes the root. bind walks the seven ids in field order and throws naming the first
 * that is not found.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class NotificationsMainLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed in, not a view taken from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout loadingPanel;

  @NonNull
  public final TextView noNotifications;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final TextView title;

  private NotificationsMainLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout bottomPanel, @NonNull TextView clearAll, @NonNull ImageView close,
      @NonNull FrameLayout loadingPanel, @NonNull TextView noNotifications,
      @NonNull RecyclerView notificationsList, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.clearAll = clearAll;
    this.close = close;
    this.loadingPanel = loadingPanel;
    this.noNotifications = noNotifications;
    this.notificationsList = notificationsList;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so no separate addView
    // follows.
    inflater.inflate(R.layout.notifications_main_layout, parent);
    // The lookups search parent and its descendants, so all seven views must end up somewhere
    // under it.
    return bind(parent);
  }

  @NonNull
  public static NotificationsMainLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_panel;
      FrameLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.clear_all;
      TextView clearAll = rootView.findViewById(id);
      if (clearAll == null) {
        break missingId;
      }

      // The close id is read from the com.evrito.mopub package, and the title id further down from
      // the butterknife package. The rest come from the app package.
      id = com.evrito.mopub.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      FrameLayout loadingPanel = rootView.findViewById(id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.no_notifications;
      TextView noNotifications = rootView.findViewById(id);
      if (noNotifications == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      RecyclerView notificationsList = rootView.findViewById(id);
      if (notificationsList == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // No cast is needed here because the root is kept as a plain View.
      return new NotificationsMainLayoutBinding(rootView, bottomPanel, clearAll, close,
          loadingPanel, noNotifications, notificationsList, title);
    }
    // For example, if the bottom panel and clear-all text exist but the close image does not, the
    // message names the close id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
