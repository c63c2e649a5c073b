/*
 * Shows a non-cancelable, full-screen dialog for one received gift. onCreate reads the GiftMessage
 * stored by createBundle and injects a presenter built from it. Once the layout exists, the dialog
 * attaches to the presenter, which calls init with texts chosen by GiftStatus and toggles the
 * progress bar and Get button while it works. Get clicks go to the presenter, which ends the flow
 * through exit.
 */
package com.evrito.feature.velvodor.presentation.giftmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.binding3.ProductRewardDialogBinding
import giftmessage.GiftMessageModule
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.Toaster
import com.rentania.utils.loadAsyncCrop
import com.evrito.feature.velvodor.domain.GiftMessage
import com.evrito.feature.velvodor.domain.GiftStatus
import com.evrito.feature.velvodor.domain.GiftStatus.GIFT_EXIST
import com.evrito.feature.velvodor.domain.GiftStatus.GIFT_EXIST_SENDER
import com.evrito.feature.velvodor.domain.GiftStatus.GIFT_USED
import com.evrito.feature.velvodor.domain.GiftStatus.GIFT_USED_SENDER
import com.evrito.feature.velvodor.domain.GiftStatus.NO_ERROR
import componentprovider.PackAsGiftComponentProvider
import javax.inject.Inject

class GiftMessageDialog: BaseDialogFragment(), GiftMessageView {

    companion object {
        private const val ARGUMENT_GIFT_MESSAGE = "giftMessage"

        /**
         * Builds the arguments this dialog needs; onCreate casts the stored value back to
         * GiftMessage, so a dialog created without this bundle fails there.
         */
        fun createBundle(giftMessage: GiftMessage): Bundle {
            return Bundle().apply {
                putSerializable(ARGUMENT_GIFT_MESSAGE, giftMessage)
            }
        }
    }

    @Inject
    lateinit var presenter: GiftMessagePresenter

    private lateinit var binding: ProductRewardDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated uses presenter; the application object must
        // implement PackAsGiftComponentProvider and receives the fragment's lifecycleScope with
        // the message.
        val giftMessage = requireArguments().getSerializable(ARGUMENT_GIFT_MESSAGE) as GiftMessage

        (requireContext().applicationContext as PackAsGiftComponentProvider)
            .createGiftMessageComponent(
                GiftMessageModule(lifecycleScope, giftMessage)
            )
            .inject(this)
    }

    /**
     * Runs before onViewCreated, so binding is set before init or the click listener touch it.
     */
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ProductRewardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps do not dismiss the dialog; the presenter's exit call closes
        // it.
        isCancelable = false

        // Attach only after binding exists, because attachView queues an init callback that writes
        // into binding.
        presenter.attachView(this)
        binding.getBtn.setOnClickListener(::onGetButtonClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After detaching, presenter callbacks through its nullable view reference no longer reach
        // the destroyed binding.
        presenter.detachView()
    }

    /**
     * Example: GIFT_USED_SENDER gives the sender "received" title, the sender "received"
     * description with the product name, and the error button label.
     */
    override fun init(state: GiftStatus, productName: String, image: String, needTutorial: Boolean) {
        binding.productName.text = productName
        binding.productImg.loadAsyncCrop(
            image,
            DrawableResourceIds.puzzle_selector_empty_preview
        )

        binding.title.text = titleFor(state)
        binding.description.text = messageFor(state, productName, needTutorial)
        binding.getBtn.text = buttonTextFor(state)
    }

    private fun buttonTextFor(state: GiftStatus): String {
        return when(state) {
            NO_ERROR -> getString(StringResourceIds.pack_as_gift_received_btn)
            GIFT_USED, GIFT_EXIST -> getString(StringResourceIds.pack_as_gift_received_btn_error)
            GIFT_USED_SENDER -> getString(StringResourceIds.pack_as_gift_received_btn_error)
            GIFT_EXIST_SENDER -> getString(StringResourceIds.pack_as_gift_received_btn_error)
        }
    }

    /**
     * Every branch formats with productName; needTutorial only changes the NO_ERROR text.
     */
    private fun messageFor(state: GiftStatus, productName: String, needTutorial: Boolean): String = when(state) {
        NO_ERROR -> {
            if (needTutorial) {
                getString(StringResourceIds.pack_as_gift_received_pack_tutorial, productName)
            } else {
                getString(StringResourceIds.pack_as_gift_received_pack, productName)
            }
        }
        GIFT_USED ->  getString(StringResourceIds.pack_as_gift_received_already_used, productName)
        GIFT_EXIST ->  getString(StringResourceIds.pack_as_gift_received_already_exists, productName)
        GIFT_USED_SENDER ->  getString(StringResourceIds.pack_as_gift_sender_description_received, productName)
        GIFT_EXIST_SENDER ->  getString(StringResourceIds.pack_as_gift_sender_description_exists, productName)
    }

    /**
     * Receiver states share one title, and each sender state has its own; all three when blocks
     * are expressions, so a new GiftStatus needs a branch in each.
     */
    private fun titleFor(state: GiftStatus): String = when (state) {
        NO_ERROR,
        GIFT_USED,
        GIFT_EXIST -> getString(StringResourceIds.pack_as_gift_received_title)
        GIFT_USED_SENDER -> getString(StringResourceIds.pack_as_gift_sender_title_received)
        GIFT_EXIST_SENDER -> getString(StringResourceIds.pack_as_gift_sender_title_not_received)
    }

    override fun isBlurEnabled(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun setLoadingVisibility(visible: Boolean) {
        binding.getProgress.isVisible = visible
    }

    override fun setGetButtonEnabled(enabled: Boolean) {
        binding.getBtn.isEnabled = enabled
    }

    private fun onGetButtonClick(view: View) {
        presenter.onGetClick()
    }

    override fun exit() {
        close()
    }

    override fun showError() {
        // The presenter still calls exit afterwards, so the dialog closes right after the toast
        // appears.
        Toaster.shortToast.show(context, StringResourceIds.common_error_message)
    }

    override fun getDialogName(): String {
        return "GiftMessage"
    }
}
