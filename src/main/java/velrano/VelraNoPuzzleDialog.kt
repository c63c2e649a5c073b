/*
 * Full-screen dialog where the user publishes a puzzle image with a title and a friends-only
 * choice. onCreate reads the puzzle path and share source from arguments built by createBundle,
 * and takes the target fragment as its callback. It then injects the presenter through a component
 * built with a PuzzleShareModule that receives this dialog. Clicks pass the text field and
 * checkbox state to the presenter, which drives the dialog back through the VelraNoView methods.
 * Share results are relayed to the target fragment, and the presenter is attached in onViewCreated
 * and detached in onDestroyView.
 */
package velrano

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.databinding.VelraNoPuzzleDialogBinding
import app.di4.FeatureComponentFactory
import app.feed.di.PuzzleShareModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.social.fragment.ShareAgreementDialog
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.squareup.picasso.Picasso
import share2.FeedImagePickerFragment
import share2.FeedImagePickerFragment.ShareSource
import java.util.Locale
import javax.inject.Inject

class VelraNoPuzzleDialog : BaseDialogFragment(), ShareAgreementDialog.OnAgreedListener, VelraNoView
{
    // Implemented by the target fragment, which receives the share results this dialog gets from
    // the presenter.
    interface VelraNoPuzzleCallback
    {
        fun onShareFailed(errorDescription: String?)
        fun onShareSucceeded(onlyFriends: Boolean, puzzlePath: String?)
    }

    companion object VelraNoPuzzleCompanion
    {
        // onCreate reads back these same keys and needs both values non-null: the path goes
        // through !! and the source through a non-nullable cast.
        fun createBundle(
            puzzlePath: String?,
            mShareSource: ShareSource?
        ): Bundle
        {
            val result = Bundle()
            result.putString(FeedImagePickerFragment.puzzlePathKey, puzzlePath)
            result.putSerializable(FeedImagePickerFragment.shareSourceKey, mShareSource)
            return result
        }
    }

    private lateinit var binding: VelraNoPuzzleDialogBinding
    private lateinit var puzzlePath: String
    private var listener: VelraNoPuzzleCallback? = null

    @Inject
    lateinit var presenter: VelraNoPresenter

    @Inject
    lateinit var socialHelper: SocialNetwork

    // region ===================== Fragment Overrides
    override fun isFullScreen(): Boolean
    {
        return true
    }

    override fun getDialogName(): String
    {
        return "DialogVelraNoPuzzle"
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        val arguments = requireArguments()

        puzzlePath = arguments.getString(FeedImagePickerFragment.puzzlePathKey)!!
        val shareSource = arguments.getSerializable(FeedImagePickerFragment.shareSourceKey) as ShareSource

        // The cast is nullable, so a missing target gives a null listener and results are then
        // dropped. A target of any other type throws ClassCastException.
        listener = targetFragment as VelraNoPuzzleCallback?

        val application = requireContext().applicationContext as FeatureComponentFactory
        // Injection has to finish here, because onViewCreated uses the lateinit presenter and
        // socialHelper and would throw on uninitialized access.
        application.createVelraNoComponent(
            PuzzleShareModule(lifecycleScope, puzzlePath, shareSource, this)
        )
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View
    {
        binding = VelraNoPuzzleDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        binding.contentBinding.publishButton.setOnClickListener { onPublishClicked(it) }

        binding.contentBinding.imageView.setImageURI(
            Uri.parse(PuzzleShareManager.iconPathWithPuzzle(puzzlePath))
        )

        // Locale.US keeps the digits ASCII. %02d pads to at least two digits, for example 5 gives
        // "05" and 120 stays "120". Posted so the avatar has been laid out and its size is known.
        val avatarView = binding.contentBinding.avatarView
        avatarView.post {
            // socialHelper.profile?.userId is null when there is no profile, and %s then formats
            // it as "null".
            Picasso.get().load(
                String.format(
                    Locale.US,
                    "https://graph.facebook.com/%s/picture?width=%02d&height=%02d",
                    socialHelper.profile?.userId,
                    avatarView.width,
                    avatarView.height
                )
            )
                .into(avatarView)
        }

        binding.closeButton.setOnClickListener { onCloseClicked(it) }

        // Attached last, so any view call the presenter makes on attach finds the binding and
        // click listeners already set up.
        presenter.attachView(this)
    }

    override fun onDestroyView()
    {
        super.onDestroyView()

        // Pairs with attachView in onViewCreated, so the presenter stops reaching the view once
        // its bindings are torn down.
        presenter.detachView()
    }
    //endregion

    //region ===================== View
    override fun closeWindow()
    {
        dismiss()
    }

    override fun setFriendsVisible(isVisible: Boolean)
    {
        // Only ever hides the friends option. Passing true leaves the current visibility as it is.
        if (!isVisible)
            binding.contentBinding.onlyFriendsView.visibility = View.GONE
    }

    override fun onShareSucceeded(onlyFriends: Boolean, puzzlePath: String)
    {
        listener?.onShareSucceeded(onlyFriends, puzzlePath)
    }

    override fun onShareFailed(error: String?)
    {
        listener?.onShareFailed(error)
    }

    override fun setUploading(isUploading: Boolean)
    {
        // Disabling publish while uploading stops a second onClickPublish during an upload. The
        // delayed transition animates the progress container's visibility change within its
        // parent.
        binding.contentBinding.publishButton.isEnabled = !isUploading

        val root = binding.progressContainer.parent as ViewGroup
        TransitionManager.beginDelayedTransition(root)
        binding.progressContainer.visibility = if (isUploading) View.VISIBLE else View.GONE
    }
    //endregion

    //region ===================== Callbacks
    override fun onAgreed()
    {
        // Reads the title and checkbox at the moment of agreement, so edits made after the publish
        // click are what gets confirmed.
        presenter.onAgreementConfirmed(
            binding.contentBinding.textField.text.toString(),
            binding.contentBinding.friendsCheckbox.isChecked
        )
    }

    private fun onCloseClicked(view: View?)
    {
        presenter.onClickButtonClose()
    }

    private fun onPublishClicked(view: View?)
    {
        // An empty text field is passed as an empty string. The presenter decides whether to
        // publish or ask for agreement first.
        presenter.onClickPublish(
            binding.contentBinding.textField.text.toString(),
            binding.contentBinding.friendsCheckbox.isChecked
        )
    }
    //endregion
}
