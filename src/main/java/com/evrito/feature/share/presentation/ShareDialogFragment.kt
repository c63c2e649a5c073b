/*
 * Shows a non-fullscreen dialog that previews a puzzle image and offers Instagram, Facebook,
 * system share, save and close buttons. In onCreate it reads the puzzle id from its arguments and
 * gets its presenter and SocialNetwork helper injected. In onViewCreated it attaches itself to the
 * presenter and asks it to load the puzzle. Button clicks go to the presenter, which calls back
 * through ShareView to start the share with ImageSharer, using the puzzle stored by showContent.
 * Permission and confirm-popup results are passed straight on to the presenter.
 */
package com.evrito.feature.share.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.dialog.confirm.ConfirmPopupFragment
import app.share.ShareModel
import app.share.di.ShareComponentFactory
import app.share.di.ShareModule
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.utils.Toaster
import com.rentania.utils.setOnClickListener
import com.rentania.utils.sharing.InstagramNotInstalledException
import com.squareup.picasso.Picasso
import com.rentania.mpuzzle.android.databinding.FragmentDialogShareBinding
import share.ImageSharer
import actions.ActionRunner
import javax.inject.Inject

class ShareDialogFragment : BaseDialogFragment(), ShareView, ConfirmPopupFragment.OnConfirmPopupResultListener {

    @Inject
    lateinit var mShareDialogPresenter: SharePresenter
    @Inject
    lateinit var socialHelper: SocialNetwork

    /**
     * Set only by showContent; until loading finishes it stays null, and the share methods pass
     * null on to ImageSharer.
     */
    private var norsaTia: Puzzle? = null

    /**
     * Stays -1 only when there are no arguments; if arguments exist but lack the key,
     * Bundle.getLong yields 0.
     */
    private var puzzleId: Long = -1

    private lateinit var vb: FragmentDialogShareBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            puzzleId = it.getLong(PUZZLE_ID_KEY)
        }
        (requireContext().applicationContext as ShareComponentFactory)
            .createShareComponent(ShareModule(lifecycleScope, this))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated.
        mShareDialogPresenter.detachView()
    }

    override fun getDialogName(): String {
        return "ShareDialogFragment"
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // vb is lateinit, so any ShareView callback that touches it before this runs would throw.
        vb = FragmentDialogShareBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // The view is attached before loading starts because the presenter delivers the result
        // through view?.showContent, which is skipped if no view is attached.
        mShareDialogPresenter.attachView(this)
        mShareDialogPresenter.loadPuzzleData(puzzleId)

        vb.instagramIcon.setOnClickListener { onShareInstagramClicked(it) }
        vb.facebookIcon.setOnClickListener { onShareFacebookClicked(it) }
        vb.commonShareIcon.setOnClickListener { onShareMoreClicked(it) }
        vb.saveIcon.setOnClickListener { onSaveClicked(it) }
        vb.closeIcon.setOnClickListener(::close)
    }

    override fun showContent(shareModel: ShareModel) {
        norsaTia = shareModel.norsaTia
        val imagePath = shareModel.norsaTia.gameImageFileSystemPath
        // The placeholder shows until the file loads; fit() resizes the image to the ImageView's
        // measured bounds.
        Picasso
            .get()
            .load(imagePath)
            .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
            .fit()
            .into(vb.image)
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        vb.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun shareFacebookImage() {
        ImageSharer.shareFacebook(requireFragmentActivity(), norsaTia, socialHelper)
    }

    override fun shareInstagramImage() {
        // If Instagram is missing, a short toast is shown instead of letting the exception
        // propagate.
        try {
            ImageSharer.shareInstagram(requireFragmentActivity(), norsaTia)
        } catch (e: InstagramNotInstalledException) {
            Toaster.shortToast.show(requireFragmentActivity(), StringResourceIds.instagram_not_installed)
        }
    }

    override fun shareImage() {
        ImageSharer.shareMore(requireFragmentActivity(), norsaTia)
    }

    override fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmResult) {
        mShareDialogPresenter.onConfirmPopupResult(requestCode, type)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Android supplies Array<out String>; it is cast to Array<String> to match the presenter's
        // signature.
        mShareDialogPresenter.onRequestPermissionsResult(requestCode, permissions as Array<String>, grantResults)
    }

    private fun saveImage() {
        mShareDialogPresenter.onSaveClick()
    }

    private fun shareOnFacebookWithPermission() {
        // The click is run inside an ActionRunner built from navigationOrThrow rather than being
        // called directly; the Instagram and system shares below use the same pattern.
        ActionRunner(navigationOrThrow).run {
            shareOnFacebook()
        }
    }

    private fun shareOnFacebook() {
        mShareDialogPresenter.onShareFacebookClick()
    }

    private fun shareOnInstagramWithPermission() {
        ActionRunner(navigationOrThrow).run {
            shareOnInstagram()
        }
    }

    private fun shareOnInstagram() {
        mShareDialogPresenter.onShareInstagramClick()
    }

    private fun shareMoreWithPermission() {
        ActionRunner(navigationOrThrow).run {
            shareMore()
        }
    }

    private fun shareMore() {
        mShareDialogPresenter.onShareMoreClick()
    }

    private fun onShareInstagramClicked(view: View) {
        shareOnInstagramWithPermission()
    }

    private fun onShareFacebookClicked(view: View) {
        shareOnFacebookWithPermission()
    }

    private fun onShareMoreClicked(view: View) {
        shareMoreWithPermission()
    }

    private fun onSaveClicked(view: View) {
        saveImage()
    }

    companion object {
        private const val PUZZLE_ID_KEY = "puzzle_id"

        @JvmStatic
        fun createBundle(puzzleId: Long): Bundle {
            val bundle = Bundle()
            bundle.putLong(PUZZLE_ID_KEY, puzzleId)
            return bundle
        }
    }

}
