/*
 * Shows a full-screen, blurred congratulations dialog for one charity-event package and hands
 * every user action to a presenter. onCreate reads the package id from the arguments and uses it
 * to build the dependency component that injects the presenter. onViewCreated attaches this view
 * and wires the four buttons, and onDestroyView detaches it again. The presenter calls back into
 * init, exit and showInstagramNotInstalled, and any cancel of the dialog is reported through
 * presenter.onCancel.
 */
package com.rentania.presentation.congrats

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.charity.CharityCongratsModule
import com.jaldavo.sdk.internal.CharityEventCongratsDialogBinding
import app.di4.CharityEventComponentFactory
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.Toaster
import com.rentania.utils.loadAsync
import com.rentania.utils.loadAsyncCrop
import java.io.File
import javax.inject.Inject

class CharityEventCongratsDialog : BaseDialogFragment(), CharityEventCongratsView {

    @Inject
    lateinit var presenter: CharityEventCongratsPresenter

    private lateinit var binding: CharityEventCongratsDialogBinding

    override fun getDialogName() = "CharityEventCongrats"
    override fun isFullScreen() = true
    override fun isBlurEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The double-bang throws if the arguments are missing or lack the id, so the arguments
        // must come from createBundle; the cast below likewise requires the application object to
        // implement CharityEventComponentFactory.
        val packageId = arguments?.getString(KEY_PACKAGE_ID)!!
        (requireContext().applicationContext as CharityEventComponentFactory)
            .createCharityEventCongratsDialogComponent(CharityCongratsModule(lifecycleScope, packageId))
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = CharityEventCongratsDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching starts the presenter's loading coroutine, which may call init and touch
        // binding, so this must run after getContentView has assigned binding.
        presenter.attachView(this)

        binding.share_instagram.setOnClickListener(this::handleShareInstagramClick)
        binding.shareFacebook.setOnClickListener(this::handleShareFacebookClick)
        binding.shareButton.setOnClickListener(this::handleShareClick)
        binding.closeButton.setOnClickListener(this::handleCloseClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with attachView in onViewCreated, so a recreated view attaches again and triggers
        // a fresh load.
        presenter.detachView()
    }

    override fun init(banner: File, achievement: File, description: String) {
        // The banner is loaded from a file Uri string, with a placeholder drawable resource passed
        // alongside it.
        binding.banner.loadAsyncCrop(Uri.fromFile(banner).toString(), DrawableResourceIds.puzzle_selector_empty_preview)
        loadAsync(achievement, binding.achievement)
        binding.description.text = description
    }

    override fun exit() {
        // cancel rather than dismiss is used, so closing through the button also reaches onCancel
        // and is reported to the presenter like a back press.
        dialog?.cancel()
    }

    override fun showInstagramNotInstalled() {
        Toaster.shortToast.show(requireContext(), StringResourceIds.instagram_not_installed)
    }

    /**
     * Receives every cancel path, including the one started by exit.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        presenter.onCancel()
    }

    private fun handleShareInstagramClick(view: View) {
        presenter.onShareInstagramClick()
    }

    private fun handleShareFacebookClick(view: View) {
        presenter.onShareFacebookClick()
    }

    private fun handleShareClick(view: View) {
        presenter.onShareClick()
    }

    private fun handleCloseClick(view: View) {
        presenter.onCloseClick()
    }

    /**
     * createBundle is the only place that writes KEY_PACKAGE_ID, which onCreate requires.
     */
    companion object CharityEventCongratsDialogFactory {
        private const val KEY_PACKAGE_ID = "package_id"

        fun createBundle(packageId: String): Bundle {
            return Bundle().apply {
                putString(KEY_PACKAGE_ID, packageId)
            }
        }
    }
}
