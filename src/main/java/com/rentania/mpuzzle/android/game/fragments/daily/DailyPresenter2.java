/*
 * Runs the daily puzzle screen. It loads the daily products on an IO thread, builds month packages
 * from them, picks which month is selected, may open one day's puzzle dialog, and then pushes the
 * months and download state to the view. Two kinds of download are tracked. Package downloads
 * report through action strings passed to showMessage, and cloud image packs report through the
 * image downloader's event subject. The months list, selectedMonth, downloadingCodes,
 * downloadProgress and pendingPackageId are shared across these paths. attachView must run before
 * any loading because it creates the disposables container, and a failed load can trigger one
 * server update followed by a reload.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import app.daily.DailyDayItem;
import app.daily.DailyElementStatus;
import app.daily.DailyPackage;
import app.daily.DailyPresenterState;
import app.daily.navigation.DailyNavigator;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import androidx.annotation.Nullable;

import app.advent2.AdventManager;
import app.advent2.AdventState;
import app.api.dto.ProductDownloadCoinsResponse;
import app.device.NetworkUtils;
import app.download.DownloadImagesPack;
import app.download.ImageDownloader;
import app.download.PackageInitializer;
import app.dialog.confirm.ConfirmPopupFragment;
import app.errors.ErrorConsumer;
import app.localization.PackageInfo2;
import app.localization.ShopPackage;
import app.puzzle.model.Product;

import com.rentania.mpuzzle.android.billing.BillingHelper;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.cloud.CloudImageManager;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.exceptions.CommonErrorMessageException;
import com.rentania.mpuzzle.android.game.fragments.BasePresenter;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.interactor.DailyInteractor;
import com.jaldavo.sdk.internal.MarketController;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator;
import com.rentania.mpuzzle.android.market.downloader.ProductPurchaseInfo;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.SubscriptionData;
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.widget.PackageMode;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.IterableUtils;
import com.rentania.utils.PackageFiles;
import com.rentania.utils.PurchaseUtils;
import com.rentania.utils.TimeUtils;
import com.rentania.utils.analytics.PaywallSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

public class DailyPresenter2 extends BasePresenter<DailyView2> implements DailyView {

    /**
     * Error emitted by fetchDailyProducts when the product list yields neither a current nor a
     * last month. onLoadDataError checks for this type to decide whether a server update retry is
     * worth trying.
     */
    private static class DailyLoadException extends Exception {
    }

    /**
     * Registered only by onLoadDataError, and only for a single update cycle. Both of its
     * callbacks unregister it before doing anything else.
     */
    private class ServerUpdateListener implements MarketController.Listener {

        /**
         * Unregisters first so one server update causes exactly one reload; if loadData fails the
         * same way again, onLoadDataError shows the retry error instead of updating again.
         */
        @Override
        public void onUpdated(MarketController loader) {
            serverUpdateManager.removeListener(serverUpdateListener);
            showContent();
        }

        @Override
        public void onError(MarketController loader, Throwable e) {
            serverUpdateManager.removeListener(serverUpdateListener);
            // Clearing the flag lets a later load failure try a server update again, rather than
            // going straight to the retry error.
            serverUpdateRetried = false;
            view.showRetryError();
        }
    }

    private DailyMonthsManager dailyManager;
    private ServerUpdateListener serverUpdateListener;
    /**
     * True while the single server update retry is in flight. It is cleared when months load
     * successfully, when the server update fails, and when the retry itself fails.
     */
    private boolean serverUpdateRetried;
    private MarketController serverUpdateManager;
    private ShopRepository productApi;
    private DailyNavigator navigator;
    private ImageDownloader imagesPackManager;
    private CloudImageManager cloudManager;
    private VipAccountChecker accountManager;
    private DailyInteractor dailyInteractor;
    private SocialPuzzleStore packageDatabase;
    private PackDownloadManager3 packageDownloader;
    private BillingSystem purchaseHelper;
    private GameSettings dailyPreferences;
    /**
     * Restored from saved state. While it is true, showPuzzle opens no dialog; showError turns it
     * off and closes delete mode in the view.
     */
    private boolean deleteMode;
    /**
     * Set to true on attach and when a single-month list is updated. refreshMonthsUi then shows
     * the pack info at once instead of after a timer, and displayInitialUi clears it again.
     */
    private boolean initialDisplay;

    /**
     * Replaced inside fetchDailyProducts on the IO thread. The same instance is then handed to
     * onMonthsLoaded as monthsList.
     */
    private List<DailyPackage> months = new ArrayList<>();
    private DailyPackage selectedMonth;
    /**
     * Stays -1 until the view reports a selected day through setSelectedDay. It is saved and
     * restored through DailyPresenterState.
     */
    private int currentDailyElement = -1;
    /**
     * Set by showLoadingIndicator or by restored state, and consumed once in selectInitialMonth to
     * auto-open the last played day.
     */
    private boolean autoOpenDailyDialog;
    /**
     * An empty string means no month was restored, so onMonthsLoaded falls back to the default
     * month index.
     */
    private String currentMonthId = "";
    /**
     * Set together with doubleCardState by setPuzzleState. showDayOrNext then opens the given day
     * and clears the flag.
     */
    private boolean dailyDialogPending;
    /**
     * After the scan in selectInitialMonth, this holds the index of the last month that has days.
     * It is passed to pickDayToShow.
     */
    private int lastPlayedIndex;
    private CoinsManager coinsManager;
    @Nullable
    private Disposable imagesPackSubscription;
    /**
     * Created anew in each attachView and disposed in detachView. A disposed CompositeDisposable
     * immediately disposes anything added to it later, so it cannot be reused across attaches.
     */
    private CompositeDisposable disposables;
    /**
     * Product or package codes with a package download under way. onProductClicked ignores clicks
     * on these codes.
     */
    private final Set<String> downloadingCodes = new HashSet<>();

    /**
     * Computed from the grid size in onMonthsLoaded. It is used for the default month index and
     * passed to showSelection.
     */
    private int monthLayoutSize;
    /**
     * Last progress value stored per package code. refreshMonthsUi replays it when the selected
     * month has an entry.
     */
    private final HashMap<String, Integer> downloadProgress = new HashMap<>();
    /**
     * Code of the package that most recently reported an update; onDownloadFinished clears it.
     * updateDownloadProgress shows state only when the selected month's code equals it.
     */
    private String pendingPackageId;

    private AdventManager christmasAdvent;
    private SubscribeManager subscriptionManager;

    /**
     * When it equals a month code, selectInitialMonth selects that month in preference to the
     * month holding the last played day.
     */
    @Nullable private String initialPackageId;
    /**
     * One-shot flag: today's day is opened for the initial month at most once, then the flag is
     * cleared.
     */
    private boolean openInitialDay;

    private int gridColumns;
    private int gridRows;
    /**
     * State reported by setPuzzleState. selectInitialMonth compares it with the last played day's
     * state to decide whether to redraw the pack and animate the dialog.
     */
    private DailyElementStatus doubleCardState;
    /**
     * When true and the current product's month is found, selection jumps to that month and
     * today's day opens, skipping the last-played logic.
     */
    private final boolean selectCurrentMonth;

    private BuyProductForCoinsUseCase buyForCoinsUseCase;

    public DailyPresenter2(
            CoroutineScope coroutineScope,
            DailyMonthsManager dailyManager,
            ShopRepository productApi,
            DailyNavigator navigator,
            ImageDownloader imagesPackManager,
            CloudImageManager cloudManager,
            VipAccountChecker accountManager,
            DailyInteractor dailyInteractor,
            SocialPuzzleStore packageDatabase,
            PackDownloadManager3 packageDownloader,
            BillingSystem purchaseHelper,
            GameSettings dailyPreferences,
            CoinsManager coinsManager,
            MarketController serverUpdateManager,
            @Nullable String initialPackageId,
            boolean openInitialDay,
            int gridColumns,
            int gridRows,
            boolean selectCurrentMonth,
            AdventManager christmasAdvent,
            SubscribeManager subscriptionManager,
            BuyProductForCoinsUseCase buyForCoinsUseCase
    ) {
        // The coroutine scope goes only to BasePresenter. Every other dependency and option is
        // stored for later use, and the server update listener is created once here for reuse
        // across retries.
        super(coroutineScope);

        this.dailyManager = dailyManager;
        serverUpdateListener = new ServerUpdateListener();
        this.productApi = productApi;
        this.navigator = navigator;
        this.imagesPackManager = imagesPackManager;
        this.cloudManager = cloudManager;
        this.accountManager = accountManager;
        this.dailyInteractor = dailyInteractor;
        this.packageDatabase = packageDatabase;
        this.packageDownloader = packageDownloader;
        this.purchaseHelper = purchaseHelper;
        this.dailyPreferences = dailyPreferences;
        this.coinsManager = coinsManager;
        this.serverUpdateManager = serverUpdateManager;
        this.initialPackageId = initialPackageId;
        this.openInitialDay = openInitialDay;
        this.gridColumns = gridColumns;
        this.gridRows = gridRows;
        this.selectCurrentMonth = selectCurrentMonth;
        this.christmasAdvent = christmasAdvent;
        this.subscriptionManager = subscriptionManager;
        this.buyForCoinsUseCase = buyForCoinsUseCase;
    }

    /**
     * Example: with 12 months and monthLayoutSize 3 this returns 8. With 2 months it returns -2,
     * so callers clamp the result with Math.max(0, ...).
     */
    private int getDefaultMonthIndex() {
        return months.size() - monthLayoutSize - 1;
    }

    /**
     * When no dialog is pending, the passed day is replaced by pickDayToShow's choice from the
     * selected month and lastPlayedIndex, and opens without animation. When a dialog is pending,
     * the passed day opens with closePrevFirst as the animate flag.
     */
    private void showDayOrNext(DailyDayItem dayToShow, boolean closePrevFirst) {
        if (!dailyDialogPending) {
            dayToShow = dailyManager.pickDayToShow(months, months.indexOf(selectedMonth), lastPlayedIndex);
            if (dayToShow != null) {
                showPuzzle(dayToShow, false, false);
            }
        } else {
            showPuzzle(dayToShow, closePrevFirst, false);
            // Storing the day's free puzzle id lets selectInitialMonth find this day again on the
            // next load. The pending flag is one-shot.
            dailyPreferences.setDailyLastDay(dayToShow.mFreePuzzleId);
            dailyDialogPending = false;
        }
    }

    private void notifyNotEnoughCoins() {
        navigator.showNotEnoughCoins();
    }

    /**
     * Advent state events arrive on the main thread and toggle the timer. The subscription lives
     * in disposables, so detachView stops it.
     */
    private void subscribeToStateChanges() {
        disposables.add(christmasAdvent.getStateObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChristmasStateChanged));
    }

    /**
     * Hides the panel unless the selected month is loaded. When cloud download is available, it
     * either shows progress for a pack already queued and listens for pack events, or shows an
     * enabled download button. With no package info, nothing in the view changes.
     */
    private void updateCloudButton() {
        if (selectedMonth.isLoaded()) {
            PackageInfo2 info = selectedMonth.getPackageInfo();
            if (info != null) {
                boolean isCloudAvailable = cloudManager.isPackageCloudDownloadAvailable(info);
                view.showDownloadPanel(isCloudAvailable);

                if (isCloudAvailable) {
                    DownloadImagesPack pack = imagesPackManager.findCloudPackInDownloadOrder(info.getId());
                    if (pack != null) {
                        view.showDownloadButton(false);
                        view.showDownloadProgress(true);
                        view.setDownloadProgress(pack.getDownloadProgress());

                        // Safe to call repeatedly, because subscribeImagesPackDownloads keeps at
                        // most one subscription.
                        subscribeImagesPackDownloads();
                    } else {
                        view.showDownloadButton(true);
                        view.setDownloadButtonEnabled(true);
                        view.showDownloadProgress(false);
                    }
                }
            }
        } else {
            view.showDownloadPanel(false);
        }
    }

    @Override
    public void attachView(DailyView2 view) {
        super.attachView(view);
        // disposables must exist before the subscribe helpers below add to it. Resetting
        // initialDisplay makes the first refresh after attach show pack info immediately.
        disposables = new CompositeDisposable();
        initialDisplay = true;
        dailyInteractor.onDailyOpened();

        subscribeToSubscription();
        subscribeToStateChanges();
    }

    @Override
    public DailyPresenterState getState() {
        // Package mode is always saved as NORMAL, whatever deleteMode holds. An empty month id
        // matches the empty-string check in onMonthsLoaded.
        String monthId = selectedMonth == null ? "" : selectedMonth.code;
        return new DailyPresenterState(currentDailyElement, PackageMode.NORMAL, monthId, autoOpenDailyDialog);
    }

    @Override
    public void setState(DailyPresenterState state) {
        currentMonthId = state.getCurrentMonthId();
        currentDailyElement = state.getCurrentDailyElement();
        deleteMode = state.getPackageMode() == PackageMode.DELETE;
        autoOpenDailyDialog = state.getAutoOpenDailyDialog();
    }

    @Override
    public void detachView() {
        super.detachView();
        disposables.dispose();

        // The images pack subscription is kept outside disposables, so it is disposed separately
        // here. Setting it to null lets subscribeImagesPackDownloads subscribe again after the
        // next attach.
        if (imagesPackSubscription != null) {
            imagesPackSubscription.dispose();
            imagesPackSubscription = null;
        }

        // Removing the listener stops a pending server update from triggering a reload after
        // detach.
        serverUpdateManager.removeListener(serverUpdateListener);
    }

    /**
     * Resets the retry flag on success. It selects the restored month by code, or the default
     * index when no month was restored, then loads the current month product on IO. Selection
     * continues in onCurrentMonthLoaded on the main thread.
     */
    private void onMonthsLoaded(List<DailyPackage> monthsList) {
        serverUpdateRetried = false;
        monthLayoutSize = dailyManager.calcPreviousMonthsCount(gridColumns, gridRows);

        if (!currentMonthId.isEmpty()) {
            for (int i = 0; i < monthsList.size(); i++) {
                String code = monthsList.get(i).code;
                if (code != null && code.equals(currentMonthId)) {
                    selectedMonth = monthsList.get(i);
                    break;
                }
            }
        } else {
            // Example: with 10 months and monthLayoutSize 3 the index is 6. A negative result is
            // clamped to 0, the first month.
            int position = Math.max(0, getDefaultMonthIndex());
            selectedMonth = monthsList.get(position);
        }

        // If the callable yields no product, the Maybe completes without a value and
        // onCurrentMonthLoaded is never called.
        disposables.add(Maybe
                .fromCallable(DailyMonthsManager::getCurrentMonthProductOrLast)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(product -> onCurrentMonthLoaded(monthsList, product)));
    }

    /**
     * Tries three sources in order: the current month when selectCurrentMonth is set, then
     * initialPackageId, then the month holding the stored last played day. The first two return
     * early once a matching month is found.
     */
    private void selectInitialMonth(final Product currentDayProduct) {
        if (selectCurrentMonth) {
            // Matches by product code. A null current product matches no month, so the code falls
            // through to the later rules.
            DailyPackage currentMonth = IterableUtils.find(months, item ->
                    currentDayProduct != null
                            && item.packageModel != null
                            && item.packageModel.getCode().equals(currentDayProduct.getCode()));

            if (currentMonth != null) {
                if (currentMonth.getDays() != null) {
                    // Day of month is 1-based: day 5 opens index 4, and only when the month has
                    // at least 5 days.
                    int dayOfMonth = TimeUtils.getCurrentDayOfMonth();
                    if (currentMonth.getDays().size() >= dayOfMonth) {
                        showPuzzle(currentMonth.getDays().get(dayOfMonth - 1), false, false);
                    }
                }
                selectedMonth = currentMonth;
                return;
            }
        }

        boolean isFound = false;
        int lastPlayedPackIndex = 0;
        long dailyLastDay = dailyPreferences.getDailyLastDay();
        DailyDayItem lastPlayedDay = null;

        // Months with no days are skipped entirely. They can never hold the last played day and
        // never become lastPlayedIndex.
        for (int i = 0, size = months.size(); i < size; i++) {
            DailyPackage pack = months.get(i);
            if (pack.days == null || pack.days.isEmpty()) {
                continue;
            }

            if (!isFound) {
                for (DailyDayItem day : pack.days) {
                    if (day.mFreePuzzleId == dailyLastDay) {
                        selectedMonth = pack;
                        isFound = true;
                        lastPlayedDay = day;
                        break;
                    }
                }
            }

            // index 0 also means "not set yet"
            if (isFound & lastPlayedPackIndex == 0) {
                lastPlayedPackIndex = i;
            }
            lastPlayedIndex = i;
        }

        // A matching initial package overrides the last-played month. Today's day opens only when
        // openInitialDay is set, the days list exists and it is long enough.
        if (initialPackageId != null) {
            for (int i = 0; i < months.size(); i++) {
                DailyPackage pack = months.get(i);
                if (initialPackageId.equals(pack.code)) {
                    selectedMonth = pack;
                    if (openInitialDay && pack.days != null) {
                        int todayDay = TimeUtils.getCurrentDayOfMonth();
                        if (pack.getDays().size() >= todayDay) {
                            showPuzzle(pack.getDays().get(todayDay - 1), false, false);
                        }
                        openInitialDay = false;
                    }
                    return;
                }
            }
        }

        // Used only when the chosen month has no code. If the last played day was found, its month
        // index is used. Otherwise lastPlayedIndex is used, unless it is 0, in which case the
        // clamped default index is used.
        if (selectedMonth.code == null || selectedMonth.code.isEmpty()) {
            if (lastPlayedDay == null) {
                selectedMonth = months.get(lastPlayedIndex == 0 ? Math.max(0, getDefaultMonthIndex()) : lastPlayedIndex);
            } else {
                selectedMonth = months.get(lastPlayedPackIndex);
            }
        }

        if (lastPlayedDay != null) {
            // If the day's state differs from the one reported by setPuzzleState, the pack is
            // redrawn and the dialog is animated.
            boolean stateChanged = doubleCardState != null && lastPlayedDay.mState != doubleCardState;
            if (stateChanged) {
                view.updatePack(selectedMonth);
            }

            // The flag is consumed here, so the dialog opens at most once per request. Future or
            // fully solved days move to the next day, and an available free day opens itself. A
            // solved free day opens itself only if it has an extra; otherwise it moves on. States
            // not named here open nothing.
            if (autoOpenDailyDialog) {
                autoOpenDailyDialog = false;
                switch (lastPlayedDay.mState) {
                    case UnavailableFuture:
                    case SolvedBoth:
                        showDayOrNext(lastPlayedDay, stateChanged);
                        break;
                    case AvailableFree:
                        showPuzzle(lastPlayedDay, stateChanged, false);
                        break;
                    case SolvedFreeLockedBonus:
                    case SolvedFreeUnlockedBonus:
                        if (lastPlayedDay.mHasExtra) {
                            showPuzzle(lastPlayedDay, stateChanged, false);
                        } else {
                            showDayOrNext(lastPlayedDay, stateChanged);
                        }
                        break;
                }
            }
        }
    }

    private void onCurrentMonthLoaded(final List<DailyPackage> monthsList,
                                      final Product currentDayProduct) {
        // The selection must be settled first, because refreshMonthsUi reads selectedMonth.
        selectInitialMonth(currentDayProduct);
        view.setPacks(monthsList, currentDailyElement);
        refreshMonthsUi();
        prefetchMonths();
    }

    /**
     * This subscription is not added to disposables, so it keeps running after detach.
     */
    private void prefetchMonths() {
        dailyManager.createPicturesObservable()
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void refreshMonthsUi() {
        // On the first display the pack info is shown immediately. Later refreshes wait 125 ms,
        // delivered on the main thread, before showSelectedMonthInfo and showPackInfo run.
        view.showPacks(months, initialDisplay, selectedMonth, currentDailyElement);
        if (initialDisplay) {
            displayInitialUi();
        } else {
            disposables.add(Observable.timer(125, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onDelayedRefresh));
        }
        // Replays any stored progress for the selected month; otherwise the download state is
        // hidden.
        if (downloadProgress.containsKey(selectedMonth.code)) {
            updateDownloadProgress(false, downloadProgress.get(selectedMonth.code));
        } else {
            view.hideDownloadState();
        }
    }

    private void onDelayedRefresh(Long l) {
        displayInitialUi();
    }

    /**
     * Clears initialDisplay so later refreshes take the delayed path. Calling
     * updateDownloadProgress with 0 also writes 0 into downloadProgress under pendingPackageId.
     */
    private void displayInitialUi() {
        showSelectedMonthInfo();
        boolean notLoaded = !selectedMonth.isLoaded();
        boolean isSingleMonth = months.size() == 1;
        view.showPackInfo(notLoaded, initialDisplay, selectedMonth, isSingleMonth);
        initialDisplay = false;
        updateDownloadProgress(false, 0);
    }

    /**
     * True only when the selected month has a package model whose code is in downloadingCodes.
     */
    private boolean isSelectedMonthDownloading() {
        return selectedMonth != null
                && selectedMonth.packageModel != null
                && (downloadingCodes.contains(selectedMonth.packageModel.getCode()));
    }

    private void showSelectedMonthInfo() {
        // Reports the shown month's code to the interactor, then rebuilds the cloud download panel
        // for it.
        dailyInteractor.onShowMonthProduct(selectedMonth.code);
        updateCloudButton();
    }

    private void onPurchaseError(Throwable t) {
        if (view != null) view.showLoadError();
    }

    /**
     * A successful coin purchase shows the download start state; an unsuccessful response shows
     * the load error.
     */
    private void onPurchaseResult(ProductDownloadCoinsResponse response) throws Exception {
        if (view != null) {
            if (response.isSuccess()) {
                view.showDownloadStart();
            } else {
                view.showLoadError();
            }
        }
    }

    /**
     * The code is marked as downloading before preparation starts, so repeated clicks on the same
     * product are ignored. PackageDownloadCallback receives this presenter and the code, and
     * reports failures back through failDownload.
     */
    private void startPackageDownload(Product product, ProductPurchaseInfo info, Long l) throws Exception {
        String productCode = product.getCode();
        downloadingCodes.add(productCode);
        packageDownloader.prepareDownloadPackage(purchaseHelper, info, new PackageDownloadCallback(this, productCode));
    }

    /**
     * The button is disabled while the pack request runs, and onImagesPackError enables it again.
     * Without internet, only the navigator's no-internet message is shown and nothing is
     * requested.
     */
    private void handleDownloadPictures() {
        if (NetworkUtils.isInternetAvailable()) {
            PackageInfo2 info = selectedMonth.getPackageInfo();
            if (info != null) {
                view.setDownloadButtonEnabled(false);
                disposables.add(cloudManager.getDownloadImagesPack(info)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onImagesPackStarted,
                                new ErrorConsumer(this::onImagesPackError)));
            }
        } else {
            navigator.showNoInternet();
        }
    }

    /**
     * Switches the panel to progress at zero and makes sure pack events are subscribed before the
     * pack is queued.
     */
    private void onImagesPackStarted(DownloadImagesPack pack) throws Exception {
        view.showDownloadButton(false);
        view.showDownloadProgress(true);
        view.setDownloadProgress(0.0F);

        subscribeImagesPackDownloads();

        imagesPackManager.downloadImagesPack(pack);
    }

    /**
     * Failures are logged only when the device is online, so offline failures are not reported to
     * the crash log.
     */
    private void onImagesPackError(Throwable t) {
        if (NetworkUtils.isInternetAvailable()) {
            CrashLogger.logException(new CommonErrorMessageException("Daily getDownloadImagesPack", t));
        }
        view.showLoadError();
        view.setDownloadButtonEnabled(true);
    }

    private void handleGetVIPForPlayOffline() {
        navigator.moveSubscribe(PaywallSource.PlayOfflinePack);
    }

    /**
     * The timer is shown only while the advent is in PROGRESS and receives its end date in epoch
     * milliseconds; every other state hides it.
     */
    private void onChristmasStateChanged(AdventState state) throws Exception {
        if (state == AdventState.PROGRESS) {
            view.showAdventTimer(christmasAdvent.getEndDate().getTimeInMillis());
        } else {
            view.hideAdventTimer();
        }
    }

    private void subscribeToSubscription() {
        disposables.add(subscriptionManager.getSubscriptionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubscriptionChanged));
    }

    /**
     * Every subscription change unlocks all days of all months, whatever the new subscription data
     * says.
     */
    private void onSubscriptionChanged(SubscriptionData subscriptionData) throws Exception {
        unlockAllMonths();
    }

    /**
     * The guard keeps a single subscription to the pack event subject, which lives until
     * detachView.
     */
    private void subscribeImagesPackDownloads() {
        if (imagesPackSubscription != null) {
            return;
        }

        imagesPackSubscription = imagesPackManager.getImagesPackDownloadSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImagesPackEvent);
    }

    /**
     * IN_PROGRESS updates the bar only for the selected month's pack. IN_ORDER marks the pack's
     * month as not deletable. FINISHED initializes the package from the pack, makes it deletable
     * again and rebuilds the cloud panel. Passing -1 to notifyMonthUpdated keeps the current
     * selection.
     */
    private void onImagesPackEvent(DownloadImagesPack pack) throws Exception {
        switch (pack.getDownloadState()) {
            case IN_PROGRESS:
                PackageInfo2 info = selectedMonth.getPackageInfo();
                if (info != null && pack.getPackageId() == info.getId()) {
                    view.setDownloadProgress(pack.getDownloadProgress());
                }
                break;
            case IN_ORDER:
                DailyPackage packMonth = DailyMonthsManager.findMonthByPackageId(months, pack.getPackageId());
                if (packMonth != null) {
                    packMonth.setIsDeletable(false);
                    notifyMonthUpdated(packMonth, -1);
                }
                break;
            case FINISHED:
                packMonth = DailyMonthsManager.findMonthByPackageId(months, pack.getPackageId());
                if (packMonth != null) {
                    PackageInfo2 packageInfo = packMonth.getPackageInfo();
                    if (packageInfo != null) {
                        PackageInitializer.initPackageAfterDownloadImagesPack(packageInfo, pack);
                        packMonth.setIsDeletable(true);
                        notifyMonthUpdated(packMonth, -1);
                        updateCloudButton();
                    }
                }
                break;
        }
    }

    /**
     * Runs on the IO thread and replaces the months field before emitting. Exceptions thrown by
     * the product calls become errors of the Single. No current or last product leads to a
     * DailyLoadException.
     */
    private void fetchDailyProducts(SingleEmitter<List<DailyPackage>> emitter) throws Exception {
        List<Product> products = productApi.getDailyProducts();
        Product latestProduct = DailyMonthsManager.getCurrentMonthOrLast(products);

        if (latestProduct != null) {
            months = dailyManager.buildMonths(products, productApi, gridColumns, gridRows);
            emitter.onSuccess(months);
        } else {
            emitter.onError(new DailyLoadException());
        }
    }

    private void onLoadDataError(Throwable e) {
        // The first DailyLoadException triggers one server update, and the listener reloads
        // through showContent. Any other error, or a second failure, shows the retry error and
        // resets the flag.
        if (e instanceof DailyLoadException && !serverUpdateRetried) {
            serverUpdateRetried = true;
            serverUpdateManager.addListener(serverUpdateListener);
            serverUpdateManager.updateFromServerIfNeed();
        } else {
            serverUpdateRetried = false;
            view.showRetryError();
        }
    }

    /**
     * Clicks on a product whose code is downloading are ignored. A product with a purchase method
     * starts a delayed download; one without a purchase method is bought with coins.
     */
    private void onProductClicked(Product product) throws Exception {
        if (downloadingCodes.contains(product.getCode())) {
            return;
        }
        BillingHelper.PurchaseType purchaseType = PurchaseUtils.getPurchaseMethodForProduct(product);
        if (purchaseType != null) {
            ProductPurchaseInfo info = PrepareInfoGenerator.generatePurchasePrepareInfo(product.getCode(), purchaseType);
            startDownloadAfterDelay(product, info);
        } else {
            purchaseWithCoins(product);
        }
    }

    /**
     * The start state is shown at once and the download begins 3300 ms later on the main thread.
     * Because the timer is in disposables, detaching before then cancels the download.
     */
    private void startDownloadAfterDelay(Product product, ProductPurchaseInfo info) {
        view.showDownloadStart();
        disposables.add(Observable
                .timer(3300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(l -> startPackageDownload(product, info, l)));
    }

    /**
     * Checks the network before the coin balance. With no connection, no balance check or purchase
     * happens.
     */
    private void purchaseWithCoins(Product product) {
        if (NetworkUtils.isInternetAvailable()) {
            if (coinsManager.canBuyForCoins(product)) {
                disposables.add(buyForCoinsUseCase.invoke(product, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onPurchaseResult,
                                new ErrorConsumer(this::onPurchaseError)
                        ));
            } else {
                notifyNotEnoughCoins();
            }
        } else {
            navigator.showNoInternet();
        }
    }

    @Override
    public void hideContent() {
        // Loads the product for the selected month's code on IO and runs the click flow on it in
        // onProductClicked.
        disposables.add(productApi.getProductSingle(selectedMonth.code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProductClicked));
    }

    @Override
    public void hideProgress2() {
        // A VIP account goes to the picture download dialog; any other account gets the
        // offline-play prompt. Nothing happens without package info.
        PackageInfo2 packageInfo = selectedMonth.getPackageInfo();
        if (packageInfo != null) {
            if (accountManager.isVipAccount()) {
                navigator.showDownloadPictures(packageInfo);
            } else {
                navigator.showPlayOffline();
            }
        }
    }

    @Override
    public void setCoinsBalance(int position) {
        // Out-of-range positions are ignored, and selecting the month that is already selected
        // does not refresh the UI.
        if (position >= 0 && position < months.size()) {
            DailyPackage newMonth = months.get(position);
            if (selectedMonth != newMonth) {
                selectedMonth = months.get(position);
                refreshMonthsUi();
            }
        }
    }

    @Override
    public void setSelectedDay(int position) {
        currentDailyElement = position;
    }

    @Override
    public void setPuzzleState(DailyElementStatus state) {
        // Marks that the next showDayOrNext should open its given day, and records the state for
        // comparison in selectInitialMonth.
        dailyDialogPending = true;
        doubleCardState = state;
    }

    @Override
    public void showLoadingIndicator() {
        autoOpenDailyDialog = true;
    }

    @Override
    public void showPack(DailyPackage month) {
        PackageInfo2 info = month.getPackageInfo();
        // Throws NullPointerException when the month has no package info. The dialog then offers
        // deletion options when images can be deleted manually, and otherwise a description popup.
        Objects.requireNonNull(info);

        long productId = info.getId();

        PackageInfo2 packageInfo = month.getPackageInfo();
        if (packageInfo != null) {
            if (cloudManager.canManualDeleteImages(packageInfo)) {
                navigator.showDeletePackageOrPuzzles(packageInfo.getName(), productId);
            } else {
                navigator.showDeletePackageDescriptionPopup(packageInfo.getName(), productId);
            }
        }
    }

    @Override
    public void showContent() {
        // Also the reload path used by ServerUpdateListener after a server update. Months are
        // built on IO, then handled on the main thread by onMonthsLoaded or onLoadDataError.
        disposables.add(Single.<List<DailyPackage>>create(this::fetchDailyProducts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onMonthsLoaded,
                        new ErrorConsumer(this::onLoadDataError)));
    }

    @Override
    public void showBonus(int requestCode, ConfirmPopupFragment.ConfirmResult result) {
        // Only a YES answer acts: request code 2 starts the cloud picture download and 3 opens the
        // paywall. Other codes are ignored.
        if (result == ConfirmPopupFragment.ConfirmResult.YES) {
            switch (requestCode) {
                case 2:
                    handleDownloadPictures();
                    break;
                case 3:
                    handleGetVIPForPlayOffline();
                    break;
            }
        }
    }

    @Override
    public void showCountdown(long packageId) {
        DailyPackage month = DailyMonthsManager.findMonthByPackageId(months, packageId);

        if (month != null) {
            PackageInfo2 packageInfo = month.getPackageInfo();
            if (packageInfo != null) {
                // The package info is cast to ShopPackage, so any other type throws
                // ClassCastException. After deletion the cloud panel is rebuilt.
                disposables.add(cloudManager.deleteImages((ShopPackage) packageInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateCloudButton));
            }
        }
    }

    @Override
    public void showTimer2(long packageId) {
        // This local variable shadows the field, so the deleted month is not necessarily the
        // selected one. File deletion runs on IO, and onMonthDeleted runs on the main thread.
        DailyPackage selectedMonth = DailyMonthsManager.findMonthByPackageId(months, packageId);
        if (selectedMonth != null) {
            disposables.add(Completable
                    .create(emitter -> {
                        PackageFiles.deletePackageInfo(selectedMonth.getPackageInfo(), true);
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> onMonthDeleted(selectedMonth)));
        }
    }

    private void onMonthDeleted(DailyPackage month) throws Exception {
        month.update(null);
        // The whole month list is refreshed before the single pack is redrawn in the view.
        refreshMonthsUi();
        view.updatePack(month);
    }

    private void notifyMonthUpdated(DailyPackage packMonth, int index) {
        view.updatePack(packMonth);
        // With a single month, initialDisplay is set so the next refresh shows the pack info at
        // once. An index of -1 leaves the selection unchanged.
        if (months.size() == 1) {
            initialDisplay = true;
            if (index != -1) {
                selectedMonth = months.get(index);
            }
        }
    }

    @Override
    public void setPuzzleImages(List<String> productIds) {
        // Unlocks every day of the selected month, and refreshes the selection once, when any
        // purchased id equals the month's in-app product id. Other months are not checked.
        if (selectedMonth != null) {
            for (String id : productIds) {
                if (selectedMonth.getInAppProductId().equals(id)) {
                    for (DailyDayItem dayItem : selectedMonth.days) {
                        dayItem.unlock();
                    }
                    view.refreshSelection();
                    break;
                }
            }
        }
    }

    @Override
    public void showError() {
        // Leaves delete mode first, then tells the view to show the selection using the layout
        // size and the selected month's index.
        if (deleteMode) {
            deleteMode = false;
            view.closeDeleteMode();
        }
        view.showSelection(monthLayoutSize, months.indexOf(selectedMonth));
    }

    @Override
    public void setPage(int position) {
        // A position outside months throws. Delete mode closes when the month can be deleted and
        // its package is neither downloading nor being prepared.
        DailyPackage selectedMonth = months.get(position);
        PackageInfo2 info = selectedMonth.getPackageInfo();
        if (selectedMonth.canDelete() && !packageDownloader.isDownloadOrPrepare(info.getPackageId())) {
            view.closeDeleteMode();
        }
    }

    @Override
    public void openPuzzle(long prevDailyElementId, DailyView2.ReadyCallback callback) {
        // Nothing opens when the next day is the puzzle that was just played. Otherwise the view
        // shows the offer, and the dialog opens with a delay once the callback has closed.
        DailyDayItem nextDailyElement = dailyManager.pickDayToShow(months, months.indexOf(selectedMonth), lastPlayedIndex);
        if (nextDailyElement != null && nextDailyElement.mFreePuzzleId != prevDailyElementId) {
            if (view != null) {
                view.showFreeOffer(nextDailyElement);
                callback.closeWithCallback(() -> showDailyDialogDelayed(nextDailyElement));
            }
        }
    }

    private void showDailyDialogDelayed(DailyDayItem nextDailyElement) {
        showPuzzle(nextDailyElement, false, true);
    }

    @Override
    public void showPuzzle(DailyDayItem dayItem, boolean animate, boolean withDelay) {
        // In delete mode, or for a null day, no dialog opens.
        if (!deleteMode && dayItem != null) {
            navigator.showDailyDialog(dayItem, animate, withDelay);
        }
    }

    @Override
    public void showEmpty() {
        navigator.showChristmasAdventProgress();
    }

    @Override
    public void showMessage(String action, String code, int progress) {
        // DOWNLOAD_START scales progress by 100, while DOWNLOAD_UPDATE passes the raw value and
        // onDownloadUpdate scales it. A failure is logged only when online. LEVEL_SYNC_FINISHED
        // refreshes the top bar, and unknown actions are ignored.
        switch (action) {
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_START":
                updateDownloadProgress(true, progress * 100);
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
                onDownloadFinished(code);
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                onDownloadUpdate(code, progress);
                break;
            case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                if (NetworkUtils.isInternetAvailable()) {
                    CrashLogger.logException(new CommonErrorMessageException("Daily action_download_fail", null));
                }
                onDownloadFailed(code);
                break;
            case "com.zaldaren.mpuzzle.action.LEVEL_SYNC_FINISHED":
                TopBarView.update();
        }
    }

    private void onDownloadFinished(String code) {
        // Clears the stored progress and the pending id before the saved package info is read,
        // then prefetches the months again.
        downloadProgress.remove(code);
        pendingPackageId = null;

        disposables.add(packageDatabase.getPackageInfoMaybe(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPackageInfoLoaded));

        prefetchMonths();
    }

    private void onPackageInfoLoaded(final PackageInfo2 info) {
        // Scans from the end and handles only the first month whose code equals the package id. It
        // clears that month's downloading mark, updates it, notifies the view with its index, and
        // refreshes the list if it is the selected month.
        for (int i = months.size() - 1; i >= 0; i--) {
            DailyPackage month = months.get(i);
            String monthCode = month.code;
            if (monthCode == null || !monthCode.equals(info.getPackageId())) {
                continue;
            }
            downloadingCodes.remove(month.packageModel.getCode());
            month.update(info);
            this.notifyMonthUpdated(month, i);
            if (month == selectedMonth) {
                refreshMonthsUi();
            }
            break;
        }
    }

    private void onDownloadUpdate(String code, int value) {
        // The raw value is stored, and the view receives value * 100 only while the selected month
        // is downloading. For example, an update value of 3 is shown as 300.
        pendingPackageId = code;
        downloadingCodes.add(code);
        downloadProgress.put(code, value);

        if (!isSelectedMonthDownloading()) {
            return;
        }
        updateDownloadProgress(false, value * 100);
    }

    // Called by PackageDownloadCallback when preparing a download fails
    void failDownload(String code) {
        onDownloadFailed(code);
    }

    private void onDownloadFailed(String packageId) {
        // Removing the code lets onProductClicked accept the product again.
        downloadingCodes.remove(packageId);
        if (view != null)
            view.hideDownloadProgress();
    }

    /**
     * Stores the value under pendingPackageId even when that id is null, which HashMap allows. The
     * state is shown only when the selected month's code equals that id.
     */
    private void updateDownloadProgress(boolean startDelay, int value) {
        if (selectedMonth != null) {
            downloadProgress.put(pendingPackageId, value);
            if (selectedMonth.code.equals(pendingPackageId)) {
                boolean isEmpty = selectedMonth.days == null || selectedMonth.days.isEmpty();
                view.showDownloadState(
                        startDelay,
                        isEmpty,
                        downloadingCodes.contains(selectedMonth.packageModel.getCode()),
                        value);
            }
        }
    }

    private void unlockAllMonths() {
        // months starts as an empty list, so the loop simply does nothing before loading, and
        // refreshPuzzles still runs.
        if (months == null) {
            return;
        }
        for (DailyPackage month : months) {
            if (month.days == null) {
                continue;
            }
            for (DailyDayItem item : month.days) {
                item.unlock();
            }
        }
        view.refreshPuzzles();
    }
}
