/*
 * Shows a full-screen dialog where the user previews a puzzle image, types a caption, can limit
 * the post to friends, and publishes it through an injected SharePresenter. onCreate reads the
 * puzzle path and share source from the arguments, then builds the presenter from them with this
 * dialog as its view. onViewCreated wires the buttons and attaches the presenter, and
 * onDestroyView detaches it. The presenter drives the screen back through the ShareView calls for
 * progress, the friends option and closing, and its results are passed on to the target fragment
 * as a ShareListener.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.velrano

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.transition.TransitionManager
import app.di.component.AppComponentProvider
import app.di.component.share.SharePresenterModule
import com.rentania.mpuzzle.gp.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.share.util.ShareManager
import com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogShareAgreement
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.FragmentFeedImagePicker
import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView
import com.rentania.mpuzzle.android.social.helper.SocialHelper
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import java.util.Locale
import javax.inject.Inject

class DialogVelraNoPuzzle : BaseDialogFragment(), ShareView, DialogShareAgreement.AgreementListener {

    private lateinit var puzzlePath: String
    private var listener: ShareListener? = null

    @Inject
    lateinit var presenter: SharePresenter

    @Inject
    lateinit var socialHelper: SocialHelper

    override fun needCloseButton(): Boolean = false

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must come from createArguments. A missing bundle, path or share source throws
        // here, even though createArguments itself accepts nulls.
        val args = arguments!!
        puzzlePath = args.getString(FragmentFeedImagePicker.PUZZLE_PATH)!!
        val shareSource = args.getSerializable(FragmentFeedImagePicker.SHARE_SOURCE) as FragmentFeedImagePicker.ShareSource
        // A null target fragment leaves listener null, so results are dropped; a target that is
        // not a ShareListener throws. The presenter module built next needs puzzlePath and
        // shareSource, so both are read first.
        listener = targetFragment as ShareListener?
        AppComponentProvider.get().builder().module(SharePresenterModule(puzzlePath, shareSource,  this)).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter holds this view only while the
        // view exists.
        presenter.detachView()
    }

    override fun getDialogName() = "DialogVelraNoPuzzle"

    override fun getContentLayoutId() = R.layout.dialog_feed_share_puzzle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.publish_btn).setOnClickListener {
            // The caption and the friends flag are read when the button is tapped, not cached
            // earlier.
            val text = requireView().findViewById<EditText>(R.id.textfield).text.toString()
            val onlyFriends = requireView().findViewById<AppCompatCheckBox>(R.id.friends_checkbox).isChecked
            presenter.publishPuzzle(text, onlyFriends)
        }

        requireView().findViewById<RoundedImageView>(R.id.image_view).setImageURI(Uri.parse(ShareManager.getPuzzleUri(puzzlePath)))

        // Locale.US keeps the digits ASCII whatever the device locale. %02d pads to at least two
        // digits, so 7 becomes "07".
        // Posted so the avatar has been laid out and its size is known.
        val avatar = requireView().findViewById<CircularImageView>(R.id.avatar_view)
        avatar.post {
            Picasso.get().load(String.format(Locale.US, "https://graph.facebook.com/%s/picture?width=%02d&height=%02d",
                socialHelper.userId, avatar.width, avatar.height)
            ).into(avatar)
        }

        requireView().findViewById<ImageView>(R.id.close_button).setOnClickListener { presenter.onCloseClicked() }

        // Attached last, so any presenter callback finds the click listeners and the image already
        // in place.
        presenter.attachView(this)
    }

    /**
     * Called back by the agreement dialog. It rereads the same two fields, so the values on screen
     * at that moment are sent, and then takes the after-agreement publish path.
     */
    override fun onAgreed() {
        val text = requireView().findViewById<EditText>(R.id.textfield).text.toString()
        val onlyFriends = requireView().findViewById<AppCompatCheckBox>(R.id.friends_checkbox).isChecked
        presenter.publishPuzzleAfterAgreement(text, onlyFriends)
    }

    override fun setUploading(uploading: Boolean) {
        // Publishing stays disabled while uploading, which stops repeated taps from starting a
        // second upload.
        requireView().findViewById<Button>(R.id.publish_btn).isEnabled = !uploading
        // The transition must begin before the visibility change, so that showing or hiding the
        // progress overlay is animated within its parent.
        TransitionManager.beginDelayedTransition(requireView().findViewById<FrameLayout>(R.id.progress_container).parent as ViewGroup)
        if (uploading)
            requireView().findViewById<FrameLayout>(R.id.progress_container).visibility = View.VISIBLE
        else
            requireView().findViewById<FrameLayout>(R.id.progress_container).visibility = View.GONE
    }

    override fun setFriendsVisible(visible: Boolean) {
        // This only ever hides the view; passing true leaves the current visibility unchanged.
        if (!visible) {
            requireView().findViewById<LinearLayout>(R.id.only_friends_view).visibility = View.GONE
        }
    }

    override fun onShareSucceeded(shared: Boolean, puzzlePath: String) {
        // Does nothing when no listener was set.
        listener?.onShareSucceeded(shared, puzzlePath)
    }

    override fun onShareFailed(message: String?) {
        listener?.onShareFailed(message)
    }

    override fun closeWindow() {
        dismiss()
    }

    interface ShareListener {
        fun onShareFailed(message: String?)
        fun onShareSucceeded(shared: Boolean, puzzlePath: String)
    }

    companion object {

        fun createArguments(puzzlePath: String?, shareSource: FragmentFeedImagePicker.ShareSource?): Bundle  = Bundle().apply {
            putString(FragmentFeedImagePicker.PUZZLE_PATH, puzzlePath)
            putSerializable(FragmentFeedImagePicker.SHARE_SOURCE, shareSource)
        }
    }
}
