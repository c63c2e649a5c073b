/*
 * Runs a level-up dialog that shows a card, flips it from back to front, then awards a coins or
 * pack reward and closes itself. onCreate reads the arguments built by createBundle, injects the
 * presenter through a module built from the level-up info, and restores the saved state.
 * onViewCreated builds the animation helper and attaches the presenter, and init then fills the
 * card and resumes the sequence from mLevelUpState. The state moves START, SHOW_BACK, SHOW_FRONT,
 * AWARDING and is saved across recreation, so a rebuilt dialog skips animations it already played.
 * Timed steps run on three handlers, which onDestroyView clears.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelup;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.di.core.AppComponentProvider;
import app.di.core.modules.LevelUpModule;

import com.rentania.mpuzzle.android.databinding.FragmentDialogLevelupBinding;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardFlyListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardFlyAnimHelper;
import com.rentania.mpuzzle.android.images.resources.ImageResources;
import com.rentania.mpuzzle.android.user.level.LevelReward;
import com.rentania.mpuzzle.android.user.level.LevelUpInfo;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.Size2;
import com.rentania.utils.ViewUtils4;
import com.rentania.utils.display.DeviceUtils2;
import com.rentania.utils.reward.RewardType;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Show animation of level up dialog and award rewards
 */
public class LevelUpDialogFragment extends BaseDialogFragment implements LevelUpDialogView
{
	/**
	 * Implemented by the parent fragment; close() casts getParentFragment() to this type, so a
	 * parent that does not implement it causes a ClassCastException.
	 */
	public interface LevelUpDialogCloseListener
	{
		void onLevelUpDialogClose();
	}

	private static final String LEVEL_UP_INFO = "level_up_info";
	private static final String ADS_X_OFFSET = "ads_offset";

	/**
	 * Initial tilt in degrees, applied in positionLevelUpCardOnTarget so the card starts small and
	 * tilted over the top bar level view before animateAppearance runs.
	 */
	private static final float INIT_ROTATION_Y = -5f;
	private static final float INIT_ROTATION_X = -25f;
	private static final float INIT_ROTATION = 9f;

	/**
	 * Delays in milliseconds: back shown to flip, front shown to auto award, and restored AWARDING
	 * state to close.
	 */
	private static final int AUTO_ROTATE_DELAY = 5000;
	private static final int AUTO_AWARD_DELAY = 5000;
	private static final int AUTO_CLOSE_DELAY = 2000;

	private static final int CARD_FRONT_GLOW_ROTATION_X = 180;

	/**
	 * Used both as the number of coin views created and as the count passed to getFlyDelays, so
	 * the computed close delay matches the icons that actually fly.
	 */
	private static final int FLY_REWARD_ICONS_AMOUNT = 5;

	private static final String LEVEL_UP_STATE_BUNDLE_KEY = "level_up_state";

	private LevelUpDialogAnimationHelper mLevelUpDialogAnimationHelper;

	private FragmentDialogLevelupBinding binding;

	/**
	 * Saved in onSaveInstanceState and read back in onCreate; init switches on it to decide which
	 * step to resume.
	 */
	private enum LevelUpState
	{
		START,
		SHOW_BACK,
		SHOW_FRONT,
		AWARDING
	}

	private LevelUpState mLevelUpState = LevelUpState.START;

	/**
	 * Each handler holds one kind of pending step so the steps can be cancelled separately; all
	 * three are emptied in onDestroyView.
	 */
	private Handler mShowLevelUpRewardHandler = new Handler();
	private Handler mAutoCloseHandler = new Handler();
	private Handler mAutoAwardHandler = new Handler();

	private List<View> mRewardViewsForFly = new ArrayList<>();

	/**
	 * Horizontal ads offset from the arguments; init shifts the whole container left by it and
	 * positionLevelUpCardOnTarget adds it back to the card so the card still lines up with the
	 * on-screen target.
	 */
	private int mAdsXOffset;

	private final RewardFlyAnimHelper mViewFlyAnimHelper = new RewardFlyAnimHelper();

	@Inject
	LevelUpDialogPresenter mLevelUpDialogPresenter;

	/**
	 * Drives the coin fly started in award(): on start it plays the award and fade-out animations,
	 * each arriving view is reported to the presenter, and the end closes the dialog.
	 */
	private class AwardCallback extends RewardFlyListener
	{
		@Override
		public void onFlyEnd()
		{
			close();
		}

		@Override
		public void onRewardViewArrived(int rewardIndex, int viewIndex)
		{
			mLevelUpDialogPresenter.onCoinViewArrived(rewardIndex, viewIndex);
		}

		@Override
		public void onFlyStart()
		{
			mLevelUpDialogAnimationHelper.startAwardAnimation();
			long[] delays = RewardFlyAnimHelper.getFlyDelays(FLY_REWARD_ICONS_AMOUNT);
			// The last fly delay is the latest icon start, so the fade-out is scheduled to begin
			// only after every icon has started flying.
			final long closeDialogDelay = delays[delays.length - 1];
			mLevelUpDialogAnimationHelper.animateDisappearance(closeDialogDelay);
		}
	}

	public static Bundle createBundle(LevelUpInfo info, int adsXOffset)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable(LEVEL_UP_INFO, info);
		bundle.putInt(ADS_X_OFFSET, adsXOffset);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// requireNonNull throws if the fragment was created without arguments; injection must
		// finish here because later callbacks use the presenter.
		LevelUpInfo levelUpInfo = (LevelUpInfo)Objects.requireNonNull(getArguments()).getSerializable(LEVEL_UP_INFO);
		AppComponentProvider.getInstance().getAppComponent().plus(new LevelUpModule(levelUpInfo)).inject(this);

		setStyle(STYLE_NORMAL, R.style.LevelUpDialogFragment);
		// Not cancelable, so back presses cannot dismiss the dialog mid-sequence; it ends through
		// close().
		setCancelable(false);
		mAdsXOffset = Objects.requireNonNull(getArguments()).getInt(ADS_X_OFFSET);
		if (savedInstanceState != null)
		{
			// On recreation the saved state replaces START, so a restored dialog does not replay
			// the appearance animation.
			mLevelUpState = (LevelUpState)savedInstanceState.getSerializable(LEVEL_UP_STATE_BUNDLE_KEY);
		}
	}

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container)
	{
		binding = FragmentDialogLevelupBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	protected boolean isFullScreen()
	{
		return false;
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		binding.levelUpCardGlow.setVisibility(View.GONE);
		binding.levelUpCardGlow2.setVisibility(View.GONE);
		binding.levelUpCardShine.setVisibility(View.GONE);

		mLevelUpDialogAnimationHelper = new LevelUpDialogAnimationHelper(binding.levelUpCardContainer, binding.levelUpCardFront, binding.levelUpCardBack,
				binding.levelUpCardGlow, binding.levelUpCardGlow2, binding.levelUpCardShine, binding.levelUpCardBg, binding.levelUpCardRewardValue, binding.levelUpCardCoinsValue);
		// Attached only after the animation helper exists, since init uses the helper.
		mLevelUpDialogPresenter.attachView(this);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Releases animations and drops every pending handler callback so no delayed step runs
		// against a destroyed view.
		mLevelUpDialogAnimationHelper.release();

		mViewFlyAnimHelper.cancel();

		mLevelUpDialogPresenter.detachView();

		mShowLevelUpRewardHandler.removeCallbacksAndMessages(null);
		mAutoCloseHandler.removeCallbacksAndMessages(null);
		mAutoAwardHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putSerializable(LEVEL_UP_STATE_BUNDLE_KEY, mLevelUpState);
	}

	/**
	 * Show level up dialog.
	 * Show level up card, rotate it to front after 5 sec and show reward.
	 * Then fly icons of coins reward to coin view in top bar. When fly ended - close dialog.
	 */
	@Override
	public void init(int newLevel, LevelReward reward)
	{
		// Negative offset counters the ads space; positionLevelUpCardOnTarget adds mAdsXOffset
		// back to keep the card on its target.
		mContainerView.setTranslationX(-mAdsXOffset);

		binding.levelUpCardLevelNumber.setText(String.valueOf(newLevel));

		// Fills the card for the reward type; the coins branch also builds the views used later by
		// the fly animation.
		switch (reward.getType())
		{
			case COINS:
				binding.levelUpCardCoinsReward.setVisibility(View.VISIBLE);
				binding.levelUpCardPackReward.setVisibility(View.GONE);
				int coinsAmount = reward.getCoinsReward().getAmount();
				binding.levelUpCardCoinsValue.setText(getResources().getQuantityString(R.plurals.coins_count,
						coinsAmount, coinsAmount));
				binding.levelUpCardRewardValue.setVisibility(View.GONE);
				createCoinsRewardViewsForFly();
				break;
			case PACK:
				binding.levelUpCardPackReward.setVisibility(View.VISIBLE);
				binding.levelUpCardCoinsReward.setVisibility(View.GONE);
				// Without a shop the pack name is replaced by a generic download message.
				if (DeviceUtils2.isShopAvailable())
					binding.levelUpCardRewardValue.setText(getString(R.string.level_up_pack_reward, reward.getPack().getName()));
				else
					binding.levelUpCardRewardValue.setText(R.string.download_in_free_shop);
				binding.levelUpCardCoinsValue.setVisibility(View.GONE);
				int packPlaceHolderResId = ImageResources.getPackPlaceholderResId();
				// The pack placeholder image is shown while loading and kept if loading fails.
				Picasso.get().load(reward.getPack().getImageUrl()).placeholder(packPlaceHolderResId).error(packPlaceHolderResId).into(binding.levelUpCardPackRewardPicture);
				break;
		}

		switch (mLevelUpState)
		{
			case START:
				// Coins are applied only in START, so a dialog restored in a later state does not
				// grant them twice.
				positionLevelUpCardOnTarget(mActivity.getTopBarFragment().getLevelViewXY());
				if (reward.getType() == RewardType.COINS)
				{
					mLevelUpDialogPresenter.applyCoinsReward(reward.getCoinsReward());
				}
				mLevelUpState = LevelUpState.SHOW_BACK;
				// The rotation timer is posted only after the appearance animation finishes, so
				// the back shows for AUTO_ROTATE_DELAY after it fully appears.
				mLevelUpDialogAnimationHelper.animateAppearance(() ->
						// rotate card front
						mShowLevelUpRewardHandler.postDelayed(() -> rotateCardFromBackToFront(reward),
						AUTO_ROTATE_DELAY));
				break;
			case SHOW_BACK:
				mLevelUpDialogAnimationHelper.showWithoutAnimation();
				// rotate card front
				mShowLevelUpRewardHandler.postDelayed(() -> rotateCardFromBackToFront(reward),
						AUTO_ROTATE_DELAY);
				break;
			case SHOW_FRONT:
				mLevelUpDialogAnimationHelper.showWithoutAnimation();
				showLevelUpCardFront();
				// collect reward
				mAutoAwardHandler.postDelayed(() -> award(reward), AUTO_AWARD_DELAY);
				break;
			case AWARDING:
				mLevelUpDialogAnimationHelper.showWithoutAnimation();
				showLevelUpCardFront();
				// close dialog
				mAutoCloseHandler.postDelayed(this::close, AUTO_CLOSE_DELAY);
				break;
		}

		// Tapping the front awards at once; the guard in award() makes the still-pending
		// auto-award call do nothing.
		binding.levelUpCardFront.setOnClickListener(view -> award(reward));
	}

	@Override
	public String getDialogName()
	{
		return "LevelUpDialogFragment";
	}

	private void rotateCardFromBackToFront(LevelReward reward)
	{
		// The state check makes this a no-op once the card has left SHOW_BACK; clearing the
		// handler drops any other queued rotate call.
		if (mLevelUpState == LevelUpState.SHOW_BACK)
		{
			mShowLevelUpRewardHandler.removeCallbacksAndMessages(null);

			mLevelUpState = LevelUpState.SHOW_FRONT;
			mLevelUpDialogAnimationHelper.rotateToFront(
					() ->
					{
						showLevelUpCardFront();
						// collect reward
						mAutoAwardHandler.postDelayed(() -> award(reward), AUTO_AWARD_DELAY);
					});
		}
	}

	private void award(LevelReward reward)
	{
		// Guards against a second award, because both the front tap and the auto-award timer call
		// here and the timer is not cancelled by the tap.
		if (mLevelUpState != LevelUpState.AWARDING)
		{
			mLevelUpState = LevelUpState.AWARDING;
			switch (reward.getType())
			{
				case COINS:
					for (View view : mRewardViewsForFly)
					{
						// Coin views were created INVISIBLE; they are made visible at alpha 0 so
						// the fly animation can fade them in from the card.
						view.setVisibility(View.VISIBLE);
						view.setAlpha(0);
					}
					// The coins fly toward the top bar coin view; AwardCallback closes the dialog
					// when the fly ends.
					ImageView coinView = mActivity.getTopBarFragment().getCoinView();
					mViewFlyAnimHelper.startFly(0, coinView, mRewardViewsForFly, new AwardCallback(), 0f, true);
					break;
				case PACK:
					mLevelUpDialogPresenter.awardPack();
					break;
			}
		}
	}

	private void createCoinsRewardViewsForFly()
	{
		// Resets the list so it holds only the views created in this call.
		mRewardViewsForFly.clear();
		int size = AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.level_up_card_coins_size);
		for (int viewIndex = 0; viewIndex < FLY_REWARD_ICONS_AMOUNT; viewIndex++)
		{
			// Inflated with attachToRoot false so the parent FrameLayout generates
			// FrameLayout.LayoutParams, which makes the cast below valid before the view is added
			// by hand.
			FrameLayout fl = (FrameLayout) getLayoutInflater().inflate(R.layout.dialog_card_coins_coin, binding.levelUpCardCoinsReward, false);
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl.getLayoutParams();
			layoutParams.width = size;
			layoutParams.height = size;
			layoutParams.gravity = Gravity.CENTER;
			fl.setVisibility(View.INVISIBLE);
			mRewardViewsForFly.add(fl);
			binding.levelUpCardCoinsReward.addView(fl);
		}
	}

	@Override
	public void close()
	{
		super.close();
		mLevelUpDialogPresenter.onDialogClose();

		// getParentFragment() is null when the dialog was shown from an activity, in which case no
		// listener is told.
		LevelUpDialogCloseListener listener = (LevelUpDialogCloseListener)getParentFragment();
		if (listener != null)
		{
			listener.onLevelUpDialogClose();
		}
	}

	private void positionLevelUpCardOnTarget(Point point)
	{
		Size2 size = ViewUtils4.getScreenSize(Objects.requireNonNull(getLifecycleActivity()));
		// The translation is measured from the screen centre: on a 1080 px wide screen with
		// point.x 200 and offset 0 it is 200 - 540 = -340, moving the card left to x 200.
		binding.levelUpCardContainer.setTranslationX(point.x - (size.getWidth() / 2f) + mAdsXOffset);
		binding.levelUpCardContainer.setTranslationY(point.y - size.getHeight() / 2f);
		// The scale comes from a dimension resource, so it can differ by screen configuration.
		float initScale = AppContext.getInstance().getDimension(requireContext(), R.dimen.level_up_card_init_scale);
		binding.levelUpCardContainer.setScaleX(initScale);
		binding.levelUpCardContainer.setScaleY(initScale);
		binding.levelUpCardContainer.setRotation(INIT_ROTATION);
		binding.levelUpCardContainer.setRotationX(INIT_ROTATION_X);
		binding.levelUpCardContainer.setRotationY(INIT_ROTATION_Y);
	}

	private void showLevelUpCardFront()
	{
		// Turns both glows over on the X axis to match the flipped card; the background switches
		// to the front image while the back view is hidden.
		binding.levelUpCardGlow.setRotationX(CARD_FRONT_GLOW_ROTATION_X);
		binding.levelUpCardGlow2.setRotationX(CARD_FRONT_GLOW_ROTATION_X);
		binding.levelUpCardBg.setImageResource(R.drawable.level_up_card_front);
		binding.levelUpCardBack.setVisibility(View.GONE);
		binding.levelUpCardFront.setVisibility(View.VISIBLE);
	}
}
