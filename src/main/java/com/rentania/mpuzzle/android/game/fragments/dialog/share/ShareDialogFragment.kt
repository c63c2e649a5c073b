/*
 * Shows a finished puzzle as an image or a looping timelapse video and lets the user save it or
 * share it to Facebook, Instagram or a general share target. onCreate takes the parent fragment as
 * the TimelapseProvider, restores the chosen tab and injects the presenter through ShareModule,
 * then reads the puzzle arguments. onViewCreated attaches this view to the presenter, starts
 * loadPuzzle and wires the buttons. The presenter then calls back through the ShareView methods to
 * show content, play video, switch mode or run a share. The photo/video switch is the single
 * source of the current mode, and every save or share call passes the mode read from it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.core.di.AppComponentProvider
import app.core.di.share.ShareModule
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.level.DifficultyLevel
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment
import com.rentania.utils.sharing.FacebookNotInstalledException
import com.rentania.utils.sharing.InstagramNotInstalledException
import com.rentania.mpuzzle.android.game.utils.ShareUtils
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.social.helper.SocialHelper
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.utils.ViewUtils2
import com.rentania.utils.confirm.ActionGuard
import com.rentania.utils.display.DeviceUtils2
import com.rentania.utils.timelaps.TimelapseProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import java.io.File

class ShareDialogFragment : BaseDialogFragment(), ShareView, ConfirmPopupFragment.ConfirmPopupResultListener {

    /**
     * Set by the inject call in onCreate, so it must not be touched before onCreate has run.
     */
    lateinit var mShareDialogPresenter: ShareDialogPresenter
    lateinit var socialHelper: SocialHelper


    private lateinit var mPackageId: String
    private lateinit var mPuzzleId: String
    private var mRotation: Boolean = false
    private lateinit var mLevel: DifficultyLevel
    /**
     * Stays null until showContent runs; the image share methods pass it on as it stands, even
     * while null.
     */
    private var mNorsaTia: NorsaTia? = null
    /**
     * Read from the arguments and returned as the horizontal container offset on phones only.
     */
    private var mAdsOffset: Int = 0
    private lateinit var timelapseProvider: TimelapseProvider
    /**
     * Defaults to true, so a fresh dialog opens on video. It only seeds ShareModule and the
     * switch's first state; the live mode is read from the switch.
     */
    private var isVideoTabSelected: Boolean = true

    // The switch is checked while the photo is shown
    private val isVideoSelected: Boolean
        get() {
            // Looks the switch up on every read, so it needs a live view and throws before
            // onViewCreated or once the view is gone.
            val photoVideoSwitch = requireView().findViewById<SwitchCompat>(R.id.photoVideoSwitch)
            return !photoVideoSwitch.isChecked
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = parentFragment
        // The cast throws if there is no parent fragment or it does not implement
        // TimelapseProvider, so this dialog must be shown as a child of such a fragment.
        timelapseProvider = parent as TimelapseProvider
        // Restored before injection so ShareModule receives the tab the user last had rather than
        // the default.
        if (savedInstanceState != null) {
            isVideoTabSelected = savedInstanceState.getBoolean(BUNDLE_IS_VIDEO_TAB_SELECTED)
        }

        AppComponentProvider.getInstance().getAppComponent()
            .plus(ShareModule(this, timelapseProvider, isVideoTabSelected))
            .inject(this)

        val arguments = arguments
        // The !! calls throw if the arguments or either id are missing; createBundle accepts null
        // ids, but they would fail here.
        mPackageId = arguments!!.getString(BUNDLE_PACKAGE_ID)!!
        mPuzzleId = arguments.getString(BUNDLE_PUZZLE_ID)!!
        mRotation = arguments.getBoolean(BUNDLE_ROTATION)
        // A null or missing level fails this cast, so callers must pass a level to createBundle.
        mLevel = arguments.getSerializable(BUNDLE_DIFFICULTY_LEVEL) as DifficultyLevel
        mAdsOffset = arguments.getInt(BUNDLE_ADS_OFFSET)
    }


    private fun onSaveClick() {
        // Save goes straight to the presenter, while the three share actions below run through
        // ActionGuard built on mNavigation.
        mShareDialogPresenter.save(isVideoSelected)
    }

    private fun onShareFacebookClick() {
        ActionGuard(mNavigation).execute {
            mShareDialogPresenter.shareFacebook(isVideoSelected)
        }
    }

    private fun onShareInstagramClick() {
        ActionGuard(mNavigation).execute {
            mShareDialogPresenter.shareInstagram(isVideoSelected)
        }
    }

    private fun onShareMoreClick() {
        ActionGuard(mNavigation).execute {
            mShareDialogPresenter.shareMore(isVideoSelected)
        }
    }

    override fun getContainerHorizontalOffset(): Int {
        // Tablets get no offset; on a phone an offset of 120 from the arguments is returned as
        // 120.
        return if (DeviceUtils2.isTablet(requireActivity())) {
            0
        } else {
            mAdsOffset
        }
    }

    override fun getDialogName(): String {
        return "ShareDialogFragment"
    }

    override fun isFullScreen() = false

    /**
     * Confirm popup results are handed to the presenter by request code; this fragment keeps no
     * popup state of its own.
     */
    override fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmPopupResult) {
        mShareDialogPresenter.onConfirmPopupResult(requestCode, type)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player exists only if showVideo ran, so the safe call skips release when it never
        // did; the presenter is detached after the player is released.
        val playerView = requireView().findViewById<PlayerView>(R.id.playerView)
        val player = playerView.player
        player?.release()
        mShareDialogPresenter.detachView()
    }

    /**
     * Permission results are forwarded unchanged so the presenter can finish whatever action asked
     * for them.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mShareDialogPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The layout comes from the gp R class, while view ids are looked up through the app's own R.
     */
    override fun getContentLayoutId() = com.rentania.mpuzzle.gp.R.layout.fragment_dialog_share

    override fun onResume() {
        super.onResume()
        mShareDialogPresenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the mode read from the switch, not the initial flag, so a recreated dialog reopens
        // on the tab the user last picked; onCreate reads it back.
        outState.putBoolean(BUNDLE_IS_VIDEO_TAB_SELECTED, isVideoSelected)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        
        // Attached before loadPuzzle so the presenter's callbacks, such as showContent, have a
        // view to reach.
        mShareDialogPresenter.attachView(this)
        mShareDialogPresenter.loadPuzzle(mPackageId, mPuzzleId)

        requireView().findViewById<ClickableImageView>(R.id.instagramIcon).setOnClickListener { onShareInstagramClick() }
        requireView().findViewById<ClickableImageView>(R.id.facebookIcon).setOnClickListener { onShareFacebookClick() }
        requireView().findViewById<ClickableImageView>(R.id.commonShareIcon).setOnClickListener { onShareMoreClick() }
        requireView().findViewById<ClickableImageView>(R.id.saveIcon).setOnClickListener { onSaveClick() }
        val closeIcon = requireView().findViewById<View>(R.id.closeIcon)
        ViewUtils2.setClickListener(closeIcon) {
            close()
        }

        // Checked means photo, so the default true flag leaves the switch unchecked. This runs
        // before the listener is set, so it triggers no presenter call.
        requireView().findViewById<SwitchCompat>(R.id.photoVideoSwitch).isChecked = !isVideoTabSelected
        // The presenter takes a video flag, so the checked state is inverted. CompoundButton also
        // fires this listener when code changes the state, as in showContent or switchMode.
        requireView().findViewById<SwitchCompat>(R.id.photoVideoSwitch).setOnCheckedChangeListener { _, isChecked ->
            run {
                mShareDialogPresenter.switchMode(!isChecked)
            }
        }
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden progress bar takes no layout space.
        val progressBar = requireView().findViewById<View>(R.id.progressBar)
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE

    }

    override fun shareFacebookImage() {
        // Unlike the video and Instagram paths, no missing-app exception is caught for a Facebook
        // image.
        ShareUtils.shareFacebookImage(mActivity, mNorsaTia, com.rentania.mpuzzle.gp.R.drawable.share_layer, mLevel, mRotation, socialHelper)
    }

    override fun shareFacebookVideo(video: File, hashTags: String) {
        // If Facebook is missing the user gets a toast instead of a crash; the video file and
        // hashtags come from the presenter.
        try {
            ShareUtils.shareFacebookVideo(mActivity, video, hashTags, socialHelper)
        } catch (e: FacebookNotInstalledException) {
            com.rentania.utils.ToastUtils.instance.showToast(mActivity, com.rentania.mpuzzle.gp.R.string.facebook_not_installed)
        }

    }

    override fun shareImage() {
        ShareUtils.shareImage(mActivity, mNorsaTia, com.rentania.mpuzzle.gp.R.drawable.share_layer, mLevel, mRotation)
    }

    override fun shareInstagramImage() {
        try {
            ShareUtils.shareInstagramImage(mActivity, mNorsaTia, com.rentania.mpuzzle.gp.R.drawable.share_layer, mLevel, mRotation)
        } catch (e: InstagramNotInstalledException) {
            com.rentania.utils.ToastUtils.instance.showToast(mActivity, com.rentania.mpuzzle.gp.R.string.instagram_not_installed)
        }

    }

    override fun shareInstagramVideo(video: File) {
        try {
            ShareUtils.shareInstagramVideo(mActivity, video)
        } catch (e: InstagramNotInstalledException) {
            com.rentania.utils.ToastUtils.instance.showToast(mActivity, com.rentania.mpuzzle.gp.R.string.instagram_not_installed)
        }

    }

    override fun shareVideo(file: File, hashTags: String) {
        ShareUtils.shareVideo(getLifecycleActivity(), file, hashTags)
    }

    override fun showContent(shareModel: ShareModel) {
        // Kept so the image share methods can pass it on later.
        mNorsaTia = shareModel.norsaTia
        val imageView = requireView().findViewById<View>(R.id.image) as ImageView
        imageView.setImageBitmap(shareModel.image)

        // Without a video the switch is forced to photo and locked. If it was unchecked, the
        // listener fires and tells the presenter to leave video mode.
        if (!shareModel.isVideoAvailable) {
            requireView().findViewById<SwitchCompat>(R.id.photoVideoSwitch).isChecked = true
            requireView().findViewById<SwitchCompat>(R.id.photoVideoSwitch).isEnabled = false
        }
    }


    /**
     * The view is shown even when the context is null, in which case no player is built. Each call
     * builds a new player.
     */
    override fun showVideo(videoFile: File) {
        val playerView = requireView().findViewById<PlayerView>(R.id.playerView)
        playerView.visibility = View.VISIBLE

        val context = context
        if (context != null) {
            // The user agent is built from EXO_PLAYER_PREFIX and given to the data source factory.
            val userAgent = Util.getUserAgent(context, EXO_PLAYER_PREFIX)
            val mediaDataSourceFactory = com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context, userAgent)
            val extractorsFactory = DefaultExtractorsFactory()
            // A progressive source reads the local timelapse file through a file Uri.
            val mediaSource = ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.fromFile(videoFile)))

            val simpleExoPlayer = SimpleExoPlayer.Builder(context).build()
            simpleExoPlayer.n0(0f)


            // The player is attached to the view so switchMode and onDestroyView can find it later
            // through playerView.player.
            playerView.player = simpleExoPlayer
            // The clip loops, and with playWhenReady it starts on its own once prepare has
            // buffered it.
            simpleExoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            simpleExoPlayer.playWhenReady = true
            simpleExoPlayer.V(mediaSource)
            simpleExoPlayer.prepare()

        }
    }


    /**
     * INVISIBLE rather than GONE keeps both views in the layout, so the dialog does not resize
     * when the mode flips.
     */
    override fun switchMode(isVideo: Boolean) {
        if (isVideo) {
            requireView().findViewById<ImageView>(R.id.image).visibility = View.INVISIBLE
            requireView().findViewById<PlayerView>(R.id.playerView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.photoVideoSwitchText).setText(com.rentania.mpuzzle.gp.R.string.share_toggle_video)
            // This fires the switch listener only if the state actually changes.
            requireView().findViewById<SwitchCompat>(R.id.photoVideoSwitch).isChecked = false

        } else {
            requireView().findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
            val player = requireView().findViewById<PlayerView>(R.id.playerView).player
            if (player != null) {
                // A stop with reset also drops the media source the player was given, so video
                // plays again only after showVideo sets a new source.
                player.stop(true)
            }
            requireView().findViewById<PlayerView>(R.id.playerView).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.photoVideoSwitchText).setText(com.rentania.mpuzzle.gp.R.string.share_toggle_photo)
            requireView().findViewById<SwitchCompat>(R.id.photoVideoSwitch).isChecked = true
        }
    }

    companion object {

        private const val BUNDLE_PACKAGE_ID = "package_id"
        private const val BUNDLE_PUZZLE_ID = "puzzle_id"
        private const val BUNDLE_DIFFICULTY_LEVEL = "difficultyLevel"
        private const val BUNDLE_ROTATION = "rotation"
        private const val BUNDLE_ADS_OFFSET = "ads_offset"
        private const val BUNDLE_IS_VIDEO_TAB_SELECTED = "is_video_tab_selected"
        /**
         * Used only as the prefix for the player's user agent.
         */
        private const val EXO_PLAYER_PREFIX = "MJP"

        @JvmStatic
        fun createBundle(packageId: String?, puzzleId: String?, level: DifficultyLevel?, isRotated: Boolean, adsOffset: Int): Bundle {
            val bundle = Bundle()
            bundle.putString(BUNDLE_PACKAGE_ID, packageId)
            bundle.putString(BUNDLE_PUZZLE_ID, puzzleId)
            bundle.putSerializable(BUNDLE_DIFFICULTY_LEVEL, level)
            bundle.putBoolean(BUNDLE_ROTATION, isRotated)
            bundle.putInt(BUNDLE_ADS_OFFSET, adsOffset)

            return bundle
        }
    }


}
