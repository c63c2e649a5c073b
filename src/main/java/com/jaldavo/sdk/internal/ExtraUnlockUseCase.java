/*
 * Unlocks an extra puzzle for coins as an RxJava Single chain with three steps linked by o. query
 * first loads the coin balance through the wallet. It then asks billing to spend currency for
 * BUY_EXTRA_IMAGE. On a successful spend, the wallet, analytics and achievement events are
 * updated. Finally an AskInfo of type 2 is saved to the repository, tracked and emitted. Too few
 * coins, a failed load or a refused spend each surface as the Single's error, and the later steps
 * do not run.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.daily.ExtraUnlockError;
import io.reactivex.Single;
import achievement.AchievementSpentCoinsEvent;

public class ExtraUnlockUseCase implements DownloadRepository {

    private PuzzleRepository3 repository;
    private EvritoApi billing;
    private CoinsManager wallet;
    private AchievementsManager eventBus;

    public ExtraUnlockUseCase(PuzzleRepository3 repository,
                              EvritoApi billing,
                              CoinsManager wallet,
                              AchievementsManager eventBus) {
        this.repository = repository;
        this.billing = billing;
        this.wallet = wallet;
        this.eventBus = eventBus;
    }

    @Override
    public boolean isAvailable() {
        // This is a synchronous check of the locally held count, using the same 100-coin threshold
        // that UnlockCallback applies to the loaded balance.
        return wallet.getCoins() >= 100;
    }

    @Override
    public Single<AskInfo> query(long diff, String externalImgId, String externalType) {
        // Only the order of steps matters here: the spend step ignores the event it receives, and
        // the save step ignores the spend response.
        return requestCoinBalance()
                .o(throwable -> retryPurchase(externalImgId, throwable))
                .o(costResponse -> unlockExtraPuzzle(diff, externalImgId, externalType, costResponse));
    }

    private Single<ErrorEvent> requestCoinBalance() {
        return Single.create(this::requestCoins);
    }

    private void requestCoins(ResultCallback8 callback) throws Exception {
        // UnlockCallback settles the Single, with success only when the loaded balance is at least
        // 100.
        wallet.loadCoins(new UnlockCallback(this, callback));
    }

    private Single<AskInfo> unlockWithResult(int type, long diff, String externalImgId, String externalType) {
        return Single.create((callback) -> saveResult(type, diff, externalImgId, externalType, callback));
    }

    private void saveResult(int type, long diff, String externalImgId, String externalType, ResultCallback8 callback) throws Exception {
        AskInfo askInfo = new AskInfo(type);
        // The AskInfo is stored before it is tracked and emitted, so subscribers receive it only
        // after the save.
        repository.saveAskInfo(diff, externalImgId, externalType, askInfo);
        AnalyticsManager.getInstance().trackExtraPuzzleUnlocked(externalImgId, externalType, askInfo);
        callback.onSuccess(askInfo);
    }

    private SingleSource2 unlockExtraPuzzle(long diff, String externalImgId, String externalType, CurrencySpendResponse costResponse) throws Exception {
        return unlockWithResult(2, diff, externalImgId, externalType);
    }

    private SingleSource2 retryPurchase(String externalId, ErrorEvent errorEvent) throws Exception {
        return purchaseExtraImage(externalId);
    }

    private Single<CurrencySpendResponse> purchaseExtraImage(String externalImgId) {
        return billing
                .getSettings()
                .spendCurrency(CurrencyType2.BUY_EXTRA_IMAGE)
                .v(response -> applyExtraImagePurchase(externalImgId, response));
    }

    private CurrencySpendResponse applyExtraImagePurchase(String externalImgId, CurrencySpendResponse response) throws Exception {
        // A refused spend throws ExtraUnlockError, so no wallet, analytics or achievement update
        // happens and no AskInfo is saved.
        if (response.isSuccessful()) {
            int extPrice = response.getPrice();
            int coins = response.getCoins();
            // The wallet takes the balance returned in the response instead of subtracting
            // locally. The price is logged as negative: a price of 100 with 250 coins left logs
            // -100 and 250.
            wallet.setCoins(coins);

            AnalyticsManager.getInstance()
                    .trackCoinsChangedSimple("ExtraPuzzle", -extPrice, externalImgId, coins);

            AnalyticsLogger2.INSTANCE.logSpendVirtualCurrency("ExtraPuzzle", -extPrice, externalImgId, coins);

            // Achievement events are posted after the analytics calls, and only on a successful
            // spend.
            eventBus.post(new AchievementSpentCoinsEvent(extPrice));
            eventBus.post(new AchievementUpdateEvent());
        } else {
            throw new ExtraUnlockError();
        }
        return response;
    }
}
