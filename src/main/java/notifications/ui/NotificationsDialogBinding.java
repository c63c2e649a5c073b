/*
 * Binds the notification dialog layout to typed references: a close image, a header image, a
 * loading spinner, two tab strips and a ViewPager2. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each required child in a fixed order and then either builds
 * the binding or throws, naming the first id it could not find. The spinner and both tab strips
 * are wrapped in their own binding classes, which bind builds from the child views it finds. The
 * private constructor is reached only after every lookup succeeds, so a returned binding holds
 * every view.
 */
package notifications.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import notifications3.NotificationIds;
import notifications3.NotificationLayouts;

public final class NotificationsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView header;

  @NonNull
  public final NotificationsProgressBarBinding loadingProgressBar;

  /**
   * Both tab strip bindings are required, so bind fails if either id is absent from the layout.
   */
  @NonNull
  public final NotificationsTabLayoutMultipleBinding tabLayoutMultiple;

  @NonNull
  public final NotificationsTabLayoutSingleBinding tabLayoutSingle;

  @NonNull
  public final ViewPager2 viewPager;

  private NotificationsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView header, @NonNull NotificationsProgressBarBinding loadingProgressBar,
      @NonNull NotificationsTabLayoutMultipleBinding tabLayoutMultiple,
      @NonNull NotificationsTabLayoutSingleBinding tabLayoutSingle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.header = header;
    this.loadingProgressBar = loadingProgressBar;
    this.tabLayoutMultiple = tabLayoutMultiple;
    this.tabLayoutSingle = tabLayoutSingle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which bind
    // needs. Attaching is done by hand below, and a non-null parent still supplies layout params
    // for the root.
    View root = inflater.inflate(NotificationLayouts.fragment_dialog_notifications, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run close, header, spinner, both tab strips, then pager. If close is found but
    // header is not, id still holds NotificationIds.header at the break, so the exception names
    // the header and no later child is looked up.
    missingId: {
      id = NotificationIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = NotificationIds.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = NotificationIds.loading_progress_bar;
      View loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      // The spinner's bind only casts, so a child under this id that is not a ProgressBar fails
      // there with ClassCastException rather than through this block.
      NotificationsProgressBarBinding binding_loadingProgressBar = NotificationsProgressBarBinding.bind(loadingProgressBar);

      id = NotificationIds.tab_layout_multiple;
      View tabLayoutMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMultiple == null) {
        break missingId;
      }
      NotificationsTabLayoutMultipleBinding binding_tabLayoutMultiple = NotificationsTabLayoutMultipleBinding.bind(tabLayoutMultiple);

      id = NotificationIds.tab_layout_single;
      View tabLayoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSingle == null) {
        break missingId;
      }
      NotificationsTabLayoutSingleBinding binding_tabLayoutSingle = NotificationsTabLayoutSingleBinding.bind(tabLayoutSingle);

      id = NotificationIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, and any other root type
      // throws ClassCastException.
      return new NotificationsDialogBinding((ConstraintLayout) rootView, close, header,
          binding_loadingProgressBar, binding_tabLayoutMultiple, binding_tabLayoutSingle, viewPager);
    }
    // getResourceName turns the numeric id held at the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
