/*
 * Shows a full-screen dialog announcing a credited reward, then flies coin views toward the top
 * bar's coin counter. onCreate reads the arguments built by createArguments and injects the
 * presenter; onViewCreated attaches this dialog to it. The presenter then drives showRewardDialog,
 * rewardAndClose, onRewardGranted, onRewardReady and the dismiss callbacks. Button and back-press
 * input goes back to the presenter through dismissWithResult, which ignores input while the
 * animating flag is set between rewardAndClose and onRewardReady.
 */
package com.jaldavo.sdk.internal;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.rentania.utils.AppContext;
import ads.RewardType;

public class CreditedCurrencyDialog extends BaseDialogFragment implements MessageListener, RewardDialogView {
    private CreditedCurrencyBinding binding;
    RewardedAdView presenter;
    private CardFlyAnimator animator;
    /**
     * True from the start of a coin flight until onRewardReady; while set, dismissWithResult
     * returns without telling the presenter.
     */
    private boolean animating;
    private boolean playOpenSound;

    /**
     * onCreate reads these four keys back, so every instance needs this bundle set as its
     * arguments.
     */
    public static Bundle createArguments(RewardValue reward, boolean showAd,
                                         PlacementInfo placementInfo, boolean playOpenSound) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("reward_amount_key", reward);
        arguments.putSerializable("reward_type", placementInfo);
        arguments.putBoolean("need_ads", showAd);
        arguments.putBoolean("play_open_sound", playOpenSound);
        return arguments;
    }

    private List<View> getCoinViews() {
        List<View> coinViews = new ArrayList<>();
        for (int i = 0; i < binding.coinsContainer.getChildCount(); ++i) {
            coinViews.add(binding.coinsContainer.getChildAt(i));
        }
        // Reversed so the last child of coinsContainer comes first in the list handed to the fly
        // animator and to the reset loop.
        Collections.reverse(coinViews);
        return coinViews;
    }

    /**
     * Only hides views and never shows them, so callers that reuse the views must make them
     * visible first, as onRewardGranted does. For example, 2 hides the three extra coins but keeps
     * secondCoin, 1 or less also hides secondCoin, and 3 or more hides nothing.
     */
    private void hideViewsForCount(int coinsCount) {
        if (coinsCount < 3) {
            binding.extraCoin1.setVisibility(View.GONE);
            binding.extraCoin2.setVisibility(View.GONE);
            binding.extraCoin3.setVisibility(View.GONE);
        }
        if (coinsCount < 2) {
            binding.secondCoin.setVisibility(View.GONE);
        }
    }

    private void onConfirmClick(View v) {
        confirm();
    }

    private void onViewMoreClick(View v) {
        close();
    }

    /**
     * Confirm passes false and the close paths pass true to the presenter's setCloseAfterReward.
     */
    private void confirm() {
        dismissWithResult(false);
    }

    private void dismissWithResult(boolean showAd) {
        // Ignore clicks while the coins are flying
        if (animating) {
            return;
        }
        presenter.setCloseAfterReward(showAd);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onRewardReady() {
        // Clears the flag set in rewardAndClose so the buttons and back press reach the presenter
        // again.
        animating = false;
    }

    @Override
    protected void resetPopups() {
        Analytics.getInstance().playResource(MusicTrackRes.popup_add_coins_close);
    }

    @Override
    protected void showDefaultPopup() {
        if (playOpenSound) {
            Analytics.getInstance().playResource(MusicTrackRes.popup_add_coins_open);
        }
    }

    @Override
    public void onDismissRequested() {
        dismiss();
    }

    @Override
    public void onRewardGranted(int amount) {
        // Restores every coin's scale, offset, alpha, rotation and visibility after a flight, then
        // re-applies the count-based hiding.
        for (View coinView : getCoinViews()) {
            coinView.setScaleX(1);
            coinView.setScaleY(1);
            coinView.setTranslationX(0);
            coinView.setTranslationY(0);
            coinView.setAlpha(1);
            coinView.setRotation(AppContext.getInstance().getInteger(requireContext(), IntegerRes.credit_dialog_coin_rotation));
            coinView.setVisibility(View.VISIBLE);
        }
        hideViewsForCount(amount);
    }

    @Override
    public void onCloseRequested() {
        dismiss();
    }

    @Override
    public void close() {
        dismissWithResult(true);
    }

    @Override
    public void showRewardDialog(@NotNull PlacementInfo placementInfo, int amount, boolean
            needViewMore) {
        // The amount text is only updated for coin rewards; other categories keep whatever text it
        // already has.
        if (placementInfo.getCategory() == RewardType.COINS) {
            binding.amountText.setText(String.valueOf(amount));
        }
        if (needViewMore) {
            binding.confirmButton.setText(StringRes.popup_credited_coins_btn_view_more);
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.closeButton.setPaintFlags(binding.closeButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            binding.confirmButton.setText(StringRes.popup_credited_coins_btn);
            // INVISIBLE rather than GONE, so the hidden button still takes its layout space.
            binding.closeButton.setVisibility(View.INVISIBLE);
        }
        hideViewsForCount(amount);
        binding.shineView.setVisibility(View.VISIBLE);
        CardAnimator.startPulse(binding.shineView);

        binding.glowView.setVisibility(View.VISIBLE);
        binding.glowView.setAlpha(0f);
        // The glow starts fully transparent and fades up to 0.6 alpha.
        new CardAnimator().fadeTo(binding.glowView, 0.6f, 2000).start();

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.closeButton.setOnClickListener(this::onViewMoreClick);
    }

    @Override
    public void onMessage(@Nullable String value) {
        // Brings back the amount text that rewardAndClose faded to zero.
        binding.amountText.setAlpha(1);
        presenter.closeAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to playing the open sound when the argument is absent; showDefaultPopup checks
        // this flag.
        playOpenSound = getArguments().getBoolean("play_open_sound", true);
        // The presenter is injected from the application's component, built from this dialog and
        // the placement, reward and need_ads arguments, with need_ads defaulting to true. This
        // must run before onViewCreated calls presenter.attachView.
        animator = new CardFlyAnimator();

        ((AppComponent) requireContext().getApplicationContext())
                .plusCreditedCurrencyComponent(new RewardDialogFactory(ComponentFactory2.from(this), this,
                        (PlacementInfo) getArguments().getSerializable("reward_type"),
                        (RewardValue) getArguments().getSerializable("reward_amount_key"),
                        getArguments().getBoolean("need_ads", true)))
                .inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back press takes the same path as the close button and is likewise ignored while
                // coins are flying.
                close();
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels coin flight animations when the view is torn down.
        animator.cancelAnimations();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        activity.getTopBarFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = CreditedCurrencyBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public String getScreenName() {
        return "CreditedCurrencyFragment";
    }

    @Override
    public void rewardAndClose(int amount, boolean dismissOnFinish) {
        binding.amountText.animate().alpha(0);
        // The flight targets the top bar's coin counter. Each progress step plays a fly sound
        // frame for the amount and forwards progress to the presenter. On finish the dialog either
        // dismisses itself, allowing state loss, or asks the presenter for the rewarded ad.
        animator.flyCardsDefault(0, activity.getTopBarFragment().getCoinsTarget(), getCoinViews(), new AnimationCallback() {
            @Override
            public void onFinish() {
                if (dismissOnFinish) {
                    dismissAllowingStateLoss();
                } else {
                    presenter.showRewardedAd();
                }
            }

            @Override
            public void onProgress(int progress, int bounce) {
                super.onProgress(progress, bounce);
                Analytics.getInstance().playCoinFlyFrame(progress, amount);
                presenter.updateProgress(progress, bounce);
            }
        }, 0, false);
        // Set after the flight starts; input stays ignored until onRewardReady clears it.
        animating = true;
    }
}
