/*
 * Binds the charity-event navigation tab: a ConstraintLayout root with a clickable icon, a float
 * progress bar, its clickable background image, a Group and a timer text. bind resolves the five
 * children one by one in field order, stopping at the first that is absent and throwing with that
 * view's resource name. progressGroup is a ConstraintLayout Group, a helper that applies its
 * visibility to the views it references.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class NavigationTabCharityEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final FloatProgressBar progress;

  @NonNull
  public final ClickableImageView progressBg;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TimerTextView timer;

  private NavigationTabCharityEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView icon, @NonNull FloatProgressBar progress,
      @NonNull ClickableImageView progressBg, @NonNull Group progressGroup,
      @NonNull TimerTextView timer) {
    this.rootView = rootView;
    this.icon = icon;
    this.progress = progress;
    this.progressBg = progressBg;
    this.progressGroup = progressGroup;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabCharityEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabCharityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike a plain inflate with attach true, which returns the parent, this path always binds
    // the tab root itself, even when it is added to parent.
    View root = inflater.inflate(ViewIdResources.navigation_tab_charity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabCharityEventBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step reassigns id before its lookup, so at any break the variable names exactly the
    // view just missed, and id is definitely assigned before the first break.
    missingId: {
      id = AppResourceIds.icon;
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.progress;
      FloatProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResourceIds.progress_bg;
      ClickableImageView progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = AppResourceIds.progress_group;
      // The Group is looked up and required like the visible children; a layout without it cannot
      // be bound.
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = AppResourceIds.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, after all five lookups succeed.
      return new NavigationTabCharityEventBinding((ConstraintLayout) rootView, icon, progress,
          progressBg, progressGroup, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
