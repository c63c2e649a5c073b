/*
 * Gives typed access to the single checkbox of layout LayoutIds.qa_recipe_event. inflate attaches
 * the layout to a caller's parent and binds on that parent. bind throws a NullPointerException
 * naming the resource if the checkbox is missing.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecipeEventBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox recipeEventDateChange;

  private RecipeEventBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox recipeEventDateChange) {
    this.rootView = rootView;
    this.recipeEventDateChange = recipeEventDateChange;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.qa_recipe_event, parent);
    return bind(parent);
  }

  @NonNull
  public static RecipeEventBinding bind(@NonNull View rootView) {
    // With only one view to find, bind tests it directly instead of using a labelled block. A view
    // of another class under this id fails the generic cast with ClassCastException.
    int id = ViewIds.recipeEventDateChange;
    AppCompatCheckBox recipeEventDateChange = ViewBindings.findChildViewById(rootView, id);
    if (recipeEventDateChange == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RecipeEventBinding(rootView, recipeEventDateChange);
  }
}
