/*
 * Full-screen dialog that shows a Spine-animated room and acts as a passive view: the injected
 * presenter calls the view methods here, and button clicks are forwarded back to it. onCreate
 * builds a dependency component from the application context and injects the presenter,
 * onViewCreated attaches the view and wires the buttons, and onDestroyView detaches it. showRoom
 * must run before showRoomItem, applySkins or makeItemsVisible, because it assigns the lateinit
 * spineDrawable and spineController they use. Each SkinItem's step doubles as its Spine animation
 * track index, so every room item animates on its own track.
 */
package com.evrito.feature.sollavex.presentation.room

import com.esotericsoftware.spine.Skin
import com.evrito.feature.sollavex.di.SollaVexComponentProvider
import com.esotericsoftware.spine.android.ContentMode
import audio.AmbientMusicListener
import audio.MusicManager2
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import com.rentania.utils.Toaster
import com.rentania.utils.ViewUtils
import com.esotericsoftware.spine.android.AndroidSkeletonDrawable
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.evrito.feature.sollavex.data.SollaVexCompletionMode
import com.evrito.feature.sollavex.data.ItemSelectorPosition
import com.evrito.feature.sollavex.presentation.room.progress.ProgressController
import com.evrito.feature.sollavex.presentation.room.progress.ProgressItemData
import sollavex.di2.SollaVexRoomDialogModule
import com.jaldavo.sdk.internal.EventRoomDialogBinding
import sollavex.progress.HowToPopupBinding
import itemselector.ItemSelectorItemData
import itemselector.ItemSelectorView
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SollaVexRoomDialog : BaseDialogFragment(), SollaVexRoomView, AmbientMusicListener {

    companion object {
        private const val GONE_VISIBILITY = View.GONE

        /**
         * The "openType" key must match the one read back in onCreate, where the value is cast to
         * SollaVexCompletionMode.
         */
        fun createBundle(
            openType: SollaVexCompletionMode
        ) = Bundle().apply {
            putSerializable("openType", openType)
        }
    }

    @Inject
    lateinit var presenter: SollaVexRoomPresenter

    private lateinit var vb: EventRoomDialogBinding
    private var itemSelector: itemselector.ItemSelectorView? = null
    private var progressView: ProgressController? = null
    /**
     * Holds the running one-shot item animation so that a newer showRoomItem call can cancel it
     * before starting its own.
     */
    var animationJob: Job? = null
    private lateinit var spineController: SpineController
    private lateinit var spineDrawable: AndroidSkeletonDrawable

    override fun getDialogName() = "SollaVexRoom"
    override fun isFullScreen() = true
    override fun isBlurEnabled() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the dialog was created without a bundle, so callers are
        // expected to pass createBundle's result.
        val openType = requireArguments().getSerializable("openType") as SollaVexCompletionMode

        (requireContext().applicationContext as SollaVexComponentProvider)
            .createSollaVexRoomDialogComponent(
                SollaVexRoomDialogModule(lifecycleScope, openType, childFragmentManager)
            )
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before the click listeners are set, so any click reaches a
        // presenter that already holds this view.
        presenter.attachView(this)
        vb.infoBtn.setOnClickListener { presenter.onInfoClick() }
        vb.closeBtn.setOnClickListener { presenter.onCloseClick() }
        vb.playBtn.setOnClickListener { presenter.onPlayClick() }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // vb is assigned only here; every other method that touches vb depends on this inflation
        // having happened first.
        vb = EventRoomDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        presenter.sendDialogClosedEvent(getDialogName(), isContinued)
    }

    override fun playAmbientMusic(musicManager: MusicManager2) {
        presenter.onPlayAmbientMusic(musicManager)
    }

    override fun exit(isAccepted: Boolean) {
        setActionAccepted(isAccepted)
        close()
    }

    override fun setLoading(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        vb.loadingBinding.root.visibility = if (isLoading) View.VISIBLE else GONE_VISIBILITY
    }

    override fun setPlayLoading(isLoading: Boolean) {
        vb.playBtn.apply {
            isEnabled = !isLoading
            // The label is blanked while loading so the playLoading spinner shown on the button is
            // not covered by text; the button is also disabled to block repeat clicks.
            text = if (isLoading) "" else getString(StringResourceIds.play)
        }
        vb.playLoading.visibility = if (isLoading) View.VISIBLE else GONE_VISIBILITY
    }

    override fun showTimer(endDate: Calendar) {
        vb.timer.apply {
            visibility = View.VISIBLE
            // The timer receives the end moment as epoch milliseconds taken from the Calendar.
            start(endDate.timeInMillis)
        }
    }

    override fun showPlayButton() {
        vb.playBtn.visibility = View.VISIBLE
    }

    override fun showItemSelector(
        position: ItemSelectorPosition,
        items: List<ItemSelectorItemData>,
        bg: File,
        bgSelected: File
    ) {
        itemSelector = itemselector.ItemSelectorView(
            position,
            items,
            vb.root,
            vb.itemSelector,
            bg, bgSelected,
            requireContext(),
            layoutInflater
        ).apply {
            // items.first() throws on an empty list, so the presenter must supply at least one
            // item; the first one starts out selected.
            select(items.first().id)
            setOnSelectListener {
                presenter.onItemSelected(it)
            }
        }
        vb.confirmItemBtn.setOnClickListener {
            // Both the selector and its current selection are asserted non-null, so this click
            // relies on showItemSelector having run and a selection existing.
            presenter.onConfirmItem(itemSelector!!.getSelectedItem()!!)
        }
        vb.itemSelectorGroup.visibility = View.VISIBLE
    }

    override fun hideItemSelector() {
        // The selector is cleared before the reference is dropped, and the next showItemSelector
        // builds a fresh one.
        itemSelector?.clear()
        itemSelector = null
        vb.itemSelectorGroup.visibility = GONE_VISIBILITY
    }

    override fun showError() {
        Toaster.shortToast.show(context, StringResourceIds.common_error_message)
    }

    override fun showProgress(items: List<ProgressItemData>) {
        progressView = ProgressController(
            items, vb.progressBinding, vb.root,
            requireContext(), layoutInflater
        ).apply {
            this.itemClickListener = {
                presenter.onProgressClick(it)
            }
        }
    }

    override fun showRoom(roomJson: File, roomAtlas: File, skins: List<SkinItem>) {
        // Builds the skeleton from the atlas and JSON files; the skins are applied and made opaque
        // before the view exists, so the first frame already shows them.
        spineDrawable = AndroidSkeletonDrawable.fromFile(roomAtlas, roomJson)
        applySkins(skins)
        makeItemsVisible(skins)

        // Loop animations start once the controller is initialized
        spineController = SpineController {
            startLoopAnimations(skins)
        }

        // The drawable is shared with the SpineView, so later skin changes to
        // spineDrawable.skeleton appear in this view.
        val spineView = SpineView.loadFromDrawable(
            spineDrawable,
            context,
            spineController
        )
        spineView.setContentMode(ContentMode.FILL)
        vb.spineContainer.addView(spineView)
    }

    override fun showRoomItem(
        skins: List<SkinItem>,
        newSkin: SkinItem
    ) {
        // The whole custom skin is rebuilt from the earlier skins plus the new one, but only the
        // earlier skins go through makeItemsVisible here.
        applySkins(skins + newSkin)
        makeItemsVisible(skins)
        animationJob?.cancel()
        animationJob = viewLifecycleOwner.lifecycleScope.launch {
            spineController.animationState.apply {
                // Clearing the item's own track first stops any loop left there by
                // startLoopAnimations before the one-shot animation plays.
                clearTrack(newSkin.step)
                setAnimation(newSkin.step, newSkin.animation, false)
                // The loop animation is set only after awaitTrackEntry returns; cancelling
                // animationJob before that skips the loop.
                awaitTrackEntry(this, newSkin.step)
                newSkin.animationLoop?.let {
                    setAnimation(newSkin.step, it, true)
                }
            }
        }
    }


    override fun refreshProgressItem(item: ProgressItemData) {
        progressView?.refreshItem(item)
    }

    fun startLoopAnimations(skins: List<SkinItem>) {
        skins.forEach {
            // Every skin's track is cleared, so a skin without animationLoop ends with an empty
            // track rather than a leftover animation.
            spineController.animationState.clearTrack(it.step)
            it.animationLoop?.let { loopAnim ->
                spineController.animationState.setAnimation(
                    it.step,
                    loopAnim,
                    true
                )
            }
        }
    }

    private fun applySkins(
        items: List<SkinItem>
    ) {
        // A new combined skin is built on each call, so skins left out of items are dropped from
        // the skeleton.
        val customSkin = Skin("custom-skin")
        items.forEach { roomItem ->
            val itemSkin = spineDrawable.skeletonData.skins.find { it.name.contains(roomItem.skinName) }
            if (itemSkin != null) {
                customSkin.addSkin(itemSkin)
            }
        }
        spineDrawable.skeleton.skin = customSkin
        // Resetting to the setup pose makes the skeleton pick up the new skin's attachments, and
        // the world transform is then recomputed for drawing.
        spineDrawable.skeleton.setToSetupPose()
        spineDrawable.skeleton.updateWorldTransform()
    }

    // Makes the slots holding each skin's attachments fully opaque
    fun makeItemsVisible(
        skins: List<SkinItem>
    ) {
        // Unlike applySkins, first() throws NoSuchElementException if no skin name contains
        // skinName, or if no slot matches an attachment name.
        skins.forEach { roomItem ->
            spineDrawable.skeletonData.skins
                .first { it.name.contains(roomItem.skinName) }
                .also { skin ->
                    skin.attachments.forEach { skinComponent ->
                        spineDrawable.skeleton.slots
                            .first {
                                // A slot matches when its name or its default attachment name
                                // contains the attachment's name; for example, an attachment
                                // "lamp" would match a slot named "lamp_slot". Only the first
                                // matching slot is made opaque.
                                it.data.name?.contains(skinComponent.name) == true ||
                                    it.data.attachmentName?.contains(skinComponent.name) == true
                            }
                            .also {
                                it.color?.a = 1f
                            }
                    }
                }
        }
        spineDrawable.skeleton.updateWorldTransform()
    }

    override fun showProgressItemHint(itemData: ProgressItemData) {
        val item = progressView!!.getItem(itemData)
        // The content position is asserted non-null; index 0 is x and index 1 is y of the item
        // view's top-left corner.
        val position = ViewUtils.getViewContentPosition(item.view)!!
        val x = position[0]
        val y = position[1]
        val width = item.view.width
        val height = item.view.height

        if (progressView!!.isHorizontal) {
            // Horizontal strips anchor at the item's top-centre; with x=100 and width=60 the
            // anchor x is 130.
            showHintPopup(x + width / 2, y, true)
        } else {
            // Vertical strips anchor at the item's right edge, halfway down its height.
            showHintPopup(x + width, y + height / 2, false)
        }
    }

    private fun showHintPopup(x: Int, y: Int, isHorizontal: Boolean) {
        val binding = HowToPopupBinding.inflate(layoutInflater)
        binding.description.text =
            getString(StringResourceIds.decor_event_how_to_description)
        // Measure the view to get its dimensions
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val tooltipWidth = binding.root.measuredWidth
        val tooltipHeight = binding.root.measuredHeight

        // Horizontal: centered above the anchor; vertical: vertically centered on the anchor
        val newX = x - if (isHorizontal) tooltipWidth / 2 else 0
        // For example, a horizontal anchor at (130, 400) with a 200×80 tooltip gives newX 30 and
        // newY 320, so the tooltip's bottom edge touches the anchor.
        val newY = y - if (isHorizontal) tooltipHeight else tooltipHeight / 2

        val popupWindow = BasePopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.setAnimationStyle(StyleAndStringResources.common_hint_animation)
        // The popup is placed relative to vb.root with NO_GRAVITY, so newX and newY are used as
        // its top-left offset.
        popupWindow.autoDismiss()

        // Show the PopupWindow
        popupWindow.showAtLocation(
            vb.root,
            Gravity.NO_GRAVITY,
            newX,
            newY
        )
    }
}
