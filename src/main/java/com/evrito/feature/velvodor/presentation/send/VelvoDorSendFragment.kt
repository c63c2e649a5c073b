/*
 * Shows a full-screen dialog for sending a pack as a gift, acting as the passive view of an
 * injected presenter. onCreate reads the ShareBase argument stored by createBundle and builds a
 * component that injects the presenter. onViewCreated attaches this view and routes both buttons
 * to the presenter, and onDestroyView detaches it. The presenter then drives the screen through
 * the view callbacks: it picks a coin-purchase or share layout, toggles loading and errors, and,
 * when sharing, supplies a link that becomes a message plus a pack image with text drawn on it.
 */
package com.evrito.feature.velvodor.presentation.send

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AppContext
import com.rentania.utils.Toaster
import com.rentania.utils.loadAsyncCrop
import com.rentania.utils.loadRemoteBitmap
import com.evrito.feature.velvodor.di.VelvoDorComponentProvider
import app.share.model.ShareBase
import app.ui.binding2.VelvoDorSendBinding
import velvodor.VelvoDorModule
import java.io.File
import javax.inject.Inject
import resources.VelvoDorDimens
import resources.VelvoDorDrawables
import share.ImageSharer

class VelvoDorSendFragment : BaseDialogFragment(), VelvoDorSendView {
    @Inject
    lateinit var presenter: VelvoDorSendPresenter
    private lateinit var vb: VelvoDorSendBinding

    override fun isFullScreen(): Boolean = true

    companion object {
        /**
         * Stores the data under the same "navigation_data" key that onCreate reads back, so the
         * two keys must stay identical.
         */
        fun createBundle(navigationData: ShareBase) = Bundle().apply {
            putSerializable("navigation_data", navigationData)
        }
    }

    override fun getDialogName(): String = "VelvoDorSendFragment"

    override fun isBlurEnabled(): Boolean = false


    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = VelvoDorSendBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun setConfirmButtonEnabled(enabled: Boolean) {
        vb.packContent.confirmButton.isEnabled = enabled
    }

    override fun setLoadingVisibility(visible: Boolean) {
        vb.packContent.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showError() {
        Toaster.shortToast.show(context, StringResourceIds.common_error_message)
    }

    override fun closePopup() {
        close()
    }

    /**
     * Formats the pack name into the title and the link into the description, then joins them with
     * a space. It suspends while the image is built, and the resulting file, which may be null,
     * goes to shareMore unchanged.
     */
    override suspend fun shareVelvoDor(shareLink: String, packName: String, packImage: String, picturesCount: Int) {
        val title = getString(StringResourceIds.pack_as_gift_share_title, packName)
        val description = getString(StringResourceIds.pack_as_gift_share_description, shareLink)
        val message = "$title $description"

        val shareImage = prepareShareImage(packName, packImage, picturesCount)

        ImageSharer.shareMore(
            requireFragmentActivity(),
            message,
            null,
            shareImage
        )
    }

    private fun onConfirmClicked(view: View) {
        presenter.onConfirmBtnClicked()
    }

    private fun onCloseClicked(view: View) {
        presenter.onCloseClicked()
    }


    /**
     * Uses the send-popup dimensions. The button gets the coin count and a coin icon only when
     * coins is above zero; for zero or negative values its text and icon stay as they were.
     */
    override fun showBuyCoinsPackState(coins: Int) {
        applyPopupSizes(
            VelvoDorDimens.pack_as_gift_send_popup_w,
            VelvoDorDimens.pack_as_gift_send_popup_h,
            VelvoDorDimens.pack_as_gift_send_popup_ribbon_w,
            VelvoDorDimens.pack_as_gift_send_popup_horizontal_padding
        )

        vb.packContent.title.text = getString(StringResourceIds.pack_as_gift_send_description_can_send_gift)

        if (coins > 0) {
            vb.packContent.confirmButton.apply {
                text = coins.toString()
                icon = AppCompatResources.getDrawable(
                    requireContext(),
                    DrawableResourceIds.coin_border_small_selector
                )
            }
        }
    }

    /**
     * Uses the share-popup dimensions and replaces only the button text, leaving any icon set
     * earlier in place.
     */
    override fun showSharePackState() {
        applyPopupSizes(
            VelvoDorDimens.pack_as_gift_share_popup_w,
            VelvoDorDimens.pack_as_gift_share_popup_h,
            VelvoDorDimens.pack_as_gift_share_popup_ribbon_w,
            VelvoDorDimens.pack_as_gift_share_popup_horizontal_padding
        )

        vb.packContent.title.text = getString(StringResourceIds.pack_as_gift_send_description_can_download_one_friend)
        vb.packContent.confirmButton.text = getString(StringResourceIds.pack_as_gift_send)
    }

    /**
     * Each dimension resource is resolved through AppContext and truncated to whole pixels. The
     * background gets width and height, the ribbon only width, and the title only left and right
     * padding, so its existing top and bottom padding are kept.
     */
    private fun applyPopupSizes(
        @DimenRes popupBgWidthResId: Int,
        @DimenRes popupBgHeightResId: Int,
        @DimenRes titleRibbonWidthResId: Int,
        @DimenRes horizontalPaddingResId: Int
    ) {
        vb.packContent.contentBackground.updateLayoutParams {
            width = AppContext.getInstance().getDimension(requireContext(), popupBgWidthResId).toInt()
            height = AppContext.getInstance().getDimension(requireContext(), popupBgHeightResId).toInt()
        }

        vb.packContent.titleBackground.updateLayoutParams {
            width = AppContext.getInstance().getDimension(requireContext(), titleRibbonWidthResId).toInt()
        }

        vb.packContent.title.apply {
            val horizontalPadding = AppContext.getInstance().getDimension(requireContext(), horizontalPaddingResId).toInt()
            setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
        }
    }

    override fun initProduct(name: String, image: String, pictureCount: Int) {
        vb.packWithDecoration.packImage.loadAsyncCrop(image, DrawableResourceIds.puzzle_selector_empty_preview)
        vb.packContent.descriptionTop.text = getString(StringResourceIds.pack_as_gift_send_description_top, name, pictureCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails if the fragment was created without the bundle from createBundle.
        val navigationData = requireArguments().getSerializable("navigation_data")
                as ShareBase
        (requireContext().applicationContext as VelvoDorComponentProvider).run {
             createVelvoDorSendComponent(VelvoDorModule(
                 lifecycleScope, navigationData)
             ).inject(this@VelvoDorSendFragment)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter is attached only while the
        // binding it calls into exists.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before the click listeners are set, so a click can always
        // reach an attached presenter.
        presenter.attachView(this)

        vb.packContent.confirmButton.setOnClickListener(::onConfirmClicked)
        vb.closeButton.setOnClickListener(::onCloseClicked)
    }

    private suspend fun prepareShareImage(
        packName: String,
        packImage: String,
        picturesCount: Int
    ): File? {
        val bitmapDrawable = loadRemoteBitmap(packImage)
        // The copy is mutable and ARGB_8888 so the Canvas can draw the shadow and text onto it.
        val bitmap = bitmapDrawable.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)

        val appContext = AppContext.getInstance()
        val displayMetrics = requireContext().resources.displayMetrics

        // Sizes are given in dp and scaled by screen density; at density 3 the 12 dp title becomes
        // 36 px and each 8 dp value becomes 24 px.
        val titleTextSize = displayMetrics.dpToPx(12F)
        val descriptionTextSize = displayMetrics.dpToPx(8F)
        val horizontalOffset = displayMetrics.dpToPx(8F)
        val verticalOffset = displayMetrics.dpToPx(8F)
        val shadowOffset = displayMetrics.dpToPx(4F)

        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = appContext.getColor(ColorResourceIds.white)
            textSize = titleTextSize
            typeface = Typeface.DEFAULT_BOLD
        }

        // Copying the title paint keeps the white, bold, anti-aliased style, and only the text
        // size changes.
        val descriptionPaint = Paint(titlePaint).apply {
            textSize = descriptionTextSize
        }

        // Baselines are measured upward from the bottom edge. The title sits verticalOffset above
        // it, and the description sits one title line height (descent minus ascent) higher. For
        // example, with a 600 px image at density 3 and a 42 px line height, the baselines are 576
        // and 534.
        val textTopY = bitmapDrawable.height - verticalOffset

        val descriptionTopY = textTopY - (titlePaint.descent() - titlePaint.ascent())

        val shadowRight = bitmap.width
        val shadowBottom = bitmap.height

        // The shadow spans the full width, from just above the description line down to the bottom edge
        val shadowTop = (descriptionTopY + descriptionPaint.ascent() - shadowOffset).toInt()

        val shadowDrawable = ContextCompat.getDrawable(
            requireContext(),
            VelvoDorDrawables.pack_as_gift_share_image_text_shadow
        )
        // The shadow is drawn before the text so both lines appear on top of it; if the drawable
        // resolves to null, the text is drawn without a shadow.
        shadowDrawable?.setBounds(0, shadowTop, shadowRight, shadowBottom)
        shadowDrawable?.draw(canvas)

        canvas.drawText(packName, horizontalOffset, textTopY, titlePaint)

        val description = getString(
            StringResourceIds.shop_gift_share_image_puzzles_description,
            picturesCount
        )
        canvas.drawText(description, horizontalOffset, descriptionTopY, descriptionPaint)

        // The annotated bitmap is handed to getResultFile under a fixed name, and that call's
        // result is returned as the share image.
        return ImageSharer.getResultFile(context, "pack_as_gift_share_image", bitmap)
    }

    /**
     * Scales dp by this display's density to get pixels.
     */
    private fun DisplayMetrics.dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this)
    }
}
