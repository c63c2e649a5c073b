/*
 * Full-screen dialog where the user adds a message to a puzzle image and shares it. onCreate reads
 * the puzzle path and share source from the arguments built by createArguments, takes the target
 * fragment as the ShareListener and injects the presenter. onViewCreated wires the buttons and
 * images and attaches the presenter, which onDestroyView detaches. The presenter calls back
 * through the view methods, which toggle progress and forward errors or the chosen share options
 * to the listener.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.squareup.picasso.Picasso
import java.util.Locale
import javax.inject.Inject

class VelraNoPuzzleDialog : BaseDialogFragment(), ShareAgreementListener, PuzzleUploadView {

    interface ShareListener {
        fun onShareChosen(onlyFriends: Boolean, puzzlePath: String?)
        fun onShareFailed(errorDescription: String?)
    }

    companion object {

        fun createArguments(puzzlePath: String?, shareSource: FragmentFeedImagePicker.ShareSource?): Bundle {
            return Bundle().apply {
                putString(FragmentFeedImagePicker.ARG_PUZZLE_PATH, puzzlePath)
                putSerializable(FragmentFeedImagePicker.ARG_SHARE_SOURCE, shareSource)
            }
        }
    }

    private var listener: ShareListener? = null
    private lateinit var puzzlePath: String

    @Inject
    lateinit var presenter: FriendsPickerView

    @Inject
    lateinit var socialHelper: SocialHelper

    private lateinit var vb: VelraNoPuzzleBinding

    override fun getScreenName(): String = "DialogVelraNoPuzzle"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! fails here if the path is missing, so createArguments must get a non-null path
        // even though its parameter allows null.
        puzzlePath = requireArguments().getString(FragmentFeedImagePicker.ARG_PUZZLE_PATH)!!
        val shareSource =
            requireArguments().getSerializable(FragmentFeedImagePicker.ARG_SHARE_SOURCE) as FragmentFeedImagePicker.ShareSource
        // A null target leaves listener null, so results are silently dropped. A non-null target
        // that is not a ShareListener throws a ClassCastException.
        listener = targetFragment as ShareListener?
        val factory = requireContext().applicationContext as SocialFeedComponentProvider
        val holder = ComponentFactory2.create(this)
        val shareModuleFactory = ShareModuleFactory(holder, puzzlePath, shareSource, this)
        // presenter and socialHelper only exist after this call, so no code before it may use
        // them.
        factory.createAnalyticsModule(shareModuleFactory).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.content.shareButton.setOnClickListener { onShareClicked(it) }
        vb.content.puzzleImage.setImageURI(Uri.parse(FeedSharer.getIconPath(puzzlePath)))
        val avatar = vb.content.avatar
        // Posted so the avatar has been laid out and its size is known.
        avatar.post {
            // %02d pads width and height to at least two digits, for example 7 becomes 07. With no
            // profile, the user id slot gets the text null.
            val url = "https://graph.facebook.com/%s/picture?width=%02d&height=%02d"
                .format(
                    Locale.US,
                    socialHelper.getProfile()?.userId,
                    avatar.width,
                    avatar.height
                )
            Picasso.get().load(url).into(avatar)
        }
        vb.closeButton.setOnClickListener { onCancelClicked(it) }
        presenter.attachView(this)
    }

    private fun onShareClicked(view: View?) {
        val message = vb.content.messageInput.text.toString()
        // The share button goes to the invite dialog, while onAgreed goes to the share dialog.
        // Both send the current message and checkbox state.
        presenter.showInviteDialog(message, vb.content.checkBox.isChecked)
    }

    private fun onCancelClicked(view: View) {
        presenter.dismiss()
    }

    override fun onAgreed() {
        val message = vb.content.messageInput.text.toString()
        presenter.showShareDialog(message, vb.content.checkBox.isChecked)
    }

    override fun setUploading(isUploading: Boolean) {
        vb.content.shareButton.isEnabled = !isUploading
        // The transition is started on the progress view's parent so that showing or hiding it
        // animates.
        val viewGroup = vb.uploadProgress.parent as ViewGroup
        TransitionManager.beginDelayedTransition(viewGroup)
        if (isUploading) {
            vb.uploadProgress.visibility = View.VISIBLE
        } else {
            vb.uploadProgress.visibility = View.GONE
        }
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // A true value leaves the progress view unchanged, so this method only hides it.
        if (!isVisible) {
            vb.content.progress.visibility = View.GONE
        }
    }

    override fun showError(error: String?) {
        listener?.onShareFailed(error)
    }

    override fun showShareOptions(onlyFriends: Boolean, puzzlePath: String) {
        listener?.onShareChosen(onlyFriends, puzzlePath)
    }

    override fun onBack() {
        dismiss()
    }

    protected override fun isFullScreen(): Boolean {
        return true
    }

    protected override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View {
        // vb is assigned only here, so onViewCreated and every presenter callback depend on this
        // running first.
        vb = VelraNoPuzzleBinding.inflate(inflater, parent, false)
        return vb.root
    }

}
