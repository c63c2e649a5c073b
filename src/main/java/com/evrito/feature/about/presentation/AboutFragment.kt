/*
 * Shows the About screen as a passive view: it inflates the layout, gets its AboutPresenter
 * injected, and forwards every button and link tap to the presenter, which drives visibility
 * through the AboutView setters. Order matters: onCreate injects the presenter, getContentView
 * creates the binding, onViewCreated attaches the view and wires the listeners, and onDestroyView
 * detaches it. The presenter should therefore call the setters only between attach and detach.
 */
package com.evrito.feature.about.presentation

import databinding.AboutBinding
import app.about.di.AboutComponentFactory
import app.about.di.AboutModule
import audio.MusicManager
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.constansts.PlaceholderText
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.jaldavo.sdk.internal.TextViewDecorator
import javax.inject.Inject

class AboutFragment : BaseFragment(), AboutView {
    @Inject
    lateinit var presenter: AboutPresenter
    /**
     * Set in getContentView; every method here that touches a view reads it, so none of them may
     * run before inflation.
     */
    private lateinit var vb: AboutBinding
    override fun getContentView(inflater: LayoutInflater, root: ViewGroup?): View {
        vb = AboutBinding.inflate(inflater)
        return vb.root
    }

    override fun getFragmentName(): String = "About"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext: Context = requireContext().applicationContext
        // The application object must implement AboutComponentFactory, or this cast throws
        // ClassCastException.
        val factory: AboutComponentFactory = applicationContext as AboutComponentFactory
        // The module receives this fragment's lifecycleScope, which is cancelled when the fragment
        // is destroyed; inject fills presenter before onViewCreated uses it.
        val aboutComponent = factory.createAboutComponent(AboutModule(this.lifecycleScope))
        aboutComponent.inject(this)
    }

    /**
     * Pairs with attachView in onViewCreated; a fragment can go through several view create and
     * destroy cycles while keeping the same presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        TextViewDecorator.decorate(vb.changeConsentSettings)
        TextViewDecorator.decorate(vb.privacyPolicyTxt)
        TextViewDecorator.decorate(vb.termsOfUseTxt)
        vb.createdByTxt.text =
            PlaceholderText.updateText(context, getString(StringResourceIds.about_created_by))
        // The first five controls play a click sound before forwarding to the presenter; the four
        // social buttons below forward without a sound.
        vb.facebookCommunityBtn.setOnClickListener { view1: View? ->
            MusicManager.getInstance().playClick()
            presenter.handleFacebookCommunityClick()
        }
        vb.supportBtn.setOnClickListener { view1: View? ->
            MusicManager.getInstance().playClick()
            presenter.handleSupportClick()
        }
        vb.privacyPolicyTxt.setOnClickListener { view1: View? ->
            MusicManager.getInstance().playClick()
            presenter.handlePrivacyPolicyClick()
        }
        vb.termsOfUseTxt.setOnClickListener { view1: View? ->
            MusicManager.getInstance().playClick()
            presenter.handleTermsOfUseClick()
        }
        vb.changeConsentSettings.setOnClickListener { view: View? ->
            MusicManager.getInstance().playClick()
            presenter.handleChangeConsentClick()
        }
        vb.instagramBtn.setOnClickListener { v: View? ->
            presenter.handleClickInstagram()
        }
        vb.youtubeBtn.setOnClickListener { v: View? ->
            presenter.handleClickYoutube()
        }
        vb.tiktokBtn.setOnClickListener { v: View? ->
            presenter.handleClickTiktok()
        }
        vb.spotifyBtn.setOnClickListener { v: View? ->
            presenter.handleClickSpotify()
        }
    }

    /**
     * The three hides come after the base setup, so they take effect on whatever state it leaves.
     */
    override fun setupTopBar(topBar: TopBarView) {
        super.setupTopBar(topBar)
        topBar.hideNotifications()
        topBar.hideCoins()
        topBar.hideSettings()
    }

    override fun setContentVisibility(isVisible: Boolean) {
        // The fade animates the change in root visibility; GONE hides the whole screen content.
        TransitionManager.beginDelayedTransition(vb.root, Fade())
        vb.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setPrivacyPolicyVisibility(isVisible: Boolean) {
        // checkOut is shared with setTermsConditionVisibility, and the last call decides it:
        // setPrivacyPolicyVisibility(true) followed by setTermsConditionVisibility(false) leaves
        // the privacy text visible but checkOut gone.
        vb.checkOut.visibility = if (isVisible) View.VISIBLE else View.GONE
        vb.privacyPolicyTxt.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setTermsConditionVisibility(isVisible: Boolean) {
        vb.checkOut.visibility = if (isVisible) View.VISIBLE else View.GONE
        vb.termsOfUseTxt.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setConsentChangeVisibility(isVisible: Boolean) {
        vb.changeConsentSettings.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setFacebookVisibility(isVisible: Boolean) {
        vb.facebookCommunityBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setSupportBtnVisibility(isVisible: Boolean) {
        vb.supportBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object
}
