/*
 * Shows a non-fullscreen dialog that previews a puzzle and offers sharing targets. onCreate reads
 * the puzzle id from the arguments and injects the presenter and SocialHelper through the
 * application's ShareComponentProvider. onViewCreated attaches this view, asks the presenter to
 * load the puzzle and wires the buttons, and onDestroyView detaches the view again. The presenter
 * calls back through ShareView: showShareModel caches the item and loads its preview, and the
 * other callbacks hand that item to ShareHelper.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.utils.sharing.InstagramNotInstalledException
import com.squareup.picasso.Picasso
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DelayedTask

internal class ShareDialogFragment : BaseDialogFragment(), ShareView, BaseDialog.Listener {

    private lateinit var vb: ShareDialogBinding
    /**
     * -1 marks a missing argument; createArguments is the way to set it.
     */
    private var puzzleId: Long = -1
    /**
     * Null until showShareModel runs; the share callbacks pass it to ShareHelper as it is.
     */
    private var shareItem: NorsaTia? = null

    lateinit var mShareDialogPresenter: PackageLoader
    lateinit var socialHelper: SocialHelper

    override fun isFullScreen() = false
    override val screenName: String get() = "ShareDialogFragment"

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = ShareDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        puzzleId = arguments?.getLong(KEY_PUZZLE_ID) ?: -1L
        // The application object must implement ShareComponentProvider, or this cast throws
        // ClassCastException.
        val component = (requireContext().applicationContext as ShareComponentProvider).resolve(
            PermissionInteractorFactory(ComponentFactory.create(this), this)
        )
        // Fills mShareDialogPresenter and socialHelper, which are lateinit and so must not be used
        // before onCreate.
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated.
        mShareDialogPresenter.detachView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission results to the presenter after the base class has handled them.
        mShareDialogPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        mShareDialogPresenter.attachView(this)
        mShareDialogPresenter.loadPuzzle(puzzleId)

        vb.facebookButton.setOnClickListener {
            onFacebookClicked()
        }
        vb.instagramButton.setOnClickListener {
            onInstagramClicked()
        }
        vb.messengerButton.setOnClickListener {
            onMessengerClicked()
        }
        vb.moreButton.setOnClickListener {
            onMoreClicked()
        }
        vb.closeIcon.setOnClickAction(::close)
    }

    override fun showShareModel(shareModel: ShareModel) {
        shareItem = shareModel.norsaTia
        Picasso.get()
            .load(shareModel.norsaTia.previewUrl)
            .placeholder(R.drawable.puzzle_selector_empty_preview)
            .fit()
            .into(vb.previewImage)
    }

    override fun hideShareModel() {
        // Shares the cached item to Facebook; this is the only share call that also gets
        // SocialHelper.
        ShareHelper.shareToFacebook(hostActivity, shareItem, socialHelper)
    }

    override fun onShareStarted() {
        ShareHelper.shareMore(hostActivity, shareItem)
    }

    override fun onShareFinished() {
        try {
            // A missing Instagram app is reported as a short toast instead of an error.
            ShareHelper.shareToInstagram(hostActivity, shareItem)
        } catch (e: InstagramNotInstalledException) {
            ToastPresenter.SHORT.postResourceToast(hostActivity, R.string.instagram_not_installed)
        }
    }

    override fun onDialogResult(requestCode: Int, type: BaseDialog.Choice) {
        // Dialog choices go to the presenter together with their request code.
        mShareDialogPresenter.onDialogResult(requestCode, type)
    }

    private fun onInstagramClicked() {
        // Instagram, Facebook and Messenger clicks go through DelayedTask. The More click calls
        // the presenter directly.
        DelayedTask(navigation).perform {
            mShareDialogPresenter.onInstagramClick()
        }
    }

    private fun onFacebookClicked() {
        DelayedTask(navigation).perform {
            mShareDialogPresenter.onFacebookClick()
        }
    }

    private fun onMessengerClicked() {
        DelayedTask(navigation).perform {
            mShareDialogPresenter.onMessengerClick()
        }
    }

    private fun onMoreClicked() {
        mShareDialogPresenter.onMoreClick()
    }

    companion object {
        private const val KEY_PUZZLE_ID = "puzzle_id"

        /**
         * Builds the Bundle that onCreate reads, with the id stored under KEY_PUZZLE_ID.
         */
        fun createArguments(puzzleId: Long): Bundle =
            Bundle().apply {
                putLong(KEY_PUZZLE_ID, puzzleId)
            }
    }
}
