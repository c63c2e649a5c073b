/*
 * Shows a full-screen popup with the reward just credited and flies its coin icons to the coin
 * view of the top bar. onCreate builds a component from the arguments, whose injection fills
 * mPresenter, and onViewCreated attaches this view. The presenter then drives the screen through
 * showReward, resetCoinsPosition, startRewardAnimation and enableTouch. The confirm button asks
 * the presenter to take the reward without dismissing; skip and back ask with dismiss set. While a
 * fly runs, further taps are ignored until enableTouch. A failed or interrupted ad closes the
 * dialog, and a shown ad is passed on to the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.di.AppComponentProvider;
import app.core.di.modules.CreditedCurrencyModule;

import com.rentania.mpuzzle.android.databinding.FragmentCreditDialogBinding;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardAnimationHelper;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardFlyAnimHelper;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardFlyListener;
import com.rentania.mpuzzle.android.reward.RewardAmount;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.reward.RewardInfo;
import com.rentania.utils.reward.RewardType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreditedCurrencyFragment extends BaseDialogFragment implements DialogAdLoader.AdLoaderListener, CreditedCurrencyView {
    /**
     * Both are handed to createBlinkAnimation for the lightBlue glow started in showReward.
     */
    private static final int ALPHA_DURATION = 2000;
    private static final float MIN_ALPHA = 0.6f;
    /**
     * Argument keys written by createBundle and read back in onCreate.
     */
    private static final String REWARD_AMOUNT_KEY = "reward_amount_key";
    private static final String REWARD_INFO_KEY = "reward_type";
    private static final String NEED_NEW_ADS_KEY = "need_ads";
    /**
     * Read in onCreate and true when the argument is absent; checked in playShowSound.
     */
    private boolean mPlayOpenSound;

    private RewardFlyAnimHelper mViewFlyAnimHelper;
    /**
     * Set when a fly animation starts and cleared only by enableTouch, so a reward cannot be taken
     * twice during one fly.
     */
    private boolean mIsTouchDisabled;
    private static final String PLAY_OPEN_SOUND_KEY = "play_open_sound";

    public static Bundle createBundle(RewardAmount rewardAmount, boolean needAds, RewardInfo info, boolean playOpenSound){
        Bundle bundle = new Bundle();
        bundle.putSerializable(REWARD_AMOUNT_KEY, rewardAmount);
        bundle.putSerializable(REWARD_INFO_KEY, info);
        bundle.putBoolean(NEED_NEW_ADS_KEY, needAds);
        bundle.putBoolean(PLAY_OPEN_SOUND_KEY, playOpenSound);
        return bundle;
    }

    private FragmentCreditDialogBinding viewBinding;

    /**
     * Package-private so injection can set it; it is null until inject runs in onCreate.
     */
    CreditedCurrencyPresenter mPresenter;

    /**
     * Returns the icon container's children last-first, so children a, b, c are given to
     * animateFly as c, b, a.
     */
    private List<View> getCoinsViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < viewBinding.rewardIconsContainer.getChildCount(); i++) {
            views.add(viewBinding.rewardIconsContainer.getChildAt(i));
        }
        Collections.reverse(views);
        return views;
    }

    /**
     * Only hides icons, never shows them: count 1 leaves only the first, count 2 the first and
     * second, and count 3 or more changes none.
     */
    private void initRightCenterIcons(int count) {
        if (count < 3) {
            viewBinding.thirdRewardIcon.setVisibility(View.GONE);
            viewBinding.forthRewardIcon.setVisibility(View.GONE);
            viewBinding.fifthRewardIcon.setVisibility(View.GONE);
        }
        if (count < 2) {
            viewBinding.secondRewardIcon.setVisibility(View.GONE);
        }
    }

    private void onConfirmButtonClick() {
        showRewardAnimation(false);
    }

    /**
     * Returns early during a fly animation, so repeated taps or back presses do not reach the
     * presenter.
     */
    private void showRewardAnimation(boolean dismiss) {
        if (mIsTouchDisabled) {
            return;
        }
        mPresenter.onTakeReward(dismiss);
    }

    /**
     * Does not call the base close; the reward flow closes the dialog instead, for example when a
     * fly ends with dismissOnFinish set.
     */
    @Override
    public void close() {
        showRewardAnimation(true);
    }

    @Override
    public void enableTouch() {
        mIsTouchDisabled = false;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        viewBinding = FragmentCreditDialogBinding.inflate(inflater, container, false);

        return viewBinding.getRoot();
    }

    @Override
    public String getDialogName() {
        return "CreditedCurrencyFragment";
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean needCloseButton() {
        return false;
    }

    /**
     * Both ad failure paths dismiss directly, without going through the presenter's reward flow.
     */
    @Override
    public void onAdLoadFail() {
        dismiss();
    }

    @Override
    public void onAdShown() {
        // Restores the count that startRewardAnimation faded to alpha 0 before the presenter
        // reacts to the shown ad.
        viewBinding.rewardCount.setAlpha(1);
        mPresenter.onAdShown();
    }

    @Override
    public void onAdWatchInterrupted() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayOpenSound = getArguments().getBoolean(PLAY_OPEN_SOUND_KEY, true);
        mViewFlyAnimHelper = new RewardFlyAnimHelper();
        // The module receives this view, the reward info and amount, and the ads flag (true when
        // absent); inject fills mPresenter, which onViewCreated relies on.
        AppComponentProvider.getInstance().getAppComponent()
                .createCreditedCurrencyComponent(new CreditedCurrencyModule(this,
                        (RewardInfo) getArguments().getSerializable(REWARD_INFO_KEY),
                        (RewardAmount) getArguments().getSerializable(REWARD_AMOUNT_KEY),
                        getArguments().getBoolean(NEED_NEW_ADS_KEY, true)))
                .inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getLifecycleActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                close();
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any running fly animation once the view goes away.
        mViewFlyAnimHelper.cancelAnimations();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached only after the binding exists, because the presenter's calls back into this
        // view use it.
        mPresenter.attachView(this);
    }

    @Override
    protected void playDismissSound() {
        SoundManager.getInstance().playSound(R.raw.popup_add_coins_close);
    }

    @Override
    protected void playShowSound() {
        if(mPlayOpenSound)
            SoundManager.getInstance().playSound(R.raw.popup_add_coins_open);
    }

    /**
     * Undoes the fly transforms on every icon and makes all visible, then hides the extras for
     * count; the rotation comes from an integer resource.
     */
    @Override
    public void resetCoinsPosition(int count) {
        for (View view : getCoinsViews()) {
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setAlpha(1);
            view.setRotation(AppContext.getInstance().getInteger(requireContext(), R.integer.credit_dialog_coin_rotation));
            view.setVisibility(View.VISIBLE);
        }
        initRightCenterIcons(count);
    }

    @Override
    public void showReward(RewardInfo info, int count, boolean isViewMore) {
        // The number is written only for COINS rewards; other types keep the layout's own text.
        if(info.getType() == RewardType.COINS)
            viewBinding.rewardCount.setText(String.valueOf(count));
        viewBinding.confirmButton.setText(isViewMore ? R.string.popup_credited_coins_btn_view_more : R.string.popup_credited_coins_btn);
        initRightCenterIcons(count);
        // ORs the underline flag into the existing paint flags, so the skip text keeps its other
        // flags.
        viewBinding.skip.setPaintFlags(viewBinding.skip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        viewBinding.roundLight.setVisibility(View.VISIBLE);
        CardAnimationHelper.startRotateAnimation(viewBinding.roundLight);
        viewBinding.lightBlue.setVisibility(View.VISIBLE);
        viewBinding.lightBlue.setAlpha(0);
        new CardAnimationHelper().createBlinkAnimation(viewBinding.lightBlue, MIN_ALPHA, ALPHA_DURATION)
                .start();
        viewBinding.confirmButton.setOnClickListener(view -> onConfirmButtonClick());
        // Skip behaves like back: both take the reward with dismiss set.
        viewBinding.skip.setOnClickListener(view -> close());
    }

    @Override
    public void startRewardAnimation(int amount, boolean dismissOnFinish) {
        viewBinding.rewardCount.animate().alpha(0);
        // Flies the icons to the coin view of the activity's top bar fragment.
        mViewFlyAnimHelper.animateFly(0, mActivity.getTopBarFragment().getCoinView(), getCoinsViews(), new RewardFlyListener() {
            @Override
            public void onAnimationEnd() {
                if (dismissOnFinish) {
                    // dismissAllowingStateLoss does not throw if the state has already been saved,
                    // as can happen when the animation ends late.
                    dismissAllowingStateLoss();
                } else {
                    mPresenter.onRewardAnimationFinished();
                }
            }

            @Override
            public void onItemMoved(int position, int totalMoved) {
                super.onItemMoved(position, totalMoved);
                // Plays a coin sound for each icon that arrives, passing its position and the
                // reward amount.
                SoundManager.getInstance().playCoinSound(position, amount);
                mPresenter.onCoinMoved(position, totalMoved);
            }
        }, 0, false);
        // Set right after starting the fly; taps stay ignored until the presenter calls
        // enableTouch.
        mIsTouchDisabled = true;
    }
}
