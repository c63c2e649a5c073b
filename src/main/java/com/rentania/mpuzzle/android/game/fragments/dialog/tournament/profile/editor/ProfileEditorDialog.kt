/*
 * A full-screen dialog that edits a tournament profile's name, avatar and frame, acting as the
 * passive view for a presenter. In onCreate it reads the profile type from its arguments, builds
 * an injection component that supplies the presenter, and creates the two grid adapters, whose
 * item clicks go to that presenter. onViewCreated attaches the dialog to the presenter and sends
 * every button tap there. The presenter then drives the screen back through the ProfileEditorView
 * methods, for example init, setAvatar, showFrames and updateAvatarItem. The presenter is detached
 * again in onDetach.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import app.ui.tournament2.TournamentProfileNameListener
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import androidx.transition.Fade
import app.di.data.TournamentComponent
import app.di.tournamentprofile.TournamentProfileEditorModule
import app.leaderboard.TournamentProfileType
import app.tournament.Dimen
import app.ui.binding3.NeedLeaguePromptBinding
import app.ui.tournament.TournamentProfileEditorBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import com.rentania.utils.Toaster
import com.rentania.utils.ViewUtils
import com.rentania.utils.getResDimenPixel
import com.squareup.picasso.Picasso
import notification.avatar.CropTransformation
import javax.inject.Inject

class ProfileEditorDialog : BaseDialogFragment(), ProfileEditorView, TournamentProfileNameListener {

    override fun isBlurEnabled() = false

    override fun isFullScreen() = true

    override fun getDialogName() = "EditProfile"

    /**
     * Read from resources on every access, so it needs the fragment to be attached to a context.
     */
    private val avatarCornerRadius: Int
        get() = getResDimenPixel(Dimen.tournament_profile_editor_avatar_corner_radius)

    /**
     * Set by the inject call in onCreate; nothing may touch it earlier.
     */
    @Inject
    lateinit var presenter: ProfileEditorPresenter

    /**
     * Built in onCreate but bound to their RecyclerViews only in onViewCreated.
     */
    private lateinit var avatarsAdapter: AvatarListAdapter
    private lateinit var framesAdapter: FrameListAdapter

    /**
     * Assigned only in getContentView; every view method reads it, so the presenter must not call
     * them before the layout is inflated.
     */
    private lateinit var vb: TournamentProfileEditorBinding

    override fun exit() {
        close()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Uses attachToParent false and returns the root so the base class can place it.
        vb = TournamentProfileEditorBinding.inflate(inflater, container, false)
        return vb.root
    }

    /**
     * Gives the whole lists to the adapters; single items are later changed through
     * updateAvatarItem and updateFrameItem.
     */
    override fun init(name: String, avatars: List<ProfileAvatarItem>, frames: List<FrameItem>) {
        vb.nameText.text = name

        avatarsAdapter.avatars = avatars
        framesAdapter.frames = frames
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = requireArguments()
        // The key must match createBundle; arguments built any other way make this cast fail.
        val type = arguments.getSerializable("type") as TournamentProfileType

        (requireContext().applicationContext as TournamentComponent)
            .createTournamentProfileEditorComponent(
                TournamentProfileEditorModule(
                    lifecycleScope,
                    type,
                    this))
            .inject(this)

        // The click lambdas read presenter only when a click happens, so they can be built here
        // safely after injection.
        avatarsAdapter = AvatarListAdapter(
            context = requireContext(),
            onAvatarClick = { item -> presenter.onAvatarItemClick(item) })

        framesAdapter = FrameListAdapter(
            onFrameClick = { item -> presenter.onFrameItemClick(item) })
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onViewCreated.
        presenter.detachView()
    }

    /**
     * Callback from TournamentProfileNameListener, passed straight to the presenter.
     */
    override fun onNameChange(newName: String) {
        presenter.onNameChange(newName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached only once vb exists, so presenter callbacks can already update views.
        presenter.attachView(this)

        vb.closeButton.setOnClickListener {
            presenter.onCloseClick()
        }

        vb.namePanel.setOnClickListener {
            presenter.onNameClick()
        }

        vb.avatarsTab.setOnClickListener {
            presenter.onAvatarsTabClick()
        }

        vb.framesTab.setOnClickListener {
            presenter.onFramesTabClick()
        }

        vb.applyButton.setOnClickListener {
            presenter.onApplyClick()
        }

        vb.avatarsList.let {
            // Five columns, so 12 avatars lay out as rows of 5, 5 and 2.
            it.layoutManager = GridLayoutManager(requireContext(), 5)
            it.adapter = avatarsAdapter

            // 0 is the helper's vertical orientation, which adds bounce at the grid's top and
            // bottom.
            OverScrollDecoratorHelper.setUpOverScroll(it, 0)
        }

        vb.framesList.let {
            it.layoutManager = GridLayoutManager(requireContext(), 5)
            it.adapter = framesAdapter

            OverScrollDecoratorHelper.setUpOverScroll(it, 0)
        }
    }

    /**
     * fit() resizes to the view's measured size, centerCrop fills it, and CropTransformation
     * rounds the corners with the resource radius.
     */
    override fun setAvatar(avatar: Uri?) {
        Picasso.get()
            .load(avatar)
            .fit()
            .centerCrop()
            .transform(CropTransformation(avatarCornerRadius))
            .noPlaceholder()
            .into(vb.avatar)
    }

    /**
     * Unlike the avatar, the frame is only fitted, with no crop or rounding.
     */
    override fun setFrame(frame: Uri?) {
        Picasso.get()
            .load(frame)
            .fit()
            .noPlaceholder()
            .into(vb.frame)
    }

    override fun setLoading(isLoading: Boolean) {
        vb.loadingView.root.isVisible = isLoading
        // The apply button stays disabled while loading, so a second apply cannot start during a
        // pending one.
        vb.applyButton.isEnabled = !isLoading
    }

    override fun setName(name: String) {
        vb.nameText.text = name
    }

    /**
     * Changes only the given tab; to switch tabs, the presenter must call this once for each tab.
     */
    override fun setTabSelected(tab: ProfileEditorTab, isSelected: Boolean) {
        when (tab) {
            ProfileEditorTab.AVATARS -> vb.avatarsTab.isSelected = isSelected
            ProfileEditorTab.FRAMES -> vb.framesTab.isSelected = isSelected
        }
    }

    override fun showAvatars() {
        // Ends any fade still running so that a quick tab switch starts from a settled layout
        // before the new fade is recorded.
        TransitionManager.endTransitions(vb.root)
        TransitionManager.beginDelayedTransition(vb.root, Fade())

        vb.avatarsList.isVisible = true
        vb.framesList.isVisible = false
    }

    override fun showError() {
        Toaster.shortToast.show(context, StringResourceIds.common_error_message)
    }

    override fun showFrames() {
        TransitionManager.endTransitions(vb.root)
        TransitionManager.beginDelayedTransition(vb.root, Fade())

        vb.framesList.isVisible = true
        vb.avatarsList.isVisible = false
    }

    /**
     * Shows a focusable hint with the required league number, placed under the top edge at the
     * delimiter's height.
     */
    override fun showNeedLeagueNumberMessage(leagueNumber: Int) {
        val tooltipBinding = NeedLeaguePromptBinding.inflate(requireActivity().layoutInflater)
        tooltipBinding.text.text = getString(StringResourceIds.tournament_locked_avatar_prompt, leagueNumber)

        val popupWindow = BasePopupWindow(
            contentView = tooltipBinding.root,
            width = LayoutParams.WRAP_CONTENT,
            height = LayoutParams.WRAP_CONTENT,
            focusable = true)

        popupWindow.animationStyle = StyleAndStringResources.common_hint_animation

        // Index 1 of the returned position is the vertical coordinate used as the popup's y
        // offset.
        val y = ViewUtils
            .getViewContentPosition(vb.listDelimiter)[1]

        popupWindow.autoDismiss()
        popupWindow.showAtLocation(vb.root, Gravity.TOP, 0, y)
    }

    /**
     * A null updateType is the interface default and is passed on to the adapter unchanged.
     */
    override fun updateAvatarItem(item: ProfileAvatarItem, updateType: AvatarUpdateType?) {
        avatarsAdapter.update(item, updateType)
    }

    override fun updateFrameItem(item: FrameItem, updateType: FrameUpdateType) {
        framesAdapter.update(item, updateType)
    }

    companion object {
        @JvmStatic
        fun createBundle(type: TournamentProfileType) = Bundle().apply {
            putSerializable("type", type)
        }
    }
}
