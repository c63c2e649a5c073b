/*
 * Binds the navigation_tab_christmas_advent layout: a ConstraintLayout tab holding a clickable
 * icon and a TimerTextView. inflate creates the view and may attach it, then bind looks up the
 * icon before the timer. bind throws naming whichever of the two is missing first.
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

public final class ChristmasAdventTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final TimerTextView timer;

  private ChristmasAdventTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView icon, @NonNull TimerTextView timer) {
    this.rootView = rootView;
    this.icon = icon;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChristmasAdventTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChristmasAdventTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachment happens only through addView below; attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(ViewIdResources.navigation_tab_christmas_advent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChristmasAdventTabBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its id for the error below.
    int id;
    missingId: {
      // Example: in a layout that has a timer but no icon, bind breaks here with id still equal to
      // icon. The message names icon, even though timer was never checked.
      id = AppResourceIds.icon;
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout, else ClassCastException.
      return new ChristmasAdventTabBinding((ConstraintLayout) rootView, icon, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
