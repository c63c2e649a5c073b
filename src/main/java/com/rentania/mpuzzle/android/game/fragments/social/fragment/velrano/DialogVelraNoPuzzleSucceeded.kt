/*
 * Shows a full-screen confirmation after a puzzle is published, with buttons to publish more or to
 * finish and a checkbox to also share the image to Facebook. The checkbox state is loaded from and
 * saved to AppSettings and mirrored in shareFacebook. Every way out, including the back key, goes
 * through closeWindow. That method shares the image if the box is checked, tells the target
 * fragment only when the finish button was used, and then dismisses the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.velrano

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.di.component.AppComponentProvider
import com.rentania.mpuzzle.gp.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.share.util.ShareManager
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.FragmentFeedImagePicker
import com.rentania.mpuzzle.android.game.utils.ShareUtils
import com.rentania.mpuzzle.android.social.helper.SocialHelper
import com.rentania.mpuzzle.android.settings.AppSettings
import javax.inject.Inject

class DialogVelraNoPuzzleSucceeded : BaseDialogFragment() {

    private val settings: AppSettings = AppSettings.getInstance()

    @Inject
    lateinit var socialHelper: SocialHelper

    private lateinit var puzzlePath: String
    private lateinit var listener: VelraNoSucceededListener
    private lateinit var shareSource: FragmentFeedImagePicker.ShareSource
    private var shareFacebook: Boolean = false

    /**
     * Set only by the finish button; closeWindow uses it to decide whether to call
     * onShareFinished.
     */
    private var finish: Boolean = false

    override fun needCloseButton(): Boolean = false

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection here needs no arguments, so it runs before they are read.
        AppComponentProvider.get().builder().inject(this)

        val arguments = arguments!!
        puzzlePath = arguments.getString(FragmentFeedImagePicker.PUZZLE_PATH)!!
        // The cast throws if no share source was stored in the arguments.
        shareSource = this.arguments!!.get(FragmentFeedImagePicker.SHARE_SOURCE) as FragmentFeedImagePicker.ShareSource
        // A non-null cast: the target fragment must be set and must implement
        // VelraNoSucceededListener, or onCreate throws.
        listener = targetFragment as VelraNoSucceededListener
    }

    override fun getDialogName() = "DialogVelraNoPuzzleSucceeded"

    override fun getContentLayoutId() = R.layout.dialog_feed_share_puzzle_succeeded

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back key is rerouted to closeWindow, so it shares and dismisses like the buttons do
        // instead of only closing. This requires an attached activity.
        return object : Dialog(lifecycleActivity!!, theme) {
            override fun onBackPressed() {
                closeWindow()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closes without setting finish, so the listener is not told.
        requireView().findViewById<Button>(R.id.publish_more_btn).setOnClickListener { closeWindow() }
        requireView().findViewById<Button>(R.id.finish_btn).setOnClickListener {
            finish = true
            closeWindow()
        }
        requireView().findViewById<ImageView>(R.id.close_button).setOnClickListener { closeWindow() }

        // The box is checked from settings before its listener is attached, so this initial value
        // is not written back to settings.
        requireView().findViewById<AppCompatCheckBox>(R.id.fb_checkbox).isChecked = settings.isShareFacebook()
        shareFacebook = requireView().findViewById<AppCompatCheckBox>(R.id.fb_checkbox).isChecked
        requireView().findViewById<AppCompatCheckBox>(R.id.fb_checkbox).setOnCheckedChangeListener { _, isChecked ->
            settings.setShareFacebook(isChecked)
            // Each toggle is saved right away, so the next time this dialog opens it starts from
            // the latest choice.
            shareFacebook = isChecked
        }

        val sharedAllTextView = requireView().findViewById<TextView>(R.id.shared_all)
        // FRIENDS shows one title. WORLD shows the friends title and the all title on two lines.
        val sharedAllText = when (shareSource) {
            FragmentFeedImagePicker.ShareSource.FRIENDS -> getString(R.string.feed_published_for_friends_title)
            FragmentFeedImagePicker.ShareSource.WORLD -> getString(R.string.feed_published_for_friends_title) + "\n" + getString(R.string.feed_published_for_all_title)
        }
        sharedAllTextView.text = sharedAllText
    }

    private fun closeWindow() {
        // This runs on every close path, including the close button and back key, so a checked box
        // shares the image even when the user only closes the dialog.
        if (shareFacebook) {
            val shareCode = ShareUtils.getShareRequestCode()
            ShareUtils.shareToFacebook(mActivity, ShareManager.getPuzzleImage(puzzlePath), shareCode, socialHelper)
        }

        if (finish) {
            listener.onShareFinished()
        }
        dismiss()
    }

    interface VelraNoSucceededListener {
        fun onShareFinished()
    }

    companion object {

        fun createArguments(puzzlePath: String?, shareSource: FragmentFeedImagePicker.ShareSource?): Bundle  = Bundle().apply {
            putString(FragmentFeedImagePicker.PUZZLE_PATH, puzzlePath)
            putSerializable(FragmentFeedImagePicker.SHARE_SOURCE, shareSource)
        }
    }
}
