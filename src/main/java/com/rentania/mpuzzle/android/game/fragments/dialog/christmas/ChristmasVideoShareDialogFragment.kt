/*
 * A full-screen dialog that plays a video and shares it to Facebook, Instagram or the system share
 * sheet. It is the view side of a presenter: the presenter is injected in onCreate, attached in
 * onViewCreated and detached in onDestroyView. Clicks go to the presenter, which calls back
 * through playVideo, setIsLoadingState and the share methods. While loading is on, the play,
 * Facebook and Instagram icons ignore taps. During playback the VideoView takes the place of the
 * dialog content, and a tap on the root view stops playback or, when nothing is playing, goes to
 * the base dialog's listener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.christmas

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dependency.injection.DIManager
import app.dependency.injection.modules.ChristmasVideoShareModule
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.activities.BaseActivity
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.sharing.FacebookNotInstalledException
import com.rentania.utils.sharing.InstagramNotInstalledException
import com.rentania.mpuzzle.android.game.utils.ShareUtils
import com.rentania.utils.Messages
import com.rentania.utils.ViewUtils2
import com.rentania.utils.navigation.DeferredRunner
import java.io.File
import javax.inject.Inject

class ChristmasVideoShareDialogFragment : BaseDialogFragment(),
    ShareView {

    /**
     * Filled in onCreate, so it is ready before onViewCreated attaches the view.
     */
    @Inject
    lateinit var presenter: ChristmasVideoSharePresenter

    /**
     * Holds the last value passed to setIsLoadingState; the exclusive click listeners read it at
     * each tap.
     */
    private var isLoading = false

    override fun getContentLayoutId() = com.rentania.mpuzzle.gp.R.layout.dialog_christmas_video_share

    override fun needCloseButton() = false

    override fun isFullScreen() = true

    /**
     * isLoading is checked when the tap happens, not when the listener is set, so later loading
     * changes apply to listeners that are already set.
     */
    private fun setOnClickExclusive(view: View, onClickAction: () -> Unit) {
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isLoading) {
                    return
                }
                onClickAction.invoke()
            }
        })
    }

    /**
     * true shows only the VideoView; false hides it and shows the corner and the dialog content
     * again.
     */
    private fun setPlayerVisible(visible: Boolean) {
        ViewUtils2.setVisible(requireView().findViewById(R.id.topLeftCorner), !visible)
        ViewUtils2.setVisible(requireView().findViewById(R.id.dialogContent), !visible)
        ViewUtils2.setVisible(requireView().findViewById(R.id.videoView), visible)
    }

    private fun stopPlay() {
        // Any error from stopPlayback is swallowed so the player is still hidden, for example in
        // onPause.
        try {
            requireView().findViewById<VideoView>(R.id.videoView).stopPlayback()
        } catch (e: Throwable) {
        }
        setPlayerVisible(false)
    }

    private fun videoPlayErrorListener(): MediaPlayer.OnErrorListener {
        return object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                presenter.onVideoError()
                // Returning false leaves the error unhandled, so the player's default error
                // handling still runs after the presenter is told.
                return false
            }
        }
    }

    override fun getBaseListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ViewUtils2.isPlaying(requireView().findViewById(R.id.videoView))) {
                    stopPlay()
                } else {
                    // When the base class returns no listener, the tap does nothing.
                    super@ChristmasVideoShareDialogFragment.getBaseListener()?.onClick(
                        v
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module must be added before inject, and injection must finish before onViewCreated
        // uses the presenter.
        DIManager.getInstance()
            .component
            .addModule(ChristmasVideoShareModule())
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching after the view is gone keeps the presenter from calling view methods that use
        // requireView.
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground stops the video and brings back the dialog content.
        stopPlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Close and common share skip the isLoading check, unlike the three exclusive icons.
        ViewUtils2.setOnClick(requireView().findViewById(R.id.closeIcon), presenter::onCloseClick)
        setOnClickExclusive(requireView().findViewById(R.id.playIcon), presenter::onPlayVideoClick)
        setOnClickExclusive(
            requireView().findViewById(R.id.facebookIcon),
            presenter::onShareVideoFacebookClick)
        setOnClickExclusive(
            requireView().findViewById(R.id.instagramIcon),
            presenter::onShareVideoInstagramClick)
        ViewUtils2.setOnClick(requireView().findViewById(R.id.commonShareIcon), presenter::onShareVideoClick)
        requireView().findViewById<ConstraintLayout>(R.id.christmasDialogRootView)
            .setOnClickListener(baseListener)
        // consume clicks on the dialog content so they don't reach the root view
        requireView().findViewById<ConstraintLayout>(R.id.dialogContent)
            .setOnClickListener { }
    }

    override fun playVideo(video: File) {
        requireView().findViewById<VideoView>(R.id.videoView)
            .setOnCompletionListener {
                setPlayerVisible(false)
                requireView().findViewById<VideoView>(R.id.videoView).stopPlayback()
            }
        setPlayerVisible(true)
        // Playback errors go to the presenter through this listener.
        requireView().findViewById<VideoView>(R.id.videoView).setOnErrorListener(videoPlayErrorListener())
        requireView().findViewById<VideoView>(R.id.videoView).setVideoPath(video.absolutePath)
        requireView().findViewById<VideoView>(R.id.videoView).start()
    }

    override fun setIsLoadingState(isLoading: Boolean) {
        this.isLoading = isLoading
        // The progress view and the play icon swap visibility, so play is hidden while loading.
        ViewUtils2.setVisible(requireView().findViewById(R.id.progressView), isLoading)
        ViewUtils2.setVisible(requireView().findViewById(R.id.playIcon), !isLoading)
    }

    override fun share(video: File, hashTags: String) {
        ShareUtils.shareVideo(activity, video, hashTags)
    }

    override fun shareFacebook(video: File, hashTags: String) {
        // The launch is posted through a DeferredRunner built on the navigation object instead of
        // running at once.
        DeferredRunner(navigationOrThrow).post(object : Runnable {
            override fun run() {
                try {
                    // The activity is cast to BaseActivity for this call; a missing Facebook app
                    // becomes a toast.
                    ShareUtils.shareFacebook(getActivity() as BaseActivity, video, hashTags)
                } catch (e: FacebookNotInstalledException) {
                    Messages.TOASTER.showMessage(requireFragmentActivity(), com.rentania.mpuzzle.gp.R.string.facebook_not_installed)
                }
            }
        })
    }

    override fun shareInstagram(video: File) {
        DeferredRunner(navigationOrThrow).post(object : Runnable {
            override fun run() {
                try {
                    // A missing Instagram app becomes a toast instead of an error.
                    ShareUtils.shareInstagram(context, video)
                } catch (e: InstagramNotInstalledException) {
                    Messages.TOASTER.showMessage(requireFragmentActivity(), com.rentania.mpuzzle.gp.R.string.instagram_not_installed)
                }
            }
        })
    }
}
