package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.common.di.AppComponentProvider
import app.common.di.ads.AdsPopupModule
import com.rentania.mpuzzle.android.databinding.DialogAdsPopupBinding
import com.rentania.mpuzzle.android.databinding.DialogAdsPopupDescriptionBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.squareup.picasso.Picasso
import com.tapjoy.sdk.R
import javax.inject.Inject

class AdsPopupDialogFragment : BaseDialogFragment(), AdsPopupView {

    @Inject
    lateinit var presenter: AdsPopupPresenter

    private lateinit var vb: DialogAdsPopupBinding
    private lateinit var vbDescription: DialogAdsPopupDescriptionBinding

    private lateinit var adsPopupModel: AdsPopupModel

    /**
     * Hidden content uses INVISIBLE rather than GONE, so those views keep their space while the
     * progress bar shows.
     */
    private fun updateContentVisibility(isContentVisible: Boolean) {
        vb.progressBar.visibility = if (isContentVisible) View.GONE else View.VISIBLE
        vb.adsPopupDescriptionContent.visibility = if (isContentVisible) View.VISIBLE else View.INVISIBLE
        vb.popupAdsImage.visibility = if (isContentVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun getDialogName() = "ServerAdPopup"

    override fun isFullScreen() = false
    override fun getContentLayoutId() = com.rentania.mpuzzle.gp.R.layout.dialog_ads_popup

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = DialogAdsPopupBinding.inflate(inflater)
        vbDescription = vb.descriptionContainer
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the arguments lack the model, so the arguments must come from
        // createArgs.
        adsPopupModel = arguments?.getSerializable(FEATURED_POPUP_MODEL) as AdsPopupModel
        // savedInstanceState == null tells the module whether this is a first creation or a
        // restore after recreation.
        AppComponentProvider.getInstance().getAppComponent()
            .createAdsPopupComponent(AdsPopupModule(savedInstanceState == null, adsPopupModel))
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        object : Dialog(getLifecycleActivity()!!, theme) {
            // Back goes through close(), the same path as the close icon, instead of the default
            // cancel.
            override fun onBackPressed() {
                close()
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts in the loading state before the presenter is attached, so the content stays
        // hidden until setPopupData runs.
        updateContentVisibility(false)
        presenter.attachView(this)

        vb.closeIcon.setOnClickListener { close() }
    }

    override fun setPopupData(adsPopupModel: AdsPopupModel) {
        Picasso.get()
            .load(adsPopupModel.imageUrl)
            .into(vb.popupAdsImage)

        // A null title leaves the view as laid out, and an empty one hides it.
        adsPopupModel.title?.let { title ->
            vbDescription.adsPopupTitle.apply {
                isVisible = title.isNotEmpty()
                text = title
            }
        }

        adsPopupModel.description?.let { description ->
            vbDescription.adsPopupDescription.apply {
                isVisible = description.isNotEmpty()
                text = description
            }
        }

        // A null buttonText keeps the layout's text, and an empty one falls back to the imported
        // R's ok string.
        adsPopupModel.buttonText?.let { okString ->
            vbDescription.adsPopupButton.text = okString.takeIf { it.isNotEmpty() } ?: getString(R.string.ok)
        }
        // The presenter is told first, then the action is marked accepted, and only then is the
        // dialog dismissed.
        vbDescription.adsPopupButton.setOnClickListener {
            presenter.onPopupButtonClick(adsPopupModel)
            setActionAccepted(true)
            dismiss()
        }

        // Content is revealed once all fields are set, but Picasso loads asynchronously, so the
        // image view can show before its bitmap arrives.
        updateContentVisibility(true)
    }

    override fun showAdsLabel(adsLabel: AdsLabel) {
        vb.label.visibility = View.VISIBLE
        vb.label.setImageResource(adsLabel.labelResId)
        vb.copyright.visibility = View.VISIBLE
        vb.copyright.setImageResource(adsLabel.copyrightResId)
    }

    companion object {
        const val FEATURED_POPUP_MODEL = "featured_popup_model"

        /**
         * Stores the model under the same key that onCreate reads back.
         */
        fun createArgs(adsPopupModel: AdsPopupModel) =
            Bundle().apply {
                putSerializable(FEATURED_POPUP_MODEL, adsPopupModel)
            }
    }
}
