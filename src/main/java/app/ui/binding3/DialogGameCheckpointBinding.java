/*
 * Binds the game checkpoint dialog layout to a holder that exposes fourteen child views plus the
 * ConstraintLayout root. inflate builds the hierarchy and passes its root to bind. bind looks up
 * every child by id, in alphabetical order of the id names, and either returns a fully populated
 * holder or throws a NullPointerException naming the first id it could not find. The fields are
 * final and set only by the private constructor, so each reference is fixed once bound.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import com.google.android.material.button.MaterialButton;

public final class DialogGameCheckpointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adRewardIcon;

  @NonNull
  public final ImageView card;

  @NonNull
  public final Space cardSpace;

  /**
   * Holds the ViewStub itself. Calling inflate on it replaces the stub in its parent with the
   * inflated layout, after which this field still points at the detached stub.
   */
  @NonNull
  public final ViewStub coins;

  /**
   * Bound from the id disable_ads_txt, so the field name and the resource name differ.
   */
  @NonNull
  public final ClickableTextView disableAdsText;

  @NonNull
  public final ImageView dropShine;

  @NonNull
  public final ClickableImageView flagNoads;

  @NonNull
  public final TextView flagNoadsText;

  @NonNull
  public final Button getBtn;

  /**
   * Typed as MaterialButton, unlike getBtn, which is a plain Button. A view with this id of
   * another type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final MaterialButton getRewardBtn;

  @NonNull
  public final TextView rewardValue;

  @NonNull
  public final StrokedTextView rewardValueMultiplied;

  @NonNull
  public final ImageView shine;

  private DialogGameCheckpointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adIcon, @NonNull ImageView adRewardIcon, @NonNull ImageView card,
      @NonNull Space cardSpace, @NonNull ViewStub coins,
      @NonNull ClickableTextView disableAdsText, @NonNull ImageView dropShine,
      @NonNull ClickableImageView flagNoads, @NonNull TextView flagNoadsText,
      @NonNull Button getBtn, @NonNull MaterialButton getRewardBtn,
      @NonNull TextView rewardValue, @NonNull StrokedTextView rewardValueMultiplied,
      @NonNull ImageView shine) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.adRewardIcon = adRewardIcon;
    this.card = card;
    this.cardSpace = cardSpace;
    this.coins = coins;
    this.disableAdsText = disableAdsText;
    this.dropShine = dropShine;
    this.flagNoads = flagNoads;
    this.flagNoadsText = flagNoadsText;
    this.getBtn = getBtn;
    this.getRewardBtn = getRewardBtn;
    this.rewardValue = rewardValue;
    this.rewardValueMultiplied = rewardValueMultiplied;
    this.shine = shine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameCheckpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameCheckpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ViewIdResources.dialog_game_checkpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameCheckpointBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Setting id before each lookup leaves it holding the failing resource when the block
      // breaks. If both flag_noads and shine are absent, the search stops at flag_noads and the
      // message names only that id.
      id = AppResourceIds.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = AppResourceIds.ad_reward_icon;
      ImageView adRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (adRewardIcon == null) {
        break missingId;
      }

      id = AppResourceIds.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = AppResourceIds.card_space;
      Space cardSpace = ViewBindings.findChildViewById(rootView, id);
      if (cardSpace == null) {
        break missingId;
      }

      id = AppResourceIds.coins;
      ViewStub coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = AppResourceIds.disable_ads_txt;
      ClickableTextView disableAdsText = ViewBindings.findChildViewById(rootView, id);
      if (disableAdsText == null) {
        break missingId;
      }

      id = AppResourceIds.drop_shine;
      ImageView dropShine = ViewBindings.findChildViewById(rootView, id);
      if (dropShine == null) {
        break missingId;
      }

      id = AppResourceIds.flag_noads;
      ClickableImageView flagNoads = ViewBindings.findChildViewById(rootView, id);
      if (flagNoads == null) {
        break missingId;
      }

      id = AppResourceIds.flag_noads_text;
      TextView flagNoadsText = ViewBindings.findChildViewById(rootView, id);
      if (flagNoadsText == null) {
        break missingId;
      }

      id = AppResourceIds.get_btn;
      Button getBtn = ViewBindings.findChildViewById(rootView, id);
      if (getBtn == null) {
        break missingId;
      }

      id = AppResourceIds.get_reward_btn;
      MaterialButton getRewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (getRewardBtn == null) {
        break missingId;
      }

      id = AppResourceIds.reward_value;
      TextView rewardValue = ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }

      id = AppResourceIds.reward_value_multiplied;
      // The target type comes from the assignment, so a view with this id that is not a
      // StrokedTextView throws ClassCastException here rather than reaching the null check.
      StrokedTextView rewardValueMultiplied = ViewBindings.findChildViewById(rootView, id);
      if (rewardValueMultiplied == null) {
        break missingId;
      }

      id = AppResourceIds.shine;
      ImageView shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new DialogGameCheckpointBinding((ConstraintLayout) rootView, adIcon, adRewardIcon,
          card, cardSpace, coins, disableAdsText, dropShine, flagNoads, flagNoadsText, getBtn,
          getRewardBtn, rewardValue, rewardValueMultiplied, shine);
    }
    // getResourceName turns the saved id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
