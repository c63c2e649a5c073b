/*
 * Shows an about screen whose rows the presenter turns on and off through the AboutView setters,
 * while taps on each row go back to the presenter. In onCreate the fragment gets its presenter
 * injected through the application's component provider. createView inflates the binding that
 * every setter reads, and onViewCreated attaches the view and wires the click listeners. The
 * presenter is attached in onViewCreated and detached in onDestroyView, so it drives the view only
 * while the binding's views exist.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.about.di.AboutModule
import com.evrito.feature.about.presentation.AboutPresenter
import com.evrito.feature.about.presentation.AboutView
import com.rentania.mpuzzle.android.databinding.FragmentAboutBinding

class AboutFragment : BaseFragment2(), AboutView {

    /**
     * Set only in createView; any setter called before that throws, because the lateinit is still
     * unset.
     */
    private lateinit var vb: FragmentAboutBinding

    lateinit var presenter: AboutPresenter

    override val screenName: String
        get() = "About"

    /**
     * Shares checkOut with setCheckOutAndTermsVisible, so whichever of the two runs last decides
     * that view's visibility.
     */
    override fun setCheckOutAndPrivacyVisible(isVisible: Boolean) {
        vb.checkOut.isVisible = isVisible
        vb.privacyPolicyTxt.isVisible = isVisible
    }

    override fun setCheckOutAndTermsVisible(isVisible: Boolean) {
        vb.checkOut.isVisible = isVisible
        vb.termsOfUseTxt.isVisible = isVisible
    }

    override fun setChangeConsentSettingsVisible(isVisible: Boolean) {
        vb.changeConsentSettings.isVisible = isVisible
    }

    override fun setSupportVisible(isVisible: Boolean) {
        vb.supportBtn.isVisible = isVisible
    }

    override fun setFacebookCommunityVisible(isVisible: Boolean) {
        vb.facebookCommunityBtn.isVisible = isVisible
    }

    override fun setRootVisible(isVisible: Boolean) {
        // Starting the delayed transition before the change lets the root fade in or out instead
        // of switching at once.
        TransitionManager.beginDelayedTransition(vb.root, Fade())
        vb.root.isVisible = isVisible
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the application does not implement AboutComponentProvider;
        // injecting here fills presenter before onViewCreated uses it.
        requireContext().applicationContext
            .let { it as AboutComponentProvider }
            .withModule(AboutModule(ComponentFactory2.create(this)))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter stops calling setters once the
        // binding's views are gone.
        presenter.detachView()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return FragmentAboutBinding.inflate(inflater)
            .also { this.vb = it }
            .root
    }

    override fun configureTopBar(topBar: TopBarPresenter2) {
        super.configureTopBar(topBar)
        topBar.syncState()
        topBar.hideNavButton()
        topBar.hideGroupButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        vb.changeConsentSettings.setUnderline()
        vb.privacyPolicyTxt.setUnderline()
        vb.termsOfUseTxt.setUnderline()

        vb.createdByTxt.text = TextFormatter.format(context, getString(Res.string.about_created_by))

        vb.facebookCommunityBtn.setOnClickListener {
            Analytics.getInstance().playOpenButtonSound()
            presenter.openFacebookCommunity()
        }
        vb.supportBtn.setOnClickListener {
            Analytics.getInstance().playOpenButtonSound()
            presenter.openSupport()
        }
        vb.privacyPolicyTxt.setOnClickListener {
            Analytics.getInstance().playOpenButtonSound()
            presenter.openPrivacyPolicy()
        }
        vb.termsOfUseTxt.setOnClickListener {
            Analytics.getInstance().playOpenButtonSound()
            presenter.openTermsOfUse()
        }
        vb.changeConsentSettings.setOnClickListener {
            Analytics.getInstance().playOpenButtonSound()
            presenter.openChangeConsentSettings()
        }
        // Unlike the rows above, the extra buttons play no open sound before notifying the
        // presenter.
        vb.firstExtraBtn.setOnClickListener {
            presenter.onFirstExtraClicked()
        }
        vb.fourthExtraBtn.setOnClickListener {
            presenter.onFourthExtraClicked()
        }
        vb.thirdExtraBtn.setOnClickListener {
            presenter.onThirdExtraClicked()
        }
        vb.secondExtraBtn.setOnClickListener {
            presenter.onSecondExtraClicked()
        }
    }

    companion object
}
