/*
 * Shows the About screen and forwards the user's actions to an injected presenter, which toggles
 * parts of the screen through the AboutView methods. The fragment injects itself in onCreate,
 * builds its view binding in getContentView, attaches the presenter once the view exists and
 * detaches it when the view is destroyed, so presenter callbacks reach the binding only in that
 * window. Each tappable item plays the click sound before handing the tap to the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.rentania.mpuzzle.android.databinding.FragmentAboutBinding
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment
import com.rentania.mpuzzle.android.sound.SoundManager
import com.rentania.mpuzzle.android.text.TextHelper
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.ViewUtils
import di.app.core.AppComponentProvider
import di.app.core.about.AboutFragmentModule
import javax.inject.Inject

class AboutFragment : BaseFragment(), AboutView {

    @Inject
    lateinit var presenter: AboutPresenter

    /**
     * Assigned only in getContentView; reading it before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentAboutBinding

    override fun getFragmentName() = FRAGMENT_NAME

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentAboutBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated, because the presenter field is
        // lateinit and is used there.
        AppComponentProvider.getInstance()
            .appComponent
            .addAbout(AboutFragmentModule())
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with attachView in onViewCreated so the presenter stops calling back into a
        // destroyed view.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is already assigned here, so the presenter may call the visibility setters
        // from this point on.
        presenter.attachView(this)
        binding.run {
            ViewUtils.underline(privacyPolicyTxt)
            ViewUtils.underline(termsOfUseTxt)
            createdByTxt.text = TextHelper.formatText(context, getString(R.string.about_created_by))
            facebookCommunityBtn.setOnClickListener {
                SoundManager.getPlayer().playClick()
                presenter.onFacebookCommunityClick()
            }
            supportBtn.setOnClickListener {
                SoundManager.getPlayer().playClick()
                presenter.onSupportClick()
            }
            privacyPolicyTxt.setOnClickListener {
                SoundManager.getPlayer().playClick()
                presenter.onPrivacyPolicyClick()
            }
            termsOfUseTxt.setOnClickListener {
                SoundManager.getPlayer().playClick()
                presenter.onTermsOfUseClick()
            }
        }
    }

    override fun setFacebookVisibility(isVisible: Boolean) {
        binding.facebookCommunityBtn.isVisible = isVisible
    }

    override fun setPrivacyPolicyVisibility(isVisible: Boolean) {
        binding.privacyPolicyLayout.isVisible = isVisible
    }

    override fun updateTopBar(topBar: TopBarFragment) {
        super.updateTopBar(topBar)
        // The About screen shows none of the top bar's notification, level, coin or settings
        // controls.
        topBar.apply {
            hideNotifications()
            hideLevel()
            hideCoins()
            hideSettings()
        }
    }

    companion object {
        private const val FRAGMENT_NAME = "About"
    }
}
