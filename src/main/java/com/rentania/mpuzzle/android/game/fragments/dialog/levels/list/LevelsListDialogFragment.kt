/*
 * A full-screen dialog that shows a scrollable list of levels, with a floating avatar marking one
 * level. It acts as the passive view for a presenter that is injected in onCreate and attached in
 * onViewCreated. onCreate rebuilds or restores a LevelsListState and hands it, with the opening
 * screen and child fragment manager, to a component built by the application. The presenter then
 * pushes items, avatar placement, scrolls, hints and icon animations through the LevelsListView
 * methods, and clicks and dialog callbacks flow back to it. The avatar lives outside the list and
 * is re-aligned to its target row on every vertical scroll.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.di.levels.LevelsListComponentFactory
import app.di.levels2.LevelsListModule
import app.levels.LevelUpInfo
import app.levels.binding.LevelsListDialogBinding
import app.levels.binding.LevelsListLevelLockedHintBinding
import app.screen.ScreenType
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectListener
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpListener
import com.rentania.utils.CenteringSmoothScroller
import com.rentania.utils.Toaster
import com.rentania.utils.ViewUtils
import com.rentania.utils.getResBitmap
import com.rentania.utils.getResDimen
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.runOnPreDraw
import com.squareup.picasso.Picasso
import levelslist.res.LevelsListDimens
import levelslist.res.LevelsListDrawables
import notification.avatar.CropTransformation
import ui.levelitems.LevelItem
import ui.levelitems.LevelLockedItem
import ui.levelitems.ListItem

class LevelsListDialogFragment : BaseDialogFragment(),
    LevelsListView,
    DifficultySelectListener,
    LevelUpListener {

    companion object {
        /**
         * The keys written here must match those read in onCreate. A null levelUps is stored as
         * null, and the safe cast there then yields null.
         */
        fun createBundle(openedFrom: ScreenType,
                         levelUps: ArrayList<LevelUpInfo>?): Bundle =
            Bundle().apply {
                putSerializable("opened_from", openedFrom)
                putSerializable("level_ups", levelUps)
            }
    }

    /**
     * Assigned in getContentView, so any access before the view is inflated throws.
     */
    private lateinit var vb: LevelsListDialogBinding
    private lateinit var listDecoration: LevelsListItemDecoration
    /**
     * Created lazily on the first locked-level hint and reused for later hints.
     */
    private var levelLockedHint: LevelsListPopup? = null

    private lateinit var avatar: AnimatedListItem
    /**
     * Adapter position of the row the avatar follows. While it is -1, alignAvatar finds no match
     * and keeps the avatar hidden.
     */
    private var avatarItemIndex: Int = -1

    private lateinit var levelsLayoutManager: LinearLayoutManager
    private lateinit var listSmoothScroller: CenteringSmoothScroller

    /**
     * A fragment field rather than part of the view, so it lives across view recreation. Its two
     * lambdas route taps on unlocked and locked rows to the presenter.
     */
    private val adapter: LevelsListAdapter = LevelsListAdapter(
        { handleLevelClick(it) },
        { handleLockedLevelClick(it) }
    )

    /**
     * Set by inject in onCreate, so it is ready before onViewCreated calls attachView.
     */
    lateinit var presenter: LevelsListView2

    override fun isFullScreen(): Boolean = true

    override fun getDialogName(): String = "LevelsListDialogFragment"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = LevelsListDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The non-null cast relies on the opened_from entry written by createBundle.
        val openedFrom = requireArguments().getSerializable("opened_from") as ScreenType
        val levelUps = requireArguments().getSerializable("level_ups") as? List<LevelUpInfo>
        // A saved state wins over a fresh one, so a recreated dialog resumes the presenter's state
        // instead of replaying the level-ups from the arguments.
        val state = savedInstanceState?.getSerializable("state") as? LevelsListState
            ?: LevelsListState(levelUps)

        // The application object itself must implement LevelsListComponentFactory for this cast to
        // succeed.
        val componentFactory = requireContext().applicationContext as LevelsListComponentFactory

        componentFactory
            .createLevelsListComponent(
                LevelsListModule(
                    lifecycleScope,
                    state,
                    openedFrom,
                    childFragmentManager
                )
            )
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching after the views are torn down stops the presenter from calling into a binding
        // whose views are gone.
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onCreate reads back.
        outState.putSerializable("state", presenter.state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Half the list's top margin is passed to the centering scroller as its top offset.
        val topOffset = requireContext().getResDimenPixel(
            LevelsListDimens.levels_list_margin_top) / 2

        levelsLayoutManager = LinearLayoutManager(context)
        listSmoothScroller = CenteringSmoothScroller(requireContext(), 100, topOffset)

        val packTitleOffsetVertical = requireContext().getResDimenPixel(
            LevelsListDimens.levels_list_pack_title_item_offset_vertical)
        val levelItemOffsetBottom = requireContext().getResDimenPixel(
            LevelsListDimens.levels_list_level_item_offset_bottom)
        val connectionBitmap = requireContext().getResBitmap(
            LevelsListDrawables.levels_list_level_item_connection)
        val connectionMarginLeft = requireContext().getResDimen(
            LevelsListDimens.levels_list_level_item_connection_margin_left)
        val connectionMarginBottom = requireContext().getResDimen(
            LevelsListDimens.levels_list_level_item_connection_margin_top)
        // Spacing for pack titles and level rows, plus the connector bitmap drawn between levels,
        // is configured once per view.
        listDecoration = LevelsListItemDecoration(
            packTitleOffsetVertical,
            levelItemOffsetBottom,
            connectionBitmap,
            connectionMarginLeft,
            connectionMarginBottom)

        vb.list.apply {
            adapter = this@LevelsListDialogFragment.adapter
            layoutManager = levelsLayoutManager
            addItemDecoration(listDecoration)
            setupOverScroll(this)
        }

        // The attach happens after the list has its adapter and layout manager, so the presenter's
        // first showItems lands on a configured list.
        presenter.attachView(this)

        vb.root.setOnClickListener { view -> this.onBackgroundClick(view) }
        vb.closeButton.setOnClickListener { view -> this.onCloseButtonClick(view) }

        vb.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A scroll event with no vertical movement cannot shift the avatar's row, so
                // realignment is skipped.
                if (dy == 0) return
                alignAvatar()
            }
        })

        avatar = AnimatedListItem(vb.avatarLayout)
    }

    private fun setupOverScroll(recycler: RecyclerView) {
        // The update listener receives the current over-scroll offset on each bounce frame.
        OverScrollDecoratorHelper
            .setUpOverScroll(recycler, 0)
            .setOverScrollUpdateListener { _, _, overScroll ->
                onOverScrollUpdate(overScroll)
            }
    }

    private fun onOverScrollUpdate(overScroll: Float) {
        // Skips the update when hasView reports false.
        if (!hasView()) return
        vb.run {
            titleBackground.translationY = overScroll
            title.translationY = overScroll
            closeButton.translationY = overScroll
        }
        // The header and the avatar move by the same offset, so they stay in step with the list's
        // bounce.
        avatar.translationY = overScroll
    }

    /**
     * Only attached children are scanned. If the avatar's row is scrolled out and detached, the
     * loop finds nothing and the avatar is hidden. For a row at list-relative y 300 with an offset
     * of 12, the avatar is placed at y 312.
     */
    private fun alignAvatar() {
        for (i in 0 until vb.list.childCount) {
            val child = vb.list.getChildAt(i)
            if (vb.list.getChildAdapterPosition(child) == avatarItemIndex) {
                val location = ViewUtils.getViewRelativePosition(child, vb.list)
                val offset = requireContext().getResDimen(LevelsListDimens.levels_list_avatar_layout_offset_v)
                avatar.isVisible = true
                avatar.y = location[1] + offset
                return
            }
        }
        avatar.isVisible = false
    }

    /**
     * The icon's centre comes from its content position plus half its size. For example, loc (40,
     * 500) with a 64×48 icon gives (72, 524). Null is returned when the row is not attached. The
     * cast expects the row at itemIndex to be a locked level.
     */
    override fun getIconData(itemIndex: Int): LevelsListItemIconData? {

        val viewHolder = findViewHolderForItem(itemIndex)
        if (viewHolder != null) {
            viewHolder as LevelsListAdapter.LockedLevelViewHolder

            val iconView: View = viewHolder.vb.rewardIcon
            val loc = ViewUtils.getViewContentPosition(iconView)

            val x = loc[0] + iconView.width / 2.0f
            val y = loc[1] + iconView.height / 2.0f

            return LevelsListItemIconData(x, y, iconView.width, iconView.height)
        }

        return null
    }

    /**
     * isAfterRewardVideo is not passed on. Only the chosen model reaches the presenter.
     */
    override fun onDifficultySelect(gameModel: GameModel, isAfterRewardVideo: Boolean) {
        presenter.onDifficultySelected(gameModel)
    }

    override fun onLevelUpShowBox() {
        presenter.onLevelRewardShowBox()
    }

    override fun onLevelUpExit(levelUpInfo: LevelUpInfo) {
        presenter.onLevelUpExit(levelUpInfo)
    }

    private fun handleLevelClick(item: LevelItem) {
        presenter.onLevelClick(item)
    }

    private fun handleLockedLevelClick(item: LevelLockedItem) {
        presenter.onLevelLockedClick(item)
    }

    private fun onBackgroundClick(v: View?) {
        presenter.onBgClick()
    }

    private fun onCloseButtonClick(v: View?) {
        presenter.onCloseClick()
    }

    override fun setControlsEnabled(value: Boolean) {
        // While false, the dialog cannot be cancelled, the disabler overlay covers the list, and
        // the background and close button stop taking clicks.
        isCancelable = value
        vb.listDisabler.visibility = if (value) View.GONE else View.VISIBLE
        vb.root.isEnabled = value
        vb.closeButton.isEnabled = value
    }

    override fun setLoadingVisible(value: Boolean) {
        vb.loading.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * The overlay's visibility is the only record of loading, so no separate flag can fall out of
     * sync with it.
     */
    override fun isLoadingVisible(): Boolean =
        vb.loading.root.visibility == View.VISIBLE

    override fun initDefaultAvatar() {
        vb.run {
            avatar.setImageResource(LevelsListDrawables.levels_list_avatar)
            frame.setImageResource(LevelsListDrawables.levels_list_avatar_frame)
        }
    }

    override fun initAvatar(avatar: Uri, frame: Uri) {
        // The avatar is centre-cropped and clipped to the corner radius, while the frame is only
        // fitted to its view.
        val cornerRadius = getResDimenPixel(LevelsListDimens.levels_list_avatar_corner_radius)
        Picasso.get()
            .load(avatar)
            .fit()
            .centerCrop()
            .transform(CropTransformation(cornerRadius))
            .into(vb.avatar)
        Picasso.get()
            .load(frame)
            .fit()
            .into(vb.frame)
    }

    /**
     * Replaces the adapter's whole item list.
     */
    override fun showItems(items: List<ListItem>) {
        adapter.items = items
    }

    @SuppressLint("InflateParams")
    override fun showLevelLockedHint(item: LevelLockedItem) {
        if (levelLockedHint == null) {
            val layout = LevelsListLevelLockedHintBinding.inflate(layoutInflater)
            levelLockedHint = LevelsListPopup(layout)
        }

        val itemIndex = adapter.items.indexOf(item)
        val holder = vb.list.findViewHolderForAdapterPosition(itemIndex)
        if (holder != null) {
            val shadowLeft = requireContext().getResDimenPixel(
                LevelsListDimens.levels_list_level_locked_hint_shadow_left)
            val shadowRight = requireContext().getResDimenPixel(
                LevelsListDimens.levels_list_level_locked_hint_shadow_right)
            val hintWidth = shadowRight - shadowLeft
            val itemTop = ViewUtils.getViewContentPosition(holder.itemView)[1]
            val hintOffset = requireContext().getResDimenPixel(
                LevelsListDimens.levels_list_level_locked_hint_margin_top)
            val yPos = itemTop + hintOffset
            levelLockedHint?.showAtLocation(vb.root, Gravity.CENTER_HORIZONTAL or Gravity.TOP,
                hintWidth / 2, yPos)
        }
    }

    override fun scrollToLevelLockedItem(withAnim: Boolean, item: LevelLockedItem, onEnd: () -> Unit) {
        // The animated path centres the row with a smooth scroll and calls onEnd once scrolling
        // turns idle. The instant path computes the centring offset from the locked row's height.
        if (withAnim) {
            listSmoothScroller.targetPosition = adapter.items.indexOf(item)
            vb.list.addOnScrollListener(OnEndScrollListener(onEnd))
            levelsLayoutManager.startSmoothScroll(listSmoothScroller)
        }
        else {
            val height = requireContext().getResDimen(LevelsListDimens.levels_list_level_locked_item_height)
            scrollToItem(item, height, onEnd)
        }
    }

    override fun scrollToLevelItem(item: LevelItem, onEnd: () -> Unit) {
        // The row's height lets scrollToItem place the row's centre, not its top, at the list
        // centre.
        val height = requireContext().getResDimen(LevelsListDimens.levels_list_level_item_height)
        scrollToItem(item, height, onEnd)
    }

    override fun positionAvatar(withAnim: Boolean, item: LevelItem, onEnd: (() -> Unit)?) {
        // Stored before any transition, so scroll-driven realignment already tracks the new row.
        avatarItemIndex = adapter.items.indexOf(item)

        if (withAnim) {
            // Level 1 uses the avatar-visibility transition, and every other level uses the
            // list-offset transition. onEnd is only handed to these transitions.
            val transition = if (item.number == 1)
                LevelsListAnimations.getAvatarVisibilityTransition(onEnd)
            else
                LevelsListAnimations.getListOffsetTransition(onEnd)

            // The transition starts before alignAvatar changes the avatar's y, so
            // TransitionManager animates the move.
            TransitionManager.beginDelayedTransition(vb.root, transition)
        }

        alignAvatar()
    }

    override fun showError() {
        Toaster.shortToast.show(requireContext(), StringResourceIds.common_error_message)
    }

    override fun accept() {
        setActionAccepted(true)
    }

    override fun exit() {
        close()
    }

    override fun post(onEnd: () -> Unit) {
        // Posting defers onEnd until the root's queued work has run.
        vb.root.post { onEnd() }
    }

    override fun notifyItemChanged(index: Int, changeType: LevelsListRewardIconMode?) {
        // changeType goes to the adapter as the change payload, so the row can rebind partially.
        adapter.notifyItemChanged(index, changeType)
    }

    /**
     * The jump runs only when the row is attached. The cast expects a locked-level holder at
     * itemIndex.
     */
    override fun animateRewardIconJump(itemIndex: Int, onEnd: () -> Unit) {
        val viewHolder = findViewHolderForItem(itemIndex)
        if (viewHolder != null) {
            viewHolder as LevelsListAdapter.LockedLevelViewHolder
            val iconView = viewHolder.vb.rewardIcon
            val jumpHeight = requireContext().getResDimen(
                LevelsListDimens.levels_list_level_item_reward_icon_jump_height)
            LevelsListAnimations.animateRewardIconJump(iconView, jumpHeight, onEnd)
        }
    }

    private fun scrollToItem(item: ListItem, height: Float, onEnd: () -> Unit) {
        val index = adapter.items.indexOf(item)
        // With a root height of 1600 and a list top of 200, the centre offset is 600. A row height
        // of 120 then gives an offset of 540, which puts the row's centre in the middle of the
        // root.
        val offset = getListCenterOffset() - height / 2.0f
        levelsLayoutManager.scrollToPositionWithOffset(index, offset.toInt())

        // Waiting for the next pre-draw lets layout apply the jump before onEnd runs.
        vb.list.runOnPreDraw { onEnd() }
    }

    /**
     * Half the root height minus the list's top, giving the root's vertical centre in list
     * coordinates.
     */
    private fun getListCenterOffset(): Float {
        val listOffset = ViewUtils.getViewContentPosition(vb.list)[1].toFloat()
        return vb.root.height / 2.0f - listOffset
    }

    /**
     * Only attached children are searched, so rows that are scrolled away return null.
     */
    private fun findViewHolderForItem(itemIndex: Int): RecyclerView.ViewHolder? {
        for (i in 0 until vb.list.childCount) {
            val child = vb.list.getChildAt(i)
            if (vb.list.getChildAdapterPosition(child) == itemIndex) {
                return vb.list.getChildViewHolder(child)
            }
        }
        return null
    }

    /**
     * The listener removes itself on the first idle state, so onEnd fires once per smooth scroll.
     */
    private inner class OnEndScrollListener(private val onEnd: () -> Unit) :
        RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                vb.list.removeOnScrollListener(this)
                onEnd()
            }
        }
    }
}
