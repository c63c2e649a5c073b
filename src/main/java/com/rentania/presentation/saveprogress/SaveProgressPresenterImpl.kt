/*
 * Presenter for the save-progress dialog. It tracks Google games and Facebook login state and
 * feeds it to the view. attachView registers two listeners, then reads the three states in a
 * coroutine on the injected scope and passes them to view.init. detachView removes the same
 * listeners. Each login click sends an analytics event tagged "SaveProgress" with a provider
 * label, then opens the email popup or starts that provider's login. Listener callbacks go through
 * the nullable view, so events that arrive with no view attached are dropped.
 */
package com.rentania.presentation.saveprogress

import app.auth.AuthListener
import app.auth.AuthProvider
import app.auth.PlayerProfile
import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialSource
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveProgressPresenterImpl(
    coroutineScope: CoroutineScope,
    private val socialHelper: SocialNetwork,
    private val registerEmailRepository: RegisterEmailRepository,
    private val googleGames: AuthProvider,
    private val navigation: AppNavigator,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
) : BasePresenter<SaveProgressView>(
    coroutineScope
), SaveProgressPresenter {

    /**
     * Keeps the Google games button in step with login changes. It applies the same isAmazon()
     * override as attachView, so on that flavor the button stays hidden even when a logout is
     * reported. Profile changes are ignored.
     */
    private val googleGamesListener: AuthListener = object : AuthListener {
        override fun loginStateChanged(isLogged: Boolean) {
            view?.setGoogleGamesUI(isLogged || BuildFlavor.isAmazon())
        }

        override fun profileChanged(profile: PlayerProfile?) {}
    }

    /**
     * Hides the Facebook button once fbStateChanged reports true, and shows it again on false.
     */
    private val facebookListener = object : SocialStateListener {
        override fun fbStateChanged(isLogged: Boolean) {
            view?.setFacebookUI(isLogged)
        }
    }

    override fun detachView() {
        // Listeners are removed here because attachView adds them each time it runs; without this,
        // re-attaching would register them again.
        super.detachView()
        googleGames.removeListener(googleGamesListener)
        socialHelper.removeStateListener(facebookListener)
    }

    override fun onClickBtnEmail() {
        evritoAnalyticsManager.sendLoginButtonPressed(
            "SaveProgress",
            "Mail"
        )
        navigation.showRegisterEmailPopup()
    }

    override fun onClickBtnFacebook() {
        evritoAnalyticsManager.sendLoginButtonPressed(
            "SaveProgress",
            "Facebook"
        )
        // Only starts the login. Any change to the button comes through facebookListener, not from
        // this call.
        socialHelper.logIn(SocialSource.APP_START)
    }

    override fun onClickBtnGoogle() {
        evritoAnalyticsManager.sendLoginButtonPressed(
            "SaveProgress",
            "Google"
        )
        // Only starts the login. The button changes only if the provider later calls
        // googleGamesListener.
        googleGames.logIn()
    }

    override fun attachView(view: SaveProgressView) {
        super.attachView(view)
        googleGames.addListener(googleGamesListener)
        socialHelper.addStateListener(facebookListener)

        coroutineScope.launch {
            // The view is read again inside the coroutine, so if it was detached before the
            // coroutine runs, init is skipped.
            val view = this@SaveProgressPresenterImpl.view ?: return@launch
            // Amazon builds count as logged in to Google, which hides its button
            val isGoogleGamesLogged = googleGames.isLogged || BuildFlavor.isAmazon()
            val isFacebookLogged = socialHelper.isLogged
            val isEmailVerified = registerEmailRepository.isEmailVerified()
            view.init(isGoogleGamesLogged, isFacebookLogged, isEmailVerified)
        }
        // Sent right away, before the coroutine has set the button visibility.
        evritoAnalyticsManager.sendDialogOpened("SaveProgress")
    }

    companion object {

    }
}
