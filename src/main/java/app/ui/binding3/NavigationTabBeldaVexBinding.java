/*
 * Binds the navigation_tab_season_pass layout and exposes its clickable icon, an ImageView named
 * notification and a TimerTextView. Both inflate overloads call bind, which resolves the three
 * children in the order icon, notification, timer. Any absent child aborts binding with a
 * NullPointerException carrying that child's resource name, so a returned binding never holds a
 * null field.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

/** A view binding for the navigation_tab_season_pass layout. */
public final class NavigationTabBeldaVexBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ClickableImageView icon;

  @NonNull public final ImageView notification;

  @NonNull public final TimerTextView timer;

  private NavigationTabBeldaVexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView icon, @NonNull ImageView notification,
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
  public static NavigationTabBeldaVexBinding bind(@NonNull View rootView) {
    // Shared by all three lookups; the value left in it when a lookup breaks out is the id
    // reported below, for example AppResourceIds.notification when only the icon was found.
    int id;
    missingId: {
      id = AppResourceIds.icon;
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = AppResourceIds.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      return new NavigationTabBeldaVexBinding((ConstraintLayout) rootView, icon, notification,
          timer);
    }
    // getResourceName turns the numeric id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NavigationTabBeldaVexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabBeldaVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout's root, then adds it to parent
    // only when asked.
    View root = inflater.inflate(ViewIdResources.navigation_tab_season_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
