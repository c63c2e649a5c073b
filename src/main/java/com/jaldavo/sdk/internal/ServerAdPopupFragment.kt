/*
 * Shows a server-supplied ad popup as a dialog. The model arrives serialized in the bundle built
 * by createArgs, and onCreate builds a DI component around it and injects the presenter.
 * onViewCreated puts the view into a loading state and attaches it to the presenter. When
 * showPopup is called, it loads the image with Picasso, fills the title, description and button,
 * and reveals the content. Back press and the close icon call close(), while the accept button
 * reports to the presenter, sets accepted and dismisses. The presenter is released in
 * onDestroyView.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.databinding.DialogAdsPopupDescriptionBinding
import com.rentania.mpuzzle.android.databinding.DialogAdsPopupBinding
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import javax.inject.Inject
import app.di.ads.AdsPopupModule
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupModel
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupPresenter

class ServerAdPopupFragment : BaseDialogFragment(), AdsPopupListener {
    private lateinit var vb: DialogAdsPopupBinding
    /**
     * Both bindings are set in createContentView. vbDescription is the nested description
     * container of vb.
     */
    private lateinit var vbDescription: DialogAdsPopupDescriptionBinding
    private lateinit var adsPopupModel: AdsPopupModel

    @Inject
    internal lateinit var presenter: AdsPopupPresenter

    override val screenName: String
        get() = "ServerAdPopup"

    override val isFullScreen: Boolean
        get() = false

    override fun sendContinueEvent(isContinued: Boolean) {
        presenter.onContinue(isContinued)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the argument is absent, so the fragment must receive its arguments
        // from createArgs.
        adsPopupModel = arguments?.getSerializable("featured_popup_model") as AdsPopupModel
        // The module gets true only on first creation, not when the fragment is restored from
        // saved state.
        val dependencyGraph =
            (requireContext().applicationContext as LegacyDIProvider).createAdsPopupComponent(
                AdsPopupModule(
                    ComponentFactory.create(this), savedInstanceState == null, adsPopupModel
                )
            )
        dependencyGraph.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press goes to close() instead of the dialog's default cancel.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                close()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with attachView in onViewCreated.
        presenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading state shows the spinner and makes the content INVISIBLE, so it keeps its
        // layout space.
        updateLoadingState(false)
        presenter.attachView(this)

        vb.closeIcon.setOnClickListener { close() }

        // The indicator is stopped only when the image loads successfully. On error it keeps
        // animating, because onError does nothing.
        vb.progressIndicator.startAnimation()
    }

    private fun updateLoadingState(isContentLoaded: Boolean) {
        vb.progressBar.visibility = if (isContentLoaded) View.GONE else View.VISIBLE
        vb.adsPopupDescriptionContent.visibility =
            if (isContentLoaded) View.VISIBLE else View.INVISIBLE
        vb.popupAdsImage.visibility = if (isContentLoaded) View.VISIBLE else View.INVISIBLE
    }

    override fun showPopup(adsPopupModel: AdsPopupModel) {
        Picasso
            .get()
            .load(adsPopupModel.imageUrl)
            .into(vb.popupAdsImage, object : Callback {
                override fun onSuccess() {
                    vb.progressIndicator?.let {
                        it.stopAnimation()
                        it.visibility = View.GONE
                    }
                }

                override fun onError(e: Exception) {
                    // nothing
                }
            })

        // A null title leaves the view as laid out, while an empty title hides it.
        adsPopupModel.title?.let {
            with(vbDescription.adsPopupTitle) {
                visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                text = it
            }
        }

        adsPopupModel.description?.let {
            with(vbDescription.adsPopupDescription) {
                visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                text = it
            }
        }

        // Empty button text falls back to the ok string, while null keeps the layout's text.
        adsPopupModel.buttonText?.let {
            vbDescription.adsPopupButton.text = it.ifEmpty { getString(R.string.ok) }
        }

        vbDescription.adsPopupButton.setOnClickListener {
            // The accept is reported to the presenter before accepted is set and the dialog is
            // dismissed.
            presenter.onAccept(adsPopupModel)
            accepted = true

            dismiss()
        }

        // The content is revealed at once, even though the image may still be loading.
        updateLoadingState(true)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = DialogAdsPopupBinding.inflate(inflater, container, false)
        // The !! throws if the inflated layout has no description container.
        vbDescription = vb.descriptionContainer!!
        return vb.root
    }

    companion object {
        fun createArgs(adsPopupModel: AdsPopupModel): Bundle = Bundle().apply {
            putSerializable("featured_popup_model", adsPopupModel)
        }
    }
}
