/*
 * Implements QaDialogsView by forwarding each request to AppNavigator, holding only the fragment
 * and navigator given to the constructor. Where a dialog needs a host, the fragment itself or its
 * child FragmentManager is passed along; the other calls use the navigator alone. Several methods
 * supply fixed arguments instead of caller data: a VipReward built with false,
 * OfferType.CHURN_OFFER, a REWARD referral popup with constant figures, and a charity
 * SubscriptionInfo with PaywallSource.Auto.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import reward.IdentifiedReward;
import reward.VipReward;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState;
import com.rentania.mpuzzle.android.referral.ReferralPopupData;
import com.rentania.mpuzzle.android.referral.ReferralPopupType;
import com.rentania.mpuzzle.android.referral.ReferralRewardsInfo;
import com.rentania.utils.analytics.SubscribeSource;
import com.rentania.utils.analytics.PaywallSource;
import com.rentania.utils.analytics.SubscriptionInfo;

import app.rewards.OfferType;
import app.rewards.BraneVexData;

import subscription.offers.SubscriptionOffer;

import java.util.ArrayList;
import java.util.List;

public class QaDialogsDelegate implements QaDialogsView {
    private Fragment fragment;
    private AppNavigator navigator;


    /**
     * Both references are kept for the object's lifetime; every method dereferences navigator, so
     * a null navigator fails on the first call.
     */
    public QaDialogsDelegate(Fragment fragment, AppNavigator navigator) {
        this.fragment = fragment;
        this.navigator = navigator;
    }

    @Override
    public void showNorsaVel(List<IdentifiedReward> rewards) {
        navigator.showNorsaVel(rewards, new VipReward(false), null);
    }

    @Override
    public void showNorsaVelPack(BraneVexData rewardPack) {
        navigator.showPersonalReward(rewardPack, OfferType.CHURN_OFFER);
    }

    @Override
    public void showObdeVikDialog() {
        navigator.showObdeVikDialog();
    }

    @Override
    public void showCollectEventDialog(CollectEventState collectEventState) {
        navigator.showCollectEventDialog(collectEventState, fragment);
    }

    @Override
    public void showCollectEventProgressDialog() {
        // getChildFragmentManager needs the fragment to be attached to its host, so this call
        // works only while the QA fragment is attached; the same holds for
        // showReferralPopupRewards.
        navigator.showCollectEventProgressDialog(fragment.getChildFragmentManager());
    }

    @Override
    public void showCollectionDiscountDialog() {
        navigator.showCollectionDiscountDialog();
    }

    @Override
    public void showSyneZa() {
        navigator.showSyneZa();
    }

    @Override
    public void showFeedbackDialog(int stars) {
        navigator.showFeedbackDialog(stars, fragment);
    }

    @Override
    public void showFeedbackThanksDialog() {
        navigator.showFeedbackThanksDialog();
    }

    @Override
    public void showNoAdsDialog() {
        navigator.showNoAdsPackDialog(null);
    }

    @Override
    public void showRateIt() {
        navigator.showRateItDialog(fragment);
    }

    @Override
    public void showReferralPopupRewards() {
        // The popup data is built from constants (12345, 1234 and an empty list) with a null third
        // argument, so every call shows the same content.
        final ReferralPopupData referralPopupData = new ReferralPopupData(ReferralPopupType.REWARD, new ReferralRewardsInfo(12345, 1234, new ArrayList<>()), null);
        navigator.showReferralPopupRewards(referralPopupData, fragment.getChildFragmentManager());
    }

    @Override
    public void showSubscriptionCharityPopup() {
        final SubscriptionInfo subscriptionInfo = new SubscriptionInfo(PaywallSource.Auto, SubscribeSource.CHARITY);
        navigator.moveCharitySubscription(subscriptionInfo);
    }

    @Override
    public void showSubscriptionOffer(SubscriptionOffer mockSubscriptionDiscountOffer) {
        navigator.showSubscriptionOffer(mockSubscriptionDiscountOffer, null);
    }
}
