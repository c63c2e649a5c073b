/*
 * Presenter for the about screen. It reacts to its view's clicks by sending navigation requests to
 * the router, and reports analytics for the community links. Work that may be slow runs on the
 * coroutine scope passed to the base presenter. When a view is attached, a coroutine sets which of
 * its buttons are visible. The support action has two paths: desktop builds open an FAQ screen
 * with metadata, and other builds zip the logs and open an email with them attached.
 */
package com.evrito.feature.about.presentation

import app.device.NetworkUtils
import com.rentania.domain.ConfirmationGate
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.utils.AppUtils
import com.rentania.utils.CrashLogger
import com.rentania.utils.analytics.AnalyticsPropertiesProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import consent.ConsentSynchronizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class AboutPresenterImpl constructor(
        coroutineScope: CoroutineScope,
        private val router: AboutRouter,
        private val gdprHelper: ConsentSynchronizer,
        private val evritoAnalyticsManager: EvritoAnalyticsManager,
        private val settings: GameSettings,
        private val fileLogger: FileLogger,
        private val socialHelper: SocialNetwork,
        private val helpshiftMetadataProviderUseCase: AnalyticsPropertiesProvider,
        private val termsOfUseManager: ConfirmationGate
) : BasePresenter<AboutView>(coroutineScope), AboutPresenter {
    override fun handleChangeConsentClick() {
        // Resetting consent needs a network connection. When offline, nothing is launched and the
        // user sees the no-internet popup instead.
        if(NetworkUtils.isInternetAvailable()) {
            coroutineScope.launch {
                gdprHelper.resetUserConsent()
            }
        } else {
            router.showNoInternetPopup()
        }
    }

    /**
     * Each community handler opens its link first and then reports the press, giving the button
     * label and the fixed screen name About.
     */
    override fun handleClickInstagram() {
        router.openLink("https://instagram.com/sampleapp")
        evritoAnalyticsManager.sendButtonPressed("InstagramCommunity", "About")
    }

    override fun handleClickSpotify() {
        router.openLink("https://open.spotify.com/user/sampleapp")
        evritoAnalyticsManager.sendButtonPressed("SpotifyCommunity", "About")
    }

    override fun handleClickTiktok() {
        router.openLink("https://www.tiktok.com/@sampleapp")
        evritoAnalyticsManager.sendButtonPressed("TikTokCommunity", "About")
    }

    override fun handleClickYoutube() {
        router.openLink("https://youtube.com/@sampleapp")
        evritoAnalyticsManager.sendButtonPressed("YoutubeCommunity", "About")
    }

    override fun handleFacebookCommunityClick() {
        router.openLink("https://www.facebook.com/sampleapp")
        evritoAnalyticsManager.sendButtonPressed("FacebookCommunity", "About")
    }

    override fun handlePrivacyPolicyClick() {
        router.showPrivacyPolicy()
    }

    override fun handleSupportClick() {
        coroutineScope.launch {
            // Desktop builds open the FAQ screen instead of a mail with attached logs
            if (BuildFlavor.isDesktop()) {
                coroutineScope.launch {
                    // The metadata provider is called as a function, and the map it returns
                    // becomes the custom metadata for the FAQ screen.
                    router.openSupport(helpshiftMetadataProviderUseCase())
                }
            } else {
                // If zipping the logs fails, the error goes to the crash logger and the mail still
                // opens, with a null attachment. The router's openEmail accepts a null attachment.
                val logFile = try {
                    fileLogger.createLogsZip()
                } catch (e: IOException) {
                    CrashLogger.logException(e)
                    null
                }
                val email = AppUtils.getSupportEmail()

                router.openEmail(logFile, email!!)
            }
        }
    }

    override fun handleTermsOfUseClick() {
        router.showTermsOfUse()
    }

    override fun attachView(view: AboutView) {
        super.attachView(view)
        // Visibility depends on answers fetched inside this coroutine. The whole content is
        // switched on only after every individual control has been set, so the screen first
        // appears with its final layout.
        coroutineScope.launch {
            // Privacy policy and terms share this one answer, so they are always shown or hidden
            // together.
            val needLegalButtons = termsOfUseManager.needTermsOfUse()
            view.setPrivacyPolicyVisibility(needLegalButtons)
            view.setTermsConditionVisibility(needLegalButtons)
            view.setFacebookVisibility(socialHelper.isEnabled())
            view.setSupportBtnVisibility(true)
            // The consent change button appears only when the settings mark the user as an EEA
            // user.
            view.setConsentChangeVisibility(settings.isEEAUser)
            view.setContentVisibility(true)
        }
    }
}
