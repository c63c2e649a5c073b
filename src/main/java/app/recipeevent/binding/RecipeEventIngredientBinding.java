/*
 * Wraps one inflated ingredient row and gives callers typed references to its four child views, so
 * they need no repeated lookups. A caller either inflates the layout through inflate, which then
 * delegates to bind, or passes an existing view straight to bind. RecipeEventItemRecipeBinding
 * does the latter for each of its four included ingredient rows. bind resolves every required id
 * before it constructs the object, so a returned instance always holds four non-null views.
 */
package app.recipeevent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.recipeevent3.Ids;
import app.recipeevent3.Layouts;

public final class RecipeEventIngredientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView ingCount;

  @NonNull
  public final ImageView ingIcon;

  /**
   * Private, so an instance can only come from bind, after each view has been found.
   */
  private RecipeEventIngredientBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView check, @NonNull TextView ingCount, @NonNull ImageView ingIcon) {
    this.rootView = rootView;
    this.bg = bg;
    this.check = check;
    this.ingCount = ingCount;
    this.ingIcon = ingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeEventIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left false here and done by addView below, so the inflated row itself is what gets bound.
    View root = inflater.inflate(Layouts.recipe_event_main_item_recipe_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEventIngredientBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Lookups run in field order and the first null breaks out of this labeled block. Only that
    // one id reaches the exception: if check is absent, id still holds Ids.check when control
    // reaches the throw, and ing_count and ing_icon are never looked up.
    missingId: {
      id = Ids.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = Ids.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = Ids.ing_count;
      TextView ingCount = ViewBindings.findChildViewById(rootView, id);
      if (ingCount == null) {
        break missingId;
      }

      id = Ids.ing_icon;
      ImageView ingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ingIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type fails
      // here with ClassCastException rather than the missing-view message.
      return new RecipeEventIngredientBinding((ConstraintLayout) rootView, bg, check, ingCount,
          ingIcon);
    }
    // getResourceName returns the package:type/entry form, so a missing check view is reported
    // with its full resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
