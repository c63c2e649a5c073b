/*
 * Binds the games page layout, which has a RecyclerView list and the shared loading spinner under
 * a ConstraintLayout root. inflate creates the root and passes it to bind. bind finds the list and
 * then the spinner, and either returns the binding or throws, naming the first missing id.
 */
package notifications.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import notifications3.NotificationIds;
import notifications3.NotificationLayouts;

public final class NotificationsGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gamesList;

  @NonNull
  public final NotificationsProgressBarBinding loadingProgressBar;

  private NotificationsGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gamesList,
      @NonNull NotificationsProgressBarBinding loadingProgressBar) {
    this.rootView = rootView;
    this.gamesList = gamesList;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root, which bind
    // needs. Attaching, when asked for, is a separate addView call on the parent, so that parent
    // must then be non-null.
    View root = inflater.inflate(NotificationLayouts.fragment_notifications_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsGamesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order is list, then spinner. If both are missing, only the games_list id is reported,
    // because the block is left at the first failure.
    missingId: {
      id = NotificationIds.games_list;
      RecyclerView gamesList = ViewBindings.findChildViewById(rootView, id);
      if (gamesList == null) {
        break missingId;
      }

      id = NotificationIds.loading_progress_bar;
      View loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      // The found child is wrapped in the shared progress bar binding, the same type the dialog
      // and news bindings use.
      NotificationsProgressBarBinding binding_loadingProgressBar = NotificationsProgressBarBinding.bind(loadingProgressBar);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NotificationsGamesBinding((ConstraintLayout) rootView, gamesList,
          binding_loadingProgressBar);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
