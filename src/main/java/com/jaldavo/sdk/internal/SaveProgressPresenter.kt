package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

internal class SaveProgressPresenter(
  coroutineScope: CoroutineScope,
  private val socialHelper: SocialHelper,
  private val registerEmailRepository: AccountStorage,
  private val googleGames: GoogleGamesService,
  private val navigation: NavigationListener,
  private val analyticsManager: AnalyticsManager
) : BasePresenter<LoginStateListener>(coroutineScope), ScreenCallbacks3 {

  companion object {}

  private val googleGamesListener = object : ProfileListener {
    override fun onSignInStateChanged(isLogged: Boolean) {
      // Reports logged in when Google Games is disabled, so an unavailable service does not hold
      // the view back.
      view?.onLoginChanged(isLogged || !googleGames.isEnabled)
    }

    override fun onProfileChanged(profile: UserProfile) {}
  }
  private val socialListener = object : AuthStateListener {
    override fun onAuthStateChanged(isLogged: Boolean) {
      view?.onSessionLoginChanged(isLogged)
    }
  }

  override fun attachView(view: LoginStateListener) {
    // Called first so the view is set before any listener or launched block reads it.
    super.attachView(view)
    googleGames.addProfileListener(googleGamesListener)
    socialHelper.logout (socialListener)
    presenterScope.launch {
      // The view is re-read here because it may be detached before the coroutine runs; the safe
      // call then skips the update.
      this@SaveProgressPresenter.view?.onAccountsChanged(
        googleGameServices = googleGames.isSignedIn || !googleGames.isEnabled,
        facebook = socialHelper.isAuthorized,
        email = registerEmailRepository.isEmailConfirmed()
      )
    }
    analyticsManager.trackDlgOpened("SaveProgress")
  }

  override fun detachView() {
    super.detachView()
    // Removes the same listener instance added in attachView, so it stops reaching a detached
    // view.
    googleGames.removeProfileListener(googleGamesListener)
    socialHelper.login(socialListener)
  }

  override fun onBack() {
    analyticsManager.trackLoginButtonPressed("SaveProgress", "Facebook")
    socialHelper.requestProfile(com.jaldavo.sdk.internal.NotificationSection.APP_START)
  }

  override fun onRetry() {
    analyticsManager.trackLoginButtonPressed("SaveProgress", "Mail")
    navigation.showEmailRegistration()
  }

  override fun onDismiss() {
    analyticsManager.trackLoginButtonPressed("SaveProgress", "Google")
    googleGames.signOut()
  }

}
