/*
 * A blurred, non-full-screen dialog that shows a banner, an achievement image and a description,
 * with buttons to share them. onCreate injects the presenter from a component built on the
 * application context, with the fragment's lifecycleScope. onViewCreated attaches the presenter
 * and forwards every click to it, including close. The presenter answers through init to fill the
 * content, exit to dismiss, and showInstagramNotInstalled for a toast. onDestroyView detaches the
 * presenter.
 */
package com.rentania.presentation.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.charity.injection.CharityShareModule
import app.di4.CharityEventComponentFactory
import app.ui.charityshare.CharityEventShareDialogBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.Toaster
import com.rentania.utils.loadAsync
import com.rentania.utils.loadAsyncCrop
import java.io.File
import javax.inject.Inject

class ShareDialog : BaseDialogFragment(), CharityEventShareView {


    @Inject
    lateinit var presenter: SharePresenter

    /**
     * Set in getContentView; init and the click wiring need it, so they must only run once the
     * content view has been created.
     */
    private lateinit var vb: CharityEventShareDialogBinding

    override fun getDialogName(): String = "CharityEventShare"

    override fun isFullScreen(): Boolean = false

    override fun isBlurEnabled(): Boolean = true

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = CharityEventShareDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement CharityEventComponentFactory, or this cast
        // throws. lifecycleScope ties presenter work to the fragment.
        val component =
            (requireContext().applicationContext as CharityEventComponentFactory)
                .createCharityEventShareDialogComponent(CharityShareModule(lifecycleScope))
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here stops the presenter from calling init or exit on a view that has been
        // torn down.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching before the click listeners are set means the presenter is ready before any
        // click can reach it.
        presenter.attachView(this)
        vb.closeButton.setOnClickListener { onCloseButtonClick(it) }
        vb.instagramButton.setOnClickListener { onInstagramButtonClick(it) }
        vb.facebookButton.setOnClickListener { onFacebookButtonClick(it) }
        vb.shareButton.setOnClickListener { onShareButtonClick(it) }
    }

    private fun onCloseButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Unlike the save-progress dialog, closing goes through the presenter; only the view's
        // exit() actually closes the dialog.
        presenter.onCloseClick()
    }

    private fun onInstagramButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onShareInstagramClick()
    }

    private fun onFacebookButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onShareFacebookClick()
    }

    private fun onShareButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onShareClick()
    }

    override fun init(banner: File, achievement: File, description: String) {
        // The banner goes through loadAsyncCrop and the achievement through loadAsync, while the
        // description text is set directly.
        vb.bannerView.loadAsyncCrop(banner)
        vb.achievementView.loadAsync(achievement)
        vb.descriptionView.text = description
    }

    override fun exit() {
        close()
    }

    override fun showInstagramNotInstalled() {
        // requireContext() throws if the fragment is not attached, so this must only be called
        // while the dialog is attached.
        Toaster.shortToast.show(requireContext(), StringResourceIds.instagram_not_installed)
    }

}
