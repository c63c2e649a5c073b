/*
 * Presenter for an account and statistics screen that fills a ProfileView when it attaches and
 * keeps it current afterwards. attachView shows tournament avatar, frame and name, the Facebook
 * and Google profiles, the user id, play statistics, VIP status, email login state and
 * account-deletion progress. Rx subscriptions go into one CompositeDisposable and coroutine work
 * runs in the scope handed to BasePresenter; detachView clears the subscriptions and unregisters
 * both listeners. When a listener reports a non-null profile, the presenter fetches VIP status
 * from the server. The returned product codes, together with billing purchases, can set a daily
 * flag in GamePreferences.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticPresenter
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.billing.VipAccountStorage

internal class StatisticPresenterImpl (coroutineScope: CoroutineScope,

                                       private val mLoginData: DevicePreferences,
                                       private val mBillingSystem: BillingSystem2,
                                       private val mSocialHelper: SocialNetwork,
                                       private val mDataController: ShopRepository,
                                       private val analyticsManager: AnalyticsManager,
                                       private val mTicketsLevelManager: LevelProgressRepository,
                                       private val mServerApi: ServerApi,
                                       private val mStatisticRouter: NavigationCallbacks2,
                                       private val googleGames: GoogleGamesService,
                                       private val mVipAccountStorage: VipAccountStorage,
                                       private val subscribeManager: SubscriptionManager,
                                       private val registerEmailRepository: AccountStorage,
                                       private val tournament: Tournament,
                                       
private val mAccountManager: ProcessController):
    BasePresenter<ProfileView>(coroutineScope),
    StatisticPresenter {

    /**
     * Collects the subscriptions made in observeProfile, observeSubscriptionChanges and
     * loadAccount. clear() in detachView disposes them but leaves the container usable, so a later
     * attachView can add new ones.
     */
    private val compositeDisposable = CompositeDisposable()
    
    /**
     * Registered only when mSocialHelper is enabled. Updates pass true, while the first fill in
     * attachView passes false. Events that arrive with no view attached are dropped entirely,
     * including the product load.
     */
    private val profileListener = object : AuthStateListener {
        override fun onAuthStateChanged(profile: ProfileInfo?) {
            if (hasView()) {
                view?.setFacebookProfile(mSocialHelper.profile, true)
                if (profile != null) {
                    loadInstalledProducts()
                }
            }
        }
    }

    /**
     * Unlike profileListener this has no hasView check: view calls are skipped by the null-safe
     * calls, but a non-null profile still starts loadInstalledProducts.
     */
    private val googleListener = object : ProfileListener {
        override fun onLoggedStateChanged(isLogged: Boolean) {
            view?.setGoogleProfile(googleGames.profile, true)
        }

        override fun onProfileChanged(profile: UserProfile?) {
            view?.setGoogleProfile(profile, true)
            if (profile != null) {
                loadInstalledProducts()
            }
        }
    }

    private fun observeProfile() {
        // Both checks must pass, otherwise nothing tournament-related is shown or observed. The
        // current values are set first and the two streams then push later changes.
        if (tournament.isAvailable() && tournament.isReady()) {
            view?.hideContent()
            view?.setAvatar(tournament.currentAvatarUri())
            view?.setFrame(tournament.currentFrameUri())
            view?.setName(tournament.getName())
            // observeOn(mainThread) makes the view calls in applyAvatarData and applyNickname run
            // on the main thread, whatever thread the tournament emits on.
            compositeDisposable.add(
                tournament.observeAvatar()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    applyAvatarData(it) }
            )
            compositeDisposable.add(
                tournament.observeName()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        applyNickname(it)
                    }
            )
        }
    }

    private fun applyAvatarData(newAvatarData: AvatarData) {
        view?.setAvatar(tournament.avatarUri(newAvatarData))
        view?.setFrame(tournament.frameUri(newAvatarData))
    }

    private fun applyNickname(nickname: String) {
        view?.setName(nickname)
    }

    private fun observeSubscriptionChanges() {
        compositeDisposable.add(
        subscribeManager.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onSubscriptionChanged(it)
        }
        )
    }

    /**
     * The event's content is not used; VIP status is re-read from mVipAccountStorage each time.
     */
    private fun onSubscriptionChanged(event: SubscriptionData) {
        showVipStatus()
    }

    private fun loadInstalledProducts() {
        // The progress indicator is shown before the request and hidden in finally, so it is also
        // hidden when the outer catch handles a rethrown exception.
        coroutineScope.launch {
            view?.setVisible(true)
            try {
                // Cancellation and non-HTTP runtime errors propagate; other failures become a failed result
                val result = try {
                    Result.success(mServerApi.settings.getVipStatus())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: HttpException) {
                    Result.failure(e)
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                // A failed result is dropped without any view update, and a response without data
                // changes nothing either.
                if (result.isSuccess) {
                    val response = result.getOrThrow()
                    if (response.hasData()) {
                        val codes = response.products.map { it.productCode }
                        handleInstalledProductsCodes(codes)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                view?.setVisible(false)
            }
        }
    }

    private suspend fun handleInstalledProductsCodes(installedProductsCodes: List<String>) {
        // The HashSet removes duplicates from the server codes only. Billing codes are appended as
        // they are, so server ["a","a","b"] plus purchased ["b"] gives a list holding a, b and b
        // again.
        val codes = HashSet<String>(installedProductsCodes)
        val codesList = ArrayList<String>()
        codesList.addAll(codes)
        codesList.addAll(mBillingSystem.purchasedCodes)
        val list = mDataController.fetchProducts(codesList)
        // Counts special-category products in the order fetchProducts returns them. The third one
        // marks the daily month panel and stops the loop, so the flag is set at most once per call
        // and never with two or fewer.
        var i = 0
        for (product in list) {
            if (product.isInSpecialCategory) {
                i++
                if (i > 2) {
                    GamePreferences.getInstance().markDailyShowMonthPanel()
                    break

                }
            }
        }
    }

    /**
     * Only successful responses act. isActive is read after setInProcess(true), so the view gets
     * the value as it stands after that call.
     */
    private fun handleAccountResponse(response: StatusResponse) {
        // Error responses are ignored, so the progress shown by loadAccount stays visible until a
        // successful response arrives.
        if (!response.hasError()) {
            view?.setVisible(false)
            mAccountManager.setInProcess(true)
            view?.setDeleteInProgress(mAccountManager.isActive)
        }
    }

    private fun showUserId() {
        // For example, marketKey "m" and zaldarenId "42" give "m.42".
        val id = mLoginData.marketKey + "." + mLoginData.zaldarenId
        view?.showMagicPuzzlesId(id)
    }

    /**
     * Progress is shown before the coroutine starts. It is hidden after loading even when
     * loadProgress returns null and no statistics are set.
     */
    private fun prepareStatistic() {
        view?.setVisible(true)
        coroutineScope.launch {
            val stateLevel = mTicketsLevelManager.loadProgress()
            if (stateLevel != null) {
                // playedSeconds is read after loadProgress has completed.
                val statisticModel = StatisticModel(mTicketsLevelManager.playedSeconds, stateLevel)
                view?.setStatistics(statisticModel)
            }
            view?.setVisible(false)
        }
    }

    private fun showVipStatus() {
        view?.setSubscribed(mVipAccountStorage.isVipActive)
    }


    /**
     * The listeners are removed here even if attachView skipped adding them because the service
     * was disabled.
     */
    override fun detachView() {
        super.detachView()
        compositeDisposable.clear()
        googleGames.removeListener(googleListener)
        mSocialHelper.removeListener(profileListener)
    }

    override fun signInWithGoogle() {
        // The sign-in result reaches the view through googleListener, not through this method.
        analyticsManager.trackLoginButtonPressed("MyAccount", "Google")
        googleGames.signIn()

    }

    /**
     * Work is subscribed on the io scheduler and each emitted state is handled on the main thread.
     * Calling this again adds another subscription alongside the previous one.
     */
    override fun loadAccount() {
        view?.setVisible(true)
        compositeDisposable.add(
        mAccountManager.state
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleAccountResponse(it)
        }
        )
    }
    /**
     * The open methods only delegate to the router, each to a different call: Account navigates,
     * social uses onBack and friends uses onHide.
     */
    override fun openStatistics() {
        mStatisticRouter.onShow()
    }

    override fun signInWithMail() {
        analyticsManager.trackLoginButtonPressed("MyAccount", "Mail")
        // Tracks the tap and then closes via the router; no sign-in is started here.
        mStatisticRouter.onClose()
    }

    /**
     * super.attachView runs first so that the later view calls reach the new view. Profile flags
     * are false for this first fill.
     */
    override fun attachView(view: ProfileView) {
        super.attachView(view)
        this.view?.showLoading()
        this.view?.showEmptyState()
        observeProfile()
        if (mSocialHelper.isEnabled) {
            mSocialHelper.addListener(profileListener)
            this.view?.setFacebookProfile(mSocialHelper.profile, false)
        }
        if (googleGames.isEnabled) {
            googleGames.addListener(googleListener)
            this.view?.setGoogleProfile(googleGames.profile, false)
        }
        showUserId()
        prepareStatistic()
        showVipStatus()
        observeSubscriptionChanges()
        // The qualified this reaches the presenter's view inside the coroutine. The email is read
        // only after the confirmation check has finished.
        coroutineScope.launch {
            val confirmed = registerEmailRepository.isEmailConfirmed()
            this@StatisticPresenterImpl.view?.setLoggedIn(confirmed, registerEmailRepository.getEmail())
        }
        // Deletion state is set immediately, before the email coroutine updates the login state.
        this.view?.setDeleteInProgress(mAccountManager.isActive)
    }

    override fun openAccountStatistics() {
        mStatisticRouter.navigateTo(BlockKind.Account)
    }

    override fun openSocialStatistics() {
        mStatisticRouter.onBack()
    }

    override fun openFriendsStatistics() {
        mStatisticRouter.onHide()
    }

    override fun signInWithFacebook() {
        analyticsManager.trackLoginButtonPressed("MyAccount", "Facebook")
        // The outcome arrives through profileListener, which then loads installed products for a
        // non-null profile.
        mSocialHelper.requestProfile(NotificationSection.PROFILE)
    }

    companion object


}
