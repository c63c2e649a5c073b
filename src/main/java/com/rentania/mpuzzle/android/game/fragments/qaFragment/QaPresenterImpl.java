/*
 * Drives the QA screen. On attach it subscribes to the app event bus and fills the view with flag
 * values from QaManager. Switch calls write flags back to QaManager, buy calls start billing
 * purchases, and the bus handlers clear the loading overlay or report an error when a purchase
 * ends. The bus subscription lasts from attachView to detachView.
 */
package com.rentania.mpuzzle.android.game.fragments.qaFragment;

import com.rentania.mpuzzle.android.CurrentPremiumAccountInApps;
import com.rentania.mpuzzle.android.api.events.BuyPacksEvent;
import com.rentania.mpuzzle.android.api.events.PurchaseErrorEvent;
import com.rentania.mpuzzle.android.api.events.PurchasesRestoredEvent;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.qa.QaManager;
import com.jaldavo.sdk.internal.AppEventBus;
import com.squareup.otto.Subscribe;

public class QaPresenterImpl extends BasePresenterImpl<QaView> implements QaPresenter {
    private IBillingSystem mBillingSystem;

    /**
     * Package-private; QaFragment creates it with the activity's billing system.
     */
    QaPresenterImpl(IBillingSystem billingSystem) {
        mBillingSystem = billingSystem;
    }

    @Override
    public void attachView(QaView view) {
        super.attachView(view);
        // Registered after the base attach, so the event handlers, which use mView without a null
        // check, run only while a view is attached.
        AppEventBus.getInstance().register(this);

        mView.init(QaManager.getInstance().isGoldPackEnabled(),
                QaManager.getInstance().isPremiumEnabled(),
                QaManager.getInstance().isUnlimitedEnergyEnabled(),
                QaManager.getInstance().isSubscribeEnabled());
    }

    @Override
    public void detachView() {
        super.detachView();
        AppEventBus.getInstance().unregister(this);
    }

    @Override
    public void buyGoldPack() {
        // Buys a fixed item id; the outcome arrives later as a bus event, not as a return value.
        mBillingSystem.purchaseItem("full_application");
    }

    @Override
    public void switchGoldPack(boolean checked) {
        QaManager.getInstance().setIsGoldPackEnabled(checked);
    }

    @Override
    public void buyPremium() {
        // The premium and energy item ids are read from CurrentPremiumAccountInApps each time a
        // purchase starts.
        mBillingSystem.purchaseItem(CurrentPremiumAccountInApps.get().getNormalPremiumAccountInApp());
    }

    @Override
    public void switchPremium(boolean checked) {
        QaManager.getInstance().setIsPremiumEnabled(checked);
    }

    @Override
    public void buyUnlimitedEnergy() {
        mBillingSystem.purchaseItem(CurrentPremiumAccountInApps.get().getEnergyPremiumAccountInApp());
    }

    @Override
    public void switchUnlimitedEnergy(boolean checked) {
        QaManager.getInstance().setIsUnlimitedEnergyEnabled(checked);
    }

    @Override
    public void switchSubscribe(boolean checked) {
        QaManager.getInstance().setIsSubscribeEnabled(checked);
    }


    @Subscribe
    public void onBuyPackSucceed(BuyPacksEvent event) {
        // A successful purchase only hides the overlay; no message is shown.
        mView.hideLoading();
    }

    @Subscribe
    public void onPurchaseError(PurchaseErrorEvent event) {
        // Hides the overlay, then passes the event's exception to the view, which logs it and
        // shows a toast.
        mView.hideLoading();
        mView.showError(event.getException());
    }

    @Subscribe
    public void onPurchasesRestored(PurchasesRestoredEvent event) {
        // A restore ends the loading state the same way a success does.
        mView.hideLoading();
    }
}
