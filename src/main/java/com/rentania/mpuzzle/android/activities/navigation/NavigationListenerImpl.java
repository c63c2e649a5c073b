/*
 * Implements Navigation by turning each screen request into a FragmentConfig or ActivityConfig and
 * handing it to the FragmentNavigator, or by asking the navigator to open a fragment or dialog
 * class directly. Most public methods build arguments with the target class's factory or
 * newInstance helper, choose a FragmentManager (often a fragment's child manager), and end in
 * navigator.navigateTo, usually through showFragment, showDialogFragment or showFragmentWithArgs.
 * Methods ending in Async wrap a private open method in a lambda posted to a new Dispatcher built
 * on this instance, so the screen does not open inline. openShopAsync, openCheckpointAsync and
 * showCoinsDialog first check MaintenanceServer and show its message instead. Feed details and
 * jigsaw details wait for the next ON_RESUME when the activity's FragmentManager has already saved
 * its state.
 */
package com.rentania.mpuzzle.android.activities.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import bb.ActiveFragment;
import bb.PackageFragment;

import c8.OfferState;

import cf.NetworkUtils;

import com.rentania.mpuzzle.android.AnimResources;
import com.rentania.mpuzzle.android.DrawableResources;
import com.rentania.mpuzzle.android.FragmentHost;
import com.rentania.mpuzzle.android.SettingsActivity;
import app.resource2.StringResources;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.billing.Product;
import com.rentania.mpuzzle.android.game.fragments.renralor.choosegame.ChooseGameFragment;
import com.rentania.mpuzzle.android.game.fragments.renralor.collect.CollectBonusFragment;
import com.rentania.mpuzzle.android.game.fragments.renralor.use.UseBonusFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRewardFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DailyRewardDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.CoinsDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventData;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultyAction;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftData;
import com.rentania.mpuzzle.android.game.fragments.dialog.info.InfoDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelInfo;
import com.rentania.mpuzzle.android.game.fragments.dialog.magnets.shop.DorvoLioParams;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.Option;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.simplereward.SimpleRewardDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.TournamentProfileEditorFragment;
import com.rentania.mpuzzle.android.game.fragments.goals.GoalScreenModel;
import com.rentania.mpuzzle.android.game.fragments.goals.GoalScreenParams;
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.notification.AchievementNotificationDialog;
import com.rentania.mpuzzle.android.game.fragments.goals.missions.reward.mission.MissionRewardFragment;
import com.rentania.mpuzzle.android.game.fragments.goals.missions.reward.obsavex.ObsaVexRewardData;
import com.rentania.mpuzzle.android.game.fragments.goals.missions.reward.obsavex.ObsaVexRewardFragment;
import com.rentania.mpuzzle.android.game.fragments.recipeevent.zenvonix.ZenvoNixFragment;
import com.rentania.mpuzzle.android.game.fragments.recipeevent.getingredients.GetIngredientsFragment;
import com.rentania.mpuzzle.android.game.fragments.recipeevent.reward.RecipeRewardData;
import com.rentania.mpuzzle.android.game.fragments.recipeevent.reward.RecipeRewardFragment;
import com.rentania.mpuzzle.android.game.fragments.recipeevent.sellingredients.all.SellAllIngredientsFragment;
import com.rentania.mpuzzle.android.game.fragments.recipeevent.sellingredients.recipe.SellRecipeIngredientsFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.SocialFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.FeedDetailFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarUtils;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.user.User;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ResourceProvider;
import com.rentania.utils.RewardCallback;
import com.rentania.utils.ad.provider.AdCallback;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.analytics.AnalyticsEvent;
import com.rentania.utils.analytics.FeedItem;
import com.evrito.api.maintenanceserver.MaintenanceInfo;

import db.MoveProductFragment;

import eb.LeaveGameDialog;

import f9.FragmentTags;

import fa.DownloadFragment;
import fa.DownloadOption;
import fa.DownloadTimeoutBuilder;
import fa.DownloadTimeoutDialog;
import fa.DownloadTimeoutReason;

import fb.IngredientsRequest;
import fb.RecipeCompleteInfo;
import fb.RecipeRewardInfo;

import g9.TopBarFragment;

import ga.RewardByNameFragment;

import ha.DefaultScreenFragment;

import hd.Mission;
import hd.MissionRewardData;

import hf.Dispatcher;

import i7.ActivityConfig;
import i7.FragmentConfig;

import ia.PlaceholderFragment;

import ib.RecipeIngredientsFragment;

import ja.JigsawDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import k9.DailyReward;

import lb.NewsDetailsFragment;

import lf.MaintenanceServer;

import ma.DorvoLioFragment;

import mb.FadeRewardFragment;

import n9.NetworkDialog;

import na.LeaderboardFragment;

import nb.AchievementsFragment;

import r9.BaseDialog;
import r9.DialogBuilder;
import r9.GameByTimeDialog;
import r9.GameDialog;
import r9.JustDialog;
import r9.MessageDialog;
import r9.PlaceholderDialog;
import r9.RecipeDialog;

import rb.CheckpointFragment;
import rb.DailyFragment;

import rd.RewardDetails;

import s9.PuzzleSelectionFragment;

import sa.SellCollectionFragment;

import sc.LevelData;

import sd.Pack;
import sd.PackGroup;
import sd.PackItem;
import sd.RecipeState;

import t7.Prize;

import tb.TournamentFragment;

import u9.NorsaTiaFragment;
import u9.SearchResultsFragment;

import ua.DownloadedContent;

import ub.TopBarBackFragment;

import v9.DifficultyCallback;

import wa.LoginDialog;

import xe.DownloadItem;

import yd.TournamentProfile;
import yd.TournamentSettings;

import ye.AdSpot;
import ye.DialogType;
import ye.NetworkType;

import z7.OfferType;

import z9.RewardsScreenFragment;

/**
 * Keeps no navigation state of its own beyond the five collaborators set in the constructor; every
 * screen change goes through navigator, activity, fragmentFactory or adProvider.
 */
public class NavigationListenerImpl implements Navigation {

    /**
     * Host activity: supplies the support FragmentManager and lifecycle, the canShowDaily check
     * and the main and package fragment classes, starts the browser intent and finishes in goBack.
     */
    private FragmentLikeActivity activity;
    /**
     * Receives every config built here; navigateTo returns a boolean that showFragment passes back
     * and showPuzzleSelection checks.
     */
    private FragmentNavigator navigator;
    private PackagesRepository database;
    /**
     * Builds complete configs for screens set up outside this class, such as buy, offer, goals,
     * gift, shop, season and main menu screens; its results go to navigateTo, showFragment or
     * startActivityConfig.
     */
    private FragmentFactory fragmentFactory;
    /**
     * Read only by showAd, which forwards the spot and callback unchanged.
     */
    private AdProvider adProvider;

    /**
     * Stores the collaborators as given with no null checks; the first parameter becomes the
     * activity field, so a null here fails only when a method later uses it.
     */
    public NavigationListenerImpl(final FragmentLikeActivity fragment,
                                  final FragmentNavigator navigator,
                                  final PackagesRepository database,
                                  final FragmentFactory fragmentFactory,
                                  final AdProvider adProvider) {
        this.activity = fragment;
        this.navigator = navigator;
        this.database = database;
        this.fragmentFactory = fragmentFactory;
        this.adProvider = adProvider;
    }

    /**
     * Launches FadeRewardFragment through an activity config that finishes the current screen,
     * with no enter delay and the default fades. puzzleId and packageId may be null:
     * openFadeReward passes a null package, and openFadeRewardByType passes both as null.
     */
    private void openFadeRewardFragment(int type, String puzzleId, Long packageId) {
        ActivityConfig.Builder builder = new ActivityConfig.Builder();
        builder.setActivityClass(FadeRewardFragment.class);
        builder.setArguments(FadeRewardFragment.newInstance(type, puzzleId, packageId));
        builder.setFinishCurrent(true);
        builder.setEnterDelay(0);
        builder.setEnterAnim(AnimResources.default_fade_in);
        builder.setExitAnim(AnimResources.default_fade_out);
        builder.setAnimated(true);
        navigator.startActivityConfig(builder.build());
    }

    /**
     * Reached only through openCheckpointAsync, after its maintenance check; the caller's bundle
     * goes on unchanged.
     */
    private void openCheckpointFragment(Bundle checkpointParams) {
        navigator.openFragment(CheckpointFragment.class, checkpointParams, true, null);
    }

    /**
     * Does nothing when the activity says it cannot show the daily screen, so a caller of
     * openDailyFragmentAsync gets no sign that the screen was skipped.
     */
    private void openDailyFragmentIfActive(Bundle data) {
        if (activity.canShowDaily()) {
            navigator.openFragment(DailyFragment.class, data, true, null);
        }
    }

    /**
     * Opens LoginDialog with no arguments; openLoginAsync is its only caller.
     */
    private void openLoginDialog() {
        navigator.openDialog(LoginDialog.class, null, null);
    }

    private void openMoveProductFragment(String packageId, boolean fromShop, String location, Long actionTime) {
        // Logs the package, source flag and location to CrashLogger before navigating, so a later
        // crash report carries them; actionTime goes into the arguments but is not logged.
        CrashLogger.log("MoveProductFragment", " packageId " + packageId +
                " fromShop " + fromShop +
                " location " + location
        );
        // Same activity setup as openFadeRewardFragment: finish the current screen, no enter
        // delay, default fade in and fade out.
        ActivityConfig.Builder builder = new ActivityConfig.Builder();
        builder.setActivityClass(MoveProductFragment.class);
        builder.setArguments(MoveProductFragment.newInstance(packageId, fromShop, location, actionTime));
        builder.setFinishCurrent(true);
        builder.setEnterDelay(0);
        builder.setEnterAnim(AnimResources.default_fade_in);
        builder.setExitAnim(AnimResources.default_fade_out);
        builder.setAnimated(true);
        navigator.startActivityConfig(builder.build());
    }

    /**
     * Whatever DialogType comes in, the activity class is always RandomBoxDialog; the type only
     * goes into its arguments. openDailyBonus arrives here with DAILY_BONUS, and the current
     * screen is finished.
     */
    private void openDialogByType(DialogType type) {
        ActivityConfig.Builder builder = new ActivityConfig.Builder();
        builder.setActivityClass(RandomBoxDialog.class);
        builder.setArguments(RandomBoxDialog.newInstance(type));
        builder.setFinishCurrent(true);
        navigator.startActivityConfig(builder.build());
    }

    /**
     * Reached through openShopAsync, which popBackStackAndRefresh also calls, so the shop list
     * reopens under the "shop" tag after a pop.
     */
    private void openShopList() {
        navigator.openFragment(ShopListFragment.class, null, true, "shop");
    }

    /**
     * Uses openFragmentWithTag with both trailing arguments null, unlike the other private opens,
     * which call openFragment.
     */
    private void openPlaceholderFragment(String textId, AnalyticsEvent event) {
        Bundle data = PlaceholderFragment.newInstance(textId, event);
        navigator.openFragmentWithTag(PlaceholderFragment.class, data, null, null);
    }

    /**
     * openSettingsAsync leads here; openTopBarScreen uses the same "top_bar_back_label" tag but
     * opens TopBarFragment.
     */
    private void openTopBarBackScreen() {
        navigator.openFragment(TopBarBackFragment.class, null, true, "top_bar_back_label");
    }

    /**
     * FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the history once the user leaves it, and
     * FLAG_ACTIVITY_SINGLE_TOP avoids a second instance when it is already on top; openWebUrl has
     * already checked the uri.
     */
    private void openBrowserUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Shows the factory's buy screen through showFragment; openBackStackAsyncAlt posts this.
     */
    private void openBackStackBuyScreen() {
        showFragment(fragmentFactory.createBuyScreen());
    }

    /**
     * Shows the factory's buy screen through showFragment; openBackStackAsync posts this.
     */
    private void openBackStackBuyScreenAlt() {
        showFragment(fragmentFactory.createBuyScreen());
    }

    /**
     * The order of the branches picks the screen: a discount state first, then the
     * NonPayedDiscount state, then a non-null kind. If none applies, nothing opens. Example: a
     * state that is neither a discount nor NonPayedDiscount, with kind null, opens no screen.
     */
    private void openDiscountOrPurchase(OfferState state, Product product, OfferType.OfferKind kind) {
        if (state.isDiscount()) {
            navigator.navigateTo(fragmentFactory.createOfferScreen(state, product));
        } else if (state.equals(OfferState.NonPayedDiscount)) {
            navigator.navigateTo(fragmentFactory.createDiscountScreen());
        } else if (kind != null) {
            navigator.navigateTo(fragmentFactory.createOfferKindScreen(kind, state, product));
        }
    }

    /**
     * Sets only the fragment class on the builder; manager, arguments and back-stack choice stay
     * unset.
     */
    private void openRenraLorChooseGame() {
        FragmentConfig.Builder fragmentBuilder = new FragmentConfig.Builder();
        fragmentBuilder.setFragmentClass(ChooseGameFragment.class);
        showFragment(fragmentBuilder.build());
    }

    /**
     * Same bare config as openRenraLorChooseGame, with CollectBonusFragment; posted by
     * openRenraLorCollectAsync.
     */
    private void openRenraLorCollect() {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(CollectBonusFragment.class);
        showFragment(builder.build());
    }

    /**
     * Same bare config as openRenraLorChooseGame, with UseBonusFragment; posted by
     * openRenraLorUseScreen.
     */
    private void openRenraLorUse() {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(UseBonusFragment.class);
        showFragment(builder.build());
    }

    /**
     * Goes straight to navigateTo instead of through showFragment; openRewardScreenAsync is its
     * only caller.
     */
    private void openBackStackRewardScreen() {
        navigator.navigateTo(fragmentFactory.createRewardScreen());
    }

    /**
     * Passes null as the factory's first argument. product itself is null when the call comes from
     * openProductListAsync.
     */
    private void openProductScreen(Product product) {
        showFragment(fragmentFactory.createProductScreen(null, product));
    }

    /**
     * Opens TournamentFragment with no arguments; posted by openTournamentAsync.
     */
    private void openTournamentScreen() {
        navigator.openFragment(TournamentFragment.class, null, true, null);
    }

    /**
     * Builds a cancelable type-1 BaseDialog whose blue positive button shows the coin price, plus
     * Cancel; the message is a fixed resource. Example: coins = 4 fills product_buy_for_coins with
     * 4, and only the button text changes with the amount.
     */
    private void showExtraCoinsDialog(int coins, FragmentManager fragmentManager) {
        Bundle bundle = new DialogBuilder().setCancelable()
                .setType(1)
                .setPositiveButtonColored(ResourceProvider.getInstance().getFormattedString(StringResources.product_buy_for_coins, coins),
                        DrawableResources.popup_btn_blue)
                .setNegativeButton(ResourceProvider.getInstance().getString(StringResources.button_cancel))
                .setMessage(ResourceProvider.getInstance().getString(StringResources.extra_buy_4_coins_dialog))
                .build();
        showDialogFragment(bundle, BaseDialog.class, fragmentManager);
    }

    /**
     * Finds the activity's main fragment by its FragmentTags tag. If it exists, it gets the new
     * arguments and the navigator refreshes it, so no second copy is opened; otherwise the class
     * is opened fresh with the flag false. The cast needs whatever sits at that tag to be an
     * ActiveFragment, or it throws ClassCastException.
     */
    private void showActiveFragmentOrNew(Bundle arguments) {
        Class fragmentClass = activity.getMainFragmentClass();
        String tag = FragmentTags.getFragmentTag(fragmentClass);
        ActiveFragment fragment = (ActiveFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            fragment.setArgumentsAndRefresh(arguments, true);
            navigator.refreshFragment(null);
        } else {
            navigator.openFragment(fragmentClass, arguments, false, null);
        }
    }

    /**
     * Works like showDialogFragment, but its generic type is bounded by DownloadTimeoutDialog, so
     * showDownloadFragment's use of DownloadFragment means that class extends it. A null manager
     * or null args are left unset on the builder.
     */
    private void showFragmentWithArgs(Bundle args,
                                      Class<? extends DownloadTimeoutDialog> fragmentClass,
                                      FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(fragmentClass);
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager);
        }
        if (args != null) {
            builder.setArguments(args);
        }
        navigator.navigateTo(builder.build());
    }

    /**
     * item may be null; ActiveFragment builds the arguments and the main fragment is reused when
     * it exists.
     */
    @Override
    public void showPackageScreen(@Nullable DownloadItem item) {
        showActiveFragmentOrNew(ActiveFragment.newArguments(item));
    }

    /**
     * Opens the login dialog through the Dispatcher, not inline.
     */
    @Override
    public void openLoginAsync() {
        new Dispatcher(this).post(() -> openLoginDialog());
    }

    /**
     * Forwards with a null package id, so the fade reward is opened asynchronously.
     */
    @Override
    public void openFadeReward(int type, @Nullable String puzzleId) {
        openFadeRewardAsync(type, puzzleId, null);
    }

    /**
     * Packs the user, the start coordinates, stars, remaining attempts and the nullable ad
     * callback into GameCheckpointDialog arguments; no FragmentManager is set on the builder.
     */
    @Override
    public void showCheckpointDialog(User user,
                                     float startX,
                                     float startY,
                                     int stars,
                                     int remainingAttempts,
                                     @Nullable AdCallback adCallback) {

        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(GameCheckpointDialog.class);
        builder.setArguments(GameCheckpointDialog.factory.create(
                user,
                startX,
                startY,
                stars,
                remainingAttempts,
                adCallback
        ));
        navigator.navigateTo(builder.build());
    }

    /**
     * Passes both values straight through; any handling of a null spot or callback is left to the
     * AdProvider.
     */
    @Override
    public void showAd(@Nullable AdSpot adSpot, @Nullable AdCallback adCallback) {
        adProvider.showAd(adSpot, adCallback);
    }

    /**
     * Bare config with only DorvoLioFragment as the class, routed through showFragment.
     */
    @Override
    public void showDorvoLio() {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(DorvoLioFragment.class);
        showFragment(builder.build());
    }

    /**
     * The config is built up front so the same instance can be navigated now or replayed later.
     */
    @Override
    public void showJigsawPuzzleDetails(String contentUrl) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(JigsawDetailsFragment.class);
        builder.setArguments(JigsawDetailsFragment.factory.create(contentUrl));
        FragmentConfig config = builder.build();

        // After onSaveInstanceState, committing fragment transactions throws
        // IllegalStateException, so navigation waits until the activity is resumed again.
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            navigator.navigateTo(config);
        } else {
            // State already saved: show once the activity is resumed again
            activity.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                void onResume() {
                    // Removing the observer before navigating makes it fire once; later resumes do
                    // not reopen the details screen.
                    activity.getLifecycle().removeObserver(this);
                    navigator.navigateTo(config);
                }
            });
        }
    }

    /**
     * creditPrizes is copied into a new ArrayList, so later changes to the caller's list do not
     * reach the dialog's arguments; a null list throws NullPointerException at the copy.
     */
    @Override
    public void showCollectPrizes(int packageId, List<Prize> creditPrizes, FragmentManager fragmentManager, RewardCallback callback) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(CollectPrizesDialog.class);
        builder.setFragmentManager(fragmentManager);
        builder.setArguments(CollectPrizesDialog.factory.create(
                packageId, new ArrayList<>(creditPrizes), callback
        ));
        navigator.navigateTo(builder.build());
    }

    @Override
    public void showFeedDetails(FeedItem item) {
        // The factory builds the config; the state-saved deferral below matches
        // showJigsawPuzzleDetails.
        FragmentConfig fragmentConfig = fragmentFactory.createFeedDetails(item);
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            navigator.navigateTo(fragmentConfig);
        } else {
            // State already saved: show once the activity is resumed again
            activity.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                void onResume() {
                    // The observer removes itself first so this deferred navigation happens only
                    // once.
                    activity.getLifecycle().removeObserver(this);
                    navigator.navigateTo(fragmentConfig);
                }
            });
        }
    }

    /**
     * popBackStackImmediate runs the pop before returning, so the shop open queued afterwards
     * follows a back stack that is already one entry shorter.
     */
    @Override
    public void popBackStackAndRefresh() {
        activity.getSupportFragmentManager().popBackStackImmediate();
        // During maintenance this shows the maintenance message instead of reopening the shop.
        openShopAsync();
    }

    /**
     * Arguments are set before the class; the builder gets both before build, so the order has no
     * effect.
     */
    @Override
    public void showNewsDetails(String newsUrl) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setArguments(NewsDetailsFragment.newInstance(newsUrl));
        builder.setFragmentClass(NewsDetailsFragment.class);
        navigator.navigateTo(builder.build());
    }

    /**
     * The given manager hosts the reward fragment; mission and rewardData go into its arguments
     * unchanged.
     */
    @Override
    public void showObsaVexReward(Mission mission,
                                       ObsaVexRewardData rewardData,
                                       FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(ObsaVexRewardFragment.class);
        builder.setArguments(ObsaVexRewardFragment.newInstance(mission, rewardData));
        builder.setFragmentManager(fragmentManager);
        showFragment(builder.build());
    }

    /**
     * Builds SellRecipeIngredientsFragment for one pack within a group, hosted by the given
     * manager.
     */
    @Override
    public void showSellIngredients(PackGroup group, Pack pack, FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(SellRecipeIngredientsFragment.class);
        builder.setArguments(SellRecipeIngredientsFragment.newInstance(group, pack));
        builder.setFragmentManager(fragmentManager);
        showFragment(builder.build());
    }

    /**
     * The dialog goes into the fragment's child manager, so fragment must be non-null and
     * attached.
     */
    @Override
    public void showRecipeDialog(String giftDescription, Fragment fragment) {
        showDialogFragment(RecipeDialog.factory.create(giftDescription), RecipeDialog.class, fragment.getChildFragmentManager());
    }

    /**
     * fragmentManager may be null; the factory decides what that means for the goals screen.
     */
    @Override
    public void showGoalsScreen(GoalScreenModel goalType,
                                GoalScreenParams goalParams,
                                @Nullable FragmentManager fragmentManager) {
        navigator.navigateTo(fragmentFactory.createGoalsScreen(
                goalType, goalParams, fragmentManager
        ));
    }

    @Override
    public void showFragmentScreen(Fragment fragment) {
        // Wraps an existing Fragment instance through the factory instead of naming a class.
        navigator.navigateTo(fragmentFactory.createFragmentScreen(fragment));
    }

    /**
     * Note the parameter order: kind comes first here and last in openDiscountOrPurchase.
     */
    @Override
    public void showOfferAsync(OfferType.OfferKind kind, OfferState state, Product product) {
        new Dispatcher(this).post(() -> openDiscountOrPurchase(state, product, kind));
    }

    /**
     * setAddToBackStack(false) keeps this dialog off the back stack, so goBack does not pop it;
     * the manager is set even when null.
     */
    @Override
    public void showSimpleRewardDialog(int rewardType, @Nullable FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(SimpleRewardDialog.class);
        builder.setArguments(SimpleRewardDialog.factory.create(
                rewardType
        ));
        builder.setAddToBackStack(false);
        builder.setFragmentManager(fragmentManager);
        showFragment(builder.build());
    }

    /**
     * Type-2 BaseDialog whose subtitle formats item.getCount(). Example: a count of 12 fills
     * download_pictures with 12; the buttons are Download and Cancel, and it can be cancelled.
     */
    @Override
    public void showDownloadPicturesDialog(DownloadItem item, FragmentManager fragmentManager) {
        Bundle arguments = new DialogBuilder()
                .setType(2)
                .setSubtitle(ResourceProvider.getInstance().getFormattedString(StringResources.download_pictures, item.getCount()))
                .setMessage(ResourceProvider.getInstance().getString(StringResources.download_pictures_for_play_offline))
                .setPositiveButton(ResourceProvider.getInstance().getString(StringResources.download))
                .setNegativeButton(ResourceProvider.getInstance().getString(StringResources.button_cancel))
                .setCancelable()
                .build();
        showDialogFragment(arguments, BaseDialog.class, fragmentManager);
    }

    @Override
    public void showMissionsScreen() {
        // The missions screen comes whole from the factory and is shown through showFragment.
        showFragment(fragmentFactory.createMissionsScreen());
    }

    /**
     * The leaderboard is hosted by the given manager, with no arguments.
     */
    @Override
    public void showLeaderboardScreen(FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(LeaderboardFragment.class);
        builder.setFragmentManager(fragmentManager);
        showFragment(builder.build());
    }

    @Override
    public void showDownloadedContent(long packageId, DownloadedContent downloadedContent, Uri photoUri) {
        // The result is started as an activity config, not a fragment.
        navigator.startActivityConfig(fragmentFactory.createDownloadedContent(
                packageId, downloadedContent, photoUri
        ));
    }

    @Override
    public void showRecipeEventScreen(FragmentManager fragmentManager) {
        // The factory gets the manager and builds the whole recipe event config.
        showFragment(fragmentFactory.createRecipeEventScreen(fragmentManager));
    }

    @Override
    public void showSellCollectionScreen(List<Mission> missions, FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(SellCollectionFragment.class);
        // missions is copied into a new ArrayList before it is packed; a null list throws
        // NullPointerException.
        builder.setArguments(SellCollectionFragment.newInstance(new ArrayList<>(missions)));
        builder.setFragmentManager(fragmentManager);
        showFragment(builder.build());
    }

    @Override
    public void showGetIngredients(PackGroup group, List<PackItem> items, IngredientsRequest request, FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(GetIngredientsFragment.class);
        // items is copied the same way, so the caller can keep changing its own list.
        builder.setArguments(GetIngredientsFragment.newInstance(group, new ArrayList<>(items), request));
        builder.setFragmentManager(fragmentManager);
        showFragment(builder.build());
    }

    @Override
    public void showNewsScreen(FragmentManager fragmentManager) {
        navigator.navigateTo(fragmentFactory.createNewsScreen(fragmentManager));
    }

    @Override
    public void showDailyDialog(DailyReward rewardData,
                                boolean pressedButton,
                                Fragment fragment,
                                boolean addToBackStack) {
        // A null reward returns before anything is built: no dialog and no error.
        if (rewardData == null) {
            return;
        }
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        // Uses the fragment's child manager, so fragment must be non-null once rewardData is
        // present.
        builder.setFragmentManager(fragment.getChildFragmentManager());
        builder.setFragmentClass(DailyRewardDialog.class);
        builder.setArguments(DailyRewardDialog.newInstance(rewardData, pressedButton));
        // The caller decides whether this dialog can be popped from the back stack.
        builder.setAddToBackStack(addToBackStack);
        navigator.navigateTo(builder.build());
    }

    @Override
    public void openMoveProduct(String packageId, String location, Long actionTime) {
        // fromShop is fixed to false on this entry; the move product screen opens asynchronously.
        openMoveProductAsync(packageId, false, location, actionTime);
    }

    @Override
    public void showRewardBonusScreen(boolean isPreScreen) {
        // Reuses the main fragment when it exists, with arguments built from the pre-screen flag.
        showActiveFragmentOrNew(ActiveFragment.newArgumentsFromFlag(isPreScreen));
    }

    @Override
    public void showRewardFragmentById(long id, Fragment fragment) {
        // JustDialog is hosted in the fragment's child manager, with arguments made from the id.
        showDialogFragment(JustDialog.factory.create(id), JustDialog.class, fragment.getChildFragmentManager());
    }

    @Override
    public void openRenraLorUseScreen() {
        // Posts the use-bonus screen through the Dispatcher.
        new Dispatcher(this).post(() -> openRenraLorUse());
    }

    @Override
    public void showDifficultySelection(long gameId,
                                        long puzzleId,
                                        boolean isSteampunk,
                                        boolean isVip,
                                        boolean asidePlay,
                                        DifficultyCallback callback,
                                        FragmentManager fragmentManager) {
        // Uses DifficultyAction.CALLBACK with false as the last factory flag, while
        // startDifficultyGame uses START_GAME with true; asidePlay moves ahead of that flag in the
        // factory call.
        Bundle arguments = DifficultySelectionDialog.factory.create(
                DifficultyAction.CALLBACK,
                gameId,
                puzzleId,
                isSteampunk,
                isVip,
                callback,
                asidePlay,
                false
        );
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(DifficultySelectionDialog.class);
        builder.setArguments(arguments);
        builder.setFragmentManager(fragmentManager);
        showFragment(builder.build());
    }

    @Override
    public void showFeedDetailFragment(Bundle feedbackBundle) {
        // Starts FeedDetailFragment as an activity config, finishing the current screen, with the
        // caller's bundle as its arguments.
        ActivityConfig.Builder builder = new ActivityConfig.Builder();
        builder.setActivityClass(FeedDetailFragment.class);
        builder.setFinishCurrent(true);
        builder.setArguments(feedbackBundle);
        navigator.startActivityConfig(builder.build());
    }

    @Override
    public void showRewardsScreen() {
        // Bare config with no arguments and no manager, navigated directly.
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(RewardsScreenFragment.class);
        navigator.navigateTo(builder.build());
    }

    @Override
    public void showRandomBoxAsync(final DialogType type) {
        // The type is captured in the lambda and only read when the Dispatcher runs it.
        new Dispatcher(this).post(() -> openDialogByType(type));
    }

    @Override
    public void showRewardScreenFor(int rewardType, Fragment callback) {
        // The callback fragment goes to the factory, which builds the reward screen for the given
        // type.
        showFragment(fragmentFactory.createRewardFor(rewardType, callback));
    }

    @Override
    public void showMissionReward(MissionRewardData data,
                                  int missionsTotal,
                                  int missionsCompleted,
                                  RewardCallback rewardCallback,
                                  RewardCallback randomMissionsCallback,
                                  FragmentManager fragmentManager) {
        // Both callbacks and the mission counts go into the fragment's arguments; the given
        // manager hosts it.
        FragmentConfig.Builder fragmentBuilder = new FragmentConfig.Builder();
        fragmentBuilder.setFragmentClass(MissionRewardFragment.class);
        fragmentBuilder.setArguments(MissionRewardFragment.newInstance(
                data,
                missionsTotal,
                missionsCompleted,
                rewardCallback,
                randomMissionsCallback
        ));
        fragmentBuilder.setFragmentManager(fragmentManager);
        showFragment(fragmentBuilder.build());
    }

    /**
     * The FragmentHost is cast to Fragment to reach its child manager, so a host that is not a
     * Fragment throws ClassCastException.
     */
    @Override
    public void showPuzzleFragment(Puzzle puzzle, FragmentHost fragment) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(NorsaTiaFragment.class);
        builder.setArguments(NorsaTiaFragment.newInstance(puzzle));
        builder.setFragmentManager(((Fragment) fragment).getChildFragmentManager());
        showFragment(builder.build());
    }

    @Override
    public void showGiftScreen(Fragment callback) {
        // The factory gets the callback fragment and builds the gift screen.
        showFragment(fragmentFactory.createGiftScreen(callback));
    }

    @Override
    public void showPopupOk(FragmentManager fragmentManager, @StringRes int messageId, int type) {
        // messageId is used as the title resource, with OK as the only label supplied; the
        // negative button is set to null and the dialog type comes from the caller.
        Bundle arguments = new DialogBuilder()
                .setType(type)
                .setTitleRes(messageId)
                .setPositiveButton(ResourceProvider.getInstance().getString(StringResources.popup_ok))
                .setNegativeButton(null)
                .setCancelable()
                .build();
        showDialogFragment(arguments, BaseDialog.class, fragmentManager);
    }

    @Override
    public void openFadeRewardAsync(final int type, @Nullable String puzzleId, @Nullable Long packageId) {
        // The three values are captured now and used only when the Dispatcher runs the open.
        new Dispatcher(this).post(() -> openFadeRewardFragment(type, puzzleId, packageId));
    }

    @Override
    public void showAchievementsScreen(int achievementId) {
        // achievementId goes through AchievementsFragment's factory; no manager is set.
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(AchievementsFragment.class);
        builder.setArguments(AchievementsFragment.factory.create(achievementId));
        showFragment(builder.build());
    }

    @Override
    public void openCheckpointAsync(Bundle checkpointParams) {
        // The maintenance check runs at once, before posting, so during maintenance the checkpoint
        // is never queued.
        if (MaintenanceServer.getInstance().isEnabled()) {
            showMaintenanceScreen();
            return;
        }
        new Dispatcher(this).post(() -> openCheckpointFragment(checkpointParams));
    }

    @Override
    public void showDownloadFragment(String url, long puzzleId, Fragment fragment) {
        // DownloadFragment is hosted in the fragment's child manager, with the url and puzzle id
        // as arguments.
        showFragmentWithArgs(DownloadFragment.factory.create(url, puzzleId),
                DownloadFragment.class, fragment.getChildFragmentManager());
    }

    @Override
    public void showGameFragment(long achievementId, Fragment fragment) {
        // GameDialog is created from the id alone; showGameFragmentWithLink adds a link.
        showDialogFragment(GameDialog.factory.create(achievementId), GameDialog.class, fragment.getChildFragmentManager());
    }

    @Override
    public void showBuyProductPopup(String productName, String productPriceMoney, String productPriceCoins, FragmentManager fragmentManager) {
        // The coins button is always added in blue; its label formats productPriceCoins as given.
        DialogBuilder dialogBuilder = new DialogBuilder()
                .setCancelable()
                .setMessage(ResourceProvider.getInstance().getFormattedString(StringResources.product_buy_subscribe_pack, productName))
                .setPositiveButtonColored(ResourceProvider.getInstance().getFormattedString(StringResources.product_buy_for_coins, productPriceCoins),
                        DrawableResources.popup_btn_blue);
        // The green money button appears only when a money price is present. Example: money "0.99"
        // and coins "50" give both buttons; null money gives the coins button alone.
        if (productPriceMoney != null) {
            dialogBuilder.setExtraButton(ResourceProvider.getInstance().getFormattedString(StringResources.product_buy_for_money, productPriceMoney),
                    DrawableResources.popup_btn_green);
        }
        showDialogFragment(dialogBuilder.build(), BaseDialog.class, fragmentManager);
    }

    @Override
    public void showTournamentProfileEditor(TournamentProfile profile) {
        // No manager is set, so only the profile passed in reaches the editor's arguments.
        FragmentConfig.Builder fragmentBuilder = new FragmentConfig.Builder();
        fragmentBuilder.setFragmentClass(TournamentProfileEditorFragment.class);
        fragmentBuilder.setArguments(TournamentProfileEditorFragment.newInstance(profile));
        showFragment(fragmentBuilder.build());
    }

    @Override
    public void showGameFragmentByTime(long achievementIndex, Fragment fragment) {
        // Same as showGameFragment, but the arguments come from GameByTimeDialog's factory.
        showDialogFragment(GameByTimeDialog.factory.create(achievementIndex), GameByTimeDialog.class, fragment.getChildFragmentManager());
    }

    @Override
    public void showFragmentByLong(long index, boolean replace) {
        // Reuses the main fragment when it exists, with arguments built from the package index and
        // the replace flag.
        showActiveFragmentOrNew(ActiveFragment.newArgumentsForPackage(index, replace));
    }

    @Override
    public void openExtraCoinsAsync(final int coins, FragmentManager fragmentManager) {
        // coins and the manager are captured; the dialog is built only when the Dispatcher runs.
        new Dispatcher(this).post(() -> showExtraCoinsDialog(coins, fragmentManager));
    }

    @Override
    public void showSearchResults(String hint, String query, int categoryIndex, int scenarioPackage, FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        // The manager is set before the class; both are on the builder before build.
        builder.setFragmentManager(fragmentManager);
        builder.setFragmentClass(SearchResultsFragment.class);
        builder.setArguments(SearchResultsFragment.newInstance(hint, query, categoryIndex, scenarioPackage));
        navigator.navigateTo(builder.build());
    }

    @Override
    public void showMessagePopup(Fragment fragment) {
        // MessageDialog takes no input, only the fragment's child manager.
        showDialogFragment(MessageDialog.factory.create(), MessageDialog.class, fragment.getChildFragmentManager());
    }

    @Override
    public void showFeedDetailsFor(AnalyticsEvent actionName) {
        // Wraps the event in a new FeedItem, so it inherits showFeedDetails' deferral when state
        // is saved.
        showFeedDetails(new FeedItem(actionName));
    }

    @Override
    public void showShopDialog(Fragment fragment) {
        // The fragment goes to the factory, which builds the shop dialog config.
        showFragment(fragmentFactory.createShopDialog(fragment));
    }

    @Override
    public void showDorvoLioDialog(DorvoLioParams params, FragmentManager manager) {
        // params and manager go straight to the factory.
        showFragment(fragmentFactory.createDorvoLioDialog(params, manager));
    }

    @Override
    public void showNoInternetMessage() {
        // Goes through showMessage, so it appears as a PlaceholderDialog with a null title.
        showMessage(ResourceProvider.getInstance().getString(StringResources.no_internet_connection));
    }

    @Override
    public void showPuzzleDialog(Puzzle puzzle, FragmentManager fragmentManager) {
        // Navigates to the factory's puzzle dialog config directly.
        navigator.navigateTo(fragmentFactory.createPuzzleDialog(puzzle, fragmentManager));
    }

    @Override
    public void openPlaceholderAsync(String textId, AnalyticsEvent text) {
        // textId and the event are captured and handed to openPlaceholderFragment later.
        new Dispatcher(this).post(() -> openPlaceholderFragment(textId, text));
    }

    /**
     * Public helper behind most BaseDialog popups; a null manager (as from showSocialFragment) or
     * null arguments are not set on the builder.
     */
    public void showDialogFragment(Bundle arguments,
                                   Class<? extends BaseDialog> dialogClass,
                                   FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(dialogClass);
        if (fragmentManager != null) {
            builder.setFragmentManager(fragmentManager);
        }
        if (arguments != null) {
            builder.setArguments(arguments);
        }
        navigator.navigateTo(builder.build());
    }

    @Override
    public void openGameByLong(long puzzleKey) {
        // pictureMode is fixed to false, and the key is used as the package id.
        openGameScreen(puzzleKey, false);
    }

    @Override
    public void showNetworkDialog(Fragment fragment, NetworkType type) {
        // NetworkDialog opens only when NetworkUtils reports a connection; otherwise the
        // no-internet message is shown and the type is dropped.
        if (NetworkUtils.isConnected()) {
            FragmentConfig.Builder builder = new FragmentConfig.Builder();
            builder.setFragmentClass(NetworkDialog.class);
            builder.setArguments(NetworkDialog.newInstance(type));
            builder.setFragmentManager(fragment.getChildFragmentManager());
            navigator.navigateTo(builder.build());
        } else {
            showNoInternetMessage();
        }
    }

    @Override
    public void showSellAllIngredients(PackGroup group, List<Pack> packs, FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(SellAllIngredientsFragment.class);
        // packs is copied into a new ArrayList before it is packed with the group.
        builder.setArguments(SellAllIngredientsFragment.newInstance(group, new ArrayList<>(packs)));
        builder.setFragmentManager(fragmentManager);
        showFragment(builder.build());
    }

    @Override
    public void goBack() {
        // With entries on the back stack, the pop happens only when state is not saved, because
        // popBackStack after onSaveInstanceState throws; with an empty back stack the activity
        // finishes. Example: a count of 0 finishes; a count of 2 with saved state leaves
        // everything as it is.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (!activity.getSupportFragmentManager().isStateSaved()) {
                activity.getSupportFragmentManager().popBackStack();
            }
        } else {
            activity.finish();
        }
    }

    @Override
    public void showGiftDialog(String description, GiftData giftData, Fragment fragment) {
        // The third factory argument is fixed to true for this entry.
        showFragment(fragmentFactory.createGiftDialog(description, giftData, true, fragment));
    }

    @Override
    public void openGameScreen(long packageId, boolean pictureMode) {
        // The activity may return no package fragment class, in which case nothing opens.
        Class fragmentClass = activity.getPackageFragmentClass();
        if (fragmentClass == null) {
            return;
        }
        // The first argument is a package id; openGameByLong passes its puzzle key in this slot.
        Bundle data = PackageFragment.newArguments(packageId, pictureMode);
        navigator.openFragment(fragmentClass, data, true, null);
    }

    @Override
    public void openShopAsync() {
        // During maintenance the message is shown right away and no shop open is queued.
        if (MaintenanceServer.getInstance().isEnabled()) {
            showMaintenanceScreen();
            return;
        }
        new Dispatcher(this).post(() -> openShopList());
    }

    @Override
    public void showPuzzleSelection(User user, NetworkType networkType, boolean isRandomPackages, @Nullable FragmentManager fragmentManager) {
        // The last factory flag is fixed to false; isRandomPackages comes before networkType in
        // the factory call.
        Bundle arguments = PuzzleSelectionFragment.newInstance(user, isRandomPackages, networkType, false);

        FragmentConfig.Builder fragmentBuilder = new FragmentConfig.Builder();
        fragmentBuilder.setFragmentClass(PuzzleSelectionFragment.class);
        fragmentBuilder.setArguments(arguments);
        fragmentBuilder.setFragmentManager(fragmentManager);
        // navigateTo's result decides the follow-up: when it returns false, TopBarUtils is marked
        // dirty; true leaves it as it is.
        boolean dialogShown = navigator.navigateTo(fragmentBuilder.build());
        if (!dialogShown) {
            TopBarUtils.setDirty(true);
        }
    }

    @Override
    public void showBuyCoinsDialog(String screenId, String packTypeId, String packName, String analyticsEvent) {
        FragmentConfig.Builder fragmentBuilder = new FragmentConfig.Builder();
        fragmentBuilder.setFragmentClass(PlaceholderDialog.class);
        // Added to the back stack, so goBack pops this dialog before leaving the screen below.
        fragmentBuilder.setAddToBackStack(true);
        Bundle args = PlaceholderDialog.newPurchaseArguments(screenId, packTypeId, packName, analyticsEvent);
        fragmentBuilder.setArguments(args);
        navigator.navigateTo(fragmentBuilder.build());
    }

    @Override
    public void showRewardsBonus() {
        // The rewards bonus config comes whole from the factory.
        showFragment(fragmentFactory.createRewardsBonus());
    }

    @Override
    public void showGameFragmentWithLink(String link, long id, Fragment fragment) {
        // Same host and dialog as showGameFragment, with arguments that also carry the link.
        showDialogFragment(GameDialog.factory.createWithLink(link, id), GameDialog.class, fragment.getChildFragmentManager());
    }

    @Override
    public void openMoveProductAsync(final String packageId, boolean fromShop, String location, Long actionTime) {
        // All four values are captured for the Dispatcher; openMoveProduct enters here with
        // fromShop false.
        new Dispatcher(this).post(() -> openMoveProductFragment(packageId, fromShop, location, actionTime));
    }

    @Override
    public void showCoinsDialog() {
        // The maintenance check runs synchronously, and the coins dialog opens at once rather than
        // through the Dispatcher.
        if (MaintenanceServer.getInstance().isEnabled()) {
            showMaintenanceScreen();
            return;
        }
        navigator.openDialog(CoinsDialog.class, null, null);
    }

    @Override
    public void showGiftPurchase(String giftId, String priceId, String priceValue, boolean returnToOffer) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(PlaceholderDialog.class);
        // Gift purchase arguments go into a PlaceholderDialog; no back-stack choice or manager is
        // set.
        builder.setArguments(PlaceholderDialog.newGiftArguments(giftId, priceId, priceValue, returnToOffer));
        navigator.navigateTo(builder.build());
    }

    @Override
    public void showLevelUpDialog(LevelData levelData, LevelInfo levelInfo, FragmentManager fragmentManager) {
        FragmentConfig.Builder fragmentBuilder = new FragmentConfig.Builder();
        fragmentBuilder.setFragmentClass(LevelUpDialog.class);
        // levelData and levelInfo go into the arguments; the given manager hosts the dialog.
        fragmentBuilder.setArguments(LevelUpDialog.newInstance(levelData, levelInfo));
        fragmentBuilder.setFragmentManager(fragmentManager);
        showFragment(fragmentBuilder.build());
    }

    @Override
    public void openRewardScreenAsync() {
        // Posts the factory's reward screen through the Dispatcher.
        new Dispatcher(this).post(() -> openBackStackRewardScreen());
    }

    @Override
    public void openProductAsync(final Product product) {
        // product may be null, as openProductListAsync passes.
        new Dispatcher(this).post(() -> openProductScreen(product));
    }

    @Override
    public void showBonusGameScreen(FragmentManager fragmentManager) {
        // The manager goes to the factory's bonus game config.
        showFragment(fragmentFactory.createBonusGame(fragmentManager));
    }

    @Override
    public void showSocialFragment() {
        // The manager is null, so showDialogFragment leaves it unset on the builder.
        showDialogFragment(SocialFragment.newArguments(), SocialFragment.class, null);
    }

    @Override
    public void showSettingsActivity(FragmentHost fragment, Bundle arguments) {
        ActivityConfig.Builder builder = new ActivityConfig.Builder();
        builder.setActivityClass(SettingsActivity.class);
        builder.setArguments(arguments);
        // The host is optional; when given it is cast to Fragment, so a host that is not a
        // Fragment throws ClassCastException.
        if (fragment != null) {
            builder.setFragment((Fragment) fragment);
        }
        builder.setFlags(0);
        // Flags are set explicitly to 0 and the current screen is finished when settings start.
        builder.setFinishCurrent(true);
        navigator.startActivityConfig(builder.build());
    }

    @Override
    public void openTournamentAsync() {
        // Posts the tournament screen open.
        new Dispatcher(this).post(() -> openTournamentScreen());
    }

    @Override
    public void openFadeRewardByType(int type) {
        // Both puzzle id and package id end up null on this path.
        openFadeReward(type, null);
    }

    @Override
    public void showRecipeRewardScreen(PackGroup packGroup, RecipeRewardData rewardData, RecipeRewardInfo recipeRewardInfo, FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(RecipeRewardFragment.class);
        // The group, reward data and info go into the arguments; the given manager hosts the
        // fragment.
        builder.setArguments(RecipeRewardFragment.newInstance(packGroup, rewardData, recipeRewardInfo));
        builder.setFragmentManager(fragmentManager);
        showFragment(builder.build());
    }

    @Override
    public void openRenraLorCollectAsync() {
        // Posts the collect-bonus screen.
        new Dispatcher(this).post(() -> openRenraLorCollect());
    }

    @Override
    public void openDailyBonus() {
        // The daily bonus is RandomBoxDialog with DAILY_BONUS, opened asynchronously.
        showRandomBoxAsync(DialogType.DAILY_BONUS);
    }

    @Override
    public void showDefaultScreen(FragmentManager fragmentManager) {
        // Bare config with a manager and no arguments.
        FragmentConfig.Builder fragmentBuilder = new FragmentConfig.Builder();
        fragmentBuilder.setFragmentClass(DefaultScreenFragment.class);
        fragmentBuilder.setFragmentManager(fragmentManager);
        showFragment(fragmentBuilder.build());
    }

    @Override
    public void showMessage(String text) {
        // Title is null and text is the body; unlike showPlaceholderDialog, no back-stack choice
        // is set.
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(PlaceholderDialog.class);
        builder.setArguments(PlaceholderDialog.newMessageArguments(null, text));
        navigator.navigateTo(builder.build());
    }

    @Override
    public void showFreeCoinsScreen() {
        // The free coins config comes whole from the factory.
        showFragment(fragmentFactory.createFreeCoinsScreen());
    }

    @Override
    public void showDailyFragment(String packageId, boolean needProcess) {
        Bundle arguments = DailyRewardFragment.newInstance(packageId, needProcess);
        ActivityConfig.Builder builder = new ActivityConfig.Builder();
        builder.setActivityClass(DailyRewardFragment.class);
        builder.setArguments(arguments);
        builder.setFinishCurrent(true);
        // The tag comes from FragmentTags, the same source showActiveFragmentOrNew uses for its
        // lookups.
        String tag = FragmentTags.getFragmentTag(DailyRewardFragment.class);
        builder.setTag(tag);
        // Animated, but with no enter or exit animation given, unlike the fade reward and move
        // product launches.
        builder.setAnimated(true);
        navigator.startActivityConfig(builder.build());
    }

    @Override
    public void showSeasonScreen(TournamentSettings tournamentSettings,
                                 FragmentManager fragmentManager) {
        // The tournament settings and manager go to the factory's season screen.
        showFragment(fragmentFactory.createSeasonScreen(tournamentSettings, fragmentManager));
    }

    @Override
    public void showMaintenanceScreen() {
        // Reads the current status value; if none has been published, nothing is shown, even when
        // isEnabled was true.
        MaintenanceInfo maintenanceInfo = (MaintenanceInfo) MaintenanceServer.getInstance().getStatus().getValue();
        if (maintenanceInfo != null) {
            // The title is the info's message text and the body is what
            // MaintenanceServer.getMessage builds from the same info.
            showPlaceholderDialog(maintenanceInfo.getMessage().getText().getValue(),
                    MaintenanceServer.getInstance().getMessage(maintenanceInfo));
        }
    }

    @Override
    public void openDailyFragmentAsync(Bundle checkpointParams) {
        // The bundle goes to openDailyFragmentIfActive, which checks canShowDaily only when the
        // Dispatcher runs it.
        new Dispatcher(this).post(() -> openDailyFragmentIfActive(checkpointParams));
    }

    @Override
    public void showRewardByName(String title) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(RewardByNameFragment.class);
        // Only the title reaches the fragment's arguments; no manager is set.
        builder.setArguments(RewardByNameFragment.newInstance(title));
        navigator.navigateTo(builder.build());
    }

    @Override
    public void showDownloadTimeoutDialog(Fragment fragment) {
        // Two options are added in order: abort download in red, then wait more in green; the
        // title and message are given as resource ids, not resolved strings.
        Bundle bundle = new DownloadTimeoutBuilder()
                .setReason(DownloadTimeoutReason.REQUEST_DOWNLOAD_TIMEOUT)
                .setTitle(StringResources.too_slow)
                .setMessage(StringResources.too_slow_description)
                .setAlignment()
                .addOption(new Option(DownloadOption.ABORT_DOWNLOAD,
                        ResourceProvider.getInstance().getString(StringResources.abort_download),
                        DrawableResources.popup_btn_red
                ))
                .addOption(new Option(DownloadOption.WAIT_MORE,
                        ResourceProvider.getInstance().getString(StringResources.wait_more),
                        DrawableResources.popup_btn_green
                ))
                .build();
        // The dialog is hosted in the fragment's child manager through the
        // DownloadTimeoutDialog-bounded helper.
        showFragmentWithArgs(bundle, DownloadTimeoutDialog.class, fragment.getChildFragmentManager());
    }

    @Override
    public void openSettingsAsync() {
        // Despite the method name, this posts TopBarBackFragment under "top_bar_back_label".
        new Dispatcher(this).post(() -> openTopBarBackScreen());
    }

    @Override
    public void showPuzzleSelectionDefault(User user, NetworkType networkType, boolean isRandomPackages) {
        // The null manager reaches the builder as null, and the top-bar dirty check still runs.
        showPuzzleSelection(user, networkType, isRandomPackages, null);
    }

    @Override
    public void openTopBarScreen() {
        // Opens TopBarFragment right away, with no Dispatcher post.
        navigator.openFragment(TopBarFragment.class,
                null, true, "top_bar_back_label"
        );
    }

    @Override
    public void showCollectEventDialog(CollectEventData data, Fragment fragment) {
        // The collect event dialog uses the fragment's child manager, so fragment must be
        // non-null.
        navigator.navigateTo(fragmentFactory.createCollectEventDialog(data, fragment.getChildFragmentManager()));
    }

    @Override
    public void showWelcomeScreen() {
        ActivityConfig.Builder builder = new ActivityConfig.Builder();
        // Enter delay 0 and no finishCurrent, so the screen that launches it stays in place.
        builder.setEnterDelay(0);
        builder.setActivityClass(WelcomeFragment.class);
        navigator.startActivityConfig(builder.build());
    }

    @Override
    public void showZenvoNix(PackGroup packGroup,
                                   Pack pack,
                                   RecipeCompleteInfo completeInfo,
                                   RecipeState state,
                                   FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(ZenvoNixFragment.class);
        // The group, pack, complete info and recipe state go into the arguments; the given manager
        // hosts it.
        builder.setArguments(ZenvoNixFragment.newInstance(packGroup, pack, completeInfo, state));
        builder.setFragmentManager(fragmentManager);
        showFragment(builder.build());
    }

    @Override
    public void openWebUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // A string that fails URLUtil.isValidUrl after prefixing is dropped without any message.
        if (!URLUtil.isValidUrl(url)) {
            return;
        }
        final Uri uri = Uri.parse(url);
        // Checking and parsing happen now; only starting the browser is deferred.
        new Dispatcher(this).post(() -> openBrowserUri(uri));
    }

    @Override
    public void showRecipeIngredients(PackGroup group, FragmentManager fragmentManager) {
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(RecipeIngredientsFragment.class);
        // Only the group reaches the arguments; the given manager hosts the fragment.
        builder.setArguments(RecipeIngredientsFragment.newInstance(group));
        builder.setFragmentManager(fragmentManager);
        showFragment(builder.build());
    }

    @Override
    public void showMainMenu() {
        // The main menu config comes whole from the factory.
        showFragment(fragmentFactory.createMainMenu());
    }

    @Override
    public void startDifficultyGame(FragmentHost fragment,
                                    long gameId,
                                    long puzzleId,
                                    boolean isSteampunk,
                                    boolean isVip,
                                    DifficultyCallback callback,
                                    boolean asidePlay) {
        // START_GAME with the last flag true separates this from showDifficultySelection, which
        // uses CALLBACK and false.
        Bundle arguments = DifficultySelectionDialog.factory.create(
                DifficultyAction.START_GAME, gameId, puzzleId, isSteampunk,
                isVip, callback, asidePlay, true
        );
        FragmentConfig.Builder builder = new FragmentConfig.Builder();
        builder.setFragmentClass(DifficultySelectionDialog.class);
        builder.setArguments(arguments);
        // Without a host no manager is set; with one, the host is cast to Fragment to reach its
        // child manager.
        if (fragment != null) {
            builder.setFragmentManager(((Fragment) fragment).getChildFragmentManager());
        }
        showFragment(builder.build());
    }

    @Override
    public void showRewardDetails(RewardDetails rewardFor) {
        // The reward details config comes from the factory and goes straight to navigateTo.
        navigator.navigateTo(fragmentFactory.createRewardDetails(rewardFor));
    }

    @Override
    public void openRenraLorChooseGameAsync() {
        // Posts the choose-game screen.
        new Dispatcher(this).post(() -> openRenraLorChooseGame());
    }

    @Override
    public void openBackStackAsync() {
        // Posts the buy screen through openBackStackBuyScreenAlt.
        new Dispatcher(this).post(() -> openBackStackBuyScreenAlt());
    }

    @Override
    public void showInfoDialog(String message, int sourceFragmentId) {
        FragmentConfig.Builder fragmentBuilder = new FragmentConfig.Builder();
        fragmentBuilder.setFragmentClass(InfoDialog.class);
        // The message and source fragment id go into InfoDialog's arguments; no manager is set.
        fragmentBuilder.setArguments(InfoDialog.factory.create(message, sourceFragmentId));
        showFragment(fragmentBuilder.build());
    }

    @Override
    public boolean showFragment(FragmentConfig fragmentConfig) {
        return navigator.navigateTo(fragmentConfig);
    }

    @Override
    public void openProductListAsync() {
        // A null product reaches the factory as the product argument.
        openProductAsync(null);
    }

    @Override
    public void showActivity(ActivityConfig activityConfig) {
        // Passes a caller-built activity config straight to the navigator.
        navigator.startActivityConfig(activityConfig);
    }

    @Override
    public void showPlaceholderDialog(String title, String message) {
        FragmentConfig.Builder fragmentBuilder = new FragmentConfig.Builder();
        fragmentBuilder.setFragmentClass(PlaceholderDialog.class);
        // Added to the back stack, so goBack pops it; showMaintenanceScreen shows its message this
        // way.
        fragmentBuilder.setAddToBackStack(true);
        Bundle args = PlaceholderDialog.newMessageArguments(title, message);
        fragmentBuilder.setArguments(args);
        navigator.navigateTo(fragmentBuilder.build());
    }

    @Override
    public void openBackStackAsyncAlt() {
        // Posts the buy screen through openBackStackBuyScreen.
        new Dispatcher(this).post(() -> openBackStackBuyScreen());
    }

    @Override
    public void showLeaveGameDialog() {
        // Opens LeaveGameDialog through openFragment, like a full fragment, not through
        // showDialogFragment.
        navigator.openFragment(LeaveGameDialog.class, null, true, null);
    }

    @Override
    public void showAchievementNotification(int achievementId) {
        FragmentConfig.Builder fragmentBuilder = new FragmentConfig.Builder();
        fragmentBuilder.setFragmentClass(AchievementNotificationDialog.class);
        fragmentBuilder.setArguments(AchievementNotificationDialog.factory.create(achievementId));
        // Added to the back stack, with no manager set.
        fragmentBuilder.setAddToBackStack(true);
        showFragment(fragmentBuilder.build());
    }

    @Override
    public void showTooltipDialog(FragmentManager fragmentManager) {
        // Type-3 BaseDialog that can be cancelled, with a play-offline subtitle, a VIP button and
        // Cancel, hosted by the given manager.
        Bundle arguments = new DialogBuilder()
                .setType(3)
                .setSubtitle(ResourceProvider.getInstance().getString(StringResources.play_offline))
                .setMessage(ResourceProvider.getInstance().getString(StringResources.get_vip_for_download_pictures))
                .setPositiveButton(ResourceProvider.getInstance().getString(StringResources.get_vip))
                .setNegativeButton(ResourceProvider.getInstance().getString(StringResources.button_cancel))
                .setCancelable()
                .build();
        showDialogFragment(arguments, BaseDialog.class, fragmentManager);
    }
}
