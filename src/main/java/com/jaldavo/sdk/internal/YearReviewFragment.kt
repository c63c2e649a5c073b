/*
 * Full-screen dialog that cannot be cancelled and shows a year review in a visible WebView, with a
 * second WebView used to capture slides. onCreate injects the presenter through the application's
 * ModuleTransformer2, passing the auto-show and first-slide arguments. onViewCreated then builds
 * the page and the capturer and attaches the presenter. Pause, resume and view destruction are
 * passed on to both web views. writeFile shares a finished image. webPage and capturer are
 * lateinit, so any member that touches them before onViewCreated throws
 * UninitializedPropertyAccessException.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import java.io.File
import share.ImageSharer

class YearReviewFragment : BaseDialogFragment(), FileCacheStore {

    private lateinit var binding: CaptureWebViewBinding
    lateinit var presenter: PageEventListener

    private lateinit var webPage: YearReviewWebPage
    private lateinit var capturer: YearReviewSlideCapturerImpl

    /**
     * Parsed from arguments on every access. It is null when no name was stored, and valueOf
     * throws IllegalArgumentException if the stored string matches no SequencePosition constant.
     */
    private val autoShow: SequencePosition?
        get() = arguments?.getString(AUTO_SHOW)?.let { SequencePosition.valueOf(it) }

    /**
     * False both when arguments is null and when the key is missing.
     */
    private val fromFirstSlide: Boolean
        get() = arguments?.getBoolean(FROM_FIRST_SLIDE, false) ?: false

    override fun isFullScreen() = true
    override fun getDialogName() = "YearReview"

    /**
     * Both getters return lateinit fields that are assigned in onViewCreated.
     */
    override fun getMemoryCache(): YearReviewPage = webPage
    override fun getDiskCache(): DiskCache = capturer

    override fun clear() {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement ModuleTransformer2, or this cast throws
        // ClassCastException. Injection here fills presenter before onViewCreated uses it.
        val parent = requireContext().applicationContext
        (parent as ModuleTransformer2).transform(
            AutoShowModuleFactory(lifecycleScope, autoShow, fromFirstSlide)
        ).onFragmentSelected(this)
        setNeedSendAnalytics(false)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = CaptureWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the binding's web views still exist.
        presenter.detachView()
        webPage.destroy()
        capturer.destroy()

        super.onDestroyView()
    }

    override fun onPause() {
        // Pauses both web views before super.onPause, the reverse of onResume, which resumes them
        // after super.onResume.
        webPage.onPause()
        capturer.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webPage.onResume()
        capturer.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setCancelable(false)

        val webView = binding.webView
        // Both web views load the same base address and report a lost render process to the same
        // presenter callback. Only the visible page also forwards messages to the presenter.
        webPage = YearReviewWebPage(
            "visible",
            webView,
            "https://puzzlestore.example/",
            presenter::onMessage,
            presenter::onRenderProcessGone
        )

        capturer = YearReviewSlideCapturerImpl(
            binding.captureWebView,
            "https://puzzlestore.example/",
            presenter::onRenderProcessGone
        )

        binding.closeButton.setOnClickListener(::onCloseButtonClick)

        // Attached only after webPage and capturer are assigned, so getMemoryCache and
        // getDiskCache return initialized objects from then on.
        presenter.attachView(this)
    }

    private fun onCloseButtonClick(unused: View) = presenter.onCloseClick()

    /**
     * Shares the file through ImageSharer.shareMore, with the localized description followed by a
     * share link on a new line.
     */
    override fun writeFile(file: File) {
        ImageSharer.shareMore(
            requireContext(),
            getString(StringRes.year_review_share_description) + "\nhttps://puzzleshare.example/TEMPLATE_ID/LINK_ID",
            null,
            file
        )
    }

    companion object {

        private const val FROM_FIRST_SLIDE: String = "from_first_slide"
        private const val AUTO_SHOW: String = "auto_show"

        /**
         * AUTO_SHOW is left out when autoShow is null, so the autoShow getter then reads null. The
         * constant's name is stored so that valueOf can restore it.
         */
        fun createArguments(autoShow: SequencePosition?, fromFirstSlide: Boolean): Bundle {
            val args = Bundle()
            if (autoShow != null) args.putString(AUTO_SHOW, autoShow.name)
            args.putBoolean(FROM_FIRST_SLIDE, fromFirstSlide)
            return args
        }
    }
}
