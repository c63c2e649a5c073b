/*
 * Binds a dialog layout with a border, a close control, an icon, a message with an optional
 * background, and two buttons. Six of its seven views are required: bind checks each in order and
 * constructs the object only when all six are found. messageBg is looked up but never tested, so a
 * layout without it still binds and the field is left null. A missing required id stops binding
 * with a NullPointerException that names it.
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

import app.recipeevent3.Ids;
import app.recipeevent3.Layouts;

public final class RecipeEventMoreIngredientsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final Button buyInShopBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @Nullable
  public final ImageView messageBg;

  @NonNull
  public final Button solvePuzzleBtn;

  /**
   * Private, so instances come only from bind, which guarantees every field except messageBg is
   * non-null.
   */
  private RecipeEventMoreIngredientsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView border, @NonNull Button buyInShopBtn, @NonNull ImageView closeBtn,
      @NonNull ImageView icon, @NonNull TextView message, @Nullable ImageView messageBg,
      @NonNull Button solvePuzzleBtn) {
    this.rootView = rootView;
    this.border = border;
    this.buyInShopBtn = buyInShopBtn;
    this.closeBtn = closeBtn;
    this.icon = icon;
    this.message = message;
    this.messageBg = messageBg;
    this.solvePuzzleBtn = solvePuzzleBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventMoreIngredientsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeEventMoreIngredientsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the dialog's own root is returned for binding; attaching happens
    // only through the addView branch.
    View root = inflater.inflate(Layouts.recipe_event_more_ingredients_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEventMoreIngredientsDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Order is border, buy_in_shop_btn, close_btn, icon, message, then solve_puzzle_btn; the first
    // null among these ends the block.
    missingId: {
      id = Ids.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = Ids.buy_in_shop_btn;
      Button buyInShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyInShopBtn == null) {
        break missingId;
      }

      id = Ids.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = Ids.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = Ids.message_bg;
      // No break follows, so id is overwritten by the next assignment, and message_bg can never be
      // the id named in the exception.
      ImageView messageBg = ViewBindings.findChildViewById(rootView, id);

      id = Ids.solve_puzzle_btn;
      Button solvePuzzleBtn = ViewBindings.findChildViewById(rootView, id);
      if (solvePuzzleBtn == null) {
        break missingId;
      }

      // messageBg is passed exactly as found, so it may be null here, unlike every other argument.
      return new RecipeEventMoreIngredientsDialogBinding((ConstraintLayout) rootView, border,
          buyInShopBtn, closeBtn, icon, message, messageBg, solvePuzzleBtn);
    }
    // Reached only from a break on a required view; for a missing solve_puzzle_btn the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
