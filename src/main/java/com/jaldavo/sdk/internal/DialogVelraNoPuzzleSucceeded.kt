/*
 * Full-screen dialog that, on closing, may share a puzzle image to a wall and may notify the
 * target fragment. onCreate reads the arguments built by createArguments, createContentView binds
 * the views and onViewCreated wires them. Close, skip, share and back all end in finishDialog,
 * which acts on the two flags and then dismisses the dialog.
 */
package com.jaldavo.sdk.internal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

class DialogVelraNoPuzzleSucceeded : BaseDialogFragment() {
    private lateinit var listener: VelraNoSucceededListener
    private lateinit var puzzlePath: String
    private lateinit var shareSource: FragmentFeedImagePicker.ShareSource
    private lateinit var vb: ShareDialogBinding

    /**
     * Follows the checkbox; when it is true, finishDialog shares the image whichever button closed
     * the dialog.
     */
    private var shareToSocial = false
    /**
     * Only the share button sets this, so close, skip and back never call listener.onShared.
     */
    private var notifyListener = false

    private val prefs = GamePreferences.getInstance()

    lateinit var socialHelper: SocialHelper

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as SocialFeedComponentProvider).getNetworkConfig().inject(
                this)

        // The path must be present: if createArguments got a null path, this !! throws.
        puzzlePath = requireArguments().getString(FragmentFeedImagePicker.EXTRA_PUZZLE_PATH)!!
        shareSource = requireArguments()[FragmentFeedImagePicker.EXTRA_SHARE_SOURCE] as FragmentFeedImagePicker.ShareSource
        // targetFragment must implement VelraNoSucceededListener, otherwise this cast throws
        // during onCreate.
        listener = targetFragment as VelraNoSucceededListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A back press goes through finishDialog, so it still shares when the checkbox is on.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                onCloseRequested()
            }
        }
    }

    private fun onCloseRequested() {
        finishDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.content.closeButton.setOnClickListener { view2: View -> onCloseClicked(view2) }
        vb.content.shareButton.setOnClickListener { view2: View -> onShareClicked(view2) }
        vb.skipButton.setOnClickListener { view2: View -> onSkipClicked(view2) }

        // Sets the checkbox from the stored preference and copies it into shareToSocial before the
        // change listener is attached, so an untouched checkbox still counts.
        vb.content.shareCheckbox.isChecked = prefs.isVelraNoFacebookAfterImagePost
        shareToSocial = vb.content.shareCheckbox.isChecked
        vb.content.shareCheckbox.setOnCheckedChangeListener { button: CompoundButton, b: Boolean ->
            onShareToggled(button, b)
        }

        vb.content.title.text =
            when (shareSource) {
                FragmentFeedImagePicker.ShareSource.FRIENDS -> getString(R.string.feed_published_for_friends_title)
                // WORLD shows the friends title with the all-users title on a second line.
                FragmentFeedImagePicker.ShareSource.WORLD -> getString(R.string.feed_published_for_friends_title) + '\n' + getString(R.string.feed_published_for_all_title)
            }
    }

    private fun onCloseClicked(view: View) {
        finishDialog()
    }

    private fun onShareClicked(view: View) {
        notifyListener = true
        finishDialog()
    }

    private fun onSkipClicked(view: View) {
        finishDialog()
    }

    private fun onShareToggled(button: CompoundButton, b: Boolean) {
        // The choice is stored, so the next dialog opens with the same checkbox state.
        prefs.isVelraNoFacebookAfterImagePost = b
        shareToSocial = b
    }

    /**
     * Runs in a fixed order: it shares first, then notifies the listener, then dismisses. The wall
     * share uses FeedSharer.getImagePath of the puzzle path.
     */
    private fun finishDialog() {
        if (shareToSocial) {
            val activity = hostActivity
            val imageFile = FeedSharer.getImagePath(puzzlePath)
            ShareHelper.shareFromPathToWall(activity, imageFile, socialHelper)
        }

        if (notifyListener) {
            listener.onShared()
        }

        dismiss()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // vb is lateinit and set only here, so onViewCreated needs this to have run first.
        vb = ShareDialogBinding.inflate(inflater, container, false)

        return vb.root
    }

    override fun getScreenName(): String {
        return "DialogVelraNoPuzzleSucceeded"
    }

    interface VelraNoSucceededListener {
        fun onShared()
    }

    companion object {
        /**
         * Builds the bundle that onCreate reads, under the same two keys, with shareSource stored
         * as a Serializable.
         */
        fun createArguments(puzzlePath: String?, shareSource: FragmentFeedImagePicker.ShareSource?): Bundle {
            val args = Bundle()
            args.putString(FragmentFeedImagePicker.EXTRA_PUZZLE_PATH, puzzlePath)
            args.putSerializable(FragmentFeedImagePicker.EXTRA_SHARE_SOURCE, shareSource)
            return args
        }
    }
}
