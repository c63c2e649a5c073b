/*
 * Shows a full-screen, non-dimmed dialog that offers a pack as a gift, acting as the view side of
 * a presenter contract. The presenter is injected in onCreate from a dependency package resolved
 * through the application context, attached in onViewCreated and detached in onDestroyView. The
 * presenter drives the screen through the view methods: it switches between a send-with-coins
 * layout and a share layout, toggles progress and the send button, and fills in pack info. Clicks
 * go back to it as primary (send button) and secondary (close button). For sharing, the dialog
 * draws the pack name and picture count onto a copy of the remote pack image, saves that to a
 * cache file and hands it to the share helper with a titled message and link.
 */
package com.jaldavo.sdk.internal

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
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import java.io.File
import javax.inject.Inject
import com.evrito.feature.velvodor.presentation.send.VelvoDorSendView

class VelvoDorSendFragment : BaseDialogFragment(), VelvoDorSendView {
    /**
     * This is set by viewDependenciesPackage.inject in onCreate, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: VelvoDorSendContract
    /**
     * This is assigned in createContentView, and every view method that touches it relies on the
     * view already being created.
     */
    private lateinit var vb: VelvoDorSendBinding

    override fun isFullScreen(): Boolean = true

    override fun shouldDimBackground(): Boolean = false

    override fun getScreenName(): String = "VelvoDorSendFragment"

    /**
     * Converts dp to pixels for the given density; for example, 12 dp at density 2.0 gives 24 px.
     */
    private fun toPx(metrics: DisplayMetrics, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics)

    private suspend fun prepareShareImage(
        packName: String,
        packImage: String,
        picturesCount: Int
    ): File {
        val sharedPackImage = ImageLoader.loadRemoteBitmap(packImage)
        // The copy is mutable ARGB_8888 because a Canvas can only draw into a mutable bitmap, so
        // the loaded bitmap itself stays unchanged.
        val image = sharedPackImage.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(image)
        val colorsManager = AppContextHolder.instance()
        val metrics = requireContext().resources.displayMetrics
        val packNameSize = toPx(metrics, 12f)
        val packInfoSize = toPx(metrics, 8f)
        val imageMargin = toPx(metrics, 8f)
        val imageBottomMargin = toPx(metrics, 8f)
        val textLineSpacing = toPx(metrics, 4f)

        val packNameTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorsManager.getColor(ColorRes.white)
            textSize = packNameSize
            typeface = Typeface.DEFAULT_BOLD
        }

        // This is the full line height of the bold name text, and it is used to lift the info line
        // exactly one line above the name.
        val packNameHeight = packNameTextPaint.descent() - packNameTextPaint.ascent()
        // Baselines are measured up from the bottom edge. With a 400 px tall image and an 8 dp
        // margin of 16 px, the name baseline is y = 384, and the info baseline is 384 minus the
        // name line height.
        val packNameY = sharedPackImage.height - imageBottomMargin

        // Copying the paint keeps the white, bold, anti-aliased settings, and only the text size
        // is made smaller.
        val packInfoTextPaint = Paint(packNameTextPaint).apply {
            textSize = packInfoSize
        }

        val packInfoY = packNameY - packNameHeight
        val packNameX = imageMargin
        val packInfoX = imageMargin

        // Draw the text shadow under the captions
        val shadowBackground = ContextCompat.getDrawable(
            requireContext(),
            VelvoDorDrawableRes.pack_as_gift_share_image_text_shadow
        )

        // The shadow spans the full width, from above the info text's top down to the image
        // bottom, so both captions sit on it. The top is above the text because ascent is negative
        // and the line spacing is subtracted too. If the drawable is missing, no shadow is drawn.
        shadowBackground?.setBounds(
            0,
            (packInfoY + packInfoTextPaint.ascent() - textLineSpacing).toInt(),
            image.width,
            image.height
        )
        // The shadow is drawn before either caption so the text paints over it.
        shadowBackground?.draw(canvas)

        canvas.drawText(packName, packNameX, packNameY, packNameTextPaint)

        val picturesDescription = getString(
            StringResources.shop_gift_share_image_puzzles_description,
            CountFormatter.format(picturesCount)
        )

        canvas.drawText(picturesDescription, packInfoX, packInfoY, packInfoTextPaint)

        // Saves the composed bitmap under a fixed name and returns the resulting file for sharing.
        return ShareHelper.saveToCache(
            context, "pack_as_gift_share_image", image
        )
    }

    /**
     * Resizes the popup background, title ribbon, and title padding.
     */
    private fun applyPopupSizes(
        popupBgWidthRes: Int,
        popupBgHeightRes: Int,
        ribbonWidthRes: Int,
        titlePaddingRes: Int
    ) {
        // Each size is read from a dimension resource and truncated to whole pixels with toInt.
        // The params are assigned back so the view lays out again with the new size.
        val bgLayoutParams = vb.velvoDorContent.popupBackground.layoutParams
        bgLayoutParams.width = AppContextHolder.instance().getDimension(
            requireContext(),
            popupBgWidthRes
        ).toInt()

        bgLayoutParams.height = AppContextHolder.instance().getDimension(
            requireContext(),
            popupBgHeightRes
        ).toInt()

        vb.velvoDorContent.popupBackground.layoutParams = bgLayoutParams

        // Resize the ribbon.
        val titleRibbonLayoutParams = vb.velvoDorContent.titleRibbon.layoutParams
        titleRibbonLayoutParams.width = AppContextHolder.instance().getDimension(
            requireContext(),
            ribbonWidthRes
        ).toInt()
        vb.velvoDorContent.titleRibbon.layoutParams = titleRibbonLayoutParams

        val horizontalPadding = AppContextHolder.instance().getDimension(
            requireContext(),
            titlePaddingRes
        ).toInt()

        // Only the left and right padding change here, and the top and bottom padding are kept.
        vb.velvoDorContent.title.updatePadding(
            left = horizontalPadding,
            right = horizontalPadding
        )
    }

    override fun showSendWithCoins(coins: Int) {
        applyPopupSizes(
            popupBgWidthRes = DimensionRes.pack_as_gift_send_popup_w,
            popupBgHeightRes = DimensionRes.pack_as_gift_send_popup_h,
            ribbonWidthRes = DimensionRes.pack_as_gift_send_popup_ribbon_w,
            titlePaddingRes = DimensionRes.pack_as_gift_send_popup_horizontal_padding,
        )

        vb.velvoDorContent.title.text = getString(
            StringResources.pack_as_gift_send_description_can_send_gift
        )

        // With zero or fewer coins, the button keeps whatever text and icon it already had,
        // because nothing is cleared.
        if (coins > 0) {
            vb.velvoDorContent.sendButton.apply {
                text = coins.toString()
                icon = DrawableLoader.loadDrawable(
                    requireContext(),
                    DrawableRes.coin_border_small_selector
                )
            }
        }
    }

    override fun showSharePopup() {
        applyPopupSizes(
            popupBgWidthRes = DimensionRes.pack_as_gift_share_popup_w,
            popupBgHeightRes = DimensionRes.pack_as_gift_share_popup_h,
            ribbonWidthRes = DimensionRes.pack_as_gift_share_popup_ribbon_w,
            titlePaddingRes = DimensionRes.pack_as_gift_share_popup_horizontal_padding,
        )

        vb.velvoDorContent.title.text = getString(
            StringResources.pack_as_gift_send_description_can_download_one_friend
        )

        // Only the button text is set here, and the icon is not touched.
        vb.velvoDorContent.sendButton.text = getString(
            StringResources.pack_as_gift_send
        )
    }

    override suspend fun shareVelvoDor(
        shareLink: String,
        packName: String,
        packImage: String,
        picturesCount: Int
    ) {
        val title = getString(
            StringResources.pack_as_gift_share_title,
            packName
        )

        // The message is the title, a space, then the description formatted with the share link.
        val titleWithDescription =
            "$title ${getString(StringResources.pack_as_gift_share_description, shareLink)}"
        // This suspends while the remote image loads and the composite is drawn and saved, so the
        // share call runs only once the file exists.
        val imagePath = prepareShareImage(
            packName,
            packImage,
            picturesCount
        )

        ShareHelper.shareFile(
            hostActivity,
            titleWithDescription,
            null,
            imagePath
        )
    }

    override fun setProgressVisible(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden spinner takes up no layout space.
        vb.velvoDorContent.progress.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun setSendButtonEnabled(enabled: Boolean) {
        val button: Button = vb.velvoDorContent.sendButton

        button.isEnabled = enabled
    }

    override fun showPackInfo(
        name: String,
        image: String,
        pictureCount: Int
    ) {
        ImageLoader.loadPathWithOptions(
            vb.velvoDorWithDecoration.packImage,
            image,
            DrawableRes.puzzle_selector_empty_preview
        )

        // Here the picture count is passed as a raw Int, while the share image formats it through
        // CountFormatter first.
        vb.velvoDorContent.description.text = getString(
            StringResources.pack_as_gift_send_description_top,
            name,
            pictureCount
        )
    }

    override fun onCloseRequested() {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // The key must match the one used in createArguments, because a missing or differently
        // typed value makes this cast throw.
        val baseNavigation = arguments.getSerializable("navigation_data") as ProductCodeBase
        // The application context must implement ModuleProvider9, otherwise this cast throws.
        val hostingApp = requireContext().applicationContext as ModuleProvider9
        // Pairs a coroutine scope tied to this fragment with the navigation data, and
        // resolvePackage turns that pair into the injector.
        val modulePackage = ControllerFactory2(
            ComponentFactory2.coroutineScope(this),
            baseNavigation
        )
        val viewDependenciesPackage = hostingApp.resolvePackage(modulePackage)

        // Injection runs in onCreate, which is before onViewCreated uses the presenter.
        viewDependenciesPackage.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches the attach in onViewCreated, so each created view is attached once and
        // detached once.
        presenter.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before the click listeners are set, so any click reaches an
        // attached presenter.
        presenter.attach(this)

        vb.velvoDorContent.sendButton.setOnClickListener { presenter.onPrimaryClick() }

        vb.closeButton.setOnClickListener { presenter.onSecondaryClick() }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // Passing false means the inflater does not add the root to the container itself; the root
        // is only returned.
        vb = VelvoDorSendBinding.inflate(inflater, container, false)
        return vb
            .root
    }

    companion object {
        /**
         * Builds the Bundle that onCreate reads, with the navigation data stored as Serializable
         * under the same key.
         */
        fun createArguments(
            navigationData: ProductCodeBase
        ): Bundle = Bundle().apply {
            putSerializable("navigation_data", navigationData)
        }
    }
}
