/*
 * Runs a timed offer that lasts 24 hours. Whether an offer may start depends on the start
 * conditions and on OfferStorage. A persisted start time in that storage marks the timer as
 * running, and the remaining time is derived from it. A countdown pushes ticks into timerSubject.
 * When the countdown reaches zero, updateOfferState either writes the offer kind's name into the
 * OfferView or resets the timer. Emptiness of that text is what getOfferState reports as an active
 * or ended offer. Reset, price and visibility events go out through subjects. The timer is started
 * and stopped with a bound lifecycle.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.rentania.mpuzzle.android.startconditions.StartConditions;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferView;
import com.rentania.utils.StringPair;

import timers.Countdowns;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import offerdata.OfferInfo;
import offerdata.OfferType;
import offerstate.OfferState;
import products.ProductProvider;

public class BraneDorManager {
    private static final long OFFER_DURATION_MILLIS = TimeUnit.HOURS.toMillis(24);

    private final ProductProvider provider;

    private OfferView offerView;
    private PublishSubject<Boolean> resetSubject;
    private PublishSubject<Map<OfferType.OfferKind, String>> pricesSubject;
    private OfferStorage offerStorage;

    private io.reactivex.disposables.Disposable timerDisposable;
    private Map<OfferType.OfferKind, String> prices = new HashMap<>();

    private PublishSubject<Boolean> visibilitySubject = PublishSubject.create();
    /**
     * Starts at -1 so subscribers get a value before any timer runs, because a BehaviorSubject
     * replays its latest item.
     */
    private BehaviorSubject<Long> timerSubject = BehaviorSubject.createDefault(-1L);

    private StartConditions startConditions;

    private Logger logger;

    public BraneDorManager(ProductProvider provider, StartConditions startConditions, Logger logger) {
        this.offerStorage = new OfferStorageImpl();
        this.provider = provider;
        this.resetSubject = PublishSubject.create();
        this.pricesSubject = PublishSubject.create();
        this.startConditions = startConditions;
        this.logger = logger;
    }

    /**
     * Resolves to an offer kind only when the start check yields true and selectOffer returns
     * non-null. A false check reaches doOnComplete and logs. A null from the callable completes
     * the Maybe empty.
     */
    public Maybe<OfferType.OfferKind> observeOfferType() {
        return startConditions.checkBraneDor()
                .filter(BraneDorManager::isTrue)
                .doOnComplete(this::logStartConditionsNotMet)
                .flatMap(this::selectOfferOnStart);
    }

    private static boolean isTrue(Boolean value) throws Exception {
        return value;
    }

    private void logStartConditionsNotMet() throws Exception {
        logger.log("Start conditions not met");
    }

    private MaybeSource selectOfferOnStart(Boolean success) throws Exception {
        return Maybe.fromCallable(this::selectOffer);
    }

    /**
     * Returns null, and therefore an empty Maybe, in three cases: the offer cannot be shown,
     * storage has no next kind, or not enough puzzles are solved for that kind.
     */
    private OfferType.OfferKind selectOffer() throws Exception {
        if (!canShowOffer()) {
            return null;
        }

        OfferType.OfferKind kind = offerStorage.getNextType();
        if (kind == null) {
            return null;
        }

        if (offerStorage.hasSolvedEnoughPuzzles(kind)) {
            return kind;
        } else {
            logger.log("Not solve enough puzzles");
        }

        return null;
    }

    private void onTimerTick(Long time) throws Exception {
        timerSubject.onNext(time);
        // A tick at or below zero means the 24 hours are over, so the offer state is moved on.
        if (time <= 0) {
            updateOfferState();
        }
    }

    /**
     * An offer is blocked while the stored kind is FOUR_FOR_ONE_PRICE or while a start time is
     * saved.
     */
    private boolean canShowOffer() {
        return offerStorage.isEnabled()
                && offerStorage.getCurrentType() != OfferType.OfferKind.FOUR_FOR_ONE_PRICE
                && !isTimerRunning();
    }

    /**
     * The first element is the price of the paired bonus kind and the second is the price of the
     * requested kind. Either one is null when prices has no entry for it.
     */
    public StringPair<String, String> getPricePair(OfferType.OfferKind offerType) {
        String currentOfferAmount = prices.get(offerType);
        OfferType.OfferKind bonusOfferType = OfferType.OfferKind.getPairedKind(offerType);
        String bonusOfferAmount = prices.get(bonusOfferType);

        return new StringPair<>(bonusOfferAmount, currentOfferAmount);
    }

    public Map<OfferType.OfferKind, String> getPrices() {
        return prices;
    }

    public long getRemainingSeconds() {
        // Started 23 hours ago, this gives 3600 seconds. With no saved start time (0), it is
        // negative, because 24 hours minus the current epoch time is below zero.
        long remaining = offerStorage.getStartTime() + getOfferDuration() - System.currentTimeMillis();
        return TimeUnit.MILLISECONDS.toSeconds(remaining);
    }

    public OfferInfo getOfferInfo(OfferType.OfferKind offerType) {
        return offerStorage.getOfferInfo(offerType);
    }

    public Observable<Map<OfferType.OfferKind, String>> getPricesObservable() {
        return pricesSubject;
    }

    public Observable<Long> getTimerObservable() {
        return timerSubject;
    }

    public Observable<Boolean> getVisibilityObservable() {
        return visibilitySubject;
    }

    private Long getOfferDuration() {
        return OFFER_DURATION_MILLIS;
    }

    private boolean isTimerRunning() {
        // A saved start time above zero is the only sign that the offer has begun. clearState is
        // expected to reset it.
        return offerStorage.getStartTime() > 0;
    }

    private void startTimer() {
        // This also runs on every ON_START. An already expired offer that still has an active kind
        // is finalised at once, without any countdown.
        long remainingSec = getRemainingSeconds();
        if (remainingSec <= 0) {
            if (getActiveType() != null) {
                updateOfferState();
            }
        } else {
            timerDisposable = Countdowns.countdown(remainingSec)
                    .subscribe(this::onTimerTick);
        }
    }

    private void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    private void resetTimer() {
        stopTimer();
        // Emitting 0 tells timer observers the offer has ended even when the countdown was not at
        // zero.
        timerSubject.onNext(0l);
    }

    public Observable<Boolean> getResetObservable() {
        return resetSubject;
    }

    /**
     * Like finishOffer and resetOffer, this first stops the countdown and clears storage and text.
     * finishOffer also records completion and hides the view. resetOffer also asks observers to
     * show the offer.
     */
    public void dismissOffer() {
        resetTimer();
        clearOffer();
    }

    public void finishOffer() {
        resetTimer();
        hideOffer();
    }

    public void resetOffer() {
        resetTimer();
        clearOffer();
        visibilitySubject.onNext(true);
    }

    public void setPrices(Map<OfferType.OfferKind, String> prices) {
        this.prices = prices;
        pricesSubject.onNext(prices);
    }

    public void setOfferView(OfferView offerView) {
        this.offerView = offerView;
    }

    public void startOffer() {
        if (!isTimerRunning()) {
            // A start time is saved only once per offer, so a repeated call does not extend the 24
            // hours. The first remaining-seconds value is published before the countdown begins.
            offerStorage.saveStartTime();
            timerSubject.onNext(getRemainingSeconds());
            startTimer();
        }
    }

    public void activateOffer() {
        if (canShowOffer()) {
            offerStorage.activate();
        }
    }

    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle()
                .addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    void onStart() {
                        startTimer();
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    void onStop() {
                        stopTimer();
                    }
                });
    }

    public void updateOfferState() {
        // Expects offerView to be set. Empty text means the offer was live, so the current kind's
        // name is written. That makes getOfferState report SuperOfferEnded. Non-empty text means
        // it already ended, so only the timer is reset.
        if (TextUtils.isEmpty(offerView.getOfferText())) {
            offerView.setOfferText(getCurrentType().name());
        } else {
            resetTimer();
        }
    }

    public void setOfferText(String offerText) {
        if (offerView != null) {
            offerView.setOfferText(offerText);
        }
    }

    public void clearState() {
        offerStorage.clear();
    }

    public void clearOffer() {
        clearState();
        // Emptying the text returns getOfferState to SuperOffer.
        setOfferText("");
        resetSubject.onNext(true);
    }

    public void hideOffer() {
        clearOffer();
        offerStorage.onOfferFinished();
        offerView.hide();
    }

    public void showOffer(String offer) {
        if (offerView != null) {
            offerView.showOffer(offer);
            offerView.setSelection(0);
        }
    }

    public String getOfferText() {
        if (offerView != null) {
            return offerView.getOfferText();
        }

        return "";
    }

    public OfferType.OfferKind getCurrentType() {
        return offerStorage.getCurrentType();
    }

    public OfferType.OfferKind getActiveType() {
        OfferType.OfferKind result;
        if (isTimerRunning()) {
            result = getCurrentType();
        } else {
            result = null;
        }
        return result;
    }

    public OfferState getOfferState() {
        OfferState result;
        if (TextUtils.isEmpty(offerView.getOfferText())) {
            result = OfferState.SuperOffer;
        } else {
            result = OfferState.SuperOfferEnded;
        }
        return result;
    }

    public boolean hasOfferData(OfferType.OfferKind offerType) {
        if (!prices.containsKey(offerType)) {
            return false;
        }

        OfferInfo offer = offerStorage.getOfferInfo(offerType);
        // Needs a price entry and stored info, and only the first product id is checked against
        // the provider.
        return offer != null && provider.getProduct(offer.productIds.get(0)) != null;
    }
}
