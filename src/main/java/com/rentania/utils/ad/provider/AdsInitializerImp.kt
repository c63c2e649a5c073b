/*
 * Starts ad mediation once the user has launched a puzzle and the start conditions pass.
 * subscribeEvents emits true at once if the database reports an earlier launch, or else waits for
 * launch events. On the main thread, the first emission disposes the subscription and launches a
 * coroutine that checks the start conditions and calls init. init stops for VIP accounts or active
 * ad blocking. Otherwise, if mediation is not yet initialized, it builds banner click limits from
 * config, initializes and mutes mediation, and publishes the result on onAdsInitedFlow.
 */
package com.rentania.utils.ad.provider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.rentania.mpuzzle.android.PuzzleSubjectProvider
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.adblock.AdBlockManager
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class AdsInitializerImp(
    private val activityScope: CoroutineScope,
    private val activity: MainActivity,
    private val mediation: AdProvider,
    private val gameConfigsManager: GameConfigsManager,
    private val startConditionsInteractor: StartConditionsChecker,
    private val appSettings: GameSettings,
    private val vipAccountStorage: VipAccountChecker,
    private val gameLaunchEventProvider: PuzzleSubjectProvider,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val adBlockManager: AdBlockManager,
    private val behaviourManager: BehaviourConfig
) : AdsInitializer {

    /**
     * Starts false and is set only by init, to the mediation's own initialized flag, so it can
     * stay false after a failed or skipped setup.
     */
    private var adsInitedState = MutableStateFlow(false)
    override var onAdsInitedFlow = adsInitedState.asStateFlow()

    /**
     * Kept so that onPuzzleLaunched and onDestroy can dispose it.
     */
    private var subscription: Disposable? = null

    private fun init() {
        with(vipAccountStorage) {
            if (isVipAccount()) {
                Timber.tag("APPLOVIN").d("Ads disabled: you are VIP")
                return
            }
        }

        if (adBlockManager.isAdBlockActive()) {
            Timber.tag("APPLOVIN").d("Ads disabled: ad block")
            return
        }

        // If mediation is already initialized, init does nothing, so repeated calls do not set it
        // up again or re-emit state.
        if (!mediation.isInitialize()) {
            val adMediationConfig = gameConfigsManager.adMediationConfig
            val bannerConfig = gameConfigsManager.bannerConfig

            val userCountry = gameConfigsManager.userCountry

            var maxAllowedClicks = bannerConfig.numberOfAllowedClicks
            // The config gives the clickable area in percent, so 50 becomes a factor of 0.5.
            var clickableAreaFactor = bannerConfig.clickableAreaFactor / 100.0f

            // Per-country override: [allowed clicks, clickable area in percent]
            if (bannerConfig.countries.containsKey(userCountry)) {
                // An override needs at least two entries, as in [3, 40], which gives 3 clicks and
                // a factor of 0.4. A shorter list keeps the global values.
                bannerConfig.countries[userCountry]?.let { settings ->
                    if (settings.size >= 2) {
                        maxAllowedClicks = settings[0]
                        clickableAreaFactor = settings[1] / 100.0f
                    }
                }
            }

            val bannerClickSettings = BannerClickSettings(maxAllowedClicks, clickableAreaFactor)
            if (adMediationConfig != null) {
                // Failures in the builder or in initialize are logged and swallowed, and no state
                // is emitted.
                try {
                    val maxAdConfig = MaxAdConfiguration
                        .MaxAdConfigurationBuilder(
                            bannerClickSettings,
                            adMediationConfig
                        )
                        .build()
                    mediation.initialize(activity, maxAdConfig)
                    // Mutes ad sound when the game's sound setting is off.
                    mediation.muteSound(!appSettings.isSoundEnabled)

                    with(activityScope) {
                        launch {
                            // emit suspends, so it runs in a coroutine on the activity scope.
                            adsInitedState.emit(mediation.isInitialize())
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, "error mediation initialization")
                }
            } else {
                Timber.w("Unitset doesn't set. Mediation won't be initialized")
            }
        }
    }

    /**
     * Emits a single true when the database reports an earlier launch; otherwise it maps each
     * launch event from the subject to true.
     */
    private fun anyPuzzleLaunchedObservable(): Observable<Boolean> {
        return dbPackagesRepository.isAnyPuzzleLaunchedSingle()
            .flatMapObservable { isAnyPuzzleLaunched ->
                if (isAnyPuzzleLaunched)
                    return@flatMapObservable Observable.just(true)

                Timber.tag("APPLOVIN")
                    .d("Ads disabled: you need launch some puzzle")

                return@flatMapObservable gameLaunchEventProvider.subject.map { puzzle -> true }
            }
    }

    private fun onPuzzleLaunched(launched: Boolean) {
        // Disposing on the first value means later launch events never trigger init again unless
        // subscribeEvents is called again.
        subscription?.dispose()
        activityScope.launch {
            // If the start conditions fail here, ads stay off, because the subscription is already
            // gone.
            if (startConditionsInteractor.isAllAdvertsMet()) {
                init()
            }
        }
    }

    override fun onDestroy() {
        // Only the Rx subscription is disposed; coroutines already launched belong to
        // activityScope.
        subscription?.dispose()
    }

    override fun subscribeEvents() {
        // The database query runs on the io scheduler, and the results are handled on the main
        // thread.
        subscription = anyPuzzleLaunchedObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { launched -> onPuzzleLaunched(launched) }
    }

    companion object
}
