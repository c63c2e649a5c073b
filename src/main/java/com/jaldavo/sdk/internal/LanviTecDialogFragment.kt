/*
 * Full-screen dialog that shows slides pushed by an injected presenter. It starts with the content
 * hidden and a loading indicator shown. showSlide then reveals the content and binds the slide's
 * text and image, GIF or video, while loadPlayable loads a page into a configured WebView. The
 * entry animation pulses the image, bounces the root and flies cards to the top bar coin view,
 * reporting each tick to analytics and the presenter. The presenter is injected in onCreate,
 * attached in onViewCreated and detached in onDestroyView.
 */
package com.jaldavo.sdk.internal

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
import coil3.load
import com.squareup.picasso.Picasso
import java.io.File
import javax.inject.Inject
import app.puzzle.model.PromoActionSlide
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.LanviTecPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.LanviTecView

internal class LanviTecDialogFragment :
    BaseDialogFragment(),
    LanviTecView {

    @Inject
    lateinit var presenter: LanviTecPresenter

    private lateinit var vb: FragmentLanviTecBinding

    /**
     * Set from slide.isCompleted on every bind, and read by getScreenName to choose between the
     * two screen names.
     */
    private var isFinishScreen: Boolean = false

    override val isFullScreen: Boolean get() = true
    override val shouldDimBackground: Boolean get() = false
    private val hintAnimator = CardAnimator()
    private val coinAnimator = CardFlyAnimator()

    override fun getScreenName(): String {
        return if (isFinishScreen) {
            "PartnerApp_Finish"
        } else {
            "PartnerApp"
        }
    }

    override fun getFragmentTagName(): String {
        return "ExtendedLanviTecDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement ExtendedLanviTecComponentProvider, or the cast
        // throws. Injection runs here so the presenter exists before onViewCreated attaches it.
        val appContext = requireContext().applicationContext
        ((appContext as ExtendedLanviTecComponentProvider)
            .createComponent(
                LanviTecComponent(
                    SdkProviderGraph.create(this),
                ),
            )
            ).inject(
            lanviTecDialogFragment = this,
        )
    }

    /**
     * vb is assigned only here. Any binding access before this point throws because the property
     * is lateinit.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = FragmentLanviTecBinding.inflate(inflater, container, false)
        return vb.root
    }

    /**
     * The pulse on vb.e waits 600 ms and then lasts 600 ms. The bounce on the root lasts 50 ms and
     * has a 1_000 ms period. Every card found under the root flies to the top bar coin view.
     */
    override fun playEntryAnimation() {
        hintAnimator.startPulse(
            startDelay = PULSE_START_DELAY,
            durationOnce = PULSE_DURATION_MS,
            targetView = vb.e,
        )
        hintAnimator.startBounce(
            durationOnce = BOUNCE_DURATION_MS,
            period = BOUNCE_PERIOD_MS,
            targetView = vb.root,
        )
        val cardList: List<View> = hintAnimator.collectCards(vb.root)
        // Analytics receives this card count as its total, while the presenter receives the
        // callback's own totalTickCount.
        val totalCoinTicks = cardList.size

        coinAnimator.flyCardsDefault(
            flyInitDelayMs = FLY_INIT_DELAY_MS,
            cards = cardList,
            reveal = 0f,
            targetView = hostActivity.getTopBarFragment().coinView,
            callback = object : AnimationCallback() {

                override fun onCoinTick(currentTickCount: Int, totalTickCount: Int) {
                    super.onCoinTick(currentTickCount, totalTickCount)

                    Analytics.getInstance()
                        .playCoinFlyFrame(
                            current = currentTickCount,
                            total = totalCoinTicks,
                        )

                    presenter.onCoinTick(
                        currentTickCount = currentTickCount,
                        totalTickCount = totalTickCount,
                    )

                    // Ticks count from zero, so the last one is totalTickCount - 1. With 5 ticks,
                    // onLastCoinTick fires on tick 4, exactly once.
                    if (currentTickCount == totalTickCount - 1) {
                        presenter.onLastCoinTick()
                    }
                }
            },
            autoCommit = false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content stays hidden with the spinner showing until showSlide reveals it.
        setContentVisibility(
            isVisible = false,
            needShowLoading = true,
        )
        // Attaching after the loading state is set means any view call from the presenter
        // overrides that state instead of being overwritten by it.
        presenter.attachView(this)
        vb.b.setOnClickListener { onCloseClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun showSlide(
        slide: PromoActionSlide,
        animated: Boolean,
        isMusicEnabled: Boolean,
    ) {
        setContentVisibility(
            isVisible = true,
            needShowLoading = false,
        )
        bindSlide(slide, isMusicEnabled)
    }

    override fun showError() {
        navigation.showToast(getString(R.string.bw_error_common))
    }

    /**
     * The WebView is configured before loading, so the new client's page callbacks already drive
     * the spinner for this load.
     */
    override fun loadPlayable(playableUrl: String) {
        setupWebView()
        vb.o.visibility = View.VISIBLE
        vb.o.loadUrl(playableUrl)
    }

    /**
     * INVISIBLE keeps the WebView's layout space, unlike GONE.
     */
    override fun hideWebView() {
        vb.o.visibility = View.INVISIBLE
    }

    override fun dismissFragment() {
        close()
    }

    /**
     * The WebView state goes into the same bundle before the superclass saves its own.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        vb.o.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * vb.i holds the content and vb.j is the loading indicator. The WebView client also toggles
     * vb.j on page start and finish.
     */
    fun setContentVisibility(isVisible: Boolean, needShowLoading: Boolean) {
        vb.i.visibility = if (isVisible) View.VISIBLE else View.GONE
        vb.j.visibility = if (needShowLoading) View.VISIBLE else View.GONE
    }

    /**
     * Title and text are replaced only when non-empty, so the previous slide's values remain
     * otherwise. The button text is always set. When contentUrl is empty, showContent is skipped
     * and the media from the previous slide stays as it was.
     */
    private fun bindSlide(slide: PromoActionSlide, isMusicEnabled: Boolean) {
        isFinishScreen = slide.isCompleted
        val title = slide.title
        if (!InputValidator.isNullOrEmpty(title)) {
            vb.m.text = title
        }
        val text = slide.text
        if (!InputValidator.isNullOrEmpty(text)) {
            vb.k.text = text
        }
        vb.h.text = slide.buttonText
        if (!InputValidator.isNullOrEmpty(slide.contentUrl)) {
            showContent(slide.contentType, slide.contentUrl, isMusicEnabled)
        }
        vb.h.setThrottledClickListener(
            throttleInterval = 10_000,
            onClick = { onNextClicked() },
        )
    }

    /**
     * Both media views are hidden first so that only the chosen one ends up visible.
     * PLAYABLES_FOR_PACKAGE leaves both hidden.
     */
    private fun showContent(contentType: LanviTecContentType, contentUrl: String, isMusicEnabled: Boolean) {
        hideMediaViews()
        when (contentType) {
            LanviTecContentType.IMAGE -> showImage(contentUrl)
            LanviTecContentType.GIF -> showGif(contentUrl)
            LanviTecContentType.VIDEO -> showVideo(contentUrl, isMusicEnabled)
            LanviTecContentType.PLAYABLES_FOR_PACKAGE -> {
            }
        }
    }

    private fun hideMediaViews() {
        vb.n.visibility = View.GONE
        vb.e.visibility = View.GONE
    }

    /**
     * contentUrl is treated here as a local file path for Picasso. GIFs pass the string to Coil,
     * and videos parse it as a URI.
     */
    private fun showImage(contentUrl: String) {
        vb.e.visibility = View.VISIBLE
        Picasso.get()
            .load(File(contentUrl))
            .into(vb.e)
    }

    private fun showGif(contentUrl: String) {
        vb.e.visibility = View.VISIBLE
        vb.e.load(contentUrl)
    }

    /**
     * The listener is set before setVideoURI so that it catches the preparation this call starts.
     * Volume can only be applied once a MediaPlayer is prepared.
     */
    private fun showVideo(contentUrl: String, isMusicEnabled: Boolean) {
        vb.n.visibility = View.VISIBLE

        vb.n.setOnPreparedListener { player ->
            applyPlayerVolume(isMusicEnabled, player)
        }

        vb.n.setVideoURI(Uri.parse(contentUrl))
        vb.n.start()
    }

    private fun onNextClicked() {
        presenter.onNextClicked()
    }

    private fun onCloseClicked() {
        presenter.onCloseClicked()
    }

    /**
     * Makes the page background transparent, and installs a client that shows vb.j while a page
     * loads and reports start and finish to the presenter.
     */
    private fun setupWebView() {
        vb.o.setBackgroundColor(resources.getColor(android.R.color.transparent))
        vb.o.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                vb.j.visibility = View.GONE
                presenter.onPageFinished()
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                vb.j.visibility = View.VISIBLE
                presenter.onPageStarted()
                super.onPageStarted(view, url, favicon)
            }

            // Play Store detail links go to the presenter, and returning true stops the WebView
            // from loading them. A null url makes the check false and falls through to the
            // default.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url?.contains("https://play.google.com/store/apps/details?id=") == true) {
                    presenter.onStoreLinkClicked(url)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
        // Enables JavaScript, DOM storage and file access. The page is fitted to the screen
        // through the wide viewport and overview mode, and pinch zoom works without on-screen
        // controls.
        vb.o.settings.apply {
            allowFileAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
        }
        vb.o.webChromeClient = object : WebChromeClient() {}
    }

    companion object {

        private const val FLY_INIT_DELAY_MS = 0L
        private const val PULSE_DURATION_MS = 600L
        /**
         * Equal to the pulse duration, so the first pulse starts 600 ms after the entry animation
         * begins.
         */
        private const val PULSE_START_DELAY = PULSE_DURATION_MS
        private const val BOUNCE_DURATION_MS = 50L
        private const val BOUNCE_PERIOD_MS = 1_000L

        /**
         * A null player is ignored. Playback always loops, and setting both channels to 0 mutes it
         * when music is off. Otherwise the player's default volume stays.
         */
        private fun applyPlayerVolume(
            isMusicEnabled: Boolean,
            player: MediaPlayer?
        ) {
            player?.isLooping = true
            if (!isMusicEnabled) player?.setVolume(
                0f,
                0f
            )
        }
    }
}
