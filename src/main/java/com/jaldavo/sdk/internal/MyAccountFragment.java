/*
 * Shows an account and statistics screen as the view side of a presenter. onCreate builds a
 * component from the application and injects this fragment, and createView inflates
 * StatisticBinding. onViewCreated then builds the key-to-view-id map, attaches the presenter and
 * wires button clicks to presenter calls. The presenter drives the screen through the ProfileView
 * setters, which toggle visibility, load images with Picasso and fill text, and onDestroyView
 * detaches it. Confirmation dialogs answer through onDialogResult, which forwards YES answers to
 * the presenter.
 */
package com.jaldavo.sdk.internal;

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
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticModel;

public class MyAccountFragment extends BaseFragment2 implements com.jaldavo.sdk.internal.ProfileView, BaseDialog.Listener {
    /**
     * This class never assigns it; onCreate's inject(this) call is the only step here that can set
     * it. onViewCreated, onDestroyView and every click handler use it without a null check.
     */
    public StatisticPresenter presenter;
    /**
     * Set in createView and read by every setter below, so none of them may run before the view
     * exists.
     */
    private StatisticBinding binding;
    /**
     * Null until showMagicPuzzlesId runs; copyMarketIdToClipboard uses it as both the label and
     * the text of the clip.
     */
    private String marketId;
    /**
     * Maps each statistic key to the id of the TextView showing its count; onViewCreated builds a
     * new map each time and setStatistics reads it.
     */
    private HashMap<Integer, Integer> rankIconMap;

    /**
     * Splits seconds into days, leftover hours and leftover minutes, dropping leftover seconds.
     * Example: 90061 gives toDays 1, toHours 25 so 25 - 24 = 1, and toMinutes 1501 so 1501 - 25 *
     * 60 = 1, passed as "1", "1" and "01". Locale.ENGLISH keeps the padded minutes in ASCII
     * digits.
     */
    private String formatPlayedTime(long seconds) {
        long days = TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - (days * 24L);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60L);
        return this.getString(StringRes.statistic_played_time, String.valueOf(days), String.valueOf(hours), String.valueOf(String.format(Locale.ENGLISH, "%02d", new Object[]{Long.valueOf(minutes)})));
    }

    private void copyMarketIdToClipboard() {
        // The toast is posted only when the clipboard service is found; otherwise nothing happens.
        ClipboardManager clipboard = (ClipboardManager)this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard != null) {
            ClipData clip = ClipData.newPlainText(this.marketId, this.marketId);
            clipboard.setPrimaryClip(clip);
            ToastPresenter.LONG.postResourceToast(this.getContext(), StringRes.mpi_copied_to_clipboard);
        }
    }

    /**
     * Puts 21 entries: statisticKey(false) and statisticKey(true) for KIDS through GRANDMASTER and
     * for DIFF_41x29, and statisticKey(false) alone for the seven ring levels DIFF_4 to DIFF_12.
     * If two keys were equal, the later put would replace the earlier view id.
     */
    private void buildRankIconMap() {
        this.rankIconMap = new HashMap();
        this.rankIconMap.put(DifficultyLevel.KIDS.statisticKey(false), ProfileViewIds.statistic_kids);
        this.rankIconMap.put(DifficultyLevel.KIDS.statisticKey(true), ProfileViewIds.statistic_kids_rotate);
        this.rankIconMap.put(DifficultyLevel.BEGINNER.statisticKey(false), ProfileViewIds.statistic_beginner);
        this.rankIconMap.put(DifficultyLevel.BEGINNER.statisticKey(true), ProfileViewIds.statistic_beginner_rotate);
        this.rankIconMap.put(DifficultyLevel.ADVANCED.statisticKey(false), ProfileViewIds.statistic_advanced);
        this.rankIconMap.put(DifficultyLevel.ADVANCED.statisticKey(true), ProfileViewIds.statistic_advanced_rotate);
        this.rankIconMap.put(DifficultyLevel.PROFESSIONAL.statisticKey(false), ProfileViewIds.statistic_professional);
        this.rankIconMap.put(DifficultyLevel.PROFESSIONAL.statisticKey(true), ProfileViewIds.statistic_professional_rotate);
        this.rankIconMap.put(DifficultyLevel.MASTER.statisticKey(false), ProfileViewIds.statistic_master);
        this.rankIconMap.put(DifficultyLevel.MASTER.statisticKey(true), ProfileViewIds.statistic_master_rotate);
        this.rankIconMap.put(DifficultyLevel.GRANDMASTER.statisticKey(false), ProfileViewIds.statistic_grandmaster);
        this.rankIconMap.put(DifficultyLevel.GRANDMASTER.statisticKey(true), ProfileViewIds.statistic_grandmaster_rotate);
        this.rankIconMap.put(DifficultyLevel.DIFF_41x29.statisticKey(false), ProfileViewIds.statistic_1200);
        this.rankIconMap.put(DifficultyLevel.DIFF_41x29.statisticKey(true), ProfileViewIds.statistic_1200_rotate);
        this.rankIconMap.put(DifficultyLevel.DIFF_4.statisticKey(false), ProfileViewIds.statistic_4_rings);
        this.rankIconMap.put(DifficultyLevel.DIFF_5.statisticKey(false), ProfileViewIds.statistic_5_rings);
        this.rankIconMap.put(DifficultyLevel.DIFF_6.statisticKey(false), ProfileViewIds.statistic_6_rings);
        this.rankIconMap.put(DifficultyLevel.DIFF_7.statisticKey(false), ProfileViewIds.statistic_7_rings);
        this.rankIconMap.put(DifficultyLevel.DIFF_8.statisticKey(false), ProfileViewIds.statistic_8_rings);
        this.rankIconMap.put(DifficultyLevel.DIFF_10.statisticKey(false), ProfileViewIds.statistic_10_rings);
        this.rankIconMap.put(DifficultyLevel.DIFF_12.statisticKey(false), ProfileViewIds.statistic_12_rings);
    }

    /**
     * Attached to fbLoginButton in onViewCreated, like the handlers after it; each one only
     * forwards to the presenter.
     */
    private void onPrimaryButtonClick(View view) {
        this.presenter.onFacebookLoginClick();
    }

    private void onSecondaryButtonClick(View view) {
        this.presenter.onGoogleLoginClick();
    }

    /**
     * Returning true marks the long click as consumed.
     */
    private boolean onMarketIdLongClick(View view) {
        this.copyMarketIdToClipboard();
        return true;
    }

    private void onMarketIdClick(View view) {
        this.copyMarketIdToClipboard();
    }

    /**
     * Serves subscribeButton; onInfoClick serves emailLoginButton and onHelpClick serves
     * deleteAccountButton, each calling the presenter method shown.
     */
    private void onRetryClick(View view) {
        this.presenter.onSubscribeClick();
    }

    private void onInfoClick(View view) {
        this.presenter.onEmailLoginClick();
    }

    private void onHelpClick(View view) {
        this.presenter.onDeleteAccountClick();
    }

    private void onRankClick(View view) {
        this.presenter.onTournamentEditClick();
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE: loginDescription shows while either login button is
     * visible and hides only when both are. Only the two profile setters call this, so showLoading
     * and showEmptyState leave the description as it was.
     */
    private void updateEmptyStateVisibility() {
        boolean emptyStateVisible = this.binding.fbLoginButton.getVisibility() == 0 || this.binding.googleLoginButton.getVisibility() == 0;
        this.binding.loginDescription.setVisibility(emptyStateVisible ? 0 : 8);
    }

    @Override
    protected void configureTopBar(TopBarPresenter2 presenter) {
        super.configureTopBar(presenter);
        presenter.syncState();
        presenter.hideGroupButton();
        presenter.hideNavButton();
    }

    @Override
    public void showMagicPuzzlesId(String marketId) {
        this.marketId = marketId;
        this.binding.magicPuzzlesId.setText(AppContextHolder.getInstance().getString(StringRes.account_stats_marketId, marketId));
    }

    @Override
    public void setFacebookProfile(@Nullable ProfileInfo profile, boolean resize) {
        if(resize) {
            // The transition must begin before the visibility changes below so TransitionManager
            // animates them inside socialInfo; with resize false they apply at once.
            AutoTransition transition = new AutoTransition();
            TransitionManager.beginDelayedTransition(this.binding.socialInfo, transition);
        }

        if(profile != null) {
            this.binding.fbProfileName.setText(profile.getName());
            Picasso.get().load(profile.getAvatar()).placeholder(DrawableRes.puzzle_selector_empty_preview_round).error(DrawableRes.puzzle_selector_empty_preview_round).transform(new CircleTransform()).into(this.binding.fbAvatar);
            this.binding.fbLoginButton.setVisibility(8);
            this.binding.fbAvatarLayout.setVisibility(0);
        } else {
            this.binding.fbLoginButton.setVisibility(0);
            this.binding.fbAvatarLayout.setVisibility(8);
        }

        this.updateEmptyStateVisibility();
    }

    @Override
    public void setGoogleProfile(@Nullable UserProfile profile, boolean resize) {
        if(resize) {
            AutoTransition transition = new AutoTransition();
            TransitionManager.beginDelayedTransition(this.binding.socialInfo, transition);
        }

        if(profile != null) {
            this.binding.googleProfileName.setText(profile.getDisplayName());
            Picasso.get().load(profile.getAvatar()).placeholder(DrawableRes.puzzle_selector_empty_preview_round).error(DrawableRes.puzzle_selector_empty_preview_round).transform(new CircleTransform()).into(this.binding.googleAvatar);
            this.binding.googleLoginButton.setVisibility(8);
            this.binding.googleAvatarLayout.setVisibility(0);
        } else {
            this.binding.googleLoginButton.setVisibility(0);
            this.binding.googleAvatarLayout.setVisibility(8);
        }

        this.updateEmptyStateVisibility();
    }

    @Override
    public void showLoading() {
        // Hides both Facebook views, so neither the button nor the avatar shows until
        // setFacebookProfile runs again.
        this.binding.fbLoginButton.setVisibility(8);
        this.binding.fbAvatarLayout.setVisibility(8);
    }

    @Override
    public void showEmptyState() {
        // Same for the two Google views, which stay hidden until setGoogleProfile runs.
        this.binding.googleLoginButton.setVisibility(8);
        this.binding.googleAvatarLayout.setVisibility(8);
    }

    @Override
    public void hideContent() {
        // Besides showing the tournament avatar layout, this is the only place
        // tournamentEditButton gets its listener, onRankClick.
        this.binding.tournamentAvatarLayout.setVisibility(View.VISIBLE);
        this.binding.tournamentEditButton.setOnClickListener(this::onRankClick);
    }

    @Override
    public void setDeleteInProgress(boolean deleteInProgress) {
        // The progress view and the delete button are always in opposite states, and the hidden
        // one is GONE.
        this.binding.accountDeleteInProcess.setVisibility(deleteInProgress?View.VISIBLE:View.GONE);
        this.binding.deleteAccountButton.setVisibility(deleteInProgress?View.GONE:View.VISIBLE);
    }

    @Override
    public void setStatistics(@NotNull StatisticModel statistics) {
        // Needs rankIconMap from onViewCreated and a created view, because each count TextView is
        // found through getView().
        String playedTime = this.formatPlayedTime(statistics.getPlaySeconds());
        this.binding.statistic.playedTime.setText(playedTime);

        int totalCount = 0;
        Iterator iterator = this.rankIconMap.entrySet().iterator();

        // Each entry writes its own TextView and adds to the total, so HashMap order does not
        // matter: counts of 3 and 5 with all others 0 give a total of 8. Keys missing from the map
        // are neither shown nor summed.
        while(iterator.hasNext()) {
            HashMap.Entry entry = (HashMap.Entry)iterator.next();
            int rank = ((Integer)entry.getKey());
            int iconId = ((Integer)entry.getValue());
            TextView countView = (TextView)getView().findViewById(iconId);
            int count = statistics.getDifficulties().getCount(rank);
            countView.setText(String.valueOf(count));
            totalCount += count;
        }

        this.binding.statistic.totalCount.setText(String.valueOf(totalCount));
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        // INVISIBLE rather than GONE keeps both views' space, so swapping them does not reflow the
        // layout.
        this.binding.statisticVipSubscription.subscribedBadge.setVisibility(subscribed?View.VISIBLE:View.INVISIBLE);
        this.binding.statisticVipSubscription.subscribeButton.setVisibility(subscribed?View.INVISIBLE:View.VISIBLE);
    }

    @Override
    public void setName(String name) {
        this.binding.tournamentName.setText(name);
    }

    @Override
    public void setFrame(Uri url) {
        Picasso.get().load(url).fit().into(this.binding.tournamentFrame);
    }

    @Override
    public void setAvatar(Uri url) {
        Context context = this.requireContext();
        // requireContext throws when the fragment is not attached; the corner radius comes from a
        // dimension resource, in pixels.
        int corners = AppContextHolder.getInstance().getDimensionPixelSize(context, DimenRes.statistic_tournament_avatar_corner_radius);
        RoundedCornersTransform transform = new RoundedCornersTransform(corners);
        // fit supplies the target size that centerCrop works from.
        Picasso.get().load(url).fit().centerCrop().transform(transform).into(this.binding.tournamentAvatar);
    }

    @Override
    public void setLoggedIn(boolean loggedIn, @Nullable String email) {
        if(loggedIn) {
            this.binding.emailLoginButton.setVisibility(View.GONE);
            this.binding.emailLoggedInLayout.setVisibility(View.VISIBLE);
            // The email text changes only here; the logged-out branch leaves the previous text in
            // the hidden layout.
            this.binding.emailLoggedInButton.setText(email);
        } else {
            this.binding.emailLoginButton.setVisibility(View.VISIBLE);
            this.binding.emailLoggedInLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        this.binding.loadingView.getRoot().setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @NotNull
    @Override
    public String getScreenName() {
        return "MyAccount";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The application context must implement ModuleComponentFactory3 or the cast throws
        // ClassCastException. Injection happens here, before onViewCreated uses the presenter.
        super.onCreate(savedInstanceState);
        ((ModuleComponentFactory3)requireContext().getApplicationContext()).createComponent(new StatisticModule(
                ComponentFactory2.of(this),
                this.getChildFragmentManager())).inject(this);
    }

    @Override
    protected View createView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.binding = StatisticBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.detachView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map is built before attachView, so any setStatistics call made during the attach
        // already finds it.
        this.buildRankIconMap();
        this.presenter.attachView(this);
        InitialScrollObservableFactory.verticalScrollObservable(this.binding.scroll);

        // Listeners are set after attaching; hideContent adds the edit button's listener
        // separately.
        this.binding.fbLoginButton.setOnClickListener(this::onPrimaryButtonClick);
        this.binding.googleLoginButton.setOnClickListener(this::onSecondaryButtonClick);
        this.binding.magicPuzzlesId.setOnLongClickListener(this::onMarketIdLongClick);
        this.binding.magicPuzzlesIdCopyButton.setOnClickListener(this::onMarketIdClick);
        this.binding.statisticVipSubscription.subscribeButton.setOnClickListener(this::onRetryClick);
        this.binding.emailLoginButton.setOnClickListener(this::onInfoClick);
        this.binding.deleteAccountButton.setOnClickListener(this::onHelpClick);
    }

    @Override
    public void onDialogResult(int requestCode, BaseDialog.Choice choice) {
        // Code 7 with YES goes to onPrimaryConfirmation and code 8 with YES goes to
        // onSecondaryConfirmation; any other code or choice is ignored.
        if (requestCode == 7) {
            if (choice == BaseDialog.Choice.YES) {
                this.presenter.onPrimaryConfirmation();
            }
        } else if (requestCode == 8) {
            if (choice == BaseDialog.Choice.YES) {
                this.presenter.onSecondaryConfirmation();
            }
        }
    }
}
