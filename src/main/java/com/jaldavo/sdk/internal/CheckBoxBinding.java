/*
 * Gives typed access to one AppCompatCheckBox in an inflated view tree, plus its root; instances
 * come only from bind, which throws if the checkbox is absent.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  private CheckBoxBinding(@NonNull View rootView, @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    // The layout must put the checkbox under the id in RecipeEventIds.recipeEventDateChange; a
    // view of another class there throws ClassCastException instead.
    int id = RecipeEventIds.recipeEventDateChange;
    AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
    if (checkBox == null) {
      // The message names the resource, not the raw int.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CheckBoxBinding(rootView, checkBox);
  }
}
