package velrano

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.VelraNoPuzzleSucceededBinding
import app.di4.FeatureComponentFactory
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import share.ImageSharer
import share2.FeedImagePickerFragment
import share2.FeedImagePickerFragment.ShareSource
import javax.inject.Inject

class VelraNoSucceededDialog : BaseDialogFragment()
{
    interface VelraNoSucceededListener
    {
        fun onShareFinished()
    }

    companion object VelraNoSucceededCompanion
    {
        fun createBundle(
            puzzlePath: String?,
            shareSource: ShareSource?
        ): Bundle
        {
            val result = Bundle()
            result.putString(FeedImagePickerFragment.puzzlePathKey, puzzlePath)
            result.putSerializable(FeedImagePickerFragment.shareSourceKey, shareSource)
            return result
        }
    }

    private lateinit var binding: VelraNoPuzzleSucceededBinding
    private lateinit var puzzlePath: String
    private lateinit var shareSource: ShareSource
    private lateinit var listener: VelraNoSucceededListener

    private var postToFacebook: Boolean = false
    private var notifyOnClose = false

    private val constants = GameSettings.getInstance()

    @Inject
    lateinit var socialHelper: SocialNetwork

    //region ===================== Fragment Overrides
    override fun isFullScreen(): Boolean
    {
        return true
    }

    override fun getDialogName(): String
    {
        return "DialogVelraNoPuzzleSucceeded"
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        val application = requireContext().applicationContext as FeatureComponentFactory
        application.getLegacyComponent().inject(this)

        val arguments = requireArguments()
        puzzlePath = arguments.getString(FeedImagePickerFragment.puzzlePathKey)!!
        // A missing or null source fails this cast and onCreate throws.
        shareSource = arguments.get(FeedImagePickerFragment.shareSourceKey) as ShareSource

        // A non-null cast: the target fragment must be set and implement the listener, or onCreate
        // throws.
        listener = targetFragment as VelraNoSucceededListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        // Back goes through closeWindow, so the Facebook post runs just as it does for the
        // buttons. Only confirm triggers onShareFinished.
        return object : Dialog(requireActivity(), theme)
        {
            override fun onBackPressed()
            {
                closeWindow()
            }
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View
    {
        binding = VelraNoPuzzleSucceededBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        binding.content.finishButton.setOnClickListener { onCloseClicked(it) }
        binding.content.publishMoreButton.setOnClickListener { onConfirmClicked(it) }
        binding.closeButton.setOnClickListener { onLaterClicked(it) }

        // The box is restored from the stored setting before its listener is attached, so this
        // does not write the setting back. postToFacebook is therefore synced by hand on the next
        // line.
        binding.content.fbCheckbox.isChecked =
            constants.isVelraNoFacebookAfterImagePost
        postToFacebook = binding.content.fbCheckbox.isChecked

        binding.content.fbCheckbox.setOnCheckedChangeListener { compoundButton, b ->
            onFacebookCheckedChanged(compoundButton, b)
        }

        // WORLD shows the friends line and the everyone line, separated by a newline.
        binding.content.sharedAll.text = when (shareSource)
        {
            ShareSource.FRIENDS ->
                getString(StringResourceIds.feed_published_for_friends_title)

            ShareSource.WORLD ->
                getString(StringResourceIds.feed_published_for_friends_title) + "\n" +
                    getString(StringResourceIds.feed_published_for_all_title)
        }
    }
    //endregion

    //region ===================== Callbacks
    private fun onConfirmClicked(view: View?)
    {
        // Only confirm sets this. Done, later and back close without notifying the listener.
        notifyOnClose = true
        closeWindow()
    }

    private fun onCloseClicked(view: View?)
    {
        closeWindow()
    }

    private fun onLaterClicked(view: View?)
    {
        closeWindow()
    }

    private fun onFacebookCheckedChanged(buttonView: CompoundButton, isChecked: Boolean)
    {
        // Persisted so the checkbox starts in the same state the next time this dialog opens.
        constants.isVelraNoFacebookAfterImagePost = isChecked
        postToFacebook = isChecked
    }
    //endregion

    //region ===================== Others
    private fun closeWindow()
    {
        // Runs on every close path while the box is checked, before the listener and the dismiss.
        if (postToFacebook)
            ImageSharer.shareSocialImageToFacebookWall(
                requireFragmentActivity(),
                PuzzleShareManager.imagePathWithPuzzle(puzzlePath),
                socialHelper,
            )

        if (notifyOnClose)
            // Called before dismiss, while this dialog is still attached.
            listener.onShareFinished()

        dismiss()
    }
    //endregion
}
