/*
 * Shows the reward-credited popup: it reads the amount, reward type and two flags from its
 * arguments, then shows the amount and up to five reward icons over light effects. When the user
 * confirms, skips or presses back, a RewardPresenter claim animation runs. The mClaiming flag, set
 * by claimReward, stops a second claim from starting while it is set. When ads are needed, confirm
 * clears that flag after the animation and may launch a rewarded ad, whose listener callbacks
 * restore the icons or dismiss the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.LightAnimator;
import com.rentania.mpuzzle.android.reward.animation.RewardPresenter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.v2.SoundManager;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.reward.Reward;
import com.rentania.utils.reward.RewardType;
import com.rentania.utils.ActionCallback;

import timber.log.Timber;

/**
 * Fragment to inform user about received credits
 */
public class CreditedCurrencyFragment extends BaseDialogFragment implements DialogAdLoader.AdLoaderListener {
    /**
     * Keys written by createArguments and read back in n8; both sides must use the same constants.
     */
    private static final String REWARD_AMOUNT_KEY = "reward_amount_key";
    private static final String REWARD_TYPE_KEY = "reward_type";
    private static final String NEED_ADS_KEY = "need_ads";
    private static final String PLAY_OPEN_SOUND_KEY = "play_open_sound";

    @BindView(R.id.confirm_button) Button mConfirmButton;
    @BindView(R.id.reward_count) TextView mRewardCount;
    @BindView(R.id.reward_icons_container) ViewGroup mRewardIconsContainer;
    @BindView(R.id.first_reward_icon) ImageView mFirstRewardIcon;
    @BindView(R.id.second_reward_icon) ImageView mSecondRewardIcon;
    @BindView(R.id.third_reward_icon) ImageView mThirdRewardIcon;
    @BindView(R.id.forth_reward_icon) ImageView mForthRewardIcon;
    @BindView(R.id.fifth_reward_icon) ImageView mFifthRewardIcon;
    @BindView(R.id.ads_film_icon) ImageView mAdsFilmIcon;
    @BindView(R.id.ads_progress_bar) ProgressBar mAdsProgressBar;
    @BindView(R.id.skip) Button mSkipButton;
    @BindView(R.id.round_light) ImageView mRoundLight;
    @BindView(R.id.light_blue) ImageView mLightBlue;

    private int mRewardAmount;
    private Reward mRewardType;
    private boolean mNeedAds;
    private boolean mPlayOpenSound;
    private RewardPresenter mRewardPresenter;
    /**
     * Set by claimReward; close and the confirm click return early while it is true. Only the ad
     * callback in onConfirmButtonClick clears it, so a claim ending in P9 is never repeated.
     */
    private boolean mClaiming;

    @Override
    public void n8(Bundle savedInstanceState) {
        super.n8(savedInstanceState);
        // Missing flags default to true, so a bundle without NEED_ADS_KEY takes the ad path and
        // plays the open sound; a missing amount reads as 0.
        mRewardAmount = n7().getInt(REWARD_AMOUNT_KEY);
        mNeedAds = n7().getBoolean(NEED_ADS_KEY, true);
        mRewardType = (Reward) n7().getSerializable(REWARD_TYPE_KEY);
        mPlayOpenSound = n7().getBoolean(PLAY_OPEN_SOUND_KEY, true);

        Timber.i(" Need more ads " + mNeedAds);
    }

    public static Bundle createArguments(int rewardAmount, boolean needAds, Reward rewardType, boolean playOpenSound) {
        Bundle bundle = new Bundle();
        bundle.putInt(REWARD_AMOUNT_KEY, rewardAmount);
        bundle.putSerializable(REWARD_TYPE_KEY, rewardType);
        bundle.putBoolean(NEED_ADS_KEY, needAds);
        bundle.putBoolean(PLAY_OPEN_SOUND_KEY, playOpenSound);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credit_dialog;
    }

    @Override
    public Dialog U9(Bundle savedInstanceState) {
        Dialog dialog = super.U9(savedInstanceState);
        // Back acts only on key release: ACTION_UP runs close and consumes the event, while other
        // keys and actions return false and get default handling.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                close();
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Override
    protected void playOpenSound() {
        if (mPlayOpenSound) {
            SoundManager.getInstance().playSound(R.raw.popup_add_coins_open);
        }
    }

    @Override
    protected void playCloseSound() {
        SoundManager.getInstance().playSound(R.raw.popup_add_coins_close);
    }

    /**
     * With no close button and no outside-touch cancel, the user leaves through confirm, skip or
     * back, and each of these starts a claim.
     */
    @Override
    protected boolean hasCloseButton() {
        return false;
    }

    @Override
    protected boolean isAnimatedShow() {
        return true;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public void M8(View view, Bundle savedInstanceState) {
        super.M8(view, savedInstanceState);
        // Only COINS sets the count text; other reward types keep the text the layout gives
        // mRewardCount.
        if (mRewardType.getType() == RewardType.COINS) {
            mRewardCount.setText(String.valueOf(mRewardAmount));
        }

        if (mNeedAds) {
            mConfirmButton.setText(R.string.popup_credited_coins_btn_view_more);
        } else {
            mConfirmButton.setText(R.string.popup_credited_coins_btn);
        }
        hideExtraRewardIcons();

        mRewardPresenter = new RewardPresenter(mContext, mRewardIconsContainer, mRewardType.getType(), mRewardAmount);
        mSkipButton.setPaintFlags(mSkipButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        mRoundLight.setVisibility(View.VISIBLE);
        LightAnimator.startRotation(mRoundLight);
        mLightBlue.setVisibility(View.VISIBLE);
        // The blue light starts fully transparent and fades up to alpha 0.6 with a duration
        // argument of 2000.
        mLightBlue.setAlpha(0);
        new LightAnimator().createAlphaAnimator(mLightBlue, 0.6f, 2000).start();

    }

    @Override
    public void onAdRewarded(int amount) {
        mRewardCount.setAlpha(1);
        resetRewardIcons();
        CoinsManager.getInstance().refreshBalance();
    }

    @Override
    public void onAdClosed() {
        dismiss();
    }

    @Override
    public void onAdFailed() {
        dismiss();
    }

    @Override
    public void close() {
        if (mClaiming) {
            return;// already claiming
        }
        claimReward(this::P9);
    }

    /**
     * Amount 1 or less keeps only the first icon, 2 keeps the first two, and 3 or more keeps all
     * five, since the third to fifth icons hide together.
     */
    private void hideExtraRewardIcons() {
        if (mRewardAmount < 3) {
            mThirdRewardIcon.setVisibility(View.GONE);
            mForthRewardIcon.setVisibility(View.GONE);
            mFifthRewardIcon.setVisibility(View.GONE);
        }
        if (mRewardAmount < 2) {
            mSecondRewardIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns every child to unscaled, unrotated, untranslated and visible, then reapplies the
     * amount-based hiding so each animation starts from the layout's resting state.
     */
    private void resetRewardIcons() {
        int childCount = mRewardIconsContainer.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = mRewardIconsContainer.getChildAt(i);
            child.setScaleX(1);
            child.setScaleY(1);
            child.setRotation(0);
            child.setTranslationX(0);
            child.setTranslationY(0);
            child.setVisibility(View.VISIBLE);
        }
        hideExtraRewardIcons();
    }

    /**
     * The finish callback is set before the animation starts. mClaiming is set here for every
     * caller, so the guards in close and onConfirmButtonClick hold.
     */
    private void claimReward(ActionCallback callback) {
        mRewardPresenter.setFinishCallback(callback);
        mRewardCount.animate().alpha(0);
        resetRewardIcons();
        mRewardPresenter.startAnimation();
        mClaiming = true;
    }

    @OnClick(R.id.confirm_button) void onConfirmButtonClick() {
        if (mClaiming) {
            return;// already claiming
        }
        // With ads, the callback clears mClaiming so a later claim can run, and it shows a
        // rewarded ad only when u7().k() is false.
        if (mNeedAds) {
            claimReward(() -> {
                mClaiming = false;
                if (!u7().k()) {
                    RewardedAdsLauncher.show(this, mRewardType);
                }
            });
        } else {
            claimReward(this::P9);
        }
    }

    @OnClick(R.id.skip) void onSkipButtonClick() {
        close();
    }
}
