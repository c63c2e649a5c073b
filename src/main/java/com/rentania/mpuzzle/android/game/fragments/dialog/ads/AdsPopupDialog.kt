/*
 * Shows a server-supplied promotional popup as a dialog, driven by a presenter that onCreate
 * builds from the serialized model in the fragment arguments. The view starts with a progress bar
 * and hidden content. After attachView, the presenter fills the dialog through setPopupData, which
 * loads the image with Picasso, sets the texts and the button, then reveals the content. The back
 * key and the close icon both go through close(). The accept button asks the presenter to
 * navigate, marks the action accepted and dismisses. The closed-analytics hook forwards that flag
 * to the presenter, and the presenter is detached in onDestroyView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.di.ads.AdsPopupModule
import app.di4.MainComponent
import app.ui.binding3.DialogAdsPopupBinding
import app.ui.binding3.DialogAdsPopupDescriptionBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import javax.inject.Inject

class AdsPopupDialog : BaseDialogFragment(), AdsPopupView {

    @Inject
    lateinit var presenter: AdsPopupPresenter

    private lateinit var binding: DialogAdsPopupBinding
    private lateinit var descriptionBinding: DialogAdsPopupDescriptionBinding
    private lateinit var adsPopupModel: AdsPopupModel

    override fun getDialogName() = "ServerAdPopup"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DialogAdsPopupBinding.inflate(inflater, container, false)
        descriptionBinding = binding.descriptionContainer

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is read back from the key that createBundle writes, so this dialog must be
        // opened with those arguments.
        adsPopupModel = arguments?.getSerializable(ARGUMENT_POPUP_MODEL) as AdsPopupModel
        // A null saved state means a fresh show, not a recreation, and this flag is handed to the
        // module.
        val firstStart = savedInstanceState == null
        (requireContext().applicationContext as MainComponent)
            .createAdsComponent(AdsPopupModule(lifecycleScope, firstStart, adsPopupModel))
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous Dialog sends the back key to close() instead of the default cancel, so it
        // follows the same path as the close icon.
        return object: Dialog(requireActivity(), theme) {
            override fun onBackPressed() = close()
        }
    }

    override fun isFullScreen() = false

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun sendDialogClosedAnalytics(actionAccepted: Boolean) {
        presenter.sendDialogClosedEvent(actionAccepted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content is hidden before attachView, so data the presenter supplies during attach is not
        // hidden again afterwards.
        updateContentVisibility(false)
        presenter.attachView(this)

        binding.closeIcon.setOnClickListener { close() }
        binding.chamomileIndicator.startAnimation()
    }

    override fun setPopupData(adsPopupModel: AdsPopupModel) {
        Picasso.get()
            .load(adsPopupModel.imageUrl)
            .into(binding.popupAdsImage, object : Callback {

                override fun onSuccess() {
                    // The loading indicator keeps animating over the image area until Picasso
                    // reports success.
                    binding.chamomileIndicator?.apply {
                        stopAnimation()
                        visibility = View.GONE
                    }
                }

                override fun onError(e: Exception) {
                }
            })
        
        // A null title leaves the view as the layout defines it, while an empty title hides it;
        // the description below follows the same rule.
        adsPopupModel.title?.let { popupTitle ->
            descriptionBinding.adsPopupTitle.apply {
                visibility = if(popupTitle.isEmpty()) View.GONE else View.VISIBLE
                text = popupTitle
            }
        }

        adsPopupModel.description?.let { popupDescription ->
            descriptionBinding.adsPopupDescription.apply {
                visibility = if(popupDescription.isEmpty()) View.GONE else View.VISIBLE
                text = popupDescription
            }
        }

        // An empty button text falls back to the ok string, and a null one keeps the layout's
        // text.
        adsPopupModel.btnText?.let { popupBtnText ->
            descriptionBinding.adsPopupButton.apply {
                text = popupBtnText.ifEmpty { getString(StringResourceIds.ok) }
            }
        }

        descriptionBinding.adsPopupButton.setOnClickListener { onAcceptClick(adsPopupModel) }

        updateContentVisibility(true)
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' space in the layout, so revealing them
     * does not shift the dialog.
     */
    private fun updateContentVisibility(contentLoaded: Boolean) {
        binding.progressBar.visibility = if (contentLoaded) View.GONE else View.VISIBLE
        binding.group.visibility = if (contentLoaded) View.VISIBLE else View.INVISIBLE
        binding.popupAdsImage.visibility = if (contentLoaded) View.VISIBLE else View.INVISIBLE
    }

    /**
     * setActionAccepted runs before dismiss(), so the flag is already set when the dialog closes.
     */
    private fun onAcceptClick(model: AdsPopupModel) {
        presenter.navigateFromPopup(model)
        setActionAccepted(true)
        dismiss()
    }

    companion object {
        private const val ARGUMENT_POPUP_MODEL = "featured_popup_model"

        /**
         * Builds the arguments that onCreate reads; the model has to be Serializable to be stored
         * this way.
         */
        fun createBundle(adsPopupModel: AdsPopupModel) = Bundle().apply {
            putSerializable(ARGUMENT_POPUP_MODEL, adsPopupModel)
        }
    }
}
