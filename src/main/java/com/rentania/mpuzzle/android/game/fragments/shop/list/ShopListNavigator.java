/*
 * Lists the navigation and popup actions the shop list can trigger: moving back, to categories,
 * search, offers, single puzzles and subscription screens, handling a tapped list item, and
 * showing share, bonus, info and offer popups. ShopListPresenter3 implements them, mostly by
 * delegating to the app navigator.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.utils.analytics.PaywallSource;

import app.puzzle.model.Delivery;
import app.store.StoreOffer;
import offers2.OfferType;

public interface ShopListNavigator {

    void moveBack();
    void moveCategorySearch(int category, String promoCode);
    void moveBraneDor(StoreOffer.OfferType dailyOffer, OfferType offerPack);
    void moveBraneDorNew(OfferType offerType);
    void moveGratitudeSubscribe(String promoCode);
    void moveSearch(String promoCode);
    void moveSinglePuzzles();
    void moveSubscribe(PaywallSource paywallSource);
    void moveSubscribeContinue(String subscriptionId, PaywallSource paywallSource);

    void onClickListItem(ShopItem item);
    void showCharityEventShare();
    void showCoinsBonusPopup(int bonus);
    void showGiftSharing(Delivery delivery);
    void showInfoPopup(String text);
    void showNonPayedOffer();
}
