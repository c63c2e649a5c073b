/*
 * Runs the daily puzzle screen: it loads the daily products on an io thread into a list of
 * DailyPackage, chooses one selected pack and drives the attached view's pack list, pack info,
 * download panel and progress. Loading goes from showContent to loadPuzzles and then
 * onPacksLoaded, which reads the last product and passes it through onPuzzleSelected to
 * selectPackForPuzzle and then updateView. Download progress arrives both as action strings in
 * showMessage and as DownloadImagesPack updates from packDownloader, and both paths share
 * downloadingIds and downloadProgress. attachView must run before anything that adds to
 * disposables, since it creates that container; detachView disposes it, clears the pack update
 * subscription and removes the market listener. setState, when called before loading, supplies the
 * pending pack id, position, delete mode and refresh flag that the selection code reads.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.exceptions.CommonErrorMessageException;
import com.jaldavo.sdk.internal.AdventManager;
import com.jaldavo.sdk.internal.AdventState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jaldavo.sdk.internal.AppSettings;
import app.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.BasePresenter;
import com.jaldavo.sdk.internal.Billing;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.jaldavo.sdk.internal.BuyProductForCoinsUseCase;
import com.jaldavo.sdk.internal.CacheFiles;
import com.jaldavo.sdk.internal.CalendarUtils;
import com.jaldavo.sdk.internal.CoinsManager;
import com.jaldavo.sdk.internal.CollectionUtils;
import io.reactivex.disposables.CompositeDisposable;
import com.jaldavo.sdk.internal.ConnectivityUtils;
import kotlinx.coroutines.CoroutineScope;
import app.daily.DailyPackage;
import app.daily.DailyDayItem;
import app.daily.DailyPresenterState;
import com.jaldavo.sdk.internal.DataController;
import com.jaldavo.sdk.internal.Disposable;
import com.jaldavo.sdk.internal.DownloadManager;
import com.jaldavo.sdk.internal.ErrorConsumer;
import com.jaldavo.sdk.internal.ImagesDownloadManager;
import com.rentania.mpuzzle.android.widget.PackageMode;
import com.jaldavo.sdk.internal.Logger9;
import com.jaldavo.sdk.internal.MarketController;
import io.reactivex.Maybe;
import com.jaldavo.sdk.internal.MissionTask;
import io.reactivex.Observable;
import com.jaldavo.sdk.internal.PackInfoUpdater;
import com.jaldavo.sdk.internal.PackTypeResolver;
import com.jaldavo.sdk.internal.PackageEventListener;
import com.jaldavo.sdk.internal.PackageInfo3;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.jaldavo.sdk.internal.PopupType3;
import com.jaldavo.sdk.internal.Product2;
import com.jaldavo.sdk.internal.ProductRequests;
import com.jaldavo.sdk.internal.PurchaseRequest;
import com.jaldavo.sdk.internal.PuzzleBillingSource;
import com.jaldavo.sdk.internal.PuzzlePackageRepository;
import com.jaldavo.sdk.internal.Router2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import com.jaldavo.sdk.internal.SpecialNorsaTia;
import com.jaldavo.sdk.internal.SubscribeManager;
import com.jaldavo.sdk.internal.SubscriptionChangedEvent;
import com.jaldavo.sdk.internal.Target2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import app.download.DownloadImagesPack;
import app.daily.DailyElementStatus;
import app.api.dto.ProductDownloadCoinsResponse;

public class DailyPresenter extends BasePresenter<DailyView2> implements DailyView {
    private DailyPacksInteractor dailyManager;
    /**
     * Replaced as a whole by loadPuzzles on the io thread; empty until the first successful load.
     */
    private List<DailyPackage> packs = new ArrayList<>();
    private DownloadCompletionListener downloadListener;
    @Nullable
    private String initialPackId;
    /**
     * Pack id restored by setState. When non-empty, onPacksLoaded selects the pack with this id
     * instead of the computed start pack. An empty string means there is no pending pack.
     */
    private String pendingPackId = "";
    /**
     * Day position passed to the view for scrolling; -1 until setState or setSelectedDay sets it.
     */
    private int selectedPosition = -1;
    /**
     * While true, showPuzzle opens nothing; showError turns it off and closes the view's delete
     * mode.
     */
    private boolean deleteMode;
    /**
     * State recorded by setPuzzleState. It is null until then, and selectPackForPuzzle compares
     * against it only once it is set.
     */
    private DailyElementStatus pendingState;
    /**
     * When true, the next selectPackForPuzzle that finds the started puzzle opens it or skips it
     * once, then clears the flag. Set by setState and showLoadingIndicator.
     */
    private boolean needsRefresh;
    private PackageEventListener router;
    private PuzzleBillingSource analytics;
    private ImagesDownloadManager packDownloader;
    private SocialPuzzleStore packStorage;
    private DownloadManager downloadController;
    private PuzzlePackageRepository packAvailability;
    private AdventManager clock;
    private AppSettings freeManager;
    /**
     * Set by setPuzzleState; while set, skipToBelviBex opens the given puzzle instead of skipping
     * ahead.
     */
    private boolean awaitingFreeSwitch;
    private CoinsManager accessRules;
    private MarketController taskQueue;
    private Router2 networkChecker;
    private SubscribeManager dailyTimer;
    private BuyProductForCoinsUseCase puzzleDownloader;
    private DailyPackage selectedPack;
    /**
     * Index of the last pack with at least one puzzle, found by the scan in selectPackForPuzzle;
     * with puzzles in packs 0, 2 and 5 it ends as 5. It is also passed as the bound to
     * findBelviBex.
     */
    private int lastAvailableIndex;
    @Nullable
    private Disposable updateSubscription;
    /**
     * Allows a single market update per failed load. It is set when onLoadError starts one, and
     * cleared on success, on a second failure and on a market error.
     */
    private boolean marketUpdateRetried;
    /**
     * Keys of downloads in flight. startDownload adds product codes and download update actions
     * add their key. onPuzzleClick ignores a product whose code is present, so a second click
     * during a download does nothing.
     */
    private final Set<String> downloadingIds = new HashSet<>();
    /**
     * Last known progress per key, so updateView can show it again when the user returns to a pack
     * that is still downloading.
     */
    private final HashMap<String, Integer> downloadProgress = new HashMap<>();
    /**
     * Key of the latest download update action. showProgress stores its value under this key; it
     * is null after onDownloadFinished.
     */
    private String downloadingPackId;
    private DataController puzzleRepository;
    /**
     * True after attachView, and after updatePackAt when there is a single pack. showPackState
     * passes it to the view and then clears it. While it is true, updateView shows pack info at
     * once instead of after a delay.
     */
    private boolean firstLoad;
    private int gridWidth;
    private int gridHeight;
    private boolean autoOpen;
    private final boolean preferLastPuzzle;
    private CompositeDisposable disposables;
    private BillingSystem downloadParams;
    /**
     * Read from the interactor for the grid size on each load; computeStartIndex leaves this many
     * packs after the default selection.
     */
    private int reserveCount;

    public DailyPresenter(CoroutineScope coroutineScope, DailyPacksInteractor manager, DataController repository, PackageEventListener router, ImagesDownloadManager packDownloader, PuzzlePackageRepository availabilityChecker, Router2 networkChecker, PuzzleBillingSource analytics, SocialPuzzleStore packStorage, DownloadManager downloadController, BillingSystem paramsResolver, AppSettings freeManager, CoinsManager accessRules, MarketController taskQueue, @Nullable String initialPackId, boolean autoOpen, int gridWidth, int gridHeight, boolean preferLastPuzzle, AdventManager clock, SubscribeManager dailyManagerTimer, BuyProductForCoinsUseCase puzzleDownloader) {
        super(coroutineScope);
        this.dailyManager = manager;
        downloadListener = new DownloadCompletionListener();
        this.puzzleRepository = repository;
        this.router = router;
        this.packDownloader = packDownloader;
        packAvailability = availabilityChecker;
        this.networkChecker = networkChecker;
        this.analytics = analytics;
        this.packStorage = packStorage;
        this.downloadController = downloadController;
        downloadParams = paramsResolver;
        this.freeManager = freeManager;
        this.accessRules = accessRules;
        this.taskQueue = taskQueue;
        this.initialPackId = initialPackId;
        this.autoOpen = autoOpen;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.preferLastPuzzle = preferLastPuzzle;
        this.clock = clock;
        dailyTimer = dailyManagerTimer;
        this.puzzleDownloader = puzzleDownloader;
    }

    /**
     * Static forwarder, so code holding only a presenter reference can reach the private
     * removeDownloading.
     */
    static void removeDownloadingStatic(DailyPresenter presenter, String id) {
        presenter.removeDownloading(id);
    }

    /**
     * Handles the download update action. The key and progress are recorded even when another pack
     * is shown. The view changes only while the selected pack's product code is in downloadingIds,
     * and the progress is scaled by 100, so 3 becomes 300.
     */
    private void onDownloadProgress(String packId, int i) {
        downloadingPackId = packId;
        downloadingIds.add(packId);
        downloadProgress.put(packId, i);
        if (!hasActivePack()) {
            return;
        }
        showProgress(false, i * 100);
    }

    /**
     * Default selection index: with 10 packs and reserveCount 2 it is 7. With fewer packs than
     * reserveCount + 1 it goes negative, so callers clamp it with Math.max(0, ...).
     */
    private int computeStartIndex() {
        return packs.size() - reserveCount - 1;
    }

    /**
     * Fire-and-forget refresh on the io thread. It is not added to disposables, so detachView does
     * not stop it.
     */
    private void refreshState() {
        dailyManager.refreshPacks().subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Needs selectedPack to be set, because its id is read below.
     */
    private void updateView() {
        view.showPacks(packs, firstLoad, selectedPack, selectedPosition);
        // The first show draws pack info right away. Later selection changes wait 125 ms and then
        // call showPackState on the main thread; the timer is in disposables, so detaching cancels
        // it.
        if (firstLoad) {
            showPackState();
        } else {
            disposables.add(Observable.timer(125L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(aLong -> DailyPresenter.this.onTimerTick()));
        }
        // Restores the stored progress of a pack that is still downloading, or clears the download
        // state left from the previous pack.
        if (downloadProgress.containsKey(selectedPack.id)) {
            showProgress(false, downloadProgress.get(selectedPack.id));
        } else {
            view.hideDownloadState();
        }
    }

    private void onTimerTick() throws Exception {
        showPackState();
    }

    private void onPacksLoaded(List<DailyPackage> allPacks) {
        // A successful load ends the retry cycle started by onLoadError.
        marketUpdateRetried = false;
        reserveCount = dailyManager.getReserveCount(gridWidth, gridHeight);
        // A restored pack id wins. If no pack has that id, selectedPack keeps whatever it held
        // before.
        if (!pendingPackId.isEmpty()) {
            for (int i = 0; i < allPacks.size(); i++) {
                String packId = allPacks.get(i).id;
                if (packId != null && packId.equals(pendingPackId)) {
                    selectedPack = allPacks.get(i);
                    break;
                }
            }
        } else {
            // Without a restored id the default index is used, clamped to 0; with 3 packs and
            // reserveCount 5 this is pack 0.
            selectedPack = allPacks.get(Math.max(0, computeStartIndex()));
        }
        // The last product is read on the io thread. The lambda then gives it, with the freshly
        // loaded list, to onPuzzleSelected on the main thread.
        disposables.add(Maybe.fromCallable(DailyPacksInteractor::loadLastProduct)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .w(product -> onPuzzleSelected(allPacks, product)));
    }

    /**
     * Reports the pack, redraws the buttons, then shows the pack info. The empty state is used
     * when the selected pack has no package, and the single-pack layout when the list has exactly
     * one entry. Ends by storing 0 as the progress of downloadingPackId through showProgress.
     */
    private void showPackState() {
        sendPackAnalytics();
        boolean showEmptyState = !selectedPack.hasPackage();
        boolean singlePack = packs.size() == 1;
        view.showPackInfo(showEmptyState, firstLoad, selectedPack, singlePack);
        firstLoad = false;
        showProgress(false, 0);
    }

    @Override
    public void setCoinsBalance(int i) {
        // The argument is used as a pack index. Values outside packs are ignored, and choosing the
        // pack already selected causes no redraw.
        if (i >= 0  && i < packs.size()) {
            DailyPackage pb = packs.get(i);
            if (selectedPack != pb) {
                selectedPack = packs.get(i);
                updateView();
            }
        }
    }

    @Override
    public void setState(DailyPresenterState state) {
        // Only stores the values; they take effect on the next load, through onPacksLoaded and
        // selectPackForPuzzle.
        pendingPackId = state.getCurrentMonthId();
        selectedPosition = state.getCurrentDailyElement();
        deleteMode = state.getPackageMode() == PackageMode.DELETE;
        needsRefresh = state.getAutoOpenDailyDialog();
    }

    private void showProgress(final boolean showNotification, final int i) {
        if (selectedPack != null) {
            // The value is stored under downloadingPackId before the check, so the progress of a
            // pack that is not shown is still kept. The view changes only when the selected pack
            // is the one downloading. showOpen is true when that pack has no puzzles, and the
            // third flag tells whether its product code is in downloadingIds.
            downloadProgress.put(downloadingPackId, i);
            if (!selectedPack.id.equals(downloadingPackId)) {
                return;
            }
            final boolean showOpen = selectedPack.puzzles == null || selectedPack.puzzles.isEmpty();
            final boolean isPendingOrOwned = downloadingIds.contains(selectedPack.product.getCode());
            view.showDownloadState(showNotification, showOpen, isPendingOrOwned, i);
        }
    }

    private void subscribePackUpdates() {
        // A second call keeps the existing subscription.
        if (updateSubscription != null) {
            return;
        }
        updateSubscription = packDownloader.observeDownloads()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> DailyPresenter.this.onDownloadDownloadUpdate(r));
    }

    /**
     * Searches from the end for the pack whose id equals the info's code and stops at the first
     * match. It applies the info and drops the pack's product code from downloadingIds. The whole
     * selection is redrawn only when that pack is the selected one.
     */
    private void onPackUpdated(PackageInfo3 info) {
        for (int i = packs.size() - 1; i >= 0; --i) {
            DailyPackage pb = packs.get(i);
            String k = pb.id;
            if (k != null && k.equals(info.getCode())) {
                downloadingIds.remove(pb.product.getCode());
                pb.setPackInfo(info);
                updatePackAt(pb, i);
                if (pb == selectedPack) {
                    updateView();
                }
                return;
            }
        }
    }

    private void updatePackAt(DailyPackage pack, int i) {
        view.updatePack(pack);
        // With a single pack, firstLoad is set again so the next showPackState passes true to the
        // view. An index of -1 means the caller did not look the pack up, and the selection is
        // then left alone.
        if (packs.size() == 1) {
            firstLoad = true;
            if (i != -1) {
                selectedPack = packs.get(i);
            }
        }
    }

    /**
     * Switches the panel from the button to a progress bar at 0, and opens the pack update
     * subscription before the download is started.
     */
    private void onDownloadStarted(DownloadImagesPack r) throws Exception {
        view.showDownloadButton(false);
        view.showDownloadProgress(true);
        view.setDownloadProgress(0.0F);
        subscribePackUpdates();
        packDownloader.start(r);
    }

    /**
     * Runs on the download finish action. It drops the stored progress and clears the current
     * download key. It then reloads the pack info from storage on the io thread for onPackUpdated
     * to apply, and refreshes the packs.
     */
    private void onDownloadFinished(String packId) {
        downloadProgress.remove(packId);
        downloadingPackId = null;
        disposables.add(packStorage.getPackageInfo(packId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .w(info -> onPackUpdated(info)));
        refreshState();
    }

    private void onDownloadRequested() {
        // Without internet the router's no-connection screen shows and nothing else happens;
        // without pack info the request is dropped.
        if (!ConnectivityUtils.hasInternetConnection()) {
            router.showNoConnection();
            return;
        }
        PackageInfo3 info = selectedPack.getPackInfo();
        if (info == null) {
            return;
        }
        // Disabled so the request cannot start twice. onPackPrepareError enables it again, while
        // onDownloadStarted replaces it with the progress bar.
        view.setDownloadButtonEnabled(false);
        disposables.add(packAvailability.getDownloadImagesPack(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .E(this::onDownloadStarted, new ErrorConsumer(this::onPackPrepareError)));
    }

    /**
     * Runs after showTimer2 has deleted the pack's cached files: it clears the pack's info and
     * redraws it.
     */
    private void onPackDeleted(DailyPackage pack) throws Exception {
        pack.setPackInfo(null);
        updateView();
        view.updatePack(pack);
    }

    private void onPackPrepareError(Throwable throwable) {
        // Failures are reported only when online; offline failures just show the load error.
        if (ConnectivityUtils.hasInternetConnection()) {
            Logger9.report(new CommonErrorMessageException("Daily getDownloadImagesPack", throwable));
        }
        view.showLoadError();
        view.setDownloadButtonEnabled(true);
    }

    /**
     * Runs on the io thread from showContent and replaces this.packs there. Without a last started
     * product it fails with NoPuzzlesException, which onLoadError answers with one market update.
     */
    private void loadPuzzles(SingleEmitter<List<DailyPackage>> emitter) throws Exception {
        List<Product2> products = puzzleRepository.getDailyProducts();
        Product2 lastStarted = DailyPacksInteractor.findLastStarted(products);
        if (lastStarted != null) {
            final List<DailyPackage> packs = dailyManager.buildPacks(products, puzzleRepository, gridWidth, gridHeight);
            this.packs = packs;
            emitter.onSuccess(packs);
        } else {
            emitter.onError(new NoPuzzlesException());
        }
    }

    @Override
    public void detachView() {
        // Ends the subscriptions held in disposables, and resets the pack update field so a later
        // subscribePackUpdates can subscribe again. attachView creates a new container on the next
        // attach.
        super.detachView();
        disposables.dispose();
        if (updateSubscription != null) {
            updateSubscription.t();
            updateSubscription = null;
        }
        taskQueue.removeListener(downloadListener);
    }

    @Override
    public void showMessage(String action, String key, int progress) {
        // Dispatches download actions by their action string; actions not listed here are ignored.
        // The start action uses the same scaling by 100 as updates.
        switch(action) {
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                onDownloadProgress(key, progress);
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_START":
                showProgress(true, progress * 100);
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
                onDownloadFinished(key);
                break;
            case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                // The failure is reported only when online. Either way, the key leaves
                // downloadingIds and the progress bar is hidden.
                if (ConnectivityUtils.hasInternetConnection()) {
                    Logger9.report(new CommonErrorMessageException("Daily action_download_fail", null));
                }
                removeDownloading(key);
                break;
            case "com.zaldaren.mpuzzle.action.LEVEL_SYNC_FINISHED":
                Target2.onLevelSyncFinished();
                break;
        }
    }

    /**
     * Marks a load that found no started daily product, so onLoadError can tell it apart from
     * other failures.
     */
    private static class NoPuzzlesException extends Exception {}

    private void onLoadError(Throwable throwable) {
        // On the first NoPuzzlesException the market is updated once, and the listener's onUpdated
        // then calls showContent again.
        if (throwable instanceof NoPuzzlesException && !marketUpdateRetried) {
            marketUpdateRetried = true;
            taskQueue.addListener(downloadListener);
            taskQueue.update();
        } else {
            // A later showContent may update the market once again.
            marketUpdateRetried = false;
            view.showRetryError();
        }
    }

    @Override
    public void showBonus(int selectedPosition, ConfirmPopupFragment.ConfirmResult which) {
        // Only a YES answer acts: position 2 requests the download, 3 shows the offline pack
        // popup, and other positions are ignored. The parameter shadows the field of the same
        // name.
        if (which == ConfirmPopupFragment.ConfirmResult.YES) {
            if (selectedPosition == 2) {
                onDownloadRequested();
            } else if (selectedPosition == 3) {
                openOfflinePack();
            }
        }
    }

    private void openOfflinePack() {
        router.showPopup(PopupType3.PlayOfflinePack);
    }

    private void onPuzzleSelected(List<DailyPackage> all, Product2 product) throws Exception {
        // The order matters: the selection is chosen before the list goes to the view, and
        // updateView needs selectedPack to be set.
        selectPackForPuzzle(product);
        view.setPacks(all, selectedPosition);
        updateView();
        refreshState();
    }

    private void selectPackForPuzzle(Product2 product) {
        // With preferLastPuzzle, the pack whose product code equals the last product's code wins
        // and the rest of the method is skipped. A null product matches no pack and falls through.
        if (preferLastPuzzle) {
            DailyPackage target = CollectionUtils.find(
                    packs,
                    pb -> {
                        Product2 pr = pb.product;
                        return ((product != null) && (pr != null) && (pr.getCode().equals(product.getCode())));
                    });
            if (target != null) {
                if (target.getPuzzles() != null) {
                    // dayOfMonth is 1-based, hence day - 1. On day 5 entry 4 opens, but only when
                    // there are at least 5 entries.
                    final int day = CalendarUtils.dayOfMonth();
                    if (target.getPuzzles().size() >= day) {
                        showPuzzle((DailyDayItem) target.getPuzzles().get(day - 1), false, false);
                    }
                }
                selectedPack = target;
                return;
            }
        }
        // The scan below fills target and lastStartedIndex and rewrites lastAvailableIndex.
        int lastStartedIndex = 0;
        DailyDayItem target = null;
        final long startedDayId = freeManager.getDailyLastStartedDayId();
        // find the pack holding the last started free puzzle and the last pack with puzzles
        for (int i = 0; i < packs.size(); ++i) {
            DailyPackage pb = packs.get(i);
            List<DailyDayItem> all = pb.puzzles;
            // Packs without puzzles are skipped, so they can neither hold the target nor become
            // lastAvailableIndex.
            if (all == null || all.isEmpty()) continue;

            // Only the first item whose free puzzle id equals the stored id counts, and its pack
            // becomes the selected one.
            if (target == null) {
                for (DailyDayItem item : pb.puzzles) {
                    if (item.mFreePuzzleId == startedDayId) {
                        target = item;
                        selectedPack = pb;
                        break;
                    }
                }
            }
            if (target != null & lastStartedIndex == 0) {
                lastStartedIndex = i;
            }

            this.lastAvailableIndex = i;
        }

        // An initial pack id from the constructor overrides the scan's choice. If no pack has that
        // id, the code goes on to the fallback below.
        if (this.initialPackId != null) {
            for (int packIndex = 0; packIndex < packs.size(); ++packIndex) {
                DailyPackage pb = packs.get(packIndex);
                if (this.initialPackId.equals(pb.id)) {
                    selectedPack = pb;
                    if (this.autoOpen && pb.puzzles != null) {
                        final int day = CalendarUtils.dayOfMonth();
                        if (pb.getPuzzles().size() >= day) {
                            showPuzzle((DailyDayItem) pb.getPuzzles().get(day - 1), false, false);
                        }
                        // Cleared so that later reloads do not open today's puzzle again. It stays
                        // set when the pack has no puzzle list.
                        this.autoOpen = false;
                    }
                    return;
                }
            }
        }

        // Fallback when the selected pack has no id; selectedPack must be non-null here. With no
        // started puzzle, a lastAvailableIndex of 0 leads to the default start index, and any
        // other value to that last pack with puzzles.
        if (selectedPack.id == null || selectedPack.id.isEmpty()) {
            if (target == null) {
                selectedPack = packs.get(this.lastAvailableIndex == 0 ? Math.max(0, computeStartIndex()) : lastAvailableIndex);
            } else {
                selectedPack = packs.get(lastStartedIndex);
            }
        }

        if (target != null) {
            // True only when setPuzzleState recorded a state and the started puzzle's state
            // differs from it.
            final boolean stateChanged = pendingState != null && target.mState != pendingState;
            if (stateChanged) {
                view.updatePack(selectedPack);
            }

            // Used once. Solved and future puzzles skip ahead, and an available free puzzle opens.
            // A solved free puzzle opens only when it has an extra. Any other state opens nothing.
            if (needsRefresh) {
                needsRefresh = false;
                switch (target.mState) {
                    case SolvedBoth:
                    case UnavailableFuture:
                        skipToBelviBex(target, stateChanged);
                        return;
                    case AvailableFree:
                        showPuzzle(target, stateChanged, false);
                        return;
                    case SolvedFreeLockedBonus:
                    case SolvedFreeUnlockedBonus:
                        if (target.mHasExtra) {
                            showPuzzle(target, stateChanged, false);
                            return;
                        }

                        skipToBelviBex(target, stateChanged);
                        return;
                }
            }
        }
    }

    /**
     * Normally jumps to the next puzzle after the selected pack. After setPuzzleState, it instead
     * opens the given puzzle, stores it as the last started one and clears the flag.
     */
    private void skipToBelviBex(DailyDayItem puzzle, boolean animate) {
        if (!awaitingFreeSwitch) {
            DailyDayItem skipToPuzzle = dailyManager.findBelviBex(packs, packs.indexOf(selectedPack), lastAvailableIndex);
            // When findBelviBex finds no later puzzle, nothing opens.
            if (skipToPuzzle == null) {
                return;
            }
            showPuzzle(skipToPuzzle, false, false);
        } else {
            showPuzzle(puzzle, animate, false);
            // The next scan in selectPackForPuzzle matches against this id.
            freeManager.setDailyLastStartedDayId(puzzle.mFreePuzzleId);
            awaitingFreeSwitch = false;
        }
    }

    private void subscribeClock() {
        // The timer follows the advent state for as long as the view is attached.
        disposables.add(clock
                .observeState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> DailyPresenter.this.onProgressState(state)));
    }

    private void onProgressState(AdventState state) throws Exception {
        // PROGRESS shows a countdown to the end time in milliseconds; any other state hides it.
        if (state == AdventState.PROGRESS) {
            view.showAdventTimer(clock.getEndTime().getTimeInMillis());
        } else {
            view.hideAdventTimer();
        }
    }

    private void subscribeSubscriptionChanges() {
        disposables.add(dailyTimer
                .observeChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> DailyPresenter.this.onSubscriptionChanged(event)));
    }

    private void onSubscriptionChanged(SubscriptionChangedEvent event) throws Exception {
        // The event's contents are not read, so any subscription change unlocks every puzzle.
        unlockAllBonuses();
    }

    /**
     * Walks every pack, skips those without puzzles and unlocks each puzzle, then refreshes the
     * view once at the end.
     */
    private void unlockAllBonuses() {
        List<DailyPackage> packs = this.packs;
        if (packs == null) {
            return;
        }
        for (DailyPackage pack : packs) {
            List<DailyDayItem> puzzles = pack.puzzles;
            if (puzzles == null) {
                continue;
            }
            for (DailyDayItem puzzle : puzzles) {
                puzzle.unlock();
            }
        }
        view.refreshPuzzles();
    }

    @Override
    public void showTimer2(long packId) {
        // Deletes the pack's cached files on the io thread, then clears its info through
        // onPackDeleted. An unknown id does nothing.
        final DailyPackage pack = DailyPacksInteractor.findPack(packs, packId);
        if (pack != null) {
            disposables.add(MissionTask.j(emitter -> {
                CacheFiles.delete(pack.getPackInfo(), true);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .y(() -> onPackDeleted(pack)));
        }
    }

    private void removeDownloading(String id) {
        downloadingIds.remove(id);
        // The view check lets this run after detachView.
        if (view != null) {
            view.hideDownloadProgress();
        }
    }

    @Override
    public void hideContent() {
        // Loads the selected pack's product on the io thread for onPuzzleClick.
        disposables.add(puzzleRepository.loadProduct(selectedPack.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .D(product -> onPuzzleClick(product)));
    }

    private void onPuzzleClick(Product2 product) throws Exception {
        // A product that is already downloading is ignored. A resolved purchase method leads to a
        // delayed download; without one, onNoAccess chooses between coins, the shop and the
        // no-connection message.
        if (downloadingIds.contains(product.getCode())) {
            return;
        }
        final Billing.PurchaseMethod params = PackTypeResolver.resolve(product);
        if (params != null) {
            scheduleDownload(product, ProductRequests.create(product.getCode(), params));
        } else {
            onNoAccess(product);
        }
    }

    private void scheduleDownload(Product2 product, PurchaseRequest request) {
        // The start message shows at once and the purchase starts 3300 ms later. The timer is in
        // disposables, so detaching before then cancels it.
        view.showDownloadStart();
        disposables.add(Observable.timer(3300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> startDownload(product, request, aLong)));
    }

    private void openStore() {
        router.openShop();
    }

    private void startDownload(Product2 product, PurchaseRequest request, Long number) throws Exception {
        final String code = product.getCode();
        // The code is added before the purchase, so clicks made during it are ignored. The
        // callback carries the code for handling failures.
        downloadingIds.add(code);
        downloadController.purchaseWithCallback(downloadParams, request, new PackageDownloadCallback(this, code));
    }

    /**
     * Registered by onLoadError for one market update. Both callbacks unregister first, so each
     * retry fires at most one of them.
     */
    private class DownloadCompletionListener implements MarketController.Listener {
        @Override
        public void onError(MarketController queue, Throwable ex) {
            DailyPresenter.this.taskQueue.removeListener(DailyPresenter.this.downloadListener);
            // Reset so a later showContent can try the market update again.
            marketUpdateRetried = false;
            view.showRetryError();
        }

        @Override
        public void onUpdated(MarketController queue) {
            DailyPresenter.this.taskQueue.removeListener(DailyPresenter.this.downloadListener);
            DailyPresenter.this.showContent();
        }
    }

    @Override
    public void attachView(DailyView2 dailyView2) {
        super.attachView(dailyView2);
        // A new container is needed because detachView disposed the old one. firstLoad makes the
        // next pack info draw immediately.
        disposables = new CompositeDisposable();
        firstLoad = true;
        analytics.disconnect();
        subscribeSubscriptionChanges();
        subscribeClock();
    }

    private boolean hasActivePack() {
        // True only when the selected pack has a product whose code is in downloadingIds.
        return selectedPack != null && selectedPack.product != null && downloadingIds.contains(selectedPack.product.getCode());
    }

    @Override
    public void showPack(DailyPackage pack) {
        PackageInfo3 info = pack.getPackInfo();
        // Throws NullPointerException when the pack has no info. An owned pack opens through the
        // downloaded path and any other through openPack, both with the info's id.
        Objects.requireNonNull(info);
        long packId = info.getId();
        info = pack.getPackInfo();
        if (info != null) {
            if (packAvailability.isPackOwned(info)) {
                router.openDownloadedPack(info.getIdentifier(), packId);
            } else {
                router.openPack(info.getIdentifier(), packId);
            }
        }
    }

    @Override
    public void hideProgress2() {
        PackageInfo3 pack = selectedPack.getPackInfo();
        if (pack != null) {
            // Details open only while networkChecker reports availability; otherwise the router
            // shows its not-available screen. A pack without info does nothing.
            if (networkChecker.isAvailable()) {
                router.openPackDetails(pack);
            } else {
                router.showNotAvailable();
            }
        }
    }

    @Override
    public DailyPresenterState getState() {
        // The mode is always NORMAL, so delete mode is not saved. When nothing is selected the id
        // is empty, so setState leaves pendingPackId empty and the next load uses the default
        // index.
        String pendingId = selectedPack == null ? "" : selectedPack.id;
        return new DailyPresenterState(selectedPosition, PackageMode.NORMAL, pendingId, needsRefresh);
    }

    @Override
    public void showError() {
        // Leaves delete mode first, then shows the selection with reserveCount and the selected
        // pack's index, which is -1 when that pack is not in packs.
        if (deleteMode) {
            deleteMode = false;
            view.closeDeleteMode();
        }
        view.showSelection(reserveCount, packs.indexOf(selectedPack));
    }

    @Override
    public void setPuzzleImages(List<String> ids) {
        if (selectedPack == null) return;
        // When the selected pack's product code is among the ids, all its puzzles are unlocked and
        // the selection refreshes once; other ids are ignored.
        for (String id : ids) {
            if (selectedPack.getProductCode().equals(id)) {
                for (DailyDayItem puzzle : selectedPack.puzzles) {
                    puzzle.unlock();
                }
                view.refreshSelection();
                return;
            }
        }
    }

    @Override
    public void setSelectedDay(int position) {
        selectedPosition = position;
    }

    @Override
    public void openPuzzle(long dayId, DailyView2.ReadyCallback callback) {
        // Finds the next puzzle after the selected pack. Nothing happens when there is none or it
        // is the requested day. Otherwise the offer shows, and once the view closes it the puzzle
        // opens with preload set.
        DailyDayItem current = dailyManager.findBelviBex(packs, packs.indexOf(selectedPack), lastAvailableIndex);
        if (current == null || current.mFreePuzzleId == dayId) {
            return;
        }
        if (view != null) {
            view.showFreeOffer(current);
            callback.closeWithCallback(() -> onFreePuzzleSwitched(current));
        }
    }

    private void onFreePuzzleSwitched(DailyDayItem item) {
        showPuzzle(item, false, true);
    }

    @Override
    public void showEmpty() {
        router.showEmptyScreen();
    }

    @Override
    public void showPuzzle(final DailyDayItem entry, final boolean remindAbout, final boolean preload) {
        // Delete mode blocks every puzzle opening, including the ones started from
        // selectPackForPuzzle.
        if (deleteMode || entry == null) {
            return;
        }
        router.openDailyPuzzle(entry, remindAbout, preload);
    }

    @Override
    public void setPage(int position) {
        DailyPackage pb = packs.get(position);
        // Closes delete mode for a paid pack that is neither pending nor owned in the download
        // controller.
        if (pb.isPaid() && !downloadController.isPendingOrOwned(pb.getPackInfo().getCode())) {
            view.closeDeleteMode();
        }
    }

    /**
     * Read later by selectPackForPuzzle and skipToBelviBex. The flag is cleared only when
     * skipToBelviBex opens the puzzle.
     */
    @Override
    public void setPuzzleState(DailyElementStatus s) {
        awaitingFreeSwitch = true;
        pendingState = s;
    }

    /**
     * The info must be a SpecialNorsaTia, or the cast throws. After the refresh the buttons are
     * redrawn.
     */
    @Override
    public void showCountdown(long targetPackId) {
        DailyPackage target = DailyPacksInteractor.findPack(packs, targetPackId);
        // An unknown id, or a pack without info, does nothing.
        if (target != null) {
            PackageInfo3 product = target.getPackInfo();
            if (product != null) {
                disposables.add(packAvailability.refreshPack((SpecialNorsaTia) product)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .y(DailyPresenter.this::updateButtons));
            }
        }
    }

    @Override
    public void showLoadingIndicator() {
        // Only sets the flag; the effect comes with the next selectPackForPuzzle.
        needsRefresh = true;
    }

    @Override
    public void showContent() {
        // Starts a load. loadPuzzles runs on the io thread, and the main thread then continues
        // with onPacksLoaded or, on failure, with onLoadError.
        disposables.add(Single.create(this::loadPuzzles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .E(this::onPacksLoaded, new ErrorConsumer(this::onLoadError)));
    }

    private void sendPackAnalytics() {
        // The selected pack's id goes to analytics.purchase before the buttons are redrawn.
        analytics.purchase(selectedPack.id);
        updateButtons();
    }

    private void updateButtons() {
        // No package hides the panel, and a package that is not loaded also hides it while leaving
        // the buttons as they were. A loaded package shows the panel, and then either the progress
        // of a running download from packDownloader, which also opens the update subscription, or
        // an enabled download button.
        if (selectedPack.hasPackage()) {
            PackageInfo3 pack = selectedPack.getPackInfo();
            if (pack != null) {
                final boolean isReady = packAvailability.isPackageLoaded(pack);
                view.showDownloadPanel(isReady);
                if (isReady) {
                    DownloadImagesPack downloadPack = packDownloader.getDownload(pack.getId());
                    if (downloadPack != null) {
                        view.showDownloadButton(false);
                        view.showDownloadProgress(true);
                        view.setDownloadProgress(downloadPack.getProgress());
                        subscribePackUpdates();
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

    private void onDownloadCheck(ProductDownloadCoinsResponse repsonse) throws Exception {
        // Result of a coin purchase: success shows the download start message and any other
        // response shows the load error. Skipped when the view is gone.
        if (view != null) {
            if (repsonse.isSuccess()) {
                view.showDownloadStart();
            } else {
                view.showLoadError();
            }
        }
    }

    /**
     * Error path of the same coin purchase.
     */
    private void onDownloadCheck(Throwable throwable) {
        if (view != null) {
            view.showLoadError();
        }
    }

    private void onNoAccess(final Product2 product) {
        // Offline, the no-connection message shows. Online, a product that can be bought with
        // coins goes through puzzleDownloader; otherwise the shop opens.
        if (ConnectivityUtils.hasInternetConnection()) {
            if (accessRules.canBuyWithCoins(product)) {

                disposables.add(puzzleDownloader.execute(product, false, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .E(repsonse -> DailyPresenter.this.onDownloadCheck(repsonse), new ErrorConsumer(throwable -> DailyPresenter.this.onDownloadCheck(throwable))));
            } else {
                openStore();
            }
        } else {
            router.showNoConnection();
        }
    }

    private void onDownloadDownloadUpdate(DownloadImagesPack r) throws Exception {
        // IN_ORDER marks the pack as not downloaded. IN_PROGRESS moves the progress bar only for
        // the selected pack and stops when that pack has no info. FINISHED copies the download's
        // result into the pack info, marks the pack downloaded and redraws the buttons. Other
        // states are ignored.
        switch (r.getState()) {
            case IN_ORDER:
                final DailyPackage before = DailyPacksInteractor.findPack(packs, r.getPackId());
                if (before != null) {
                    before.setDownloaded(false);
                    updatePackAt(before, -1);
                }
                break;
            case IN_PROGRESS:
                PackageInfo3 pack = selectedPack.getPackInfo();
                if (pack == null) {
                    return;
                }

                if (r.getPackId() == pack.getId()) {
                    view.setDownloadProgress(r.getProgress());
                }
                break;
            case FINISHED:
                final DailyPackage pb = DailyPacksInteractor.findPack(packs, r.getPackId());
                if (pb != null) {
                    PackageInfo3 i = pb.getPackInfo();
                    if (i != null) {
                        PackInfoUpdater.update(i, r);
                        pb.setDownloaded(true);
                        updatePackAt(pb, -1);
                        updateButtons();
                    }
                }
                break;
        }
    }
}
