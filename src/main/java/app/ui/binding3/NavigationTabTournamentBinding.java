/*
 * Binds the navigation_tab_tournament layout: an icon, a name text, two notification images, a
 * position background, a position text and a Group, and a TimerTextView become public final
 * fields. Either inflate overload builds the tree and passes it to bind, which searches the eight
 * children one by one and returns a binding only when all are present. The first absent child
 * stops the search and its resource name goes into a NullPointerException, so later children are
 * never checked.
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
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

/** A view binding for the navigation_tab_tournament layout. */
public final class NavigationTabTournamentBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ClickableImageView iconImg;

  @NonNull public final ClickableTextView name;

  @NonNull public final ClickableImageView notificationFinish;

  @NonNull public final ClickableImageView notificationStart;

  @NonNull public final ClickableImageView positionBg;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility and elevation are applied to the
   * views it references, so it is looked up like any other child but acts on several views at
   * once.
   */
  @NonNull public final Group positionGroup;

  @NonNull public final ClickableTextView positionTxt;

  @NonNull public final TimerTextView timer;

  private NavigationTabTournamentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView iconImg, @NonNull ClickableTextView name,
      @NonNull ClickableImageView notificationFinish,
      @NonNull ClickableImageView notificationStart, @NonNull ClickableImageView positionBg,
      @NonNull Group positionGroup, @NonNull ClickableTextView positionTxt,
      @NonNull TimerTextView timer) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.name = name;
    this.notificationFinish = notificationFinish;
    this.notificationStart = notificationStart;
    this.positionBg = positionBg;
    this.positionGroup = positionGroup;
    this.positionTxt = positionTxt;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabTournamentBinding bind(@NonNull View rootView) {
    // Set before every lookup so that a break leaves the failing id behind; with icon_img, name
    // and notification_finish found but notification_start absent, the thrown message names
    // notification_start.
    int id;
    missingId: {
      id = AppResourceIds.icon_img;
      ClickableImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = AppResourceIds.name;
      ClickableTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResourceIds.notification_finish;
      ClickableImageView notificationFinish = ViewBindings.findChildViewById(rootView, id);
      if (notificationFinish == null) {
        break missingId;
      }

      id = AppResourceIds.notification_start;
      ClickableImageView notificationStart = ViewBindings.findChildViewById(rootView, id);
      if (notificationStart == null) {
        break missingId;
      }

      id = AppResourceIds.position_bg;
      ClickableImageView positionBg = ViewBindings.findChildViewById(rootView, id);
      if (positionBg == null) {
        break missingId;
      }

      id = AppResourceIds.position_group;
      Group positionGroup = ViewBindings.findChildViewById(rootView, id);
      if (positionGroup == null) {
        break missingId;
      }

      id = AppResourceIds.position_txt;
      ClickableTextView positionTxt = ViewBindings.findChildViewById(rootView, id);
      if (positionTxt == null) {
        break missingId;
      }

      id = AppResourceIds.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new NavigationTabTournamentBinding((ConstraintLayout) rootView, iconImg, name,
          notificationFinish, notificationStart, positionBg, positionGroup, positionTxt, timer);
    }
    // Reached solely by a break from the block above, so id is always the id of a child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NavigationTabTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching and from returning parent; the root is attached
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(ViewIdResources.navigation_tab_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
