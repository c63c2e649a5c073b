/*
 * Shows a full-screen promo dialog whose slides and actions are driven by an injected presenter
 * through the LanviTecView callbacks. The presenter is injected in onCreate, attached once the
 * view exists and detached after the WebView is destroyed. Each slide fills the title, text and
 * button, plus at most one media view: a local image file, a GIF or a looping video. Playable
 * content runs in a WebView whose page events and Play Store detail links are reported back to the
 * presenter. A coin-fly animation toward the top bar reports each coin, and then the last one, to
 * the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.bratazo.DialogExtendedLanviTecBinding
import app.injection.lanvitec.LanviTecComponentFactory
import app.injection.lanvitec.LanviTecModule
import app.puzzle.model.PromoActionSlide
import audio.MusicManager
import coil3.load
import common.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardAnimations
import com.rentania.utils.StringUtils
import com.rentania.utils.lanvitec.LanviTecContentType
import com.rentania.utils.setSingleOnClickListener
import com.squareup.picasso.Picasso
import java.io.File
import javax.inject.Inject

class LanviTecDialogFragment : BaseDialogFragment(), LanviTecView {

    @Inject
    lateinit var presenter: LanviTecPresenter

    private val rewardAnimations = RewardAnimations()
    private val cardFlyAnimator = CardFlyAnimator()

    private lateinit var binding: DialogExtendedLanviTecBinding

    /**
     * Copied from the most recently bound slide, so getDialogName reports "PartnerApp_Finish" only
     * after a completed slide has been shown.
     */
    private var isCompleted = false

    override fun getDialogName(): String {
            return if (isCompleted) {
                "PartnerApp_Finish"
            } else {
                "PartnerApp"
            }
        }


    override fun isFullScreen(): Boolean {
            return true
        }

    override fun isBlurEnabled(): Boolean =
        false

    /**
     * The cast throws unless the application object implements LanviTecComponentFactory; passing
     * lifecycleScope ties the presenter's coroutines to this fragment's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as LanviTecComponentFactory)
            .createExtendedLanviTecComponent(LanviTecModule(coroutineScope = lifecycleScope))
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content stays hidden with the progress bar showing until the presenter delivers a slide
        // through showSlide.
        setPopupContentVisibility(false, true)
        presenter.attachView(this)
        binding.close.setOnClickListener { presenter.onCloseClicked() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        binding.webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DialogExtendedLanviTecBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setPopupContentVisibility(isVisible: Boolean, needShowLoading: Boolean) {
        // Hidden views use GONE (see viewVisibility), so they release their layout space.
        binding.popupContentGroup.visibility = viewVisibility(isVisible)
        binding.progressBar.visibility = viewVisibility(needShowLoading)
    }

    override fun showPlayable(playableUrl: String) {
        // Runs on every call, so clients and settings are reassigned before each load.
        setupWebView()
        binding.webView.visibility = View.VISIBLE
        binding.webView.loadUrl(playableUrl)
    }

    override fun hidePlayable() {
        // INVISIBLE keeps the WebView's layout space, unlike the GONE used for other hidden views.
        binding.webView.visibility = View.INVISIBLE
    }

    override fun startFlyCoins() {
        rewardAnimations.hideViewContent(600L, 600L, binding.image)
        rewardAnimations.prepareCoinsToFly(50L, 1000L, binding.root)
        val coins = rewardAnimations.getCoinsToFly(binding.root)
        // Captured once for the sound call, while the presenter receives the size the animator
        // reports.
        val coinsCount = coins.size
        val coinView = requireFragmentActivity().topBarFragment.coinView
        cardFlyAnimator.animateFlyToTarget(0, coinView, coins, object : FlyAnimationAdapter() {
            override fun itemFlyEnded(position: Int, size: Int) {
                super.itemFlyEnded(position, size)
                MusicManager.getInstance()
                    .playCoinFlyFinished(position, coinsCount)
                presenter.onFinishFlyCoin(position, size)
                // With 5 coins the positions run 0..4, so only position 4 also triggers
                // onFinishFlyCoins, after its per-coin callback.
                if (position == size - 1) {
                    presenter.onFinishFlyCoins()
                }
            }
        }, 0f, false)
    }

    override fun showSlide(slide: PromoActionSlide, animated: Boolean, isMusicEnabled: Boolean) {
        // Hides the loader and reveals the content group before the slide is bound.
        setPopupContentVisibility(true, false)
        bindSlide(slide, isMusicEnabled)
    }

    override fun closeWindow() {
        close()
    }

    override fun showInternetError() {
        navigationOrThrow.showInfoPopup(getString(R.string.internet_error))
    }

    override fun onDestroyView() {
        // The WebView is stopped and destroyed while the binding is still usable; the presenter is
        // detached last.
        binding.webView.stopLoading()
        binding.webView.destroy()
        super.onDestroyView()
        presenter.detachView()
    }

    private fun bindSlide(slide: PromoActionSlide, isMusicEnabled: Boolean) {
            isCompleted = slide.isCompleted
        val title = slide.title
        // An empty title or text leaves the previous value on screen instead of clearing it.
        if(!StringUtils.isEmpty(title)) {
            binding.title.text = title
        }

        val text = slide.text
        if(!StringUtils.isEmpty(text)) {
            binding.text.text = text
        }

        binding.nextButton.text = slide.buttonText

        // Without a contentUrl, showContent is skipped, so the media views keep whatever state the
        // previous slide left.
        if (!StringUtils.isEmpty(slide.contentUrl)) {
            showContent(slide.contentType, slide.contentUrl, isMusicEnabled)
        }

        // The listener is set again on every bound slide, replacing the previous one.
        binding.nextButton.setSingleOnClickListener(10_000) { presenter.onNextClicked() }
    }

    private fun viewVisibility(isVisible: Boolean): Int {
        return if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun hideMedia() {
        binding.video.visibility = View.GONE
        binding.image.visibility = View.GONE
    }

    private fun setupWebView() {
        val webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Hides the loader that onPageStarted showed and tells the presenter the playable
                // has loaded.
                binding.progressBar.visibility = View.GONE
                presenter.onPlayableLoaded()
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
                presenter.onPlayableStartLoading()
                super.onPageStarted(view, url, favicon)
            }

            // A null url falls back to the default handling. Only Play Store detail links are
            // intercepted: they go to the presenter, and returning true stops the WebView from
            // navigating there.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                val urlToOpen = url ?: return super.shouldOverrideUrlLoading(view, url as String?)

                return if (urlToOpen.startsWith("https://play.google.com/store/apps/details?id=")) {
                    presenter.onPlayableBtnClicked(urlToOpen)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        binding.webView.setBackgroundColor(resources.getColor(android.R.color.transparent))
        binding.webView.webViewClient = webViewClient
        val webSettings = binding.webView.settings
        // JavaScript, DOM storage and file access are enabled. The wide viewport with overview
        // mode fits the page to the view's width, and pinch zoom works without on-screen zoom
        // buttons.
        webSettings.allowFileAccess = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.javaScriptEnabled = true

        binding.webView.webChromeClient = PlayableChromeClient()
    }

    private fun showContent(contentType: LanviTecContentType, contentUrl: String, isMusicEnabled: Boolean) {
        // Both media views are hidden first, so only the view for the current type becomes
        // visible; PLAYABLES_FOR_PACKAGE leaves both hidden because playables appear through
        // showPlayable.
        hideMedia()
        when (contentType) {
            LanviTecContentType.IMAGE -> showImage(contentUrl)
            LanviTecContentType.GIF -> showGif(contentUrl)
            LanviTecContentType.VIDEO -> showVideo(contentUrl, isMusicEnabled)
            LanviTecContentType.PLAYABLES_FOR_PACKAGE -> Unit
        }
    }

    private fun showGif(contentUrl: String) {
        binding.image.visibility = View.VISIBLE
        // GIFs are loaded by Coil straight from the URL string.
        binding.image.load(contentUrl)
    }

    private fun showImage(contentUrl: String) {
        binding.image.visibility = View.VISIBLE
        // Unlike GIFs, contentUrl is treated as a local file path here.
        Picasso.get()
            .load(File(contentUrl))
            .into(binding.image)
    }

    private fun showVideo(contentUrl: String, isMusicEnabled: Boolean) {
        binding.video.visibility = View.VISIBLE
        // Once prepared, the video loops, and it is muted when music is disabled; a null player
        // skips both steps.
        binding.video.setOnPreparedListener { mediaPlayer: MediaPlayer? ->
            if (mediaPlayer != null) {
                mediaPlayer.isLooping = true
            }
            if (isMusicEnabled || mediaPlayer == null) {
                return@setOnPreparedListener
            }
            mediaPlayer.setVolume(0f, 0f)
        }
        binding.video.setVideoURI(Uri.parse(contentUrl))
        binding.video.start()
    }


    override fun getFragmentTag(): String {
            return "ExtendedLanviTecDialogFragment"
        }

    /**
     * Adds no overrides, so the WebView gets default WebChromeClient behaviour.
     */
    class PlayableChromeClient : WebChromeClient()

    companion object
}
