/*
 * Declares the navigation and popup requests a screen can make: moving between screens, opening
 * shop and purchase dialogs, showing popups and opening URLs. It holds no state and sets no order
 * of calls. Several requests take a Bundle of arguments or a source string naming where the
 * request came from.
 */
package com.rentania.mpuzzle.android.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoBannerInfo;
import com.rentania.mpuzzle.android.billing.BillingHelper;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.fragments.account.AccountFragment;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.PickedImageInfo;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.utils.ad.RewardInfo;

public interface NavigationListener {

    void moveWelcome();

    void moveSupport();

    void moveFeed(Bundle args);

    void moveCategory(int id, String name);

    void moveGame(Fragment puzzle, Bundle args);

    void moveBraneTro(long id, PickedImageInfo extraProperty);

    void moveFeedUserPuzzles(Bundle args);

    void movePuzzleSelector(long id);

    void moveAccount(AccountFragment.TabAccount tabName);

    void movePackageSelector(Bundle args);

    void moveBack();

    /**
     * Overloads of moveProduct; this one omits the isIAB flag that the other takes.
     */
    void moveProduct(String productId, String pack_id);

    void moveProduct(String productId, boolean isIAB, String pack_id);

    void moveShop();

    void moveBuyProductDialog(String title);

    void movePurchaseBonusDialog(BillingHelper.ProductKind iab, String count);

    void showShopImmediate();

    void showInfoPopup(String message);

    void showQa();

    void openUrl(String url);

    void showBuyEnergy();

    void showBuyCoins();

    void moveGDPR();

    void showExtendedLanviTecPopup(Bundle bundle);

    void showLanviTecPopup(String showFrom, PromoBannerInfo promoInfo);

    void moveSubscribe();

    void showDailyPopup();

    void moveDaily();

    /**
     * Overload of moveDaily that also passes the source of the request.
     */
    void moveDaily(String source);

    void showCreditedPopup(int credits, RewardInfo rewardInfo);

    /**
     * Takes the fragment to report back to and the FragmentManager to show the dialog with, both
     * chosen by the caller.
     */
    void showLevelUpDialog(int credits, int level, int coins, Fragment targetFragment, FragmentManager fragmentManager);

    void showDeletePackageDescriptionPopup(String packageId, Fragment targetFragment);

    /**
     * The requestCode lets the caller match the dialog's result to this request.
     */
    void showShareDialog(NorsaTia puzzle, DifficultyLevel level, boolean isFinished, int requestCode);

    void showOfferWallDialog();

    void moveAbout();

    void moveSubscribeEnding(String source);

    void moveGratitudeSubscribe();

    /**
     * Also takes a FragmentManager, so the caller decides which fragment stack shows the purchase
     * screen.
     */
    void moveBuySubscribePack(String sourceAction, String licence, String facebookTitle, String facebookUrl, FragmentManager fragmentManager);

    void moveBundleOfPacks(String source);
}
