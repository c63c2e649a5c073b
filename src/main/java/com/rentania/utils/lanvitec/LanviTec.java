/*
 * Coordinates a promotional banner: it decides whether a promo may be shown, loads promos and the
 * banner status through PromoRepository, and publishes each status on a BehaviorSubject that the
 * UI observes. checkStart drives the main path: start conditions and ad settings are checked,
 * promo info is fetched if absent, then loadPromos loads the first item's banner status, stores
 * it, emits it and schedules a timer that pushes a fresh status when the banner's finish time
 * passes. Per-entry limits come separately through loadApiResponse and loadLimits and are written
 * back to the repository. Every subscription is held in one CompositeDisposable that is disposed
 * when the bound lifecycle is destroyed.
 */
package com.rentania.utils.lanvitec;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.startconditions.StartConditions;
import com.rentania.mpuzzle.android.user.User;
import com.rentania.mpuzzle.android.user.UserRecord;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.squareup.picasso.Picasso;

import errors.ErrorAction;
import errors.ErrorConsumer;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import rx.PromoSource;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.collections.p_2;
import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import promoapi.PromoApiResponse;
import promoapi.PromoEntry;
import promoapi.PromoInfo;
import promoapi.PromoItem;
import promoapi.PromoPayload;
import promoapi.PromoResult;

import io.reactivex.schedulers.Schedulers;

import promo.PromoLimit;
import promo.PromoStatus;

import transformers.ListCollector;
import transformers.ObserverAdapter;
import transformers.RetryingObserver;

public class LanviTec {

    /**
     * Source and sink for promos, limits, banner status and user actions; every network or storage
     * step goes through it.
     */
    private PromoRepository repository;

    /**
     * Entries from the last successful API response, replaced wholesale by handleEntries and read
     * by refreshLimits and subscribeLimits; empty until then, so those methods do nothing before a
     * response arrives.
     */
    private List<PromoEntry> entries = new ArrayList<>();
    /**
     * Set only by onResultLoaded; while null, canShowPromo yields false and onInitialCheck fetches
     * it instead of loading promos.
     */
    private PromoInfo promoInfo;
    /**
     * Once this is disposed on ON_DESTROY, RxJava disposes any later added subscription at once,
     * so calls after destruction start nothing.
     */
    private CompositeDisposable disposables;
    private AdSettings adSettings;
    private LevelManager levelManager;
    private AppSettings appSettings;
    private User user;
    private EvritoAnalyticsManager analyticsTracker;
    private StartConditions startConditions;

    /**
     * Holds the latest status; the report and timer methods read it through firstElement, which
     * takes the current value and completes.
     */
    private BehaviorSubject<PromoStatus> statusSubject;

    public LanviTec(PromoRepository repository, AdSettings adSettings, LevelManager levelManager,
                      AppSettings appSettings, User user, EvritoAnalyticsManager analyticsTracker,
                      StartConditions startConditions) {
        this.repository = repository;
        this.disposables = new CompositeDisposable();
        // Starting with a default status means firstElement always has a value to read, even
        // before any banner status has loaded.
        this.statusSubject = BehaviorSubject.createDefault(new PromoStatus(false));
        this.adSettings = adSettings;
        this.levelManager = levelManager;
        this.appSettings = appSettings;
        this.user = user;
        this.analyticsTracker = analyticsTracker;
        this.startConditions = startConditions;
    }

    /**
     * Entry point: the check runs on the io scheduler and onInitialCheck runs on the main thread.
     */
    public void checkStart() {
        disposables.add(observeCanShow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInitialCheck));
    }

    /**
     * Must be called for disposal to happen at all; without a bound owner the subscriptions
     * outlive the screen.
     */
    public void bindToLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            void onDestroy() {
                disposables.dispose();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void onResume() {
                // Promos reload on resume when at least one stored limit has progress of zero or
                // more; the loop breaks so loadPromos runs at most once per resume.
                Map<String, PromoLimit> limits = repository.getLimits();
                for (Map.Entry<String, PromoLimit> limit : limits.entrySet()) {
                    if (limit.getValue().getProgress() >= 0) {
                        loadPromos();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Errors are swallowed, so a failed request leaves entries and limits unchanged.
     */
    public void loadApiResponse() {
        disposables.add(repository.loadEntries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onApiResponse, err -> { }));
    }

    /**
     * Skips an empty status, logs the shown event with the item's package name, then marks the
     * item shown in the repository.
     */
    public void reportShown() {
        disposables.add(statusSubject.firstElement()
                .filter(LanviTec::isNotFailedShown)
                .doOnSuccess(LanviTec::trackShownAnalytics)
                .flatMapSingle(this::markShown)
                .subscribeOn(Schedulers.io())
                .compose(new ObserverAdapter<>())
                .subscribe());
    }

    /**
     * After the repository records the click, resetLimitAfterClick clears the stored status and
     * emits a new one on the main thread.
     */
    public void reportClicked() {
        disposables.add(statusSubject.firstElement()
                .filter(LanviTec::isNotFailedClicked)
                .doOnSuccess(LanviTec::trackClickedAnalytics)
                .flatMapSingle(this::markClicked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ObserverAdapter<PromoApiResponse>())
                .subscribe(this::resetLimitAfterClick));
    }

    /**
     * Wraps the current status's item in a Maybe and hands it to repository.save.
     */
    public void loadStatus() {
        disposables.add(statusSubject.firstElement()
                .flatMap(this::createStatusSource)
                .compose(new RetryingObserver<PromoItem>())
                .subscribe(this::saveItem));
    }

    /**
     * Marks the current item closed; a successful response triggers another loadPromos.
     */
    public void reportClosed() {
        disposables.add(statusSubject.firstElement()
                .filter(LanviTec::isNotFailedClosed)
                .flatMapSingle(this::markClosed)
                .subscribeOn(Schedulers.io())
                .compose(new ObserverAdapter<PromoApiResponse>())
                .subscribe(this::reloadIfSuccessful));
    }

    public UserRecord getUser(int appId) {
        return user.getRecord(appId);
    }

    /**
     * Returns the subject itself, so a new subscriber first receives the current status and then
     * every later one.
     */
    public Observable<PromoStatus> observeStatus() {
        return statusSubject;
    }

    /**
     * For entries whose settings apply to the given shown state, sets each limit to 100 in the
     * repository.
     */
    public void refreshLimits(boolean showed) {
        disposables.add(Observable.fromIterable(entries)
                .filter(entry -> matchesFilter(showed, entry))
                .flatMapSingle(this::completeLimit)
                .subscribeOn(Schedulers.io())
                .compose(new ListCollector<>())
                .subscribe());
    }

    /**
     * Reads stored limits, advances each one a step, saves them, then pushes each matching entry's
     * progress back to the repository on the main thread.
     */
    public void loadLimits() {
        disposables.add(
                Single.<Map<String, PromoLimit>>create(this::emitLimits)
                        .map(this::updateLimitsMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(new ObserverAdapter<>())
                        .subscribe(this::subscribeLimits)
        );
    }

    public Single<Boolean> canShowPromo() {
        // Without promo info the answer is false, so the requirement check and the level manager
        // are never reached.
        if (!hasPromoInfo())
            return Single.just(false);
        // Pairs the stored info with the player's experience from levelManager and decides with
        // meetsRequirements.
        return Single.just(promoInfo)
                .zipWith(levelManager.getExp(), this::meetsRequirements);
    }

    public Observable<Boolean> observeFirstLaunch() {
        return observeStatus().map(LanviTec::isFirstLaunch);
    }

    private static PromoSource createStatusSource(PromoStatus status) throws Exception {
        return Maybe.fromCallable(status::getItem);
    }

    private void saveItem(PromoItem item) throws Exception {
        repository.save(item);
    }

    /**
     * Seconds until the status finish time; for example a finish time of 1000 at a clock of 940
     * gives 60.
     */
    private static Long timeLeft(PromoStatus status) throws Exception {
        return status.mFinishTime - timing.Clock.nowSeconds();
    }

    private static boolean isPositive(Long time) throws Exception {
        return time > 0;
    }

    /**
     * The timer fires on the main thread, so onTimerTick can emit on the subject without switching
     * threads.
     */
    private static PromoSource timerFor(Long time) throws Exception {
        return Maybe.timer(time, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
    }

    /**
     * The tick value is ignored; only the fact that the finish time has passed matters.
     */
    private void onTimerTick(Long time) throws Exception {
        statusSubject.onNext(new PromoStatus(true));
    }

    /**
     * Entries with zero steps get no limit, which also keeps advanceLimit from dividing by zero
     * for limits built here.
     */
    private static boolean hasLimit(PromoEntry entry) throws Exception {
        return entry.getSettings().getSteps() > 0;
    }

    private static PromoLimit toLimit(PromoEntry entry) throws Exception {
        return new PromoLimit(entry.getProgress(), entry.getSettings().getSteps());
    }

    private Map createLimits(Map map) throws Exception {
        return repository.mergeLimits(map);
    }

    private static boolean matchesFilter(boolean showed, PromoEntry entry) throws Exception {
        return showed ? entry.getSettings().appliesWhenShown() : entry.getSettings().appliesWhenNotShown();
    }

    /**
     * The fixed 100 equals the cap used by advanceLimit.
     */
    private Completable completeLimit(PromoEntry entry) throws Exception {
        return repository.setLimit(entry.getId(), 100);
    }

    private void emitLimits(SingleEmitter<Map<String, PromoLimit>> emitter) throws Exception {
        emitter.onSuccess(repository.getLimits());
    }

    // Moves the progress one step further, capped at 100.
    private static PromoLimit advanceLimit(Map.Entry<String, PromoLimit> entry) {
        PromoLimit limit = entry.getValue();
        // Integer division sets the step size: with 3 steps the step is 33, so progress goes 0,
        // 33, 66, 99, then 100 because 132 is capped.
        int step = 100 / limit.getSteps();
        limit.setProgress(Math.min(100, limit.getProgress() + step));
        return limit;
    }

    private Map updateLimitsMap(Map map) throws Exception {
        // The lambda passes each map entry to advanceLimit; the same map is then saved and
        // returned for subscribeLimits.
        kotlin.collections.j0_2.m(map, (Function1<Map.Entry, PromoLimit>) entry -> advanceLimit(entry));
        repository.saveLimits(map);
        return map;
    }

    /**
     * Runs only when canShowPromo is true; load failures go to onLoadError, which reschedules the
     * finish timer.
     */
    private void loadPromos() {
        disposables.add(canShowPromo()
                .filter(LanviTec::identity)
                .flatMapSingleElement(this::fetchPromosOnStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new RetryingObserver())
                .subscribe(this::onPromosLoaded, new ErrorConsumer(this::onLoadError)));
    }

    /**
     * Only entries whose id is a key in the map get a limit written; map keys with no matching
     * entry are ignored.
     */
    private void subscribeLimits(Map<String, PromoLimit> map) {
        disposables.add(Observable.fromIterable(entries)
                .filter(entry -> hasKey(map, entry))
                .flatMapSingle(entry -> setLimitFor(map, entry))
                .subscribeOn(Schedulers.io())
                .compose(new ListCollector<>())
                .subscribe());
    }

    /**
     * Loads the banner status for a single promo item; success goes to onStatusLoaded, failure to
     * onStatusError.
     */
    private void loadBanner(PromoItem promoItem) {
        disposables.add(repository.loadStatus(promoItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ObserverAdapter<>())
                .subscribe(this::onStatusLoaded, new ErrorAction(this::onStatusError)));
    }

    private void fetchPromoInfo() {
        disposables.add(repository.loadPromoInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResultLoaded));
    }

    /**
     * Used when the promo response fails or has no payload: both stored items and status are
     * cleared before a fresh status is emitted.
     */
    private void resetPromos() {
        repository.clearItems();
        repository.clearStatus();
        statusSubject.onNext(new PromoStatus(true));
    }

    /**
     * Nothing is scheduled when the finish time is now or already past, since isPositive filters
     * out zero and negative remainders.
     */
    private void scheduleTimer() {
        disposables.add(statusSubject.firstElement()
                .map(LanviTec::timeLeft)
                .filter(LanviTec::isPositive)
                .flatMap(LanviTec::timerFor)
                .compose(new RetryingObserver<>())
                .subscribe(this::onTimerTick));
    }

    /**
     * Entries are stored before the map is built, so subscribeLimits sees the new list; limits are
     * keyed by entry id and merged with stored ones by the repository.
     */
    private void handleEntries(List<PromoEntry> items) {
        entries = items;
        disposables.add(Observable.fromIterable(entries)
                .filter(LanviTec::hasLimit)
                .toMap(PromoEntry::getId, LanviTec::toLimit)
                .map(this::createLimits)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ObserverAdapter<Map<String, PromoLimit>>())
                .subscribe(this::subscribeLimits));
    }

    private boolean isSynced() {
        return statusSubject.getValue().mIsSynced;
    }

    /**
     * Both the start conditions and the ad setting must be true; either one being false yields
     * false.
     */
    private Single<Boolean> observeCanShow() {
        return startConditions.checkCanStart().map(this::checkAdsEnabled);
    }

    private boolean hasPromoInfo() {
        return promoInfo != null;
    }

    private static boolean hasKey(Map map, PromoEntry entry) throws Exception {
        return map.containsKey(entry.getId());
    }

    private Completable setLimitFor(Map map, PromoEntry entry) throws Exception {
        return repository.setLimit(entry.getId(), ((PromoLimit) map.get(entry.getId())).getProgress());
    }

    private static boolean isNotFailedShown(PromoStatus status) throws Exception {
        return !status.isEmpty();
    }

    private static void trackShownAnalytics(PromoStatus status) throws Exception {
        EvritoAnalyticsManager.getInstance().trackPromoShown(status.getItem().getPackageName());
    }

    private Completable markShown(PromoStatus status) throws Exception {
        return repository.markShown(status.getItem().getId());
    }

    private static boolean isNotFailedClicked(PromoStatus status) throws Exception {
        return !status.isEmpty();
    }

    private static void trackClickedAnalytics(PromoStatus status) throws Exception {
        EvritoAnalyticsManager.getInstance().trackPromoClicked(status.getItem().getPackageName());
    }

    private Completable markClicked(PromoStatus status) throws Exception {
        return repository.markClicked(status.getItem().getId());
    }

    /**
     * The response content is ignored; any completed click clears the stored status.
     */
    private void resetLimitAfterClick(PromoApiResponse response) throws Exception {
        repository.clearStatus();
        statusSubject.onNext(new PromoStatus(true));
    }

    private static boolean isNotFailedClosed(PromoStatus status) throws Exception {
        return !status.isEmpty();
    }

    private Completable markClosed(PromoStatus status) throws Exception {
        return repository.markClosed(status.getItem().getId());
    }

    private void reloadIfSuccessful(PromoApiResponse response) throws Exception {
        if (response.isSuccess())
            loadPromos();
    }

    private Boolean checkAdsEnabled(Boolean enabled) throws Exception {
        return enabled && adSettings.isEnabled();
    }

    /**
     * A positive minimum experience takes priority: with minExp 50 and exp 40 the answer is false
     * even if progress would qualify. The progress check applies only when minExp is zero or less,
     * and with neither minimum set the promo never shows.
     */
    private Boolean meetsRequirements(PromoInfo info, Integer exp) throws Exception {
        if (info.getRequirements().getMinExp() > 0)
            return exp >= info.getRequirements().getMinExp();
        else if (info.getRequirements().getMinProgress() > 0)
            return appSettings.getProgress() >= info.getRequirements().getMinProgress();
        else return false;
    }

    /**
     * True only for a non-empty, active status while the app's launch count is still zero.
     */
    private static Boolean isFirstLaunch(PromoStatus status) throws Exception {
        if (status.isEmpty() || !status.isActive())
            return false;
        else return AppSettings.getInstance().getLaunchCount() == 0;
    }

    private static boolean identity(Boolean ready) throws Exception {
        return ready;
    }

    private Completable fetchPromosOnStart(Boolean ready) throws Exception {
        return repository.loadPromos();
    }

    private void onPromosLoaded(PromoApiResponse promos) throws Exception {
        // A failed response or missing payload resets all promo state rather than keeping the old
        // banner.
        if (!promos.isSuccess() || promos.getPayload() == null) {
            resetPromos();
            return;
        }

        List<PromoItem> all = promos.getPayload().getItems();
        // An empty or missing item list leaves the current status untouched.
        if (all == null || all.isEmpty())
            return;

        // Only the first item gets a banner; the package names of all items are still sent to
        // analytics.
        PromoItem promoItem = all.get(0);
        loadBanner(promoItem);
        List<String> packages = p_2.p0(all, PromoItem::getPackageName);
        analyticsTracker.trackPromosLoaded(packages);
    }

    private void onLoadError(Throwable err) {
        scheduleTimer();
    }

    /**
     * With no promo info, fetching it leads to loadPromos via onResultLoaded; with info present,
     * promos reload only when the current status is not synced.
     */
    private void onInitialCheck(Boolean enabled) throws Exception {
        if (enabled) {
            if (!hasPromoInfo())
                fetchPromoInfo();
            else if (!isSynced())
                loadPromos();
        }
    }

    private void onStatusLoaded(PromoStatus status) throws Exception {
        // Prefetches the banner image only for an active status whose image is not yet loaded, so
        // it is cached before display.
        if (status.isActive() && !status.getBanner().getImage().isLoaded()) {
            Picasso.get().load(status.getBanner().getImage().getUrl()).fetch();
        }

        // Status is saved before it is emitted, and the timer is scheduled last because it reads
        // the value just emitted.
        repository.saveStatus(status);
        statusSubject.onNext(status);
        scheduleTimer();
    }

    /**
     * On a status error a fresh status is emitted so observers still receive an update.
     */
    private void onStatusError(Throwable err) {
        statusSubject.onNext(new PromoStatus(true));
    }

    /**
     * Only a successful response with a payload and a non-null entry list updates entries;
     * anything else is ignored.
     */
    private void onApiResponse(PromoApiResponse response) throws Exception {
        if (response.isSuccess()) {
            PromoPayload content = response.getPayload();
            if (content != null) {
                if (content.getEntries() != null)
                    handleEntries(content.getEntries());
            }
        }
    }

    /**
     * A failed result leaves promoInfo null, so the next checkStart tries to fetch it again.
     */
    private void onResultLoaded(PromoResult result) throws Exception {
        if (result.isSuccess()) {
            promoInfo = result.getInfo();
            loadPromos();
        }
    }
}
