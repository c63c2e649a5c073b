/*
 * EditProfileFragment is a full-screen dialog for editing a tournament player's name, avatar and
 * frame, and it serves as the view for an injected presenter. onCreate reads the PurchaseMode
 * argument, builds a component through the application context to inject the presenter, and
 * creates two grid adapters that forward item clicks to the presenter. onViewCreated attaches the
 * view and wires the buttons. After that the presenter drives the screen by calling the view
 * methods: it fills the lists, switches which grid is visible, loads images, toggles loading and
 * shows prompts or errors. The presenter is detached in onDetach.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.squareup.picasso.Picasso
import javax.inject.Inject
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.AvatarUpdateType
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.FrameItem

class EditProfileFragment :
    BaseDialogFragment(), AvatarCustomizationView, NameChangeListener {

    companion object Args {
        /**
         * The "type" key written here must match the key that onCreate reads back.
         */
        fun create(type: PurchaseMode): Bundle = Bundle().apply { putSerializable("type", type) }
    }

    override val isFullScreen: Boolean
        get() = true
    override val shouldDimBackground: Boolean
        get() = false

    override val screenName: String
        get() = "EditProfile"
    private lateinit var vb: TournamentProfileEditorBinding

    /**
     * The radius is read from resources on every access and is used only for the avatar's
     * rounded-corner transform.
     */
    private val avatarCornerRadius: Int
        get() = dimension(DimenIds.tournament_profile_editor_avatar_corner_radius)

    private lateinit var avatarsAdapter: AvatarListAdapter
    private lateinit var framesAdapter: FrameListAdapter

    @Inject
    lateinit var presenter: CollectionEditView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment was created without a bundle from create(), because the
        // value is then missing.
        val type = requireArguments().getSerializable("type") as PurchaseMode
        // The application context must implement TournamentComponentProvider or this cast throws.
        // The presenter is injected here, so it exists before onViewCreated calls attachView.
        requireContext()
            .applicationContext
            .let { it as TournamentComponentProvider }
            .visitModuleK(ScreenFactory(ComponentFactory2.create(this), type, this))
            .inject(this)

        // The adapters live as long as the fragment, not the view, and are set on the new lists
        // each time onViewCreated runs.
        avatarsAdapter = AvatarListAdapter(requireContext()) {
            presenter.onItemClick(it)
        }
        framesAdapter = FrameListAdapter {
            presenter.onItemLongClick(it)
        }
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // The binding is inflated without attaching it to the container; its root is returned to
        // the base class as the dialog content.
        vb = TournamentProfileEditorBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is attached before any click listener is set, so the presenter already has its
        // view when the first click arrives.
        presenter.attachView(this)

        vb.closeButton.setOnClickListener { presenter.onCloseClick() }
        vb.namePanel.setOnClickListener { presenter.onDeleteClick() }
        vb.avatarsTab.setOnClickListener { presenter.onEditClick() }
        vb.framesTab.setOnClickListener { presenter.onCreateClick() }

        vb.applyButton.setOnClickListener { presenter.onRefresh() }

        // Both grids use five columns.
        vb.avatarsList.apply {
            layoutManager = GridLayoutManager(requireContext(), 5)
            adapter = avatarsAdapter
            configureList(0)
        }

        vb.framesList.apply {
            layoutManager = GridLayoutManager(requireContext(), 5)
            adapter = framesAdapter
            configureList(0)
        }
    }

    /**
     * Any running transition on the root is ended before a new fade starts, so a quick toggle
     * begins from a settled layout; then the avatar grid is shown and the frame grid hidden.
     */
    override fun resetAvatars() {
        TransitionManager.endTransitions(vb.root)
        TransitionManager.beginDelayedTransition(vb.root, Fade())

        vb.avatarsList.visibility = View.VISIBLE
        vb.framesList.visibility = View.GONE
    }

    /**
     * This mirrors resetAvatars: frames become visible and avatars are hidden with the same fade.
     */
    override fun refreshAll() {
        TransitionManager.endTransitions(vb.root)
        TransitionManager.beginDelayedTransition(vb.root, Fade())

        vb.framesList.visibility = View.VISIBLE
        vb.avatarsList.visibility = View.GONE
    }

    override fun updateAvatarItem(item: AvatarListItem, updateType: AvatarUpdateType?) {
        avatarsAdapter.notifyItemUpdated(item, updateType)
    }

    override fun updateFrameItem(item: FrameItem, updateType: LockMode) {
        framesAdapter.updateItem(item, updateType)
    }

    override fun setPlayerName(name: String) {
        vb.nameText.text = name
    }

    /**
     * The avatar is scaled to the view, center-cropped and given rounded corners. No placeholder
     * drawable is set while the image loads.
     */
    override fun setAvatarImage(avatar: Uri?) {
        Picasso.get()
            .load(avatar)
            .fit()
            .centerCrop()
            .transform(RoundedCornersTransform(avatarCornerRadius))
            .noPlaceholder()
            .into(vb.avatar)
    }

    /**
     * Unlike the avatar, the frame is only fitted, without cropping or corner rounding.
     */
    override fun setFrameImage(frame: Uri?) {
        Picasso.get()
            .load(frame)
            .fit()
            .noPlaceholder()
            .into(vb.frame)
    }

    /**
     * The apply button is disabled while the overlay is visible, so it cannot be pressed during a
     * load.
     */
    override fun setLoading(isLoading: Boolean) {
        vb.loadingView.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        vb.applyButton.isEnabled = !isLoading
    }

    override fun rename(newName: String) {
        presenter.onRenameConfirmed(newName)
    }

    override fun showPlaceholder() {
        close()
    }

    override fun showCustomization(name: String, avatars: List<AvatarListItem>, frames: List<FrameItem>) {
        vb.nameText.text = name
        avatarsAdapter.setItems(avatars)
        framesAdapter.setItems(frames)
    }

    /**
     * The popup's text is formatted with the league number. The popup is placed at the top of the
     * root, using the second element of listDelimiter.locationOf as its vertical offset.
     */
    override fun showLeague(leagueNumber: Int) {
        val view = LeagueLockPromptBinding.inflate(requireActivity().layoutInflater)
        view.text.text = getString(StringRes.tournament_locked_avatar_prompt, leagueNumber)
        BasePopupWindow(view.root, WRAP_CONTENT, WRAP_CONTENT, true).apply {
            animationStyle = StyleIds.common_hint_animation
            val delimiterLocation = vb.listDelimiter.locationOf
            enableAutoDismiss()
            showAtLocation(vb.root, Gravity.TOP, 0, delimiterLocation[1])
        }
    }

    override fun setTabSelected(tab: CosmeticType, isSelected: Boolean) {
        when (tab) {
            CosmeticType.AVATARS -> vb.avatarsTab.isSelected = isSelected
            CosmeticType.FRAMES -> vb.framesTab.isSelected = isSelected
        }
    }

    /**
     * An error message is posted as a short toast using the fragment's current context.
     */
    override fun hidePlaceholder() {
        ToastPresenter.SHORT.postResourceToast(context, StringRes.common_error_message)
    }
}
