/*
 * Gives typed access to the recipe event dialog for selling ingredients: a title, a message, sell
 * and cancel buttons, a buttons container and an included transparent loading layout. Inflation
 * produces the root, and bind resolves the six children in field order. Bind stops at the first
 * absent child and throws with its resource name, so a constructed binding has no null field. Its
 * state is only these final references.
 */
package app.recipeevent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.LoadingLayoutTransparentBinding;

public final class RecipeEventSellIngredientsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LoadingLayoutTransparentBinding loadingLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button sellBtn;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, after every lookup has passed, can create an instance.
   */
  private RecipeEventSellIngredientsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull Button cancelBtn,
      @NonNull LoadingLayoutTransparentBinding loadingLayout, @NonNull TextView message,
      @NonNull Button sellBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.cancelBtn = cancelBtn;
    this.loadingLayout = loadingLayout;
    this.message = message;
    this.sellBtn = sellBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventSellIngredientsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get layout params; when attachToParent is true, parent must be
   * non-null for the addView call.
   */
  @NonNull
  public static RecipeEventSellIngredientsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.recipeevent3.Layouts.recipe_event_sell_ingredients_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEventSellIngredientsDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This id is read from a different resource id class than every other lookup here, so
      // renaming or moving this view means checking that class as well.
      id = com.rentania.mpuzzle.android.AppResourceIds.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Wrapped at once, so the included layout is bound before cancel_btn is found and before
      // message, sell_btn and title are checked.
      LoadingLayoutTransparentBinding binding_loadingLayout = LoadingLayoutTransparentBinding.bind(loadingLayout);

      id = app.recipeevent3.Ids.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.sell_btn;
      Button sellBtn = ViewBindings.findChildViewById(rootView, id);
      if (sellBtn == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView must be a ConstraintLayout for the
      // cast.
      return new RecipeEventSellIngredientsDialogBinding((ConstraintLayout) rootView,
          buttonsContainer, cancelBtn, binding_loadingLayout, message, sellBtn, title);
    }
    // Example: with buttons_container and cancel_btn present but loading_layout absent, id is
    // loading_layout here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
