/*
 * Forwards each navigation request to ScreenNavigator2, adding the context each call needs: the
 * held fragment, its child FragmentManager, null, or fixed arguments built on the spot. The fields
 * are never reassigned after construction and nothing is checked here, so each route behaves as
 * the navigator's matching method does.
 */
package com.jaldavo.sdk.internal;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentRouter implements FragmentRouterContract {
    private Fragment fragment;
    private ScreenNavigator2 navigator;

    public FragmentRouter(Fragment fragment, ScreenNavigator2 screenNavigator) {
        this.fragment = fragment;
        this.navigator = screenNavigator;
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openById(int i) {
        // The id goes through unchanged together with the held fragment.
        this.navigator.openById(i, this.fragment);
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openWeldeDex(OfferModel weldeDex) {
        // Null is passed where openPopup passes the fragment.
        this.navigator.openWeldeDex(weldeDex, null);
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openDefault() {
        this.navigator.openDefault(null);
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openPopup(PopupState popup) {
        this.navigator.openPopup(popup, this.fragment);
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openRewards(List<Reward4> rewards) {
        // A new VipMessageState(false) and null accompany every call.
        this.navigator.openRewards(rewards, new VipMessageState(false), null);
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openCharitySubscription() {
        // Always the CHARITY subscription with BlockKind.Auto.
        this.navigator.openSubscription(new SubscribeInfo(BlockKind.Auto, SubscriptionType.CHARITY));
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openPersonalReward(PersonalReward reward) {
        // The offer type is fixed to CHURN_OFFER whatever the reward.
        this.navigator.openPersonalReward(reward, OfferType.CHURN_OFFER);
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openReferralReward() {
        // Fresh popup data is built from fixed values and an empty list; getChildFragmentManager
        // throws unless the fragment is attached.
        ReferralPopupData referralPopupData = new ReferralPopupData(RewardType4.REWARD, new RewardsInfo(12345, 1234, new ArrayList<>()), null);
        this.navigator.openReferralPopup(referralPopupData, this.fragment.getChildFragmentManager());
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openScreen() {
        this.navigator.openScreen();
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openForFragment() {
        this.navigator.openForFragment(this.fragment);
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openInChildManager() {
        // Needs the fragment attached, as getChildFragmentManager throws otherwise.
        this.navigator.openInManager(this.fragment.getChildFragmentManager());
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openPanel() {
        this.navigator.openPanel();
    }

    @Override // com.jaldavo.sdk.internal.FragmentRouterContract
    public void openOverlay() {
        this.navigator.openOverlay();
    }
}
