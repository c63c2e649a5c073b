/*
 * Binds the top_bar_notifications layout: a FrameLayout whose one required child is the
 * unread_notifications_attention image. bind makes a single lookup and throws at once if it fails,
 * so it needs no labeled block.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class TopBarNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView unreadNotificationsAttention;

  private TopBarNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView unreadNotificationsAttention) {
    this.rootView = rootView;
    this.unreadNotificationsAttention = unreadNotificationsAttention;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params are applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens only through the addView below, and only when
    // requested.
    View root = inflater.inflate(ViewIdResources.top_bar_notifications, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarNotificationsBinding bind(@NonNull View rootView) {
    int id = AppResourceIds.unread_notifications_attention;
    ClickableImageView unreadNotificationsAttention = ViewBindings.findChildViewById(rootView, id);
    if (unreadNotificationsAttention == null) {
      // getResourceName turns the id into its readable resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the root element to be a FrameLayout, else ClassCastException.
    return new TopBarNotificationsBinding((FrameLayout) rootView, unreadNotificationsAttention);
  }
}
