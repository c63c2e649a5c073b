/*
 * Shows a full-screen, dimmed dialog that congratulates the user with a banner, an achievement
 * image and a description supplied by the presenter, plus share and close buttons. onCreate reads
 * the package id from the arguments and asks the application context, which must implement
 * CharityEventComponentFactory, for a component scoped to that id, and that component injects the
 * presenter. The view is attached to the presenter in onViewCreated and detached in onDestroyView.
 * Every button click and dialog cancel goes to the presenter, which calls back
 * showCongratulations, showInstagramNotInstalledError or dismissDialog.
 */
package com.jaldavo.sdk.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import com.rentania.presentation.congrats.CharityEventCongratsPresenter
import com.rentania.presentation.congrats.CharityEventCongratsView
import app.di4.CharityEventComponentFactory

class CharityEventCongratsFragment : BaseDialogFragment(), CharityEventCongratsView {

    companion object {
        /** Builds the arguments bundle carrying the package id. */
        fun newInstance(packageId: String): Bundle = Bundle().apply {
            putString("package_id", packageId)
        }
    }

    lateinit var presenter: CharityEventCongratsPresenter

    private lateinit var vb: CharityEventCongratsDialogBinding

    override val screenName: String
        get() = "CharityEventCongrats"

    override val isFullScreen: Boolean
        get() = true
    override val shouldDimBackground: Boolean
        get() = true

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws NullPointerException if the arguments or their "package_id" entry are missing.
        val packageId = arguments?.getString("package_id")!!
        val appComponent =
            (requireContext().applicationContext as CharityEventComponentFactory)
                .congratsComponent(PackageScopedFactory(from(this), packageId))
        // Injection must finish here, before onViewCreated and onCancel use the lateinit
        // presenter.
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        vb.share_instagram.setOnClickListener { presenter.onShareInstagramClick() }
        vb.shareFacebook.setOnClickListener { presenter.onShareFacebookClick() }
        vb.shareButton.setOnClickListener { presenter.onShareClick() }
        vb.closeButton.setOnClickListener { presenter.onCloseClick() }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // vb must be assigned here before onViewCreated sets the click listeners on its views.
        vb = CharityEventCongratsDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun showCongratulations(banner: File, achievement: File, description: String) {
        vb.banner.loadFileWithPlaceholder(banner, DrawableRes.puzzle_selector_empty_preview)
        vb.achievement.loadFileExt(achievement)
        vb.description.text = description
    }

    override fun showInstagramNotInstalledError() {
        ToastPresenter.SHORT.postResourceToast(requireContext(), StringRes.instagram_not_installed)
    }

    override fun dismissDialog() {
        // Cancelling rather than dismissing runs onCancel, so the presenter also receives
        // onCancel.
        dialog?.cancel()
    }
}
