/*
 * Runs the welcome screen: the fragment injects a presenter, attaches itself as the presenter's
 * view once the view exists, and sends each button tap and agreement-link tap to that presenter.
 * Content appears in a chained sequence. showContent decodes the background off the main thread
 * and fades it in. Only when that finishes does the puzzle image fade in, and only after that
 * transition ends do the logo, agreement text and optional loading indicators appear, followed by
 * presenter.onContentReady. The presenter then calls startLoading, hideLoading and showButtons,
 * and the play button's reveal reports back through onPlayButtonShow.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.IntegerResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AppContext
import com.rentania.utils.BitmapLoader
import com.rentania.utils.SpanHelper
import com.rentania.utils.ViewAnimators
import com.rentania.utils.ViewUtils
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.jaldavo.sdk.internal.FragmentWelcomeBinding
import app.welcome.WelcomeComponentArgs
import app.welcome.WelcomeComponentProvider
import ui.spans.TouchableSpanMovement

class WelcomeFragment : BaseFragment(), WelcomeView {
    private lateinit var binding: FragmentWelcomeBinding
    /**
     * Holds the running progress animation so a later startLoading call or view teardown can
     * cancel it; null when none has been started or after teardown.
     */
    private var loadingAnimator: Animator? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Kept so onDestroy can unregister the same listener object that onCreate registered.
     */
    private var popupCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    companion object {
        /**
         * Shared duration in milliseconds for the button, logo, loading-bar and group reveals; the
         * background, the puzzle fade and the agreement text use other durations.
         */
        private const val ANIMATION_DURATION = 850L
    }

    @Inject
    lateinit var presenter: WelcomePresenter

    /**
     * Formats one string from the agreements template with both link labels inserted, then passes
     * each label to SpanHelper.configSpan with two colors and a click action that forwards to the
     * presenter.
     */
    private fun setupAgreementsText() {
        val privacyPolicy = AppContext.getInstance().getString(StringResourceIds.welcome_agreements_privacy_policy)
        val termsOfUse = AppContext.getInstance().getString(StringResourceIds.welcome_agreements_terms_of_use)

        val allText = getString(StringResourceIds.welcome_agreements_text, termsOfUse, privacyPolicy)
        val spannable = SpannableString(allText)
        SpanHelper.configSpan(
            spannable,
            termsOfUse,
            ColorResourceIds.welcome_agreements_text_link,
            ColorResourceIds.policy_link_gray
        ) { onTermsOfUseLinkClick() }

        SpanHelper.configSpan(
            spannable,
            privacyPolicy,
            ColorResourceIds.welcome_agreements_text_link,
            ColorResourceIds.policy_link_gray
        ) { onPrivacyPolicyLinkClick() }

        binding.privacyPolicyText.text = spannable
        // A TextView needs a movement method for touches to reach its clickable spans;
        // TouchableSpanMovement fills that role here.
        binding.privacyPolicyText.movementMethod = TouchableSpanMovement()
    }

    private fun onTermsOfUseLinkClick() {
        presenter.handleTermsOfUseClick()
    }

    private fun onPrivacyPolicyLinkClick() {
        presenter.handlePrivacyPolicyClick()
    }

    /**
     * Reports any BaseDialogFragment created or destroyed in the parent fragment manager to the
     * presenter as a popup opening or closing. The false argument limits this to fragments added
     * directly to that manager, not to nested child managers.
     */
    private fun registerPopupCallbacks() {
        val callbacks = object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(
                fm: FragmentManager,
                f: Fragment,
                savedInstanceState: Bundle?,
            ) {
                super.onFragmentCreated(fm, f, savedInstanceState)
                if (f is BaseDialogFragment) {
                    presenter.onPopupOpen()
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)
                if (f is BaseDialogFragment) {
                    presenter.onPopupClose()
                }
            }
        }
        popupCallbacks = callbacks
        parentFragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // binding is assigned only here, and every other method that touches binding depends on
        // this having run first.
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun applyBackground() {}

    override fun refreshTopBar() {}

    override fun topBarAlwaysOnTop(): Boolean {
        return false
    }

    override fun getFragmentName(): String {
        return "SlideShow"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component comes from the application context cast to WelcomeComponentProvider, and
        // the cast throws if the application does not implement it. Injection runs before
        // super.onCreate and before the popup listener that calls the presenter is registered.
        requireContext().applicationContext
            .let { it as WelcomeComponentProvider }
            .createWelcomeComponent(
                WelcomeComponentArgs(lifecycleScope, this)
            )
            .inject(this)
        super.onCreate(savedInstanceState)
        registerPopupCallbacks()
    }

    override fun onDestroyView() {
        // The progress animator is cancelled first so its update listener stops writing into views
        // that are being torn down. The presenter is then detached after the base teardown.
        loadingAnimator?.cancel()
        loadingAnimator = null
        super.onDestroyView()
        presenter.detachView()
        disposables.dispose()
    }

    override fun onDestroy() {
        // Unregistering here mirrors the registration in onCreate, so popup tracking spans the
        // fragment's whole lifetime rather than only its view's lifetime.
        popupCallbacks?.let { parentFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        popupCallbacks = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached only once the view exists, because its callbacks into
        // WelcomeView methods read binding.
        presenter.attachView(this)

        binding.playButton.setOnClickListener { onPlayClicked(it) }
        binding.saveProgressButton.setOnClickListener { onSaveGameClicked(it) }
        binding.facebookButton.setOnClickListener { onFacebookClicked(it) }
        binding.youtubeButton.setOnClickListener { onYoutubeClicked(it) }
        binding.tiktokButton.setOnClickListener { onTiktokClicked(it) }
        binding.instagramButton.setOnClickListener { onInstagramClicked(it) }
        binding.spotifyButton.setOnClickListener { onSpotifyClicked(it) }
        binding.mainLogo.setOnClickListener { onMainLogoClicked(it) }
    }

    private fun onPlayClicked(view: View?) {
        presenter.onPlay()
    }

    private fun onSaveGameClicked(view: View?) {
        presenter.onSaveGameClick()
    }

    private fun onFacebookClicked(view: View?) {
        presenter.handleClickFacebook()
    }

    private fun onYoutubeClicked(view: View?) {
        presenter.handleClickYoutube()
    }

    private fun onTiktokClicked(view: View) {
        presenter.handleClickTiktok()
    }

    private fun onInstagramClicked(view: View) {
        presenter.handleClickInstagram()
    }

    private fun onSpotifyClicked(view: View) {
        presenter.handleClickSpotify()
    }

    private fun onMainLogoClicked(view: View?) {
        presenter.handleClickMainLogo()
    }

    private fun showBackgroundAnimated(onComplete: () -> Unit) {
        // If the view is gone, nothing starts and onComplete is never called, so the rest of the
        // reveal chain stops here.
        if (isViewDestroyed) {
            return
        }
        binding.backgroundImage.visibility = View.VISIBLE
        // The view is made visible at zero alpha so the show animator fades it in from transparent
        // after the delay read from the integer resources.
        binding.backgroundImage.alpha = 0f
        ViewAnimators.getShowAnimator(binding.backgroundImage, 100).apply {
            startDelay = AppContext.getInstance()
                .getInteger(requireContext(), IntegerResources.bg_show_delay)
                .toLong()
            addListener(OnAnimationEndAction(onComplete))
            start()
        }
    }

    /**
     * Only prepares the reveal: the view takes its layout space while transparent and its show
     * animator is queued, and the caller starts the queued animators.
     */
    private fun addRevealAnimator(toAnimate: MutableList<Animator>, view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        toAnimate.add(
            ViewAnimators.getShowAnimator(view)
        )
    }

    override fun setButtonSaveProgressVisibility(isVisible: Boolean) {
        // Hiding is immediate. The early return on an already visible button stops repeated calls
        // from resetting alpha to zero and restarting the fade.
        if (!isVisible) {
            binding.saveProgressButton.visibility = View.GONE
            return
        }
        if (binding.saveProgressButton.isVisible) {
            return
        }
        binding.saveProgressButton.apply {
            visibility = View.VISIBLE
            alpha = 0f
            ViewAnimators.getShowAnimator(this)
                .setDuration(ANIMATION_DURATION)
                .start()
        }
    }

    override fun setTermsOfUseVisibility(isVisible: Boolean) {
        binding.privacyPolicyText
            .visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The reveal animators for the optional save-progress button and the social layout play
     * together with one duration. For example, with showSaveProgress false the set holds only the
     * social layout animator. The play button is revealed separately so its own end listener can
     * notify the presenter.
     */
    override fun showButtons(showSaveProgress: Boolean) {
        val anim = mutableListOf<Animator>()

        val reveal: (View) -> Unit = { addRevealAnimator(anim, it) }

        if (showSaveProgress) {
            reveal(binding.saveProgressButton)
        }
        reveal(binding.welcomeSocialLayout)

        val animationResult = AnimatorSet()
        animationResult.apply {
            playTogether(anim)
            setDuration(ANIMATION_DURATION)
            start()
        }
        showPlayButton()
    }

    private fun showMotivation(config: WelcomeConfig) {
        // The transition must begin before the visibility changes so that Fade animates the
        // motivation text and progress views appearing.
        TransitionManager.beginDelayedTransition(binding.rootConstraint, Fade())
        binding.motivationText.text = config.motivation
        binding.motivationText.visibility = View.VISIBLE
        binding.loadingProgressBackground.visibility = View.VISIBLE
        binding.loadingProgress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // Fades both progress views out together; loadingAnimator keeps running until it ends or
        // the view is destroyed.
        val anim = listOf(
            ViewAnimators.getHideAnimator(binding.loadingProgressBackground),
            ViewAnimators.getHideAnimator(binding.loadingProgress)
        )
        AnimatorSet().apply {
            playTogether(anim)
            setDuration(ANIMATION_DURATION)
            start()
        }
    }

    private fun loadMainLogo(logo: File?) {
        // A given logo file is loaded asynchronously by Coil into the image view, and without one
        // the bundled drawable is set. The slide-in below runs in both cases.
        if (logo != null) {
            binding.mainLogo.apply {
                val request = ImageRequest.Builder(context)
                    .data(logo)
                    .target(this)
                    .build()
                SingletonImageLoader.get(context).enqueue(request)
            }
        } else {
            binding.mainLogo.setImageResource(DrawableResourceIds.mjp_logo)
        }

        binding.mainLogo.also { logo ->
            logo.visibility = View.VISIBLE
            // Setting y to minus the height sets translationY to minus (top + height), and
            // animating translationY to 0 brings the view back to its layout position. For
            // example, with top 40 and height 200, it starts at translationY -240 and slides down
            // 240 px.
            logo.y = -logo.height.toFloat()
            val translateAnimation = ObjectAnimator
                .ofFloat(logo, View.TRANSLATION_Y, 0f)
                .setDuration(ANIMATION_DURATION)
            translateAnimation.start()
        }
    }

    private fun showPuzzleImage(puzzleImageBitmap: Bitmap?, onComplete: () -> Unit) {
        // A 100 ms Fade over the root layout animates the visibility changes made after
        // beginDelayedTransition, and onComplete runs when that transition ends.
        binding.puzzleImageView.setImageBitmap(puzzleImageBitmap)
        val transition = Fade()
        transition.duration = 100L
        transition.addListener(OnTransitionEndAction(onComplete))
        TransitionManager.beginDelayedTransition(binding.rootConstraint, transition)
        binding.puzzleImageView.visibility = View.VISIBLE
        binding.foregroundView.visibility = View.VISIBLE
        binding.topShadow.visibility = View.VISIBLE
        binding.bottomShadow.visibility = View.VISIBLE
    }

    override fun startLoading(duration: Long) {
        loadingAnimator?.cancel()
        // The animation starts from the current progress rather than 0, so a restart continues
        // forward. For example, at progress 0.4 with a duration of 3000, the value rises linearly
        // from 0.4 to 1 over three seconds.
        val animator = ValueAnimator.ofFloat(binding.loadingProgress.progress, 1f)
            .setDuration(duration)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(::updateLoadingProgress)
        loadingAnimator = animator
        animator.start()
    }

    private fun updateLoadingProgress(animation: ValueAnimator) {
        // The cast holds because the animator was built with ofFloat.
        val progress = animation.animatedValue as Float
        binding.loadingProgress.progress = progress

    }

    private fun showPlayButton() {
        binding.playButton.apply {
            // Alpha is set to zero before the button becomes visible so it never shows a frame at
            // full opacity. Android also calls onAnimationEnd when an animator is cancelled, so
            // the presenter is notified in that case as well.
            alpha = 0f
            visibility = View.VISIBLE
            val animator = ViewAnimators.getShowAnimator(this)
            animator.setDuration(ANIMATION_DURATION)
            animator.addListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    presenter.onPlayButtonShow()
                }
            })
            animator.start()
        }
    }

    private fun showTermsOfUse() {
        // The spannable is rebuilt each time this runs, before the fade-in.
        setupAgreementsText()
        binding.privacyPolicyText.apply {
            visibility = View.VISIBLE
            alpha = 0f
            ViewAnimators.getShowAnimator(binding.privacyPolicyText).start()
        }
    }

    override fun showContent(config: WelcomeConfig) {
        // The screen size is read on the main thread before launching. Decoding then runs on the
        // IO dispatcher with those bounds, in the view lifecycle's scope, so the work is cancelled
        // if the view is destroyed.
        val width = ViewUtils.getActivityWidth(requireActivity())
        val height = ViewUtils.getActivityHeight(requireActivity())
        viewLifecycleOwner.lifecycleScope.launch {
            val bgBitmap = withContext(Dispatchers.IO) {
                BitmapLoader.parseAbstractImage(context, config.bg, width, height)
            }
            showBackgroundAnimated {
                showPuzzleWhenReady(bgBitmap, config)
            }
        }
    }

    private fun showPuzzleWhenReady(bitmap: Bitmap?, config: WelcomeConfig) {
        // Each step after this one is reached asynchronously from an animation or transition
        // callback, so each re-checks that the view still exists before touching binding.
        if (isViewDestroyed) {
            return
        }
        showPuzzleImage(bitmap) { onPuzzleShown(config) }
    }

    private fun onPuzzleShown(config: WelcomeConfig) {
        if (isViewDestroyed) {
            return
        }
        loadMainLogo(config.logo)
        showTermsOfUse()
        // The motivation text and progress bar appear only when the config says loading is in
        // progress.
        if (config.isLoading) {
            showMotivation(config)
        }
        presenter.onContentReady()
    }

    /**
     * Adapts the end-of-transition callback to a lambda so the reveal steps can be chained without
     * anonymous classes.
     */
    private class OnTransitionEndAction(private val onTransitionEnd: () -> Unit) :
        TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            return onTransitionEnd()
        }
    }

    /**
     * Adapts the end-of-animation callback to a lambda; like any AnimatorListenerAdapter end
     * callback, it also fires after a cancel.
     */
    private class OnAnimationEndAction(private val onAnimationEnd: () -> Unit) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            return onAnimationEnd()
        }
    }

}
