package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.gp.R;

/**
 * Binding for recipe_event_get_ingredients_dialog.xml: the dialog that hands out recipe-event ingredients: the cards' anchors, the basket, the get button and the description.
 */
public final class RecipeEventGetIngredientsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecipeEventGetIngredientsBasketBinding basketLayout;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final Space cardsBottom;

  @NonNull
  public final Space cardsTop;

  @Nullable
  public final TextView description;

  @NonNull
  public final Button getBtn;

  private RecipeEventGetIngredientsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecipeEventGetIngredientsBasketBinding basketLayout,
      @NonNull ImageView bg,
      @NonNull Space cardsBottom,
      @NonNull Space cardsTop,
      @Nullable TextView description,
      @NonNull Button getBtn) {
    this.rootView = rootView;
    this.basketLayout = basketLayout;
    this.bg = bg;
    this.cardsBottom = cardsBottom;
    this.cardsTop = cardsTop;
    this.description = description;
    this.getBtn = getBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventGetIngredientsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeEventGetIngredientsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recipe_event_get_ingredients_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEventGetIngredientsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.basket_layout;
      View basketLayout = ViewBindings.findChildViewById(rootView, id);
      if (basketLayout == null) {
        break missingId;
      }
      RecipeEventGetIngredientsBasketBinding binding_basketLayout = RecipeEventGetIngredientsBasketBinding.bind(basketLayout);

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cards_bottom;
      Space cardsBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardsBottom == null) {
        break missingId;
      }

      id = R.id.cards_top;
      Space cardsTop = ViewBindings.findChildViewById(rootView, id);
      if (cardsTop == null) {
        break missingId;
      }

      // Only some layout variants have the description, so it is not required.
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);

      id = R.id.get_btn;
      Button getBtn = ViewBindings.findChildViewById(rootView, id);
      if (getBtn == null) {
        break missingId;
      }

      return new RecipeEventGetIngredientsDialogBinding((ConstraintLayout) rootView, binding_basketLayout, bg, cardsBottom, cardsTop, description, getBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
