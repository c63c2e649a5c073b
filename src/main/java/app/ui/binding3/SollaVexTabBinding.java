/*
 * Binds the navigation_tab_decor_event layout: a ConstraintLayout tab with a clickable icon, a
 * clickable notification image and a TimerTextView. bind checks them in that order and returns a
 * binding only when all three are present. Otherwise it throws NullPointerException naming the
 * first one missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class SollaVexTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final ClickableImageView notification;

  @NonNull
  public final TimerTextView timer;

  private SollaVexTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView icon, @NonNull ClickableImageView notification,
      @NonNull TimerTextView timer) {
    this.rootView = rootView;
    this.icon = icon;
    this.notification = notification;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SollaVexTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated with no parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SollaVexTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that adding to the parent happens only via addView below; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(ViewIdResources.navigation_tab_decor_event, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SollaVexTabBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its id for the error below.
    int id;
    missingId: {
      id = AppResourceIds.icon;
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Example: if icon is present but notification is missing, id equals notification at the
      // break. The message names it, and timer is never looked up.
      id = AppResourceIds.notification;
      ClickableImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = AppResourceIds.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, else ClassCastException.
      return new SollaVexTabBinding((ConstraintLayout) rootView, icon, notification, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
