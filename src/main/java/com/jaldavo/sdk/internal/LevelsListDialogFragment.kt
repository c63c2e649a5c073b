/*
 * Full-screen dialog showing the player's level list, acting as the view for an injected presenter
 * that pushes items, avatar images and animation requests into it. onCreate restores or builds the
 * list state and injects dependencies, onViewCreated wires the list, its decoration and scroll
 * listeners and then attaches the presenter, and onDestroyView detaches it. Scroll offset drives
 * the header and avatar translation, and the avatar is pinned to the row at focusedPosition. The
 * presenter state is written to the instance bundle on save and read back on re-creation.
 */
package com.jaldavo.sdk.internal

import app.levels.binding.LevelsListLevelLockedHintBinding
import app.levels.binding.LevelsListDialogBinding
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.squareup.picasso.Picasso
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListState
import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpListener
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListView
import app.di.levels.LevelsModule
import com.rentania.mpuzzle.android.widget.difficulty.LevelItem

internal class LevelsListDialogFragment : BaseDialogFragment(),
    LevelsListView,
    GameModelListener,
    LevelUpListener {

    companion object {
        /**
         * Returns only the argument bundle, not a fragment; its keys must match the ones read in
         * onCreate, and a null levelUps list is stored as is.
         */
        fun newInstance(openedFrom: LevelsOpenedFrom, levelUps: ArrayList<LevelUpInfo>?): Bundle {
            return Bundle().also {
                it.putSerializable("opened_from", openedFrom)
                it.putSerializable("level_ups", levelUps)
            }
        }
    }

    private lateinit var binding: LevelsListDialogBinding
    lateinit var presenter: LevelUpView

    private val adapter = LevelsListAdapter(::onLevelClick, ::onLockedLevelClick)

    private lateinit var listDecoration: LevelsListItemDecoration
    private var lockedHintPopup: LevelLockedHintPopup? = null
    private lateinit var levelsLayoutManager: LinearLayoutManager
    private lateinit var listSmoothScroller: CenteringSmoothScroller
    private lateinit var avatarController: AvatarController

    /**
     * Adapter index of the row the avatar sits on, set by positionAvatar and read on every
     * vertical scroll.
     */
    private var focusedPosition = RecyclerView.NO_POSITION

    override fun getScreenName(): String {
        return "LevelsListDialogFragment"
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup) =
        LevelsListDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun isFullScreen() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val openedFrom = requireArguments().getSerializable("opened_from") as LevelsOpenedFrom
        @Suppress("UNCHECKED_CAST")
        val levelUps = requireArguments().getSerializable("level_ups") as? List<LevelUpInfo>
        // A saved state wins over the arguments, so level-ups passed in the bundle are only used
        // on first creation.
        val savedState = savedInstanceState?.getSerializable("state") as? LevelsListState
        val state = savedState ?: LevelsListState(levelUps)
        // Precondition: the application object must implement LevelsComponentProvider, otherwise
        // this cast throws.
        val componentProvider = requireContext().applicationContext as LevelsComponentProvider
        componentProvider.createLevelsComponent(
            LevelsModule(
                this.newFragmentComponentScope(),
                state,
                openedFrom,
                childFragmentManager
            )
        ).inject(this)
    }

    override fun onDestroyView() {
        // The popup is dropped with the view so the next addItem builds a new one from the current
        // layout inflater.
        lockedHintPopup?.dismiss()
        lockedHintPopup = null
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same "state" key that onCreate reads back, so a re-created dialog
        // resumes the presenter's state.
        outState.putSerializable("state", presenter.getState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Half of the list's top margin is handed to the smooth scroller as its centering margin.
        val marginTop = ResourceUtils.getDimensionPixelSize(requireContext(), LevelsListDimens.levels_list_margin_top) / 2
        levelsLayoutManager = LinearLayoutManager(context)
        listSmoothScroller = CenteringSmoothScroller(requireContext(), 100, marginTop)
        val packTitleOffset = ResourceUtils.getDimensionPixelSize(requireContext(), LevelsListDimens.levels_list_pack_title_item_offset_vertical)
        val levelOffset = ResourceUtils.getDimensionPixelSize(requireContext(), LevelsListDimens.levels_list_level_item_offset_bottom)
        val connection = ResourceUtils.decodeBitmap(requireContext(), LevelsListDrawableIds.levels_list_level_item_connection)
        val connectionMarginLeft = ResourceUtils.getDimension(requireContext(), LevelsListDimens.levels_list_level_item_connection_margin_left)
        val connectionMarginTop = ResourceUtils.getDimension(requireContext(), LevelsListDimens.levels_list_level_item_connection_margin_top)
        listDecoration = LevelsListItemDecoration(
            packTitleOffset = packTitleOffset,
            levelOffset = levelOffset,
            connectionBmp = connection,
            connectionMarginLeft = connectionMarginLeft,
            connectionMarginTop = connectionMarginTop,
        )
        val recyclerView = binding.list
        recyclerView.adapter = adapter
        recyclerView.layoutManager = levelsLayoutManager
        recyclerView.addItemDecoration(listDecoration)
        subscribeListScroll(recyclerView)

        // Attached only after the adapter and layout manager are set, so presenter calls such as
        // setItems already reach a working list; presenter must be set by injection before this
        // line runs.
        presenter.attachView(this)

        binding.root.setOnClickListener(::onRootClick)
        binding.closeButton.setOnClickListener(::onCloseButtonClick)

        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scroll events without vertical movement leave the avatar where it is.
                if (dy == 0) return
                // список прокручен по вертикали
                updateAvatarPosition()
            }
        })

        avatarController = AvatarController(binding.avatarLayout)
    }

    override fun onGameFinished(gameModel: GameModel, isAfterRewardVideo: Boolean) {
        presenter.onGameFinished(gameModel)
    }

    override fun positionAvatar(withAnim: Boolean, item: LevelItem, onEnd: (() -> Unit)?) {
        // The index is taken from the adapter's current items, so the avatar follows this item
        // only while the list content is unchanged.
        focusedPosition = adapter.items.indexOf(item)
        if (withAnim) {
            // Level number 1 gets its own transition; every other level uses the common one, and
            // either one receives onEnd.
            val transition = if (item.number == 1) {
                LevelsAnimations.firstLevelTransition(onEnd)
            } else {
                LevelsAnimations.levelTransition(onEnd)
            }
            // The delayed transition animates the layout changes that updateAvatarPosition makes
            // next.
            TransitionManager.beginDelayedTransition(binding.root, transition)
        }
        updateAvatarPosition()
    }

    private fun updateAvatarPosition() {
        // Only rows currently attached to the list are checked, so when the focused row is
        // scrolled off screen the loop finds nothing and the avatar is hidden at the end.
        for (i in 0 until binding.list.childCount) {
            val child = binding.list.getChildAt(i)
            val position = binding.list.getChildAdapterPosition(child)
            if (position == focusedPosition) {
                val location = ViewLocationUtils.getLocationInParent(child, binding.list)
                val layoutOffset = ResourceUtils.getDimension(
                    ctx = requireContext(),
                    resId = LevelsListDimens.levels_list_avatar_layout_offset_v
                )
                avatarController.setShown(show = true)
                // The Y position is the row's top inside the list plus a fixed layout offset.
                avatarController.setPositionY(location[1] + layoutOffset)
                return
            }
        }
        avatarController.setShown(show = false)
    }

    override fun getItemAt(itemIndex: Int): LevelsListItemIconData? {
        // The holder must be a locked-level holder: a null holder gives null, but a row of another
        // type makes the cast throw.
        val iconView = (findViewHolderByIndex(itemIndex) as LevelsListAdapter.LockedLevelViewHolder?)
            ?.binding
            ?.rewardIcon
        if (iconView != null) {
            val location = ViewLocationUtils.getLocation(iconView)
            // Centre from the icon's location plus half its size, for example x 100 and width 40
            // give centerX 120.
            val centerX = location[0] + iconView.width / 2F
            val centerY = location[1] + iconView.height / 2F
            return LevelsListItemIconData(
                centerX,
                centerY,
                iconView.width,
                iconView.height,
            )
        }
        return null
    }

    override fun notifyItemChanged(index: Int, changeType: ListViewDashRewardSettings?) {
        adapter.notifyItemChanged(index, changeType)
    }

    override fun scrollToItem(itemIndex: Int, onEnd: (() -> Unit)) {
        // Despite its name this runs the reward icon's jump animation; when the row is not
        // attached nothing runs and onEnd is never invoked.
        val iconView = (findViewHolderByIndex(itemIndex) as LevelsListAdapter.LockedLevelViewHolder?)
            ?.binding
            ?.rewardIcon
        if (iconView != null) {
            val jumpHeight = ResourceUtils.getDimension(requireContext(), LevelsListDimens.levels_list_level_item_reward_icon_jump_height)
            LevelsAnimations.jumpIcon(iconView, jumpHeight, onEnd)
        }
    }

    override fun animateItemIn(item: LevelItem, onEnd: (() -> Unit)) {
        // Centres the item without animation, using the height of an unlocked level row.
        val height = ResourceUtils.getDimension(requireContext(), LevelsListDimens.levels_list_level_item_height)
        scrollItemToCenter(item, height, onEnd)
    }

    override fun updateItem(withAnim: Boolean, item: LockedLevelItem, onEnd: () -> Unit) {
        if (withAnim) {
            listSmoothScroller.setTargetPosition(adapter.items.indexOf(item))
            // The one-shot listener is added before the scroll starts, so it sees the idle state
            // that ends this scroll and calls onEnd.
            binding.list.addOnScrollListener(ScrollEndListener(onEnd))
            levelsLayoutManager.startSmoothScroll(listSmoothScroller)
        } else {
            // Without animation the jump is immediate, using the locked row height.
            val height = ResourceUtils.getDimension(requireContext(), LevelsListDimens.levels_list_level_locked_item_height)
            scrollItemToCenter(item, height, onEnd)
        }
    }

    override fun setAvatarAndFrame(avatar: Uri, frame: Uri) {
        val radius = ResourceUtils.getDimensionPixels(this, LevelsListDimens.levels_list_avatar_corner_radius)
        // The avatar is cropped to fill its view and given rounded corners; the frame below is
        // only fitted.
        Picasso.get()
            .load(avatar)
            .fit()
            .centerCrop()
            .transform(RoundedCornersTransform(radius))
            .into(binding.avatar)
        Picasso.get()
            .load(frame)
            .fit()
            .into(binding.frame)
    }

    override fun showLevelUp(levelUpInfo: LevelUpInfo) {
        presenter.onLevelUp(levelUpInfo)
    }

    @SuppressLint("InflateParams")
    override fun addItem(item: LockedLevelItem) {
        // The popup is created lazily once and reused for later calls until the view is destroyed.
        if (lockedHintPopup == null) {
            lockedHintPopup = LevelLockedHintPopup(LevelsListLevelLockedHintBinding.inflate(layoutInflater))
        }
        val itemIndex = adapter.items.indexOf(item)
        // If the row for the item is not attached, no hint is shown.
        val view = binding.list.findViewHolderForAdapterPosition(itemIndex)?.itemView
        if (view != null) {
            val shadowLeft = ResourceUtils.getDimensionPixelSize(
                ctx = requireContext(),
                resId = LevelsListDimens.levels_list_level_locked_hint_shadow_left
            )
            val shadowRight = ResourceUtils.getDimensionPixelSize(
                ctx = requireContext(),
                resId = LevelsListDimens.levels_list_level_locked_hint_shadow_right
            )
            val location = ViewLocationUtils.getLocation(view)
            val y = location[1]
            val marginTop = ResourceUtils.getDimensionPixelSize(
                ctx = requireContext(),
                resId = LevelsListDimens.levels_list_level_locked_hint_margin_top
            )
            // The X offset shifts the centred popup by half the shadow difference, for example
            // shadows of 4 left and 10 right give an offset of 3 px.
            lockedHintPopup?.showAtLocation(
                binding.root,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                (shadowRight - shadowLeft) / 2,
                y + marginTop
            )
        }
    }

    override fun onRewardRequested() {
        presenter.onRewardRequested()
    }

    override fun showEmptyState() {
        // Reports success through setAccepted.
        setAccepted(success = true)
    }

    override fun showError() {
        // Puts back the bundled default avatar and frame images.
        binding.avatar.setImageResource(LevelsListDrawableIds.levels_list_avatar)
        binding.frame.setImageResource(LevelsListDrawableIds.levels_list_avatar_frame)
    }

    override fun showProgress() {
        // Closes the dialog.
        close()
    }

    override fun hideProgress() {
        // Shows the common error toast.
        ToastPresenter.show(requireContext(), StringRes.common_error_message)
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        isCancelable = enabled
        // When disabled the listDisabler view is made visible and the background and close button
        // are disabled, together with back cancelling.
        binding.listDisabler.visibility = if (enabled) View.GONE else View.VISIBLE
        binding.root.isEnabled = enabled
        binding.closeButton.isEnabled = enabled
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Toggles the included loading layout.
        binding.loading.root.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    override fun setItems(items: List<LevelsListItem>) {
        adapter.setItems(items)
    }

    private fun onLevelClick(item: LevelItem) {
        presenter.onLevelClick(item)
    }

    private fun onLockedLevelClick(item: LockedLevelItem) {
        presenter.onLockedLevelClick(item)
    }

    private fun onRootClick(view: View) {
        presenter.onBackgroundClick()
    }

    private fun onCloseButtonClick(view: View) {
        presenter.onCloseClick()
    }

    private fun scrollItemToCenter(item: LevelsListItem, height: Float, onEnd: () -> Unit) {
        val itemIndex = adapter.items.indexOf(item)
        // Top offset that puts the item's middle on the root's vertical centre: root height 2000
        // and list top 200 give 800, and an item height of 300 gives 650.
        val offset = computeCenterOffset() - height / 2F
        levelsLayoutManager.scrollToPositionWithOffset(itemIndex, offset.toInt())
        // onEnd is handed to binding.list.runOnEnd rather than being called right away.
        binding.list.runOnEnd { onEnd() }
    }

    private fun computeCenterOffset(): Float {
        val location = ViewLocationUtils.getLocation(binding.list)
        val listStartY = location[1]
        // The root's height is used, not the list's, so the centre is the middle of the whole
        // dialog expressed in list coordinates.
        val listHeight = binding.root.height
        return listHeight / 2F - listStartY
    }

    private fun findViewHolderByIndex(itemIndex: Int): RecyclerView.ViewHolder? {
        // Scans attached children only; an index that is off screen yields null.
        for (i in 0 until binding.list.childCount) {
            val child = binding.list.getChildAt(i)
            val position = binding.list.getChildAdapterPosition(child)
            if (position == itemIndex) {
                return binding.list.getChildViewHolder(child)
            }
        }
        return null
    }

    private fun subscribeListScroll(list: RecyclerView) {
        // Each offset reported by the observer is forwarded to onListOffsetChanged.
        list.scrollOffsetObserver(0).addListener { _, _, offset -> onListOffsetChanged(offset) }
    }

    private fun onListOffsetChanged(offsetY: Float) {
        // The guard keeps a late offset callback from touching the binding when no view exists.
        if (hasView()) {
            // Title background, title, close button and avatar all move by the same offset, so
            // they follow the list together.
            binding.titleBackground.translationY = offsetY
            binding.title.translationY = offsetY
            binding.closeButton.translationY = offsetY
            avatarController.setTranslationOffset(offsetY)
        }
    }

    /**
     * Inner class so it can reach binding; each instance fires once.
     */
    private inner class ScrollEndListener(
        private val onEnd: () -> Unit
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Removing itself first keeps later idle states from calling onEnd again.
                binding.list.removeOnScrollListener(this)
                onEnd()
            }
        }
    }
}
