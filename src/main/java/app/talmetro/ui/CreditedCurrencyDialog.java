/*
 * Full-screen dialog that shows a currency reward and flies the coin icons to the top bar's coin
 * view, serving as the view of a TalmeTroView presenter. onCreate reads the createBundle arguments
 * and injects the presenter, and onViewCreated attaches the dialog to it. The confirm button, the
 * skip link and the back key all go through playRewardAnimation, which touchDisabled blocks while
 * a flight runs. Ad failures dismiss at once.
 */
package app.talmetro.ui;

import app.factory.main.CreditedCurrencyModule;
import app.ui.binding3.CreditDialogBinding;
import app.di4.MainComponent;

import audio.MusicManager;

import adwatch.AdListener2;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import com.rentania.mpuzzle.android.IntegerResources;
import com.rentania.mpuzzle.android.RawResources;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardAnimations;
import com.rentania.mpuzzle.android.user.RewardValue;
import com.rentania.utils.AppContext;

import ads.AdRequestInfo;
import ads.RewardType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CreditedCurrencyDialog extends BaseDialogFragment implements AdListener2, RewardDialogView {

    /**
     * Assigned by CreditedCurrencyDialog_MembersInjector during onCreate. It is package-private so
     * that class can set it, and it is null before then.
     */
    TalmeTroView presenter;

    private CreditDialogBinding binding;
    private CardFlyAnimator coinAnimator;
    /**
     * Set once a coin flight starts and cleared only by enableTouch. While it is set, confirm,
     * skip and back do nothing.
     */
    private boolean touchDisabled;
    private boolean playOpenSound;

    /**
     * Packs the values onCreate reads back. onCreate calls getArguments() with no null check, so
     * the dialog needs a bundle with these keys as its arguments.
     */
    public static Bundle createBundle(RewardValue rewardAmount, boolean needAds, AdRequestInfo rewardType, boolean playOpenSound) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("reward_amount_key", rewardAmount);
        bundle.putSerializable("reward_type", rewardType);
        bundle.putBoolean("need_ads", needAds);
        bundle.putBoolean("play_open_sound", playOpenSound);
        return bundle;
    }

    /**
     * Lists the container's children last-first, so the animator gets the final child as item 0.
     * For children A, B, C the list is C, B, A.
     */
    private List<View> getCoinViews() {
        List<View> views = new ArrayList<>();

        for (int i = 0; i < binding.rewardIconsContainer.getChildCount(); i++) {
            views.add(binding.rewardIconsContainer.getChildAt(i));
        }

        Collections.reverse(views);
        return views;
    }

    /**
     * Only hides icons, never re-shows them, and never hides the first one. With coins = 2, the
     * third to fifth icons go. With 1 or 0, the second goes too. With 3 or more, nothing changes.
     */
    private void updateVisibility(int coins) {
        if (coins < 3) {
            binding.thirdRewardIcon.setVisibility(View.GONE);
            binding.forthRewardIcon.setVisibility(View.GONE);
            binding.fifthRewardIcon.setVisibility(View.GONE);
        }
        if (coins < 2) {
            binding.secondRewardIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public String getDialogName() {
        return "CreditedCurrencyFragment";
    }

    private void onViewMoreClicked(View view) {
        playRewardAnimationWithoutAd();
    }

    private void onCloseClicked(View view) {
        close();
    }

    private void playRewardAnimationWithoutAd() {
        playRewardAnimation(false);
    }

    private void playRewardAnimation(boolean closeAfterAnimation) {
        if (touchDisabled) {
            return;
        }
        presenter.showRewardAnimation(closeAfterAnimation);
    }


    /**
     * Unlike close(), this dismisses at once with no coin flight.
     */
    @Override
    public void onAdWatchInterrupted() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags default to true when their keys are missing. The application object must
        // implement MainComponent, and injection must finish before onViewCreated uses presenter.
        playOpenSound = getArguments().getBoolean("play_open_sound", true);
        coinAnimator = new CardFlyAnimator();

        ((MainComponent) requireContext().getApplicationContext())
                .createCreditedCurrencyComponent(new CreditedCurrencyModule(
                        LifecycleOwnerKt.getLifecycleScope(this),
                        this,
                        (AdRequestInfo) getArguments().getSerializable("reward_type"),
                        (RewardValue) getArguments().getSerializable("reward_amount_key"),
                        getArguments().getBoolean("need_ads", true)
                )).inject(this);
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = CreditDialogBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Routes the back key through close(), so back plays the flight and dismisses at its end.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                close();
            }
        };
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        requireFragmentActivity().getTopBarFragment();
    }

    /**
     * Undoes what a flight changed on every container child, using the credit_dialog_coin_rotation
     * value for rotation. It then hides the surplus icons for the new count.
     */
    @Override
    public void resetCoinsPosition(int coins) {
        for (View view : getCoinViews()) {
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setAlpha(1f);
            view.setRotation(AppContext.getInstance().getFloat(requireContext(), IntegerResources.credit_dialog_coin_rotation));
            view.setVisibility(View.VISIBLE);
        }
        updateVisibility(coins);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onAdLoadFail() {
        dismiss();
    }

    @Override
    public void onAdShown(@Nullable String adSource) {
        // Restores the count, which startRewardAnimation fades out.
        binding.rewardCount.setAlpha(1f);
        presenter.onNextAdShown();
    }

    @Override
    public void showReward(@NotNull AdRequestInfo rewardInfo, int coins, boolean showSkip) {
        // Only COINS rewards get the numeric count. Other reward types keep the text the view
        // already has.
        if (rewardInfo.getType() == RewardType.COINS) {
            binding.rewardCount.setText(String.valueOf(coins));
        }

        // With showSkip, the button reads "view more" and an underlined skip link appears.
        // Otherwise skip is INVISIBLE and still takes its layout space.
        if (showSkip) {
            binding.confirmButton.setText(StringResourceIds.popup_credited_coins_btn_view_more);
            binding.skip.setVisibility(View.VISIBLE);
            binding.skip.setPaintFlags(binding.skip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            binding.confirmButton.setText(StringResourceIds.popup_credited_coins_btn);
            binding.skip.setVisibility(View.INVISIBLE);
        }

        updateVisibility(coins);

        binding.roundLight.setVisibility(View.VISIBLE);
        RewardAnimations.rotateInfinite(binding.roundLight);

        binding.lightBlue.setVisibility(View.VISIBLE);
        binding.lightBlue.setAlpha(0f);
        new RewardAnimations().getPulseAnimator(binding.lightBlue, .6f, 2000).start();

        // Listeners are set only here, so the buttons do nothing until showReward has run.
        binding.confirmButton.setOnClickListener(view1 -> onViewMoreClicked(view1));
        binding.skip.setOnClickListener(view1 -> onCloseClicked(view1));
    }

    @Override
    public void close() {
        playRewardAnimation(true);
    }

    @Override
    public void startRewardAnimation(int reward, boolean closeAfterAnimation) {
        binding.rewardCount.animate().alpha(0f);
        // When every coin has landed, setEnded either dismisses, allowing state loss, or returns
        // control to the presenter.
        coinAnimator.animateFlyToTarget(
                0,
                requireFragmentActivity().getTopBarFragment().getCoinView(),
                getCoinViews(),
                new FlyAnimationAdapter() {

                    @Override
                    public void setEnded() {
                        if (closeAfterAnimation) {
                            dismissAllowingStateLoss();
                        } else {
                            presenter.onRewardAnimationFinished();
                        }
                    }

                    @Override
                    public void itemFlyEnded(int itemIndex, int allItemsCount) {
                        super.itemFlyEnded(itemIndex, allItemsCount);
                        // Each landing coin plays a sound chosen by its index and the total
                        // reward.
                        MusicManager.getInstance().playCoinFlyFinished(itemIndex, reward);
                        presenter.flyCoinEnded(itemIndex, allItemsCount);
                    }
                },
                0,
                false
        );
        // Set after the flight starts. It blocks clicks until enableTouch.
        touchDisabled = true;
    }

    @Override
    public void enableTouch() {
        touchDisabled = false;
    }

    @Override
    protected void playOpenSound() {
        if (playOpenSound)
            MusicManager.getInstance().playSound(RawResources.popup_add_coins_open);
    }

    @Override
    protected void playCloseSound() {
        MusicManager.getInstance().playSound(RawResources.popup_add_coins_close);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the animator when the view is torn down, because its callbacks reach into the
        // binding and the presenter.
        coinAnimator.cancel();
    }
}
