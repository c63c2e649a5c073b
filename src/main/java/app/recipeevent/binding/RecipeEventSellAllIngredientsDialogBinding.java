/*
 * Gives typed access to the four required views of the recipe event dialog for selling all
 * ingredients: an icon, a message, a sell button and an included transparent loading layout.
 * Inflate creates the tree and calls bind. Bind finds each child under the root in field order and
 * throws with the name of the first missing id. On success the private constructor stores all
 * references unchanged.
 */
package app.recipeevent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.LoadingLayoutTransparentBinding;

public final class RecipeEventSellAllIngredientsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Binding of an included layout, so its own children are reached through this field rather than
   * through a raw view.
   */
  @NonNull
  public final LoadingLayoutTransparentBinding loadingLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button sellBtn;

  private RecipeEventSellAllIngredientsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull LoadingLayoutTransparentBinding loadingLayout,
      @NonNull TextView message, @NonNull Button sellBtn) {
    this.rootView = rootView;
    this.icon = icon;
    this.loadingLayout = loadingLayout;
    this.message = message;
    this.sellBtn = sellBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventSellAllIngredientsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout params during inflation; the attach happens afterwards through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RecipeEventSellAllIngredientsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.recipeevent3.Layouts.recipe_event_sell_all_ingredients_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEventSellAllIngredientsDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = app.recipeevent3.Ids.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = app.recipeevent3.Ids.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The loading layout is wrapped as soon as it is found, before message and sell_btn are
      // checked.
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

      // The cast assumes the root of the inflated layout is a ConstraintLayout.
      return new RecipeEventSellAllIngredientsDialogBinding((ConstraintLayout) rootView, icon,
          binding_loadingLayout, message, sellBtn);
    }
    // id still holds the lookup that failed, for example message when icon and loading_layout were
    // found but message was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
