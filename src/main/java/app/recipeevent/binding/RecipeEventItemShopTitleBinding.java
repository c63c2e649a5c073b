/*
 * Wraps a title layout with no bound children, so the binding carries only its root, typed as
 * FrameLayout.
 */
package app.recipeevent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.recipeevent3.Layouts;

public final class RecipeEventItemShopTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RecipeEventItemShopTitleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventItemShopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeEventItemShopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflation pattern as the other bindings: attachToRoot false, then addView only when
    // attachToParent is set.
    View root = inflater.inflate(Layouts.recipe_event_main_item_shop_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEventItemShopTitleBinding bind(@NonNull View rootView) {
    // The check backs the @NonNull contract at run time and throws with the parameter name,
    // instead of letting a null reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child ids to resolve, only this cast can fail, and a root that is not a FrameLayout
    // raises ClassCastException.
    return new RecipeEventItemShopTitleBinding((FrameLayout) rootView);
  }
}
