/*
 * Presenter contract for the QA screen: three purchase actions, plus four switches that store test
 * flags for gold pack, premium, unlimited energy and subscription.
 */
package com.rentania.mpuzzle.android.game.fragments.qaFragment;

import com.rentania.mpuzzle.android.game.fragments.BasePresenter;

public interface QaPresenter extends BasePresenter<QaView> {
    void buyGoldPack();
    void switchGoldPack(boolean checked);

    void buyPremium();
    void switchPremium(boolean checked);

    void buyUnlimitedEnergy();
    void switchUnlimitedEnergy(boolean checked);

    void switchSubscribe(boolean checked);
}
