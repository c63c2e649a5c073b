/*
 * Shows a full-screen room dialog that renders a Spine skeleton, lets the user pick and confirm
 * items, and lists progress items with a how-to popup, all driven by a presenter through the
 * GameView callbacks. onCreate reads the "openType" argument and injects the presenter, and
 * onViewCreated attaches it and wires the buttons. The presenter's loadRoomAssets call must come
 * before addSkin or applySkinAttachments, because those read the lateinit spineDrawable and
 * spineController fields. Skins are merged into one custom skin, their slot colors are made
 * opaque, and loop animations are put on each skin's track. showItems must come before addItem,
 * and onReady tears down the selector that showItemSelector builds.
 */
package com.jaldavo.sdk.internal

import sollavex.progress.HowToPopupBinding
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.esotericsoftware.spine.Skeleton
import app.device.ScreenUtils
import com.evrito.feature.sollavex.di.SollaVexComponentProvider
import com.evrito.feature.sollavex.presentation.room.SollaVexRoomPresenter
import com.esotericsoftware.spine.android.ContentMode
import com.evrito.feature.sollavex.presentation.room.progress.ProgressItemData
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import audio.AmbientMusicListener
import itemselector.ItemSelectorItemData
import com.evrito.feature.sollavex.data.ItemSelectorPosition
import com.evrito.feature.sollavex.presentation.room.progress.ProgressController
import com.evrito.feature.sollavex.presentation.room.SkinItem

class SollaVexRoomDialogFragment : BaseDialogFragment(), GameView, AmbientMusicListener {

    companion object {
        /**
         * onCreate reads this same "openType" key back and casts it, so a fragment created without
         * these arguments fails in requireArguments.
         */
        fun createArguments(openType: ActivationMode): Bundle = Bundle().apply {
            putSerializable("openType", openType)
        }
    }

    @Inject
    lateinit var presenter: SollaVexRoomPresenter

    /**
     * Assigned in createContentView, so any binding access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: EventRoomDialogBinding
    private var itemSelector: ItemSelectorLayout? = null
    /**
     * Both this and spineController are set only in loadRoomAssets.
     */
    private lateinit var spineDrawable: SpineDrawableHolder
    private lateinit var spineController: SpineController
    private var itemTooltip: ProgressController? = null
    /**
     * Holds the coroutine of the latest addSkin call so that a new call cancels the earlier
     * animation sequence before starting its own.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val openType: ActivationMode = requireArguments().getSerializable("openType") as ActivationMode

        // The application object must implement SollaVexComponentProvider or this cast throws.
        // Injection runs here so the presenter exists before onViewCreated attaches to it.
        val easyAdsComponent = requireContext().applicationContext as SollaVexComponentProvider
        val scope = lifecycleScope
        easyAdsComponent.component(
            SollaVexRoomModule(
                scope,
                openType,
                childFragmentManager
            )
        ).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter follows the view lifecycle
        // while injection follows the fragment's onCreate.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        binding.infoBtn.setOnClickListener { presenter.onInfoClick() }
        binding.closeBtn.setOnClickListener { presenter.onCloseClick() }
        binding.playBtn.setOnClickListener { presenter.onPlayClick() }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = EventRoomDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val screenName = "SollaVexRoom"
    override val isFullScreen = true
    override val shouldDimBackground = false

    override fun setLoading(isLoading: Boolean) {
        binding.loadingBinding.root.isVisible = isLoading
    }

    override fun setPlayLoading(isLoading: Boolean) {
        val playBtn = binding.playBtn
        playBtn.isEnabled = !isLoading
        // The label is blanked while loading so that only the playLoading indicator shows.
        playBtn.text = if (isLoading) "" else getString(StringResources.play)
        binding.playLoading.isVisible = isLoading
    }

    override fun onDialogResult(isAccepted: Boolean) {
        setDialogResult(isAccepted)
        close()
    }

    override fun addSkin(
        skins: List<SkinItem>,
        newSkin: SkinItem
    ) {
        val list = skins.toMutableList()
        list.add(newSkin)
        applyCustomSkin(list)
        applySkinAttachments(skins)
        loadJob?.cancel()
        // The coroutine runs in the view lifecycle scope, so it stops when the view is destroyed.
        // It plays the one-shot animation on the new skin's track, suspends until it completes,
        // and then loops loopAnimation if one is set.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val skin = newSkin.track
            spineController.animationState.clearTrack(skin)
            spineController.animationState.setAnimation(skin, newSkin.animation, false)
            spineController.animationState.waitForAnimationComplete(skin)

            val animation = newSkin.loopAnimation
            if (animation != null) {
                spineController.animationState.setAnimation(skin, animation, true)
            }
        }
    }

    /**
     * For each item, takes the first skeleton skin whose name starts with item.skin and adds it to
     * one combined skin; items with no match are skipped. For example, "hat" matches whichever of
     * "hat_red" or "hat_blue" comes first in skeletonData. setSlotsToSetupPose then resets the
     * slot attachments to the new skin, and updateWorldTransform recomputes the bones.
     */
    private fun applyCustomSkin(routerList: List<SkinItem>) {
        val newSkin = SkeletonSkin("custom-skin")
        for (router in routerList) {
            val slot = spineDrawable.skeletonData.skins.firstOrNull { slot ->
                slot.name.startsWith(router.skin)
            }
            slot?.let { newSkin.addSkin(it) }
        }
        spineDrawable.skeleton.setSkin(newSkin)
        spineDrawable.skeleton.setSlotsToSetupPose()
        spineDrawable.skeleton.updateWorldTransform(Skeleton.Physics.update)
    }

    override fun onReady() {
        // Clears and drops the selector built by showItemSelector and hides its group.
        itemSelector?.clear()
        itemSelector = null
        binding.itemSelectorGroup.isVisible = false
    }

    override fun sendContinueEvent(isContinued: Boolean) {
        presenter.onContinue(screenName, isContinued)
    }

    override fun onStart2() {
        binding.playBtn.isVisible = true
    }

    override fun bindMusicManager(musicManager: SoundManager) {
        presenter.setMusicManager(musicManager)
    }

    override fun setEndDate(endDate: Calendar) {
        binding.timer.isVisible = true
        binding.timer.start(endDate.timeInMillis)
    }

    override fun showItemSelector(
        position: ItemSelectorPosition,
        items: List<ItemSelectorItemData>,
        bg: File,
        bgSelected: File
    ) {
        itemSelector = ItemSelectorLayout(
            position = position,
            items = items,
            view = binding.root,
            itemSelector = binding.itemSelector,
            itemBackground = bg,
            itemBackgroundSelected = bgSelected,
            context = requireContext(),
            inflater = layoutInflater
        ).apply {
            // items.first() throws NoSuchElementException on an empty list, so the presenter must
            // pass at least one item; the first one starts selected.
            select(items.first().id)
            setSelectListener { itemId ->
                presenter.onItemSelected(itemId)
            }
        }

        binding.confirmItemBtn.setOnClickListener {
            // Both checkNotNull calls throw IllegalStateException if the selector was cleared by
            // onReady or nothing is selected.
            val selectedId = checkNotNull(itemSelector).getSelectedId()
            presenter.onItemConfirmed(checkNotNull(selectedId))
        }

        binding.itemSelectorGroup.isVisible = true
    }

    override fun loadRoomAssets(
        roomJson: File,
        roomAtlas: File,
        skins: List<SkinItem>
    ) {
        spineDrawable = SpineDrawableHolder.fromFile(roomAtlas, roomJson)

        // load skins
        applyCustomSkin(skins)
        applySkinAttachments(skins)

        // The controller's callback goes through forwardSpineUpdate to start the loop animations
        // of the skins given to loadRoomAssets.
        spineController = SpineController { _ ->
            forwardSpineUpdate(skins)
        }

        val spineView = SpineView.loadFromDrawable(spineDrawable, context, spineController)
        spineView.setContentMode(ContentMode.FILL)
        binding.spineContainer.addView(spineView)
    }

    private fun forwardSpineUpdate(
        skins: List<SkinItem>
    ) {
        applySkinsToController(skins)
    }

    /**
     * Clears every skin's track and then loops its loopAnimation; tracks of skins without one stay
     * empty.
     */
    fun applySkinsToController(skins: List<SkinItem>) {
        for (skinPiece in skins) {
            val skinName = skinPiece.track
            spineController.animationState.clearTrack(skinName)

            val animation = skinPiece.loopAnimation
            if (animation != null) {
                spineController.animationState.setAnimation(
                    skinName,
                    animation,
                    true
                )
            }
        }
    }

    /**
     * Unlike applyCustomSkin this uses first, so it throws NoSuchElementException when a skin
     * prefix matches no skeleton skin or an attachment name matches no slot. For each attachment
     * of the matched skin, it finds the first slot whose setup attachment name or slot name starts
     * with that attachment's name and sets its alpha to 1, making it fully opaque.
     */
    fun applySkinAttachments(skins: List<SkinItem>) {
        for (item in skins) {
            val slot = spineDrawable.skeletonData.skins.first { slot ->
                slot.name.startsWith(item.skin)
            }
            for (slotPiece in slot.attachments) {
                val boneSlot = spineDrawable.skeleton.slots.first { boneSlot ->
                    boneSlot.data.attachmentName?.startsWith(slotPiece.name) == true ||
                            boneSlot.data.name?.startsWith(slotPiece.name) == true
                }
                boneSlot.color?.apply {
                    this.alpha = 1f
                }
            }
        }
        spineDrawable.skeleton.updateWorldTransform(Skeleton.Physics.update)
    }

    override fun showItems(items: List<ProgressItemData>) {
        itemTooltip = ProgressController(
            progressStep = items,
            binding = binding.progressBinding,
            root = binding.root,
            context = requireContext(),
            inflater = layoutInflater
        ).apply {
            setItemClickListener {
                presenter.onProgressItemClick(it)
            }
        }
    }

    override fun addItem(itemData: ProgressItemData) {
        val tooltip = checkNotNull(itemTooltip)
        val itemView = tooltip.findItemView(itemData).view
        // Throws IllegalStateException if no screen location is returned for the item view.
        val (x, y) = checkNotNull(ScreenUtils.getLocationOnScreen(itemView))
        val w = itemView.width
        val h = itemView.height

        // The anchor is the top-center of the item for a horizontal layout and the middle of its
        // right edge otherwise. With x=100, y=400, w=60, h=80, horizontal gives (130,400) and
        // vertical gives (160,440).
        when (checkNotNull(itemTooltip).isHorizontal()) {
            true -> {
                showHowToTooltip(x + w / 2, y, true)
            }
            false -> {
                showHowToTooltip(x + w, y + h / 2, false)
            }
        }
    }

    private fun showHowToTooltip(x: Int, y: Int, isHorizontal: Boolean) {
        val itemDescriptionBinding = HowToPopupBinding.inflate(layoutInflater)
        itemDescriptionBinding.description.text =
            getString(StringResources.decor_event_how_to_description)
        // Measuring before showing gives measuredWidth and measuredHeight for placement, since the
        // popup view is not yet laid out.
        itemDescriptionBinding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val w = itemDescriptionBinding.root.measuredWidth
        val h = itemDescriptionBinding.root.measuredHeight

        val popup = BasePopupWindow(
            itemDescriptionBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popup.animationStyle = AppStyles.common_hint_animation
        // Horizontal centers the popup on the anchor x with its bottom at the anchor y; vertical
        // keeps its left edge at x and centers it on y. With w=200 and h=100, anchor (130,400)
        // gives (30,300), and anchor (160,440) gives (160,390).
        val posX = if (isHorizontal) x - w / 2 else x
        val posY = y - if (isHorizontal) h else h / 2

        popup.autoDismiss()
        // With NO_GRAVITY, posX and posY are taken as offsets from the top-left.
        popup.showAtLocation(
            binding.root,
            Gravity.NO_GRAVITY,
            posX,
            posY
        )
    }
}
