/*
 * Drives an About screen. When a view attaches, it waits on the terms-of-use gate and then tells
 * the view which sections to show. Click handlers pass work to the router, the consent helper or
 * analytics. Support either opens a dialog with metadata from the provider use case or emails the
 * log file, depending on platform support. All asynchronous work runs in the coroutine scope
 * handed to the base presenter.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.evrito.feature.about.presentation.AboutPresenter
import com.evrito.feature.about.presentation.AboutView
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork

internal class AboutPresenterImpl(
    coroutineScope: CoroutineScope,
    private val router: SupportActions,
    private val gdprHelper: GdprContract,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val settings: GamePreferences,
    private val fileLogger: FileLogger,
    private val socialHelper: SocialNetwork,
    private val helpshiftMetadataProviderUseCase: HelpshiftMetadataProviderUseCase,
    private val termsOfUseManager: AsyncGate,
) : BasePresenter2<AboutView>(coroutineScope), AboutPresenter {

    override fun attachView(view: AboutView) {
        super.attachView(view)

        coroutineScope.launch {

            // This suspends until the gate returns. Its single result decides both the
            // terms-of-use and privacy-policy rows, so neither row is shown before then.
            val checkConsent=  termsOfUseManager.awaitConnected()
          view.
            showTermsOfUse(checkConsent)

            view.
            showPrivacyPolicy(checkConsent)
            view.showSocialLinks(socialHelper.isEnabled)

            view.showSupport(true)
            // The change-consent row is shown only when the settings mark the user as an EEA user.
            view.showChangeConsent(settings.isEeaUser)
            view.showAppVersion(true)
        }
    }

    override fun handleSupportClick() {
        coroutineScope.launch{
            if (PlatformInfo2.isHelpshiftSupported()) {
                coroutineScope.launch {
                    router.showSupportDialog(helpshiftMetadataProviderUseCase.invoke())
                }
            } else {
                // If reading the log fails, the error goes to the crash reporter and the email is
                // still sent, with a null log.
                val file = try {
                    fileLogger.readLogFile()
                } catch (exception: IOException) {
                    CrashReporter.recordError(exception)

                    null
                }
                // The !! throws if no support email is stored. That ends this coroutine before any
                // email is sent.
                val email = PreferenceHelper.getSupportEmail()!!

                router.sendSupportEmail(log = file, receiver = email)
            }
        }

    }

    override fun handleChangeConsentClick() {
        // Without a connection, only the error is shown and no consent change is started.
        if (DeviceUtils2.hasInternetConnection()) {
            coroutineScope.launch{
                gdprHelper.changeConsent()
            }

        } else {
            router.showNoInternetError()
        }
    }

    override fun openInstagram() {
        router.openUrl("https://instagram.com/example_account")
        // Each social handler opens its link first, then records the button name with "About" as
        // the screen.
        evritoAnalyticsManager.trackButtonPressed("InstagramCommunity", "About")

    }

    override fun handleBackClick() {
        router.navigateBack()
    }

    override fun openSpotify() {
        router.openUrl("https://open.spotify.com/user/example_account")
        evritoAnalyticsManager.trackButtonPressed("SpotifyCommunity", "About")

    }

    override fun openTikTok() {
        router.openUrl("https://www.tiktok.com/@example_account")
        evritoAnalyticsManager.trackButtonPressed("TikTokCommunity", "About")

    }

    override fun openYoutube() {
        router.openUrl("https://youtube.com/@example_account")
        evritoAnalyticsManager.trackButtonPressed("YoutubeCommunity", "About")

    }

    override fun openFacebook() {
        router.openUrl("https://www.facebook.com/example_account")
        evritoAnalyticsManager.trackButtonPressed("FacebookCommunity", "About")

    }

    override fun handleCloseClick() {
        router.close()

    }
}
