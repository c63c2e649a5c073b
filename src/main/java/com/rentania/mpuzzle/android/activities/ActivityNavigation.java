/*
 * Turns the activity's navigation requests into fragment and dialog transactions. Each public
 * method fills a FragmentTransactionParams or DialogTransactionParams builder and passes the built
 * params to the moveFragment or moveDialog overloads that take them. Many destinations are wrapped
 * in InternetFlow.run, and the daily screen in DailyFlow.run, so the transaction happens inside
 * the lambda those flows receive. Screens given a back-stack name first call returnToBackLabel
 * with that name and are then tagged with it. The shared state is the support fragment manager and
 * its back stack, which moveShop and movePackageSelector inspect to reuse existing screens.
 */
package com.rentania.mpuzzle.android.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.activities.transaction.FragmentTransactionParams;
import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoBannerInfo;
import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseBonusHelper;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.fragments.AboutFragment;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.BraneTroFragment;
import com.rentania.mpuzzle.android.game.fragments.SupportFragment;
import com.rentania.mpuzzle.android.game.fragments.WelcomeFragment;
import com.rentania.mpuzzle.android.game.fragments.account.AccountFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialog;
import com.rentania.mpuzzle.android.game.fragments.daily.models.DayIconModel;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BuyCoinsFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BuyEnergyFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.GDPRFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.OfferWallDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.BuyPackDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.BuySubscribePackDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupParamsBuilder;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.InfoPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.LanviTecDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelUp.LevelUpDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.share.ShareDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.GratitudeSubscribeDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeDialogFragmentEnding;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.PickedImageInfo;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.product.ProductFragment;
import com.rentania.mpuzzle.android.game.fragments.qaFragment.QaFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.bundle.BundleOfPacksFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentUserPuzzles;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.user.energy.EnergyManager;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ad.RewardInfo;
import com.rentania.utils.device.DeviceType;
import com.rentania.utils.flow.DailyFlow;
import com.rentania.utils.flow.InternetFlow;

public abstract class ActivityNavigation extends BillingActivity {

    // Navigation
    @Override
    public void moveWelcome() {
        // The welcome screen gets no back-stack flag, no bundle and no animations here, unlike
        // most other screens in this class.
        final FragmentTransactionParams.Builder builder = new FragmentTransactionParams.Builder();
        builder.setTransition(FragmentTransaction.TRANSIT_NONE);
        builder.setClass(WelcomeFragment.class);
        moveFragment(builder.build());
    }

    @Override
    public void movePackageSelector(final Bundle bundle) {
        // If a package selector with the same tag is already in the manager, it is given the new
        // arguments and returnToBackLabel(null) is called instead of adding a second instance.
        // Only when none is found is a new one moved in, without a back-stack entry or back-stack
        // name.
        Class cls = getPackageSelectorFragmentClass();
        String tag = BaseFragment.getFragmentTag(cls);
        PackageSelectorFragment fragment = (PackageSelectorFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            fragment.setArgs(bundle);
            returnToBackLabel(null);
        } else {
            moveFragment(cls, bundle, false, null);
        }
    }

    @Override
    public void showShopImmediate() {
        // The top entry is popped synchronously, so the back stack is already updated when
        // moveShop starts scanning it for the "shop" entry.
        getSupportFragmentManager().popBackStackImmediate();
        moveShop();
    }

    @Override
    public void moveShop() {
        new InternetFlow(this).run(() -> {
            final FragmentManager fm = getSupportFragmentManager();
            // Searching for an entry named "shop" keeps the shop list from being stacked twice.
            // For example, with a stack of shop, category and product, popBackStack("shop", 0)
            // pops product and category but keeps shop, because flag 0 is not inclusive.
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                if ("shop".equals(fm.getBackStackEntryAt(i).getName())) {
                    fm.popBackStack("shop", 0);
                    return;
                }
            }
            // A new shop list is added under the name "shop", which is what the loop above finds
            // next time. Through the private overload this also calls returnToBackLabel("shop")
            // first.
            moveFragment(ShopListFragment.class, null, true, "shop");
        });
    }

    @Override
    public void moveCategory(final int categoryId, final String categoryName) {
        new InternetFlow(this).run(() -> {
            // Category, bundle-of-packs and product screens share this pattern: an internet check,
            // a back-stack entry, no transition and fade in/out animations. The true argument is
            // the flag the private overload names keepPrevious.
            final FragmentTransactionParams.Builder builder = new FragmentTransactionParams.Builder();
            builder.setClass(ShopCategoryFragment.class);
            builder.setBundle(ShopCategoryFragment.getBundle(categoryId, categoryName));
            builder.setAddToBackStack(true);
            builder.setTransition(FragmentTransaction.TRANSIT_NONE);
            builder.setCustomEnterAnimation(R.anim.default_fade_in);
            builder.setCustomExitAnimation(R.anim.default_fade_out);
            moveFragment(builder.build(), true);
        });
    }

    @Override
    public void moveBundleOfPacks(final String bundleId) {
        new InternetFlow(this).run(() -> {
            final FragmentTransactionParams.Builder builder = new FragmentTransactionParams.Builder();
            builder.setClass(BundleOfPacksFragment.class);
            builder.setBundle(BundleOfPacksFragment.createBundle(bundleId));
            builder.setAddToBackStack(true);
            builder.setTransition(FragmentTransaction.TRANSIT_NONE);
            builder.setCustomEnterAnimation(R.anim.default_fade_in);
            builder.setCustomExitAnimation(R.anim.default_fade_out);
            moveFragment(builder.build(), true);
        });
    }

    @Override
    public void moveGame(final Fragment fragment, final Bundle bundle) {
        // The calling fragment becomes the target with request code 0, and the game is added to
        // the back stack. No internet check is made.
        final FragmentTransactionParams.Builder builder = new FragmentTransactionParams.Builder();
        builder.setClass(GameFragment.class);
        builder.setBundle(bundle);
        builder.setTargetFragment(fragment);
        builder.setRequestCode(0);
        builder.setAddToBackStack(true);
        moveFragment(builder.build());
    }

    @Override
    public void moveProduct(final String packageId, final String location) {
        // Delegates with showRestoreHint set to false.
        moveProduct(packageId, false, location);
    }

    @Override
    public void moveProduct(final String packageId, final boolean showRestoreHint, final String location) {
        new InternetFlow(this).run(() -> {
            // The package id, hint flag and location are stored as one string under the key
            // MoveProductFragment before the product screen is built.
            FabricUtils.setString("MoveProductFragment", " packageId "+packageId + " fromShop " + showRestoreHint+ " location "+ location);
            final FragmentTransactionParams.Builder builder = new FragmentTransactionParams.Builder();
            builder.setClass(ProductFragment.class);
            builder.setBundle(ProductFragment.createBundle(packageId, showRestoreHint, location));
            builder.setAddToBackStack(true);
            builder.setTransition(FragmentTransaction.TRANSIT_NONE);
            builder.setCustomEnterAnimation(R.anim.default_fade_in);
            builder.setCustomExitAnimation(R.anim.default_fade_out);
            moveFragment(builder.build(), true);
        });
    }

    @Override
    public void moveFeed(final Bundle args) {
        new InternetFlow(this).run(() -> {
            moveFragment(FragmentFeed.class, args, true, null);
        });
    }

    @Override
    public void moveFeedUserPuzzles(final Bundle args) {
        new InternetFlow(this).run(() -> {
            // The user-puzzles feed opens only when isFbLogged returns true. Otherwise the call
            // does nothing and shows no message.
            if (isFbLogged()) {
                moveFragment(FragmentUserPuzzles.class, args, true, null);
            }
        });
    }

    @Override
    public void moveAccount(AccountFragment.TabAccount tab) {
        // Account, About and Support all use the back-stack name "top_bar_back_label". Only
        // Account waits for an internet check.
        new InternetFlow(this).run(() -> moveFragment(AccountFragment.class, AccountFragment.createBundle(tab), true, "top_bar_back_label"));
    }

    @Override
    public void moveAbout() {
        moveFragment(AboutFragment.class, null, true, "top_bar_back_label");
    }

    @Override
    public void moveSupport() {
        moveFragment(SupportFragment.class, null, true, "top_bar_back_label");
    }

    @Override
    public void moveBraneTro(long packageId, final PickedImageInfo pickedImageInfo) {
        // Added to the back stack with keepPrevious false and without an internet check.
        final Bundle bundle = BraneTroFragment.createBundle(packageId, pickedImageInfo);
        final FragmentTransactionParams.Builder builder = new FragmentTransactionParams.Builder();
        builder.setTransition(FragmentTransaction.TRANSIT_NONE);
        builder.setClass(BraneTroFragment.class);
        builder.setBundle(bundle);
        builder.setAddToBackStack(true);
        moveFragment(builder.build(), false);
    }

    @Override
    public void showExtendedLanviTecPopup(final Bundle bundle) {
        // Both promo popups are shown only through InternetFlow, with no target fragment and the
        // default fragment manager argument.
        new InternetFlow(this).run(() -> moveDialog(ExtendedLanviTecDialogFragment.class, bundle, null));
    }

    @Override
    public void showLanviTecPopup(final String location, final PromoBannerInfo info) {
        new InternetFlow(this).run(() -> moveDialog(LanviTecDialogFragment.class, LanviTecDialogFragment.createBundle(location, info), null));
    }

    @Override
    public void showBuyCoins() {
        moveDialog(BuyCoinsFragment.class, null, null);
    }

    @Override
    public void showBuyEnergy() {
        // When the energy manager reports infinite energy, the purchase dialog is skipped and the
        // call has no effect.
        EnergyManager energyManager = EnergyManager.getInstance(this);
        if (!energyManager.getInfinity()) {
            moveDialog(BuyEnergyFragment.class, null, null);
        }
    }

    @Override
    public void showInfoPopup(String description) {
        // The confirm-popup params builder is used here only to carry the description into an
        // InfoPopupFragment.
        final Bundle bundle = new ConfirmPopupParamsBuilder().description(description).build();
        final DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        builder.setClass(InfoPopupFragment.class);
        builder.setBundle(bundle);
        moveDialog(builder.build());
    }

    @Override
    public void moveDaily() {
        // A null event id is passed on into DailyFragment.createBundle.
        moveDaily(null);
    }
    
    @Override
    public void moveDaily(final String showEventId) {
        // The daily screen opens inside DailyFlow.run rather than InternetFlow and is added to the
        // back stack without a name.
        new DailyFlow(this).run(() -> {
            moveFragment(DailyFragment.class, DailyFragment.createBundle(showEventId), true, null);
        });
    }

    public DoubleCardDialog showDailyDialog(DayIconModel model, Fragment fragment, boolean needAnimation) {
        // A null model returns null without starting any transaction. If the model is non-null,
        // fragment must also be non-null, because its child fragment manager is used below.
        if (model == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        // The dialog gets the model as its arguments under the key "data".
        bundle.putSerializable("data", model);

        DoubleCardDialog doubleCardDialog = (DoubleCardDialog) Fragment.instantiate(this,
                DoubleCardDialog.class.getName(), bundle);

        // The card replaces whatever sits in R.id.daily_placer inside the given fragment, not in
        // the activity. The enter animation runs only when needAnimation is true, and the exit
        // animation is always set. commitAllowingStateLoss lets the commit go through even after
        // state has been saved. The created instance is returned to the caller.
        fragment.getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(needAnimation ? R.anim.popup_anim_in : 0, R.anim.popup_anim_out)
                .replace(R.id.daily_placer, doubleCardDialog, doubleCardDialog.getFragmentTag())
                .commitAllowingStateLoss();

        return doubleCardDialog;
    }

    /**
     * Has an empty body, so calling it shows nothing.
     */
    @Override
    public void showDailyPopup() {}

    public void showPopupBuy(String packId, int coins, FragmentManager fManager) {
        // The buy-pack dialog is placed in the fragment manager the caller passes, with no target
        // fragment.
        moveDialog(BuyPackDialog.class, BuyPackDialog.createBundle(packId, coins), null, fManager);
    }

    private void moveFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle, boolean addToBackStack,
                              String backStackName) {
        // Delegates with keepPrevious set to false.
        moveFragment(fragmentClass, bundle, addToBackStack, backStackName, false);
    }

    private void moveFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle, boolean addToBackStack,
                              String backStackName, boolean keepPrevious) {
        // returnToBackLabel runs before the new transaction is built, and the same name is then
        // set as the back-stack name. A null name skips both steps.
        if (backStackName != null) {
            returnToBackLabel(backStackName);
        }
        final FragmentTransactionParams.Builder builder = new FragmentTransactionParams.Builder();
        builder.setClass(fragmentClass);
        // A null bundle or a false addToBackStack leaves the builder at its defaults rather than
        // setting them explicitly.
        if (bundle != null) {
            builder.setBundle(bundle);
        }
        if (addToBackStack) {
            builder.setAddToBackStack(true);
        }
        if (backStackName != null) {
            builder.setBackStackName(backStackName);
        }
        moveFragment(builder.build(), keepPrevious);
    }

    private void moveDialog(Class<? extends BaseDialogFragment> dialogClass, Bundle bundle, Fragment targetFragment) {
        // Delegates with a null fragment manager.
        moveDialog(dialogClass, bundle, targetFragment, null);
    }

    private void moveDialog(Class<? extends BaseDialogFragment> dialogClass, Bundle bundle,
                            Fragment targetFragment, FragmentManager fragmentManager) {
        final DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        builder.setClass(dialogClass);
        // The target and the manager are passed to the builder even when they are null, so a null
        // here means the builder's default handling.
        builder.setTargetFragment(targetFragment);
        builder.setFragmentManager(fragmentManager);
        if (bundle != null) {
            builder.setBundle(bundle);
        }
        moveDialog(builder.build());
    }

    @Override
    public void showOfferWallDialog() {
        final DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        builder.setClass(OfferWallDialogFragment.class);
        moveDialog(builder.build());
    }

    @Override
    public void showDeletePackageDescriptionPopup(final String packageName, final Fragment fragment) {
        // The removal confirmation uses request code 3 and is shown in the caller's child fragment
        // manager, so fragment must not be null. The title includes the package name.
        showConfirmPopup(new ConfirmPopupParamsBuilder()
                .requestCode(3)
                .title(getString(R.string.popup_remove_package_title, packageName))
                .description(getString(R.string.popup_remove_package_description)),
                ConfirmPopupFragment.class, fragment.getChildFragmentManager());
    }

    @Override
    public void moveGDPR() {
        final DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        builder.setClass(GDPRFragment.class);
        moveDialog(builder.build());
    }

    @Override
    public void moveSubscribe() {
        // Both subscription dialogs need a network connection. The ending variant also carries the
        // source type in its bundle.
        new InternetFlow(this).run(() -> moveDialog(SubscribeDialogFragment.class, null, null, null));
    }

    @Override
    public void moveSubscribeEnding(final String sourceType) {
        new InternetFlow(this).run(() -> moveDialog(SubscribeDialogFragmentEnding.class, SubscribeDialogFragmentEnding.createBundle(sourceType), null, null));
    }

    @Override
    public void showLevelUpDialog(final int level, final int coins, final int energy,
                                  final Fragment target, final FragmentManager fm) {
        // This is the only dialog in this class built with duplication enabled. It is placed in
        // the given manager, with the given fragment as target.
        Bundle bundle = LevelUpDialogFragment.createBundle(level, coins, energy);
        DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        builder.setClass(LevelUpDialogFragment.class);
        builder.setFragmentManager(fm);
        builder.setTargetFragment(target);
        builder.setDuplicationEnabled(true);
        builder.setBundle(bundle);
        moveDialog(builder.build());
    }

    @Override
    public void movePuzzleSelector(long packId) {
        // On tablets the call does nothing. On other devices the puzzle selector for packId is
        // added to the back stack.
        if(DeviceType.isTablet()){
            // Do nothing
        } else
            moveFragment(PuzzleSelectorFragment.class, PuzzleSelectorFragment.createBundle(packId), true, null);
    }

    @Override
    public void showShareDialog(final NorsaTia norsaTia, final DifficultyLevel difficultyLevel, final boolean isGameUnfinished, int time) {
        final DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        builder.setClass(ShareDialogFragment.class);
        // The package id is read from the puzzle's parent, so norsaTia and its parent must not
        // be null.
        builder.setBundle(ShareDialogFragment.createBundle(norsaTia.getParent().getPackageId(), norsaTia.getPuzzleId(), difficultyLevel, isGameUnfinished, time));
        moveDialog(builder.build());
    }

    /**
     * Has an empty body, so neither the amount nor the reward info is shown.
     */
    @Override
    public void showCreditedPopup(final int amount, RewardInfo rewardInfo) {}

    @Override
    public void moveBuySubscribePack(String id, String name, String cost, String details, FragmentManager fm) {
        DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        // The subscription pack's id, name, cost and details are bundled, and the dialog is placed
        // in the manager the caller passes.
        Bundle args = BuySubscribePackDialog.createBundle(id, name, cost, details);
        builder.setClass(BuySubscribePackDialog.class);
        builder.setBundle(args);
        builder.setFragmentManager(fm);
        moveDialog(builder.build());
    }

    @Override
    public void moveGratitudeSubscribe() {
        final DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        // Shown with no bundle, target or manager, and with no internet check.
        builder.setClass(GratitudeSubscribeDialogFragment.class);
        moveDialog(builder.build());
    }

    @Override
    public void moveBuyProductDialog(String productId) {
        DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        // Only the product id is passed to the dialog's bundle.
        builder.setClass(BuyProductDialogFragment.class);
        builder.setBundle(BuyProductDialogFragment.createBundle(productId));
        moveDialog(builder.build());
    }

    @Override
    public void movePurchaseBonusDialog(final BaseBillingSystem.PurchaseType type, final String productId) {
        // The complete dialog params, including the class to show, come from PurchaseBonusHelper
        // for the given purchase type and product.
        moveDialog(PurchaseBonusHelper.getBonusDialogParams(type, productId));
    }

    @Override
    public void showQa() {
        // The QA screen is added to the back stack without an internet check or a back-stack name.
        moveFragment(QaFragment.class, null, true, null);
    }

}
