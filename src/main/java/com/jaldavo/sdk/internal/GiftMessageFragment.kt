/*
 * Full-screen, non-cancelable dialog that shows the outcome of a product gift for either the
 * receiver or the sender. onCreate reads the GiftMessage from the arguments and injects the
 * presenter through the application's component provider. onViewCreated attaches the fragment to
 * the presenter and sends button taps to refresh, and onDestroyView detaches it. The ProductView
 * callbacks fill the binding: showProduct picks the title, message and button text by GiftStatus,
 * setVisible and setEnabled toggle the progress and the button, show posts an error toast, and
 * hide closes the dialog.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import javax.inject.Inject
import com.evrito.feature.velvodor.domain.GiftMessage
import giftmessage.GiftMessageModule
import com.evrito.feature.velvodor.domain.GiftStatus
import com.evrito.feature.velvodor.di.VelvoDorComponentProvider

class GiftMessageFragment : BaseDialogFragment(), ProductView {
    override val isFullScreen: Boolean = true
    override val screenName: String = "GiftMessage"
    override val shouldDimBackground = false

    @Inject
    lateinit var presenter: MyPuzzlesView

    /**
     * Set only in createContentView; every callback that touches vb requires that to have run
     * first.
     */
    private lateinit var vb: ProductRewardDialogBinding

    override fun showProduct(
        state: GiftStatus,
        productName: String,
        image: String,
        needTutorial: Boolean,
    ) {
        vb.productNameText.text = productName
        vb.productImg.loadImage(
            image,
            Iu3.puzzle_selector_empty_preview,
        )

        vb.titleText.text = getString(titleFor(state))
        vb.descriptionText.text = messageFor(state, productName, needTutorial)

        vb.getButton.text = buttonTextFor(state)
    }

    /**
     * The three receiver states share one title, and the two sender states differ only by received
     * or not received. With no else branch, a new GiftStatus constant must be added here for this
     * to compile.
     */
    private fun titleFor(state: GiftStatus): Int = when (state) {
        GiftStatus.NO_ERROR,
        GiftStatus.GIFT_USED,
        GiftStatus.GIFT_EXIST,
        -> cy3.pack_as_gift_received_title
        GiftStatus.GIFT_USED_SENDER -> cy3.pack_as_gift_sender_title_received
        GiftStatus.GIFT_EXIST_SENDER -> cy3.pack_as_gift_sender_title_not_received
    }

    /**
     * Only NO_ERROR looks at needTutorial, and every message formats productName into its string.
     */
    private fun messageFor(
        state: GiftStatus,
        productName: String,
        needTutorial: Boolean,
    ) = when (state) {
        GiftStatus.NO_ERROR -> {
            if (needTutorial) {
                getString(cy3.pack_as_gift_received_pack_tutorial, productName)
            } else {
                getString(cy3.pack_as_gift_received_pack, productName)
            }
        }
        GiftStatus.GIFT_USED ->
            getString(cy3.pack_as_gift_received_already_used, productName)
        GiftStatus.GIFT_EXIST ->
            getString(cy3.pack_as_gift_received_already_exists, productName)
        GiftStatus.GIFT_USED_SENDER ->
            getString(cy3.pack_as_gift_sender_description_received, productName)
        GiftStatus.GIFT_EXIST_SENDER ->
            getString(cy3.pack_as_gift_sender_description_exists, productName)
    }

    /**
     * Any state but NO_ERROR gets the error label, e.g. GIFT_USED maps to
     * pack_as_gift_received_btn_error.
     */
    private fun buttonTextFor(state: GiftStatus) = when (state) {
        GiftStatus.NO_ERROR -> cy3.pack_as_gift_received_btn
        else -> cy3.pack_as_gift_received_btn_error
    }.let {
        getString(it)
    }

    override fun hide() {
        close()
    }

    override fun show() {
        ToastPresenter.SHORT.postResourceToast(
            context,
            cy3.common_error_message,
        )
    }

    override fun setVisible(visible: Boolean) {
        vb.getProgress.isVisible = visible
    }

    override fun setEnabled(enabled: Boolean) {
        vb.getButton.isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match createArguments; missing arguments or a missing entry throw here
        // instead of yielding null. Injection happens here so presenter is set before
        // onViewCreated uses it.
        val gift = requireArguments().getSerializable("giftMessage") as GiftMessage
        (requireContext().applicationContext as VelvoDorComponentProvider)
            .resolveModule(GiftMessageModule(scopeOf(this), gift))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so a recreated view is attached again.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps no longer dismiss the dialog; it closes through hide().
        isCancelable = false
        presenter.attachView(this)
        vb.getButton.setOnClickListener {
            presenter.refresh()
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = ProductRewardDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    companion object {
        fun createArguments(giftMessage: GiftMessage): Bundle = Bundle().apply {
            putSerializable("giftMessage", giftMessage)
        }
    }
}
