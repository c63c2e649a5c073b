package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ChestShine;
import com.rentania.mpuzzle.gp.R;

/**
 * Binding for recipe_event_get_ingredients_basket.xml: the basket the ingredient cards fly into: its top, body, bottom, shine and shelf.
 */
public final class RecipeEventGetIngredientsBasketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView basket;

  @NonNull
  public final ImageView basketBottom;

  @NonNull
  public final ChestShine basketShine;

  @NonNull
  public final ImageView basketTop;

  @NonNull
  public final ImageView shelf;

  private RecipeEventGetIngredientsBasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView basket,
      @NonNull ImageView basketBottom,
      @NonNull ChestShine basketShine,
      @NonNull ImageView basketTop,
      @NonNull ImageView shelf) {
    this.rootView = rootView;
    this.basket = basket;
    this.basketBottom = basketBottom;
    this.basketShine = basketShine;
    this.basketTop = basketTop;
    this.shelf = shelf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventGetIngredientsBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeEventGetIngredientsBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recipe_event_get_ingredients_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEventGetIngredientsBasketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.basket;
      ImageView basket = ViewBindings.findChildViewById(rootView, id);
      if (basket == null) {
        break missingId;
      }

      id = R.id.basket_bottom;
      ImageView basketBottom = ViewBindings.findChildViewById(rootView, id);
      if (basketBottom == null) {
        break missingId;
      }

      id = R.id.basket_shine;
      ChestShine basketShine = ViewBindings.findChildViewById(rootView, id);
      if (basketShine == null) {
        break missingId;
      }

      id = R.id.basket_top;
      ImageView basketTop = ViewBindings.findChildViewById(rootView, id);
      if (basketTop == null) {
        break missingId;
      }

      id = R.id.shelf;
      ImageView shelf = ViewBindings.findChildViewById(rootView, id);
      if (shelf == null) {
        break missingId;
      }

      return new RecipeEventGetIngredientsBasketBinding((ConstraintLayout) rootView, basket, basketBottom, basketShine, basketTop, shelf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
