/*
 * Binds the level-up dialog fragment's card views from its inflated layout into the fragment's
 * fields, and routes clicks on the card back and front to the fragment's handler methods. The
 * constructor fills every field and attaches both listeners, and unbind reverses all of it. Only
 * the two clickable views are kept here, so that unbind can detach their listeners. Unbind may run
 * only once, because it clears target and a second call throws.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelUp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.widget.typeface.TypefaceTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class LevelUpDialogFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, and unbind uses that to detect a repeated
   * call.
   */
  private LevelUpDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener attached to the card back.
   */
  private View levelUpCardBackView;

  private View levelUpCardFrontView;

  @UiThread
  public LevelUpDialogFragment_ViewBinding(final LevelUpDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mLevelUpCardContainer = Utils.findRequiredViewAsType(source, R.id.level_up_card_container, "field 'mLevelUpCardContainer'", FrameLayout.class);
    // Fetched as a plain View first so the same instance serves both the field cast and the
    // listener. A missing id throws with this description naming the field and the handler.
    view = Utils.findRequiredView(source, R.id.level_up_card_back, "field 'mLevelUpCardBack' and method 'onLevelUpCardBackClick'");
    target.mLevelUpCardBack = Utils.castView(view, R.id.level_up_card_back, "field 'mLevelUpCardBack'", FrameLayout.class);
    levelUpCardBackView = view;
    // Butter Knife's debouncing listener ignores repeat clicks until the main thread re-enables
    // it, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLevelUpCardBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.level_up_card_front, "field 'mLevelUpCardFront' and method 'onLevelUpCardFrontClick'");
    target.mLevelUpCardFront = Utils.castView(view, R.id.level_up_card_front, "field 'mLevelUpCardFront'", FrameLayout.class);
    levelUpCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLevelUpCardFrontClick();
      }
    });
    // The remaining views get no listeners, so they are bound straight to their declared types. A
    // view of another type in the layout throws at bind time.
    target.mLevelUpCardBg = Utils.findRequiredViewAsType(source, R.id.level_up_card_bg, "field 'mLevelUpCardBg'", ImageView.class);
    target.mLevelUpCardLevelNumber = Utils.findRequiredViewAsType(source, R.id.level_up_card_level_number, "field 'mLevelUpCardLevelNumber'", TypefaceTextView.class);
    target.mLevelUpCardCoinsReward = Utils.findRequiredViewAsType(source, R.id.level_up_card_coins_reward, "field 'mLevelUpCardCoinsReward'", FrameLayout.class);
    target.mLevelUpCardPackReward = Utils.findRequiredViewAsType(source, R.id.level_up_card_pack_reward, "field 'mLevelUpCardPackReward'", FrameLayout.class);
    target.mLevelUpCardRewardValue = Utils.findRequiredViewAsType(source, R.id.level_up_card_reward_value, "field 'mLevelUpCardRewardValue'", TypefaceTextView.class);
    target.mLevelUpCardPackRewardPicture = Utils.findRequiredViewAsType(source, R.id.level_up_card_pack_reward_picture, "field 'mLevelUpCardPackRewardPicture'", RoundedImageView.class);
    target.mLevelUpCardGlow = Utils.findRequiredViewAsType(source, R.id.level_up_card_glow, "field 'mLevelUpCardGlow'", ImageView.class);
    target.mLevelUpCardGlow2 = Utils.findRequiredViewAsType(source, R.id.level_up_card_glow_2, "field 'mLevelUpCardGlow2'", ImageView.class);
    target.mLevelUpCardShine = Utils.findRequiredViewAsType(source, R.id.level_up_card_shine, "field 'mLevelUpCardShine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelUpDialogFragment target = this.target;
    // Fails loudly on a second unbind rather than touching fields of a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelUpCardContainer = null;
    target.mLevelUpCardBack = null;
    target.mLevelUpCardFront = null;
    target.mLevelUpCardBg = null;
    target.mLevelUpCardLevelNumber = null;
    target.mLevelUpCardCoinsReward = null;
    target.mLevelUpCardPackReward = null;
    target.mLevelUpCardRewardValue = null;
    target.mLevelUpCardPackRewardPicture = null;
    target.mLevelUpCardGlow = null;
    target.mLevelUpCardGlow2 = null;
    target.mLevelUpCardShine = null;

    // The anonymous listeners capture the fragment, so they are removed to stop these views from
    // keeping it reachable.
    levelUpCardBackView.setOnClickListener(null);
    levelUpCardBackView = null;
    levelUpCardFrontView.setOnClickListener(null);
    levelUpCardFrontView = null;
  }
}
