/*
 * Shows the player's account screen: play time and per-difficulty prize statistics, linked Google,
 * Facebook and email logins, a copyable market id, subscription state, a tournament profile and
 * account deletion. The fragment is the passive view of a StatisticPresenter. onCreate injects the
 * presenter, and onViewCreated builds the difficulty-to-view map, attaches itself and wires click
 * handlers that forward to the presenter. The presenter pushes state back through the
 * StatisticView show, hide and update methods. onDestroyView detaches it, so those callbacks are
 * expected only while the binding's views exist, and confirmation popups report back through
 * onConfirmPopupResult.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.rentania.mpuzzle.android.DrawableResourceIds;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.social.helpers.SocialProfile;
import com.rentania.utils.AppContext;
import com.rentania.utils.Toaster;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import app.auth.PlayerProfile;

import app.pattern.DifficultyLevel;

import app.di.statistic.StatisticComponentFactory;
import app.di.statistic.StatisticModule;

import app.dialog.confirm.ConfirmPopupFragment;

import databinding.MyAccountBinding;

import app.ui.ids3.DimenIds;
import app.ui.ids3.ViewIds;

import notification.avatar.AvatarTransform;
import notification.avatar.CropTransformation;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class MyAccountFragment extends BaseFragment implements StatisticView, ConfirmPopupFragment.OnConfirmPopupResultListener {
    /**
     * Set by MyAccountFragment_MembersInjector during the inject call in onCreate, and used from
     * onViewCreated on, so onCreate must run first.
     */
    public StatisticPresenter presenter;

    private MyAccountBinding binding;
    /**
     * Rebuilt on each onViewCreated and read only by showStatistic.
     */
    private HashMap<Integer, Integer> statisticViewIds;//key=difficulty, value=view id
    /**
     * Last id passed to showMagicPuzzlesId, and what both copy handlers put on the clipboard; it
     * stays null until that call.
     */
    private String magicPuzzlesId;

    @Override
    protected void setupTopBar(TopBarView topBarView) {
        super.setupTopBar(topBarView);
        topBarView.hideNotifications();
        topBarView.hideSettings();
        topBarView.hideCoins();
    }

    @Override
    protected View getContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = MyAccountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application object must implement StatisticComponentFactory, or the cast throws
        // ClassCastException. The component gets this fragment's lifecycle scope and child
        // fragment manager, and inject fills presenter.
        Context context = requireContext().getApplicationContext();
        ((StatisticComponentFactory) context).createStatisticComponent(new StatisticModule(
                LifecycleOwnerKt.getLifecycleScope(this)
                , getChildFragmentManager()
        )).inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops the presenter from calling into a binding whose views are gone; a
        // new view attaches again in onViewCreated.
        presenter.detachView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map is filled before attachView so that a showStatistic call made during or after
        // attaching finds every view id.
        fillStatisticViewIds();
        presenter.attachView(this);
        OverScrollDecoratorHelper.setUpOverScroll(binding.scrollView);

        binding.facebookLoginButton.setOnClickListener(this::onFacebookLoginClick);
        binding.googleLoginButton.setOnClickListener(this::onGoogleLoginClick);
        binding.marketIdText.setOnLongClickListener(this::onMarketIdLongClick);
        binding.copyButton.setOnClickListener(this::onMarketIdClick);

        binding.subscriptionLayout.subscribeButton.setOnClickListener(this::onSubscribeClick);
        binding.emailLoginButton.setOnClickListener(this::onLoginEmailClick);

        binding.deleteAccountButton.setOnClickListener(this::onDeleteAccountClick);
    }

    /**
     * Each level with a rotated variant gets two entries, getDifficulty(false) and
     * getDifficulty(true), while the ring levels get only the non-rotated key. If two levels
     * returned the same int, put would overwrite one entry and leave its view unfilled; with
     * distinct keys the map holds 21 entries.
     */
    private void fillStatisticViewIds() {
        statisticViewIds = new HashMap<>();
        statisticViewIds.put(DifficultyLevel.KIDS.getDifficulty(false), ViewIds.statistic_kids);
        statisticViewIds.put(DifficultyLevel.KIDS.getDifficulty(true), ViewIds.statistic_kids_rotate);

        statisticViewIds.put(DifficultyLevel.BEGINNER.getDifficulty(false), ViewIds.statistic_beginner);
        statisticViewIds.put(DifficultyLevel.BEGINNER.getDifficulty(true), ViewIds.statistic_beginner_rotate);

        statisticViewIds.put(DifficultyLevel.ADVANCED.getDifficulty(false), ViewIds.statistic_advanced);
        statisticViewIds.put(DifficultyLevel.ADVANCED.getDifficulty(true), ViewIds.statistic_advanced_rotate);

        statisticViewIds.put(DifficultyLevel.PROFESSIONAL.getDifficulty(false), ViewIds.statistic_professional);
        statisticViewIds.put(DifficultyLevel.PROFESSIONAL.getDifficulty(true), ViewIds.statistic_professional_rotate);

        statisticViewIds.put(DifficultyLevel.MASTER.getDifficulty(false), ViewIds.statistic_master);
        statisticViewIds.put(DifficultyLevel.MASTER.getDifficulty(true), ViewIds.statistic_master_rotate);

        statisticViewIds.put(DifficultyLevel.GRANDMASTER.getDifficulty(false), ViewIds.statistic_grandmaster);
        statisticViewIds.put(DifficultyLevel.GRANDMASTER.getDifficulty(true), ViewIds.statistic_grandmaster_rotate);

        statisticViewIds.put(DifficultyLevel.DIFF_41x29.getDifficulty(false), ViewIds.statistic_1200);
        statisticViewIds.put(DifficultyLevel.DIFF_41x29.getDifficulty(true), ViewIds.statistic_1200_rotate);

        statisticViewIds.put(DifficultyLevel.DIFF_4.getDifficulty(false), ViewIds.statistic_4_rings);
        statisticViewIds.put(DifficultyLevel.DIFF_5.getDifficulty(false), ViewIds.statistic_5_rings);
        statisticViewIds.put(DifficultyLevel.DIFF_6.getDifficulty(false), ViewIds.statistic_6_rings);
        statisticViewIds.put(DifficultyLevel.DIFF_7.getDifficulty(false), ViewIds.statistic_7_rings);
        statisticViewIds.put(DifficultyLevel.DIFF_8.getDifficulty(false), ViewIds.statistic_8_rings);
        statisticViewIds.put(DifficultyLevel.DIFF_10.getDifficulty(false), ViewIds.statistic_10_rings);
        statisticViewIds.put(DifficultyLevel.DIFF_12.getDifficulty(false), ViewIds.statistic_12_rings);
    }

    private void onFacebookLoginClick(View v) {
        presenter.clickBtnFacebookLogIn();
    }

    private void onGoogleLoginClick(View v) {
        presenter.clickBtnGoogleLogIn();
    }

    /**
     * Returning true tells Android the long click is consumed, so no further long-click handling
     * follows.
     */
    private boolean onMarketIdLongClick(View v) {
        copyMarketIdToClipboard();
        return true;
    }

    private void onMarketIdClick(View v) {
        copyMarketIdToClipboard();
    }

    /**
     * The stored id is both the clip label and the clip text, and the toast appears only when the
     * clipboard service is available.
     */
    private void copyMarketIdToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(magicPuzzlesId, magicPuzzlesId);
            clipboard.setPrimaryClip(clip);
            Toaster.longToast.show(getContext() ,StringResourceIds.mpi_copied_to_clipboard);
        }
    }

    private void onSubscribeClick(View v) {
        presenter.onSubscribeClicked();
    }

    private void onLoginEmailClick(View v) {
        presenter.onLoginEmailClicked();
    }

    private void onDeleteAccountClick(View v) {
        presenter.onDeleteAccountClicked();
    }

    @Override
    public void setLoadingVisibility(boolean visibility) {
        // GONE rather than INVISIBLE, so the loading layout takes no space while hidden.
        binding.loadingLayout.getRoot().setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStatistic(StatisticModel statisticInfo) {
        String timePlayedValue = formatPlayTime(statisticInfo.getPlaySeconds());
        binding.statisticLayout.playTimeText.setText(timePlayedValue);

        // Sums every mapped entry, rotated and ring variants included: for example, kids 3, kids
        // rotated 2 and 4 rings 1 give a total of 6. HashMap order is arbitrary, which the sum
        // does not depend on.
        int totalCount = 0;
        for (Map.Entry<Integer, Integer> diffView : statisticViewIds.entrySet()) {
            int diff = diffView.getKey();
            // Looks views up through getView() rather than the binding, so every id in the map
            // must be a TextView in this layout.
            TextView textView = getView().findViewById(diffView.getValue());
            int prizesCount = statisticInfo.getDifficulties().getCountByDifficulty(diff);
            textView.setText(String.valueOf(prizesCount));
            totalCount += prizesCount;
        }
        binding.statisticLayout.totalCountText.setText(String.valueOf(totalCount));
    }

    /**
     * Splits the seconds into whole days, the hours left over and the minutes left over, dropping
     * leftover seconds. For 90061 s: days is 1; toHours gives 25, so hours is 25-24=1; toMinutes
     * gives 1501, so minutes is 1501-25*60=1, formatted as "01".
     */
    private String formatPlayTime(long playSeconds) {
        long days = TimeUnit.SECONDS.toDays(playSeconds);
        long hours = TimeUnit.SECONDS.toHours(playSeconds) - (days * 24);
        long minutes = TimeUnit.SECONDS.toMinutes(playSeconds) - (TimeUnit.SECONDS.toHours(playSeconds) * 60);

        // Locale.ENGLISH keeps the zero-padded minutes in ASCII digits whatever the device locale;
        // days and hours are not padded.
        return getString(StringResourceIds.statistic_played_time,
                String.valueOf(days),
                String.valueOf(hours),
                String.format(Locale.ENGLISH, "%02d", minutes)
        );
    }

    @Override
    public void showGoogleProfiles(@Nullable PlayerProfile playerProfile, boolean animate) {
        if (animate) {
            // beginDelayedTransition has to come before the visibility changes below so that
            // AutoTransition animates them.
            TransitionManager.beginDelayedTransition(binding.contentContainer, new AutoTransition());
        }
        if (playerProfile != null) {
            binding.googleNameText.setText(playerProfile.getPlayerName());
            // The round empty preview shows both while loading and when loading fails;
            // AvatarTransform is applied to the loaded image.
            Picasso.get().load(playerProfile.getUserPicture())
                    .placeholder(DrawableResourceIds.puzzle_selector_empty_preview_round)
                    .error(DrawableResourceIds.puzzle_selector_empty_preview_round)
                    .transform(new AvatarTransform())
                    .into(binding.googleAvatar);
            binding.googleLoginButton.setVisibility(View.GONE);
            binding.googleProfileLayout.setVisibility(View.VISIBLE);
        } else {
            binding.googleLoginButton.setVisibility(View.VISIBLE);
            binding.googleProfileLayout.setVisibility(View.GONE);
        }
        // Called after the Google button's visibility is set, since the check reads the buttons'
        // current visibility.
        updateLoginButtonsVisibility();
    }

    // Shown only while at least one social login button is visible
    private void updateLoginButtonsVisibility() {
        boolean hasLoginButton = false;
        if (binding.facebookLoginButton.getVisibility() == View.VISIBLE || binding.googleLoginButton.getVisibility() == View.VISIBLE) {
            hasLoginButton = true;
        }
        binding.loginButtonsLayout.setVisibility(hasLoginButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideGoogleGames() {
        // Hides both the login button and the profile row, unlike showGoogleProfiles, which always
        // leaves one of them visible.
        binding.googleLoginButton.setVisibility(View.GONE);
        binding.googleProfileLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFacebookProfile(@Nullable SocialProfile socialProfile, boolean animate) {
        if (animate) {
            TransitionManager.beginDelayedTransition(binding.contentContainer, new AutoTransition());
        }
        if (socialProfile != null) {
            binding.facebookNameText.setText(socialProfile.getName());
            Picasso.get().load(socialProfile.getAvatar())
                    .placeholder(DrawableResourceIds.puzzle_selector_empty_preview_round)
                    .error(DrawableResourceIds.puzzle_selector_empty_preview_round)
                    .transform(new AvatarTransform())
                    .into(binding.facebookAvatar);
            binding.facebookLoginButton.setVisibility(View.GONE);
            binding.facebookProfileLayout.setVisibility(View.VISIBLE);
        } else {
            binding.facebookLoginButton.setVisibility(View.VISIBLE);
            binding.facebookProfileLayout.setVisibility(View.GONE);
        }
        // Same container check as for Google, run after the Facebook button state is set above.
        updateLoginButtonsVisibility();
    }

    @Override
    public void hideFacebook() {
        binding.facebookLoginButton.setVisibility(View.GONE);
        binding.facebookProfileLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMagicPuzzlesId(String marketId) {
        this.magicPuzzlesId = marketId;
        // The label is formatted through the app-wide AppContext strings with the id as argument,
        // while the raw id is kept for copying.
        binding.marketIdText.setText(AppContext.getInstance().getString(StringResourceIds.account_stats_marketId, marketId));
    }

    @Override
    public void showEmailLogin(boolean loggedIn, @Nullable String email) {
        // The email is written only when logged in; a null email then shows as empty text.
        if (loggedIn) {
            binding.emailLoginButton.setVisibility(View.GONE);
            binding.emailLoginLayout.setVisibility(View.VISIBLE);
            binding.emailText.setText(email);
        } else {
            binding.emailLoginButton.setVisibility(View.VISIBLE);
            binding.emailLoginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSubscription(boolean isSubscribed) {
        // INVISIBLE rather than GONE keeps both views' space reserved so the layout does not shift
        // when the state flips; exactly one of the two is visible.
        binding.subscriptionLayout.subscribedIcon.setVisibility(isSubscribed ? View.VISIBLE : View.INVISIBLE);
        binding.subscriptionLayout.subscribeButton.setVisibility(isSubscribed ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showAccountDeleteView(boolean show) {
        // The delete view and the delete button are shown in turn, never both at once.
        binding.deleteAccountView.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.deleteAccountButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showTournamentAvatar(Uri avatarUri) {
        // The corner radius is read in pixels from a dimension resource; fit and centerCrop size
        // the image to the view before CropTransformation receives it.
        int cornerRadius = AppContext.getInstance().getDimensionPixelSize(requireContext(), DimenIds.statistic_tournament_avatar_corner_radius);
        Transformation transformation = new CropTransformation(cornerRadius);
        Picasso.get().load(avatarUri)
                .fit()
                .centerCrop()
                .transform(transformation)
                .into(binding.tournamentAvatar);
    }

    @Override
    public void showTournamentFrame(Uri frameUri) {
        // fit without centerCrop scales the whole frame into the view's bounds, and fit waits
        // until the view has been measured.
        Picasso.get().load(frameUri)
                .fit()
                .into(binding.tournamentFrame);
    }

    @Override
    public void showTournamentName(String name) {
        binding.tournamentName.setText(name);
    }

    @Override
    public void showTournamentProfile() {
        binding.tournamentProfileLayout.setVisibility(View.VISIBLE);
        // The edit listener is attached only once the tournament profile is shown.
        binding.tournamentEditButton.setOnClickListener(this::onTournamentEditClick);
    }

    private void onTournamentEditClick(View v) {
        presenter.onTournamentEditClick();
    }

    @Override
    public void onConfirmPopupResult(int id, ConfirmPopupFragment.ConfirmResult result) {
        // Popup ids 7 and 8 lead to separate presenter calls; any other id, and any result other
        // than YES, is ignored.
        if (id == 7) {
            if (result == ConfirmPopupFragment.ConfirmResult.YES) {
                presenter.onDeleteAccountInformed();
            }
        } else if (id == 8) {
            if (result == ConfirmPopupFragment.ConfirmResult.YES) {
                presenter.onDeleteAccountConfirmed();
            }
        }
    }

    @Override
    public String getFragmentName() {
        // Constant name this screen reports, independent of the class name.
        return "MyAccount";
    }
}
