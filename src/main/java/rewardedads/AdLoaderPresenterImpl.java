/*
 * Decides which ad the loader dialog shows and what it reports when the dialog closes. viewReady
 * waits up to 10 s for a rewarded video. onReady or onTimeout then, 500 ms later, chooses between
 * a rewarded video and an interstitial, either because config allows one that pays more or because
 * no rewarded video is ready. The listener records a full view and schedules a 2 s delayed close.
 * onWindowClosed maps the state flags onto one AdListener2 callback.
 */
package rewardedads;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.api.model.legacy.configs.InterstitialInsteadOfRewardedConfig;
import com.rentania.mpuzzle.android.game.fragments.BasePresenter;
import com.rentania.utils.ad.provider.AdFormat;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.ad.provider.ReasonAnalyticsValue;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.maxapplovin.api.ads.AdUnitError;
import com.evrito.maxapplovin.api.ads.AdUnitErrorType;
import com.evrito.maxapplovin.api.ads.StateInfo;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlinx.coroutines.CoroutineScope;

import ads.AdRequestInfo;
import ads.InterstitialInfo;
import ads.InterstitialReason;
import ads.RewardLocation;

public class AdLoaderPresenterImpl extends BasePresenter<AdLoaderView> implements AdLoaderPresenter, AdProvider.ReadyCallback {
    private AdProvider adProvider;
    private adwatch.AdListener2 callback;
    private InterstitialInsteadOfRewardedConfig adConfig;
    private CompositeDisposable disposables = new CompositeDisposable();
    private RewardedAdState state;
    private int adRequestCode;
    private AdRequestInfo rewardInfo;
    /**
     * Details of the last closed ad; its network name goes to onAdShown, or null if no close was
     * seen.
     */
    @Nullable private StateInfo lastAd;
    /**
     * Set by the first onWindowClosed so the listener gets a single callback.
     */
    private boolean windowClosed;
    /**
     * Added in attachView and removed in detachView, so ad events arrive only while a view is
     * attached.
     */
    private AdProvider.AdListener2 adListener = new AdProvider.AdListenerAdapter() {
        @Override
        public void onClosed(@NonNull AdFormat type, @Nullable StateInfo stateInfo) {
            lastAd = stateInfo;
            switch (type) {
                case REWARDED_VIDEO:
                    // A rewarded close counts as a full view only while a reward is unconsumed.
                    // Otherwise the window just closes later, and onWindowClosed reports an
                    // interruption.
                    if (adProvider.hasNotConsumedReward(true)) {
                        onFullVideoWatched();
                    } else {
                        scheduleWindowClose();
                    }
                    break;
                case INTERSTITIAL:
                    // Interstitials have no reward check, so any close counts as a full view.
                    onFullVideoWatched();
                    break;
            }
        }

        @Override
        public void onFailed(@NonNull AdFormat type,
                             @NonNull AdUnitError error,
                             @Nullable StateInfo stateInfo) {
            // Only a display failure of an interstitial shown in place of a rewarded video falls
            // back to the rewarded video; other failures are not acted on here.
            if (type == AdFormat.INTERSTITIAL &&
                    error.getType() == AdUnitErrorType.DISPLAY &&
                    state.getShownAd() == RewardedAdType.INTERSTITIAL_INSTEAD_OF_REWARDED) {
                showRewardedOrFallback();
            }
        }
    };

    public AdLoaderPresenterImpl(CoroutineScope scope, AdProvider adProvider,
                                 InterstitialInsteadOfRewardedConfig adConfig,
                                 adwatch.AdListener2 callback,
                                 AdRequestInfo rewardInfo, int adRequestCode, RewardedAdState state) {
        super(scope);
        this.adProvider = adProvider;
        this.adConfig = adConfig;
        this.callback = callback;
        this.rewardInfo = rewardInfo;
        this.adRequestCode = adRequestCode;
        this.state = state;
    }

    @Override
    public void clickButtonCancel() {
        // Cancel sends cancel=true and OK sends cancel=false. Both leave the outcome report to
        // onWindowClosed through dismiss.
        sendAnalyticsClosed(true, false);
        view.closeWindow();
    }

    @Override
    public void clickButtonOk() {
        sendAnalyticsClosed(false, false);
        view.closeWindow();
    }

    @Override
    public void viewReady(boolean firstLaunch) {
        view.showContentLoader();
        // After recreation the ad is requested again only while the restored state carries no
        // outcome. The wait is 10 × 1000 ms = 10 s, and this object gets the ready or timeout
        // callback.
        if (firstLaunch || state.isAdShown() == null) {
            adProvider.isReady(AdFormat.REWARDED_VIDEO,
                    10 * DateUtils.SECOND_IN_MILLIS, this
            );
        }
    }

    @Override
    public void onWindowClosed() {
        if (windowClosed) {
            return;
        }
        // A null value means no ad was chosen, which is reported as an interruption. True with a
        // full view gives onAdShown. True without a full view gives an interruption. False means
        // no ad was available, which gives onAdLoadFail.
        if (state.isAdShown() == null) {
            callback.onAdWatchInterrupted();
        } else if (state.isAdShown()) {
            if (state.isUserWatchedFullVideo()) {
                String adName = lastAd != null ? lastAd.getNetworkName() : null;
                callback.onAdShown(adName);
            } else {
                callback.onAdWatchInterrupted();
            }
        } else {
            callback.onAdLoadFail();
        }
        windowClosed = true;
    }

    @Override
    public RewardedAdState getState() {
        return state;
    }

    @Override
    public void onResume() {
        // A reward still unconsumed on return marks the video watched. The flag in
        // scheduleWindowClose stops this path and onClosed from scheduling two closes.
        if (adProvider.hasNotConsumedReward(true)) {
            onFullVideoWatched();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void attachView(AdLoaderView adLoaderView) {
        super.attachView(adLoaderView);
        adProvider.addListener(adListener);
    }

    @Override
    public void detachView() {
        super.detachView();
        adProvider.removeListener(adListener);
        // Drops pending delayed shows and closes, so none of them fires against a detached view.
        // The container stays usable for a later attach.
        disposables.clear();
    }

    private void handleAdUnavailable() {
        // Records false, which onWindowClosed turns into onAdLoadFail.
        state.setShownAd(null);
        state.setAdShown(false);
        // State is updated even without a view, so a later close still reports the failure.
        if (isViewAttached()) {
            view.showContentFail();
            sendAnalyticsClosed(true, false);
        }
    }

    @Override
    public void onReady() {
        if (isViewAttached()) {
            // The 500 ms delay runs on the main thread. If the view detaches first, detachView
            // disposes the task and no ad is shown.
            disposables.add(Completable.complete()
                    .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(this::onReadyShowAd));
        }
    }

    @Override
    public void onTimeout() {
        if (isViewAttached()) {
            disposables.add(Completable.complete()
                    .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(this::showInterstitialAfterTimeout));
        }
    }

    private void showInterstitialRewardNotFound(RewardLocation location) {
        showInterstitial(
                location,
                RewardedAdType.INTERSTITIAL_REWARDED_NOT_FOUND
        );
    }

    private void closeWindowSafely() throws Exception {
        if (isViewAttached()) view.closeWindow();
    }

    private void scheduleWindowClose() {
        // The flag is kept in the saved state, so at most one close is scheduled per state object.
        if (!state.isAdCloseHandled()) {
            state.setAdCloseHandled(true);
            disposables.add(Completable.complete()
                    .delay(2_000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(this::closeWindowSafely));
        }
    }

    private void onFullVideoWatched() {
        state.setUserWatchedFullVideo(true);
        scheduleWindowClose();
    }

    private void showRewarded() {
        // The ad type is set before the show call, so a listener event during the call already
        // sees which ad was chosen.
        state.setShownAd(RewardedAdType.REWARDED);
        adProvider.showRewarded(rewardInfo, adRequestCode);
        state.setAdShown(true);
    }

    private void showInterstitial(RewardLocation location, RewardedAdType adType) {
        // Example: INTERSTITIAL_INSTEAD_OF_REWARDED gives the price-higher reason and the
        // provider's revenue uplift. INTERSTITIAL_REWARDED_NOT_FOUND gives the not-found reason
        // and a null uplift.
        InterstitialReason reason = adType == RewardedAdType.INTERSTITIAL_INSTEAD_OF_REWARDED
                ? InterstitialReason.INTER_REASON_INTER_PRICE_HIGHER
                : InterstitialReason.INTER_REASON_REWARDED_NOT_FOUND;
        Double revenueUplift = adType == RewardedAdType.INTERSTITIAL_INSTEAD_OF_REWARDED
                ? adProvider.getInterstitialRewardRevenueUplift()
                : null;

        InterstitialInfo info = new InterstitialInfo(
                null,
                reason,
                new ReasonAnalyticsValue(reason),
                location,
                revenueUplift
        );

        // Readiness is checked again at show time. If the interstitial is not ready, the provider
        // is told and the dialog switches to its failure layout.
        if (adProvider.isReady(AdFormat.INTERSTITIAL)) {
            state.setShownAd(adType);
            adProvider.showInterstitial(info);
            state.setAdShown(true);
        } else {
            adProvider.onInterstitialNotReady(info);
            handleAdUnavailable();
        }
    }

    private void onReadyShowAd() {
        // Returns when an outcome already exists, such as after a recreation that followed a shown
        // ad.
        if (state.isAdShown() != null) return;
        sendAnalyticsClosed(true, true);
        if (adProvider.isReady(AdFormat.REWARDED_VIDEO)) {
            if (shouldShowInterstitialInstead()) {
                showInterstitial(
                        rewardInfo.getLocation(),
                        RewardedAdType.INTERSTITIAL_INSTEAD_OF_REWARDED
                );
            } else {
                showRewarded();
            }
        } else {
            adProvider.onRewardedNotReady(rewardInfo);
            showInterstitialRewardNotFound(rewardInfo.getLocation());
        }
    }

    private boolean shouldShowInterstitialInstead() {
        // All three must hold: the feature is on in config, an interstitial is ready, and the
        // provider judges it more profitable by the configured minimum eCPM difference percent.
        return adConfig.isInterstitialInsteadOfRewardedEnabled()
                && adProvider.isReady(AdFormat.INTERSTITIAL)
                && adProvider.isInterstitialMoreProfitable(adConfig.getInterstitialInsteadOfRewardedMinEcpmDiffPct());
    }

    private void showInterstitialAfterTimeout() throws Exception {
        // After a timeout the rewarded video is not checked again; an interstitial is tried with
        // the not-found reason.
        if (state.isAdShown() != null) return;
        showInterstitialRewardNotFound(rewardInfo.getLocation());
    }

    private void showRewardedOrFallback() {
        // Reached after an interstitial display failure. If no rewarded video is ready either, the
        // failure path sets adShown to false.
        if (adProvider.isReady(AdFormat.REWARDED_VIDEO)) {
            showRewarded();
        } else {
            adProvider.onRewardedNotReady(rewardInfo);
            handleAdUnavailable();
        }
    }

    private void sendAnalyticsClosed(boolean cancel, boolean showTimeout) {
        EvritoAnalyticsManager.getInstance().sendAdLoaderClosed(cancel, showTimeout);
    }
}
