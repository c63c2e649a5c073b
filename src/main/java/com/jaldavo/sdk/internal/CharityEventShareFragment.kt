/*
 * Shows a dimmed dialog that is not full-screen, with share content (a banner, an achievement
 * image and a description) and buttons for close, Instagram, Facebook and a generic share, each
 * forwarded to an injected presenter. onCreate gets a share component from the application
 * context, which must implement CharityEventComponentProvider, and injects the presenter before
 * any view callback uses it. The presenter is attached in onViewCreated, after the binding exists,
 * and detached in onDestroyView. It drives the screen through showShareContent, the Instagram
 * error toast and dismissDialog.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import com.rentania.presentation.share.CharityEventSharePresenter
import com.rentania.presentation.share.CharityEventShareView

class CharityEventShareFragment : BaseDialogFragment(), CharityEventShareView {

    lateinit var presenter: CharityEventSharePresenter

    private lateinit var vb: CharityEventShareDialogBinding

    override val screenName: String
        get() = "CharityEventShare"

    override val isFullScreen: Boolean
        get() = false

    override val shouldDimBackground: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (requireContext().applicationContext as CharityEventComponentProvider)
            .shareComponent(CharityFactory(from(this)))
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        vb.closeButton.setOnClickListener { presenter.onCloseClick() }
        vb.instagram.setOnClickListener { presenter.onShareInstagramClick() }
        vb.facebook.setOnClickListener { presenter.onShareFacebookClick() }
        vb.share.setOnClickListener { presenter.onShareClick() }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = CharityEventShareDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun showShareContent(banner: File, achievement: File, description: String) {
        vb.banner.loadFileWithTransformation(banner)
        vb.achievement.loadFileExt(achievement)
        vb.description.text = description
    }

    override fun showInstagramNotInstalledError() {
        ToastPresenter.SHORT.postResourceToast(requireContext(), StringRes.instagram_not_installed)
    }

    override fun dismissDialog() {
        // Closes through the base class's close(); this fragment does not override onCancel, so it
        // forwards no cancel event to the presenter.
        close()
    }
}
