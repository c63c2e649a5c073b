/*
 * Lists the dialog-showing requests the QA screen can make, all returning void and none taking a
 * callback; QaDialogsDelegate implements it by handing each request to AppNavigator.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import reward.IdentifiedReward;

import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState;

import app.rewards.BraneVexData;

import subscription.offers.SubscriptionOffer;

import java.util.List;

public interface QaDialogsView {
    void showCollectionDiscountDialog();

    /**
     * The delegate names this value stars and passes it on unchanged to the navigator's feedback
     * dialog.
     */
    void showFeedbackDialog(int feedbackType);

    void showRateIt();

    void showFeedbackThanksDialog();

    void showReferralPopupRewards();

    void showSubscriptionCharityPopup();

    void showNorsaVel(List<IdentifiedReward> mockNorsaVel);

    void showNoAdsDialog();

    void showNorsaVelPack(BraneVexData mockNorsaVelPack);

    void showCollectEventDialog(CollectEventState collectEventState);

    void showCollectEventProgressDialog();

    void showSubscriptionOffer(SubscriptionOffer mockSubscriptionDiscountOffer);

    void showObdeVikDialog();

    void showSyneZa();
}
