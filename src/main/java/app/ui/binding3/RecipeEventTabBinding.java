/*
 * Binds the navigation_tab_recipe_event layout: a FrameLayout tab with a clickable icon and a
 * TimerTextView. Both inflate overloads end in bind, which checks the icon before the timer. When
 * one is missing, bind throws NullPointerException with that id's resource name instead of
 * returning a half-filled binding.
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
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class RecipeEventTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final TimerTextView timer;

  private RecipeEventTabBinding(@NonNull FrameLayout rootView, @NonNull ClickableImageView icon,
      @NonNull TimerTextView timer) {
    this.rootView = rootView;
    this.icon = icon;
    this.timer = timer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeEventTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching happens only through the addView below, and only when
    // it is requested.
    View root = inflater.inflate(AppResourceIds.navigation_tab_recipe_event, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEventTabBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its id for the error below.
    int id;
    missingId: {
      // Because the icon is checked first, when both children are absent the message names icon.
      id = ViewIdResources.icon;
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIdResources.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The cast requires the root element to be a FrameLayout.
      return new RecipeEventTabBinding((FrameLayout) rootView, icon, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
