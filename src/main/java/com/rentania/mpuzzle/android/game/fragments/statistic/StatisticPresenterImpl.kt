/*
 * Drives the account and statistics screen. attachView fills the view with the social login
 * profiles, the account id, play statistics, VIP state, email verification, account-deletion state
 * and the tournament profile. It also registers the Facebook and Google listeners and the Rx
 * streams. detachView undoes that registration: the listeners are removed and every Rx
 * subscription, all held in one CompositeDisposable, is cleared. A non-null profile from either
 * login triggers a shop request whose product codes, merged with billing purchases, may enable the
 * daily month panel. Account deletion runs through the router's information step, then
 * confirmation, then the scheduled delete call.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.api.dto.BaseResponse
import app.api.dto.InstalledProductsGetResponse
import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialProfile
import com.rentania.mpuzzle.android.social.helpers.SocialSource
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.AccountDeleteManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.SubscriptionData
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import io.reactivex.schedulers.Schedulers
import app.auth.AuthListener
import app.auth.AuthProvider
import app.auth.PlayerProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.leaderboard.AvatarData
import java.util.ArrayList
import java.util.HashSet

class StatisticPresenterImpl(
  coroutineScope: CoroutineScope,
  private val mLoginData: LoginDataStorage,
  private val mBillingSystem: BillingSystem,
  private val mSocialHelper: SocialNetwork,
  private val mDataController: ShopRepository,
  private val analyticsManager: EvritoAnalyticsManager,
  private val mTicketsLevelManager: LevelManager,
  private val mEvritoApi: ApiServers,
  private val mStatisticRouter: StatisticCallbacks,
  private val googleGames: AuthProvider,
  private val mVipAccountStorage: VipAccountChecker,
  private val subscribeManager: SubscribeManager,
  private val registerEmailRepository: RegisterEmailRepository,
  private val tournament: TournamentManager,
  private val mEvritoAccountManager : AccountDeleteManager
) : BasePresenter<StatisticView>(coroutineScope), StatisticPresenter {

  /**
   * Every Rx subscription is kept here. clear() in detachView disposes them but keeps the
   * container usable, so a later attachView can add new ones.
   */
  private val disposables = CompositeDisposable()

  override fun clickBtnFacebookLogIn() {
    analyticsManager.sendLoginButtonPressed("MyAccount", "Facebook")
    mSocialHelper.logIn(SocialSource.PROFILE)
  }

  override fun clickBtnGoogleLogIn() {
    analyticsManager.sendLoginButtonPressed("MyAccount", "Google")
    googleGames.logIn()
  }

  /**
   * Listeners are removed along with the subscriptions so that social callbacks and streams stop
   * reaching the presenter after the view goes away.
   */
  override fun detachView() {
    super.detachView()
    disposables.clear()
    googleGames.removeListener(googleStateListener)
    mSocialHelper.removeStateListener(facebookStateListener)
  }

  override fun onDeleteAccountClicked() {
    mStatisticRouter.showDeleteAccountInformation()
  }

  override fun onDeleteAccountConfirmed() {
    // The indicator is hidden again in onAccountDeleteResponse once the scheduled delete answers.
    view?.setLoadingVisibility(true)
    val d : Disposable = mEvritoAccountManager.scheduleDeleteUserAccount()
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe({ response : BaseResponse -> onAccountDeleteResponse(response) })
    disposables.add(d)
  }

  override fun onDeleteAccountInformed() {
    mStatisticRouter.showDeleteAccountConfirmation()
  }
  override fun onLoginEmailClicked() {
    analyticsManager.sendLoginButtonPressed("MyAccount", "Mail")
    mStatisticRouter.showRegisterEmailPopup()
  }

  override fun onSubscribeClicked() {
    mStatisticRouter.moveSubscribe(PaywallSource.Account)
  }

  override fun onTournamentEditClick() {
    mStatisticRouter.showTournamentProfileEditor()
  }

  /**
   * Both login panels are hidden first. Facebook is shown again only when the helper is enabled,
   * while Google is always shown. These calls pass false, whereas the listener callbacks pass
   * true.
   */
  override fun attachView(view: StatisticView) {
    super.attachView(view)
    this.view?.hideFacebook()
    this.view?.hideGoogleGames()
    observeTournament()
    if (mSocialHelper.isEnabled) {
      mSocialHelper.addStateListener(facebookStateListener)
      this.view?.showFacebookProfile(mSocialHelper.getProfile(), false)
    }
    googleGames.addListener(googleStateListener)
    this.view?.showGoogleProfiles(googleGames.profile, false)
    showMagicPuzzlesId()
    prepareStatistic()
    updateSubscription()
    observeSubscription()
    // Email verification is checked in a coroutine, and the view is read again afterwards through
    // the qualified this, so nothing is shown if it was detached meanwhile.
    coroutineScope.launch {
      val isLogged = registerEmailRepository.isEmailVerified()
      this@StatisticPresenterImpl.view?.showEmailLogin(
        isLogged,
        registerEmailRepository.getEmail()
      )

    }
    this.view?.showAccountDeleteView( mEvritoAccountManager.isAccountDeleteInProcess )
  }

  private val facebookStateListener: SocialStateListener = object : SocialStateListener {
    override fun profileChanged(profile: SocialProfile?) {
      // Skips all work, including product loading, while no view is attached.
      if (!isViewAttached) {
        return
      }
      // Shows the helper's current profile rather than the argument. A null profile still
      // refreshes the panel but does not load products.
      view?.showFacebookProfile(mSocialHelper.getProfile(), true)
      if (profile != null) {
        loadInstalledProducts()
      }
    }
  }

  private val googleStateListener: AuthListener = object : AuthListener {
    // A login state change carries no profile, so the current one is read from the provider.
    override fun loginStateChanged(isLogged: Boolean) {
      view?.showGoogleProfiles(googleGames.profile, true)
    }

    override fun profileChanged(profile: PlayerProfile?) {
      view?.showGoogleProfiles(profile, true)
      if (profile != null) {
        loadInstalledProducts()
      }
    }
  }

  private fun onInstalledProductsResponse(response: InstalledProductsGetResponse) {
    // Failed responses are dropped without any view change.
    if (!response.isSuccess()) {
      return
    }
    val installedProductsCodes = response.products
    processInstalledProducts(installedProductsCodes)
  }

  /**
   * Every response clears the loading indicator; only a successful one marks deletion as in process.
   */
  private fun onAccountDeleteResponse(response: BaseResponse ) {
    view?.setLoadingVisibility(false)
    if (response.isSuccess()) {
      mEvritoAccountManager.isAccountDeleteInProcess = true
      view?.showAccountDeleteView( mEvritoAccountManager.isAccountDeleteInProcess)
    }
  }

  private fun showMagicPuzzlesId() {
    // The id joins the two stored values with a dot, so a market key "a" and id 42 give "a.42".
    val magicPuzzlesId = "${mLoginData.marketIdKey}.${mLoginData.zaldarenId}"
    view?.showMagicPuzzlesId(magicPuzzlesId)
  }

  private fun prepareStatistic() {
    // The indicator is cleared after the coroutine whether or not difficulties were returned. The
    // statistic is shown only when they are non-null.
    view?.setLoadingVisibility(true)
    coroutineScope.launch {
      mTicketsLevelManager.getAssembledDifficulties()?.also { assembledDifficulties->
        val model = StatisticModel(
          playSeconds = mTicketsLevelManager.playedSeconds,
          difficulties = assembledDifficulties
        )
        view?.showStatistic(model)
      }
      view?.setLoadingVisibility(false)
    }
  }

  private fun updateSubscription() {
    view?.updateSubscription(mVipAccountStorage.isVipAccount)
  }

  // Enables the month panel once more than two daily packs are owned.
  private fun processInstalledProducts(installedProductsCodes: List<String>) {
    val dlcCodes = ArrayList<String>()
    // Only the server codes are de-duplicated by the set. Billing purchases are appended
    // afterwards, so a code present in both sources appears twice in dlcCodes.
    val purchasedCodes: MutableSet<String> = HashSet(installedProductsCodes)
    dlcCodes.addAll(purchasedCodes)
    dlcCodes.addAll(mBillingSystem.getPurchasedItems())
    val products = mDataController.getProducts(dlcCodes)
    var countDailyPacks = 0
    for (product in products) {
      if (product.isDaily) {
        countDailyPacks++
      }
      // The check follows the increment, so the panel is enabled at the third daily product. For
      // example, daily, plain, daily, daily reaches a count of 3 on the fourth item, and the loop
      // then stops.
      if (countDailyPacks > 2) {
        GameSettings.getInstance().setDailyShowMonthPanel()
        break
      }
    }
  }

  private fun observeTournament() {
    // Without an activated and joined tournament, no tournament views are shown and no change
    // streams are subscribed.
    if(!tournament.isActivated || !tournament.isJoined) {
      return
    }
    view?.showTournamentProfile()
    view?.showTournamentAvatar(tournament.avatar)
    view?.showTournamentFrame(tournament.frame)
    view?.showTournamentName(tournament.name)
    // Later avatar and name changes are moved to the main thread before touching the view, and
    // their subscriptions live in disposables until detach.
    tournament.onAvatarChanged
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe { updateTournamentAvatar(it) }
      .let { disposables.add(it) }
    tournament.onNameChanged
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe { updateTournamentName(it) }
      .let { disposables.add(it) }
  }

  /**
   * The raw avatar data is turned into separate avatar and frame URIs by the tournament manager.
   */
  private fun updateTournamentAvatar(newAvatarData: AvatarData) {
    view?.showTournamentAvatar(tournament.getAvatarUri(newAvatarData))
    view?.showTournamentFrame(tournament.getFrameUri(newAvatarData))
  }

  private fun updateTournamentName(name: String) {
    view?.showTournamentName(name)
  }

  private fun observeSubscription() {
    disposables.add(
      subscribeManager.subscriptionObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onSubscriptionChanged(it) }
    )
  }

  /**
   * The emitted data is ignored, and the VIP flag is read again from the account checker.
   */
  private fun onSubscriptionChanged(it: SubscriptionData?) = updateSubscription()

  /**
   * doOnSuccess sits before observeOn, so the response, including processInstalledProducts and the
   * GameSettings write, is handled on the io thread. The loading indicator is shown on
   * subscription and hidden by doFinally on success, error or disposal.
   */
  private fun loadInstalledProducts() {
    disposables.add(mEvritoApi.shopServer
      .getInstalledProducts()
      .subscribeOn(Schedulers.io())
      .doOnSuccess { response -> onInstalledProductsResponse(response) }
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { view?.setLoadingVisibility(true) }
      .doFinally { view?.setLoadingVisibility(false) }
      .subscribe())
  }

  companion object {
  }
}
