/*
 * Drives an offer screen for a BraneDorView. On attach it resets the relevant offer source, marks
 * the screen as confirming and starts a countdown. showRetry then loads the offer on an IO thread,
 * wraps it in a CoinOffer, loads its products and prices, and pushes each result to the view on
 * the main thread. Behaviour splits on offerType: BelvaDor offers read from superOfferSource, the
 * SuperOffer kind uses cached or observed session prices, and other kinds query billing for the
 * offer and its non-discount counterpart. Subscriptions made here go into one CompositeDisposable
 * that detachView disposes.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlinx.coroutines.CoroutineScope;
import app.atlas.Item;

public class OfferViewModel extends BasePresenter2<BraneDorView> implements ProgressView {
    private BillingSystem2 offerRepository;
    private BraneDorManager offerSession;
    private final ShopRepository offerDataSource;
    private OfferController superOfferSource;

    /**
     * Chooses the branch in most methods; isBelvaDor and isSuperOffer both read only this value.
     */
    private OfferSystemState offerType;
    private CoinOffer.CoinOfferType offerKey;
    /**
     * Null until onOfferReceived runs. applyPrices and onOfferItemsLoaded dereference it, so they
     * rely on showRetry's load having finished first.
     */
    private CoinOffer offerState;
    /**
     * False until attachView calls startConfirm. While true it selects the confirm form of the
     * BelvaDor title and stops onTimerTick from showing the countdown or the expired view.
     */
    private boolean confirmed;

    /**
     * Invoked from checkOffer when a SuperOffer finds no usable cached prices.
     */
    private Action3 onDismiss;


    /**
     * Holds the subscriptions made here. Once detachView disposes it, RxJava disposes at once any
     * subscription added to it later.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public OfferViewModel(CoroutineScope coroutineScope, BillingSystem2 offerRepository, ShopRepository offerDataSource, BraneDorManager offerSession, OfferController superOfferSource, OfferSystemState offerType, CoinOffer.CoinOfferType offerKey, Action3 onDismiss) {
        super(coroutineScope);
        this.offerRepository = offerRepository;
        this.offerSession = offerSession;
        this.offerDataSource = offerDataSource;
        this.superOfferSource = superOfferSource;
        this.offerType = offerType;
        this.offerKey = offerKey;
        this.onDismiss = onDismiss;
    }

    /**
     * Builds the title from offer kind and confirmation state. For a big offer with
     * superOfferSource enabled, the title is "BelvaDorConfirm_1" before confirmation and
     * "BelvaDor_1" after. For another offer with key id 3 and no time left, it is
     * "Started_Offer_3_Confirm". The view is updated only while attached.
     */
    private void updateScreenTitle() {
        String screenTitle;
        if (isBelvaDor()) {
            String selection = superOfferSource.isEnabled() ? "1" : "2";
            screenTitle = String.format("BelvaDor%s", confirmed ? "_" + selection : "Confirm_" + selection);
        } else {
            // Non-BelvaDor titles depend on the session timer rather than on confirmed. With key
            // id 3 and time still left, the title is Started_Offer_3.
            screenTitle = offerSession.getRemainingTime() <= 0 ?
                    String.format("Started_Offer_%s%s", offerKey.getId(), "_Confirm") :
                    String.format("Started_Offer_%s", offerKey.getId());
        }
        if (hasView()) {
            view.setScreenTitle(screenTitle);
        }
    }

    private String resolveOfferId(final CoinOffer.CoinOfferType key) {
        // For BelvaDor the key is not consulted and the super offer's own id is returned, so both
        // ids built in checkOffer come out equal.
        return isBelvaDor() ? superOfferSource.getOfferId() : key.getInAppId();
    }

    private PurchaseOffer resolveOffer(final CoinOffer.CoinOfferType key, final OfferSystemState source) {
        return isBelvaDor() ? superOfferSource.getOfferState() : offerSession.getOffer(key);
    }

    private boolean isBelvaDor() {
        return offerType.isBelvaDor();
    }

    private boolean isSuperOffer() {
        return offerType.equals(OfferSystemState.SuperOffer);
    }

    /**
     * Handles each emission of observed session prices. An empty map means none are ready.
     * Otherwise the cache is tried again, and the view is told prices are unavailable only if that
     * also fails. The view is called here without a hasView check.
     */
    private void onOffersChecked(final CoinOffer.CoinOfferType key, final Map offerPrices) throws Exception {
        if (offerPrices.isEmpty()) {
            view.onPricesUnavailable();
        } else {
            final boolean restored = tryApplyCachedPrices(key);
            if (!restored) {
                view.onPricesUnavailable();
            }
        }
    }

    private void onPricesLoaded(final String offerId, final String discountOfferId, final Map products) throws Exception {
        // Both the offer and its counterpart must be present in the result map. If either id is
        // missing, nothing is applied and the view keeps whatever it showed before.
        final ProductInfo2 offer = (ProductInfo2) products.get(offerId);
        final ProductInfo2 discountOffer = (ProductInfo2) products.get(discountOfferId);
        if (offer != null && discountOffer != null) {
            // The counterpart's price is passed as applyPrices' first parameter, offerPrice, and
            // the offer's own price as its second, offerDiscountPrice.
            applyPrices(discountOffer.getPrice(), offer.getPrice());
        }
    }

    /**
     * The error is not inspected: every failure leads to the same unavailable state, and only
     * while a view is attached.
     */
    private void onLoadError(final Throwable error) {
        if (hasView()) {
            view.onPricesUnavailable();
        }
    }

    private void emitOffer(final ResultCallback8 emitter) throws Exception {
        emitter.onSuccess(resolveOffer(offerKey, offerType));
    }

    private void onOfferReceived(final PurchaseOffer offer) throws Exception {
        // Replaces any earlier CoinOffer, so a repeated retry starts again from empty product and
        // price state.
        offerState = new CoinOffer(offer);

        // Items and prices are fetched by separate asynchronous chains. Cached prices in
        // checkOffer can be applied synchronously, so prices may reach the view before the items
        // do.
        loadItems(offer.products);
        checkOffer(offerKey);
    }

    private void loadOfferItems(final List productIds, final ResultCallback8 emitter) throws Exception {
        final List<StoreProduct> items = new ArrayList<>();
        // Ids with no matching product in offerDataSource are skipped, so the emitted list can be
        // shorter than the id list, or empty.
        for (final String itemId : (List<String>) productIds) {
            final StoreProduct item = offerDataSource.findProduct(itemId);
            if (item != null) {
                items.add(item);
            }
        }
        emitter.onSuccess(items);
    }

    private void onOfferItemsLoaded(final List offerItems) throws Exception {
        offerState.setProducts(offerItems);

        // Runs on the main thread and shows the same CoinOffer again, now with its products filled
        // in.
        view.showOfferItems(offerState);
    }

    private void emitSuperOffer(final ResultCallback8 emitter) throws Exception {
        emitter.onSuccess(superOfferSource.getOfferState());
    }

    private void onSuperOfferReceived(final PurchaseOffer offer) throws Exception {
        view.showDiscount(offer.discount);
    }

    private void onTimerTick(final Long remainingTime) throws Exception {
        // The countdown is shown only outside the confirm step.
        if (!confirmed) {
            view.showRemainingTime(remainingTime);
        }

        // Zero or below means expired. BelvaDor screens close outright. Other kinds refresh the
        // title and show the expired view, but only when not confirming.
        if (remainingTime <= 0) {
            if (isBelvaDor()) {
                view.closeOffer();
            } else if (!confirmed) {
                updateScreenTitle();
                view.showExpired(offerState);
            }
        }
    }

    private void checkOffer(final CoinOffer.CoinOfferType key) {
        // Cached session prices are used when present. Otherwise prices are observed, and
        // onDismiss is invoked right after subscribing, without waiting for an emission.
        if (isSuperOffer()) {
            final boolean restored = tryApplyCachedPrices(key);
            if (!restored) {
                disposables.add(offerSession.observeOfferPrices()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer2<Map>() {
                            @Override
                            public void accept(final Map offerPrices) throws Exception {
                                onOffersChecked(key, offerPrices);
                            }
                        }));
                onDismiss.invoke();
            }
        } else {
            // Because this is a set, matching ids collapse into one: for BelvaDor, billing is
            // asked for a single product, and onPricesLoaded reads that product for both roles.
            final HashSet<String> ids = new HashSet<>();

            final String offerId = resolveOfferId(key);
            ids.add(offerId);

            final String discountOfferId = resolveOfferId(CoinOffer.CoinOfferType.getNonDiscountOffer(key));
            ids.add(discountOfferId);

            // The query runs on IO and its result comes back on the main thread; failures are
            // routed to onLoadError.
            disposables.add(offerRepository.queryProducts(ids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .E(new Consumer2<Map>() {
                        @Override
                        public void accept(final Map products) throws Exception {
                            onPricesLoaded(offerId, discountOfferId, products);
                        }
                    }, new ErrorConsumer(new Consumer2<Throwable>() {
                        @Override
                        public void accept(final Throwable error) throws Exception {
                            onLoadError(error);
                        }
                    })));
        }
    }

    private void loadItems(final List<String> productIds) {
        disposables.add(Single.create(
                new ObservableOnSubscribe<List>() {
                    @Override
                    public void subscribe(final ResultCallback8 emitter) throws Exception {
                        loadOfferItems(productIds, emitter);
                    }
                }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .D(new Consumer2<List>() {
                    @Override
                    public void accept(final List offerItems) throws Exception {
                        onOfferItemsLoaded(offerItems);
                    }
                }));

        // BelvaDor screens also fetch the super offer state in a separate chain to show its
        // discount.
        if (isBelvaDor()) {
            disposables.add(Single.create(
                    new ObservableOnSubscribe<PurchaseOffer>() {
                        @Override
                        public void subscribe(final ResultCallback8 emitter) throws Exception {
                            emitSuperOffer(emitter);
                        }
                    }
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .D(new Consumer2<PurchaseOffer>() {
                        @Override
                        public void accept(final PurchaseOffer offer) throws Exception {
                            onSuperOfferReceived(offer);
                        }
                    }));
        }
    }

    private void startConfirm() {
        confirmed = true;
        updateScreenTitle();
    }

    private void stopConfirm() {
        confirmed = false;
        updateScreenTitle();
    }

    /**
     * Stores both prices on the shared CoinOffer even when no view is attached, so a later
     * showContent or showEmptyState passes them along with the offer.
     */
    private void applyPrices(final String offerPrice, final String offerDiscountPrice) {
        offerState.setPrice(offerPrice);
        offerState.setDiscountPrice(offerDiscountPrice);

        if (hasView()) {
            view.showPrices(offerState);
        }
    }

    private void startTimer() {
        // BelvaDor counts down on superOfferSource, and other kinds count down on the session
        // timer.
        final Observable<Long> timerObservable = isBelvaDor() ? superOfferSource.observeRemainingTime() : offerSession.observeTimeLeft();
        // No schedulers are set on this chain, so onTimerTick runs on whatever thread the timer
        // observable emits on.
        disposables.add(timerObservable.subscribe(new Consumer2<Long>() {
            @Override
            public void accept(final Long remainingTime) throws Exception {
                onTimerTick(remainingTime);
            }
        }));
    }

    private boolean tryApplyCachedPrices(final CoinOffer.CoinOfferType key) {
        boolean success = false;
        // An empty price cache fails at once. Otherwise both prices for key must be non-null, and
        // true is returned only after they have been applied.
        if (!offerSession.getOfferPrices().isEmpty()) {
            final MissionPair<String, String> prices = offerSession.getOfferPrice(key);
            if (prices.getFirst() != null && prices.getSecond() != null) {
                applyPrices(prices.getFirst(), prices.getSecond());
                success = true;
            }
        }
        return success;
    }

    @Override
    public void showContent() {
        // The flag passed to the view is true when no session time remains. stopConfirm afterwards
        // clears confirmed, so later ticks show the countdown again and the title leaves its
        // confirm form.
        final boolean timeLeft = offerSession.getRemainingTime() <= 0;
        view.showConfirmation(offerState, timeLeft);
        stopConfirm();
    }

    @Override
    public void detachView() {
        super.detachView();
        disposables.dispose();

        // Super offer cleanup runs only when the session has a non-empty super offer id;
        // TextUtils.isEmpty also treats null as empty.
        if (!TextUtils.isEmpty(offerSession.getSuperOfferId())) {
            final CoinOffer.CoinOfferType supperOfferType = offerSession.getSupperOfferType();
            if (supperOfferType != null){
                final int offerTypeID = supperOfferType.getId();
                // Only positive type ids are recorded as ignored, as a decimal string (id 3
                // becomes "3"). The timer is stopped even when no id qualifies.
                if (offerTypeID > 0) {
                    offerSession.ignoreSupperOffer(String.valueOf(offerTypeID));
                }
            }
            offerSession.stopTimer();
        }
    }

    @Override
    public void attachView(final BraneDorView view) {
        super.attachView(view);

        // Each kind resets only its own source; other offer types reset nothing here.
        if (isBelvaDor()) {
            superOfferSource.reset();
        } else if (isSuperOffer()) {
            offerSession.resetState();
        }

        // The screen starts in the confirm step, so the first timer ticks do not show a countdown.
        startConfirm();
        startTimer();
    }

    @Override
    public void showEmptyState() {
        // Shows the offer and puts the screen back into the confirm step, with the title
        // refreshed.
        view.showOffer(offerState);
        startConfirm();
    }

    @Override
    public void showRetry() {
        // Offer loading starts here rather than in attachView: resolveOffer runs on IO and
        // onOfferReceived runs on the main thread.
        disposables.add(Single.create(
                new ObservableOnSubscribe<PurchaseOffer>() {
                    @Override
                    public void subscribe(final ResultCallback8 emitter) throws Exception {
                        emitOffer(emitter);
                    }
                }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .D(new Consumer2<PurchaseOffer>() {
                    @Override
                    public void accept(final PurchaseOffer offer) throws Exception {
                        onOfferReceived(offer);
                    }
                }));
    }

    @Override
    public void onStart() {
        // Applies only to BelvaDor screens, which close as soon as the super offer source reports
        // isActive3.
        if (isBelvaDor() && superOfferSource.isActive3()) {
            view.closeOffer();
        }
    }

    @Override
    public void showPurchase(final CoinOffer.CoinOfferType offerType, final PlacementType2 offerSource) {
        // Purchases use the id that resolveOfferId returns, so a BelvaDor purchase uses the super
        // offer id whatever type is passed.
        offerRepository.purchase(resolveOfferId(offerType), new PurchaseInfo4(null, offerSource, null, null));
    }
}
