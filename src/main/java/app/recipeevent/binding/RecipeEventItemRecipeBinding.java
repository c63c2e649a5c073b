/*
 * Binds the recipe item layout: two buttons, a shimmer frame with two check marks, reward views,
 * an icon, a title and four ingredient slots. bind finds each slot by its own id, ing_1 to ing_4,
 * and hands it to RecipeEventIngredientBinding.bind. The result therefore nests four ingredient
 * bindings next to its fourteen directly bound views, and callers reach row views as ing1.check or
 * ing3.ingCount. Binding stops at the first missing id, whether it belongs to this layout or to a
 * nested row, and that id is named in a NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.recipeevent3.Ids;
import app.recipeevent3.Layouts;

import com.rentania.utils.MovingBitmapShimmerFrame;

public final class RecipeEventItemRecipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final ImageView completeIconCheck;

  /**
   * Declared as MovingBitmapShimmerFrame, so the view at Ids.complete_layout must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final MovingBitmapShimmerFrame completeLayout;

  @NonNull
  public final ImageView completeRewardCheck;

  /**
   * A Guideline is an invisible ConstraintLayout helper; moving it through its layout params
   * repositions every view constrained to it.
   */
  @NonNull
  public final Guideline iconCenterGuide;

  /**
   * Nested binding over the first included row. Its views are searched only inside that row, so an
   * id such as bg, which this layout also uses, resolves to the row's own copy rather than to this
   * item's background.
   */
  @NonNull
  public final RecipeEventIngredientBinding ing1;

  @NonNull
  public final RecipeEventIngredientBinding ing2;

  @NonNull
  public final RecipeEventIngredientBinding ing3;

  @NonNull
  public final RecipeEventIngredientBinding ing4;

  @NonNull
  public final ImageView recipeIcon;

  @NonNull
  public final ImageView rewardBg;

  /**
   * Typed as plain View, so any view class satisfies the lookup, and only generic View operations
   * are available without a cast.
   */
  @NonNull
  public final View rewardForeground;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ImageView rewardInfo;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView title;

  /**
   * Private; the only caller is bind, once all fourteen views and all four rows are resolved.
   */
  private RecipeEventItemRecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionBtn, @NonNull ImageView bg, @NonNull Button completeBtn,
      @NonNull ImageView completeIconCheck, @NonNull MovingBitmapShimmerFrame completeLayout,
      @NonNull ImageView completeRewardCheck, @NonNull Guideline iconCenterGuide,
      @NonNull RecipeEventIngredientBinding ing1, @NonNull RecipeEventIngredientBinding ing2,
      @NonNull RecipeEventIngredientBinding ing3, @NonNull RecipeEventIngredientBinding ing4,
      @NonNull ImageView recipeIcon, @NonNull ImageView rewardBg, @NonNull View rewardForeground,
      @NonNull ImageView rewardIcon, @NonNull ImageView rewardInfo, @NonNull TextView rewardTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.bg = bg;
    this.completeBtn = completeBtn;
    this.completeIconCheck = completeIconCheck;
    this.completeLayout = completeLayout;
    this.completeRewardCheck = completeRewardCheck;
    this.iconCenterGuide = iconCenterGuide;
    this.ing1 = ing1;
    this.ing2 = ing2;
    this.ing3 = ing3;
    this.ing4 = ing4;
    this.recipeIcon = recipeIcon;
    this.rewardBg = rewardBg;
    this.rewardForeground = rewardForeground;
    this.rewardIcon = rewardIcon;
    this.rewardInfo = rewardInfo;
    this.rewardTitle = rewardTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventItemRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeEventItemRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item's own root comes back for bind; attaching, if
    // requested, is done separately by addView.
    View root = inflater.inflate(Layouts.recipe_event_main_item_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEventItemRecipeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Ids are checked in alphabetical order from action_btn to title, so when several are missing
    // the alphabetically first is the one reported.
    missingId: {
      id = Ids.action_btn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = Ids.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = Ids.complete_btn;
      Button completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = Ids.complete_icon_check;
      ImageView completeIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (completeIconCheck == null) {
        break missingId;
      }

      id = Ids.complete_layout;
      MovingBitmapShimmerFrame completeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeLayout == null) {
        break missingId;
      }

      id = Ids.complete_reward_check;
      ImageView completeRewardCheck = ViewBindings.findChildViewById(rootView, id);
      if (completeRewardCheck == null) {
        break missingId;
      }

      id = Ids.icon_center_guide;
      Guideline iconCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (iconCenterGuide == null) {
        break missingId;
      }

      id = Ids.ing_1;
      // Fetched as a plain View because only the include's root is needed here; the nested bind
      // checks its type, and its cast requires a ConstraintLayout.
      View ing1 = ViewBindings.findChildViewById(rootView, id);
      if (ing1 == null) {
        break missingId;
      }
      // If the row exists but one of its inner views does not, the nested bind throws with the
      // inner id, for example ing_count, and this method's own error path is never reached.
      RecipeEventIngredientBinding binding_ing1 = RecipeEventIngredientBinding.bind(ing1);

      id = Ids.ing_2;
      View ing2 = ViewBindings.findChildViewById(rootView, id);
      if (ing2 == null) {
        break missingId;
      }
      RecipeEventIngredientBinding binding_ing2 = RecipeEventIngredientBinding.bind(ing2);

      id = Ids.ing_3;
      View ing3 = ViewBindings.findChildViewById(rootView, id);
      if (ing3 == null) {
        break missingId;
      }
      RecipeEventIngredientBinding binding_ing3 = RecipeEventIngredientBinding.bind(ing3);

      id = Ids.ing_4;
      View ing4 = ViewBindings.findChildViewById(rootView, id);
      if (ing4 == null) {
        break missingId;
      }
      // By this point all four rows are fully bound; the remaining lookups cover only views that
      // sit directly in this layout.
      RecipeEventIngredientBinding binding_ing4 = RecipeEventIngredientBinding.bind(ing4);

      id = Ids.recipe_icon;
      ImageView recipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (recipeIcon == null) {
        break missingId;
      }

      id = Ids.reward_bg;
      ImageView rewardBg = ViewBindings.findChildViewById(rootView, id);
      if (rewardBg == null) {
        break missingId;
      }

      id = Ids.reward_foreground;
      View rewardForeground = ViewBindings.findChildViewById(rootView, id);
      if (rewardForeground == null) {
        break missingId;
      }

      id = Ids.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = Ids.reward_info;
      ImageView rewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (rewardInfo == null) {
        break missingId;
      }

      id = Ids.reward_title;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The nested bindings are stored instead of the raw include views, so callers get typed
      // access to every row's children without a second lookup.
      return new RecipeEventItemRecipeBinding((ConstraintLayout) rootView, actionBtn, bg,
          completeBtn, completeIconCheck, completeLayout, completeRewardCheck, iconCenterGuide,
          binding_ing1, binding_ing2, binding_ing3, binding_ing4, recipeIcon, rewardBg,
          rewardForeground, rewardIcon, rewardInfo, rewardTitle, title);
    }
    // Covers only ids at this level. For a missing reward_info, id still holds Ids.reward_info and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
