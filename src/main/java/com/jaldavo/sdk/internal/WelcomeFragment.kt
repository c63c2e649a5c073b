/*
 * Drives the welcome screen as the view side of a presenter: it forwards clicks and lifecycle
 * events to the injected presenter and plays the entry animations the presenter asks for.
 * showContent decodes the background bitmap off the main thread, then chains a background fade, a
 * puzzle image fade, and the logo, agreement text and optional loading header, and finally reports
 * onContentShown. The presenter later drives progress, the loading fade-out and the button reveal
 * through the WelcomeView methods. A listener on the parent fragment manager reports dialog
 * fragments appearing and vanishing, and the one stored progress animator is cancelled along with
 * the view.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.disposables.CompositeDisposable
import app.recipeevent2.WelcomeComponent
import app.welcome.WelcomeComponentProvider
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomePresenter
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeView

internal class WelcomeFragment : BaseFragment(), WelcomeView {
    companion object {}

    private lateinit var binding: WelcomeBinding

    override val screenName: String
        get() = "SlideShow"

    /**
     * Holds only the animator from startProgressAnimation, so a new run or view teardown can
     * cancel it; the other animations here are not tracked.
     */
    private var currentAnimator: Animator? = null
    private val disposables = CompositeDisposable()
    private var fragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    override fun allowsBack(): Boolean = false

    @Inject
    lateinit var presenter: WelcomePresenter

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = WelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Injection runs before super.onCreate so the presenter exists before any lifecycle callback
     * or the fragment callbacks registered next can reach it; the component gets the fragment's
     * own lifecycleScope, not the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireContext().applicationContext as WelcomeComponentProvider)
            .createFor(WelcomeComponent(lifecycleScope, this)).inject(this)
        super.onCreate(savedInstanceState)
        registerFragmentCallbacks()
    }

    override fun onDestroyView() {
        // The progress animator's update listener writes into binding, so it is cancelled before
        // the view goes away.
        currentAnimator?.cancel()
        currentAnimator = null
        super.onDestroyView()
        presenter.onDestroyView()
        disposables.dispose()
    }

    override fun onDestroy() {
        // Undoes the registration made in onCreate so the parent manager stops calling into this
        // presenter.
        fragmentCallbacks?.let { parentFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        fragmentCallbacks = null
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
        // The presenter is attached only once the binding exists, since its calls back into this
        // view touch binding.
        presenter.attachView(this)
        binding.btnPlay.setOnClickListener { presenter.onPlayClick() }
        binding.btnSaveProgress.setOnClickListener { presenter.onSaveProgressClick() }
        binding.facebookButton.setOnClickListener { presenter.onNextClick() }
        binding.youtubeButton.setOnClickListener { presenter.onSettingsClick() }
        binding.tiktokButton.setOnClickListener { presenter.onShareClick() }
        binding.instagramButton.setOnClickListener { presenter.onLoginClick() }
        binding.spotifyButton.setOnClickListener { presenter.onRateClick() }
        binding.mainLogo.setOnClickListener { presenter.onLogoClick() }
    }

    override fun applyBackground() {}

    override fun showContent(config: WelcomeConfig) {
        // Window size is read on the main thread before the coroutine starts and handed to the
        // decoder as the target size.
        val windowWidth = windowWidth(requireActivity())
        val windowHeight = windowHeight(requireActivity())
        // Launched in the view's lifecycle scope, so destroying the view cancels the decode and
        // the chained steps.
        viewLifecycleOwner.lifecycleScope.launch {
            val bgBitmap = withContext(Dispatchers.IO) {
                decodeBitmap(context, config.bg, windowWidth, windowHeight)
            }
            animateBackgroundIn {
                // End callbacks can arrive after the view is gone, so each stage checks before
                // touching binding.
                if (isViewDetached()) return@animateBackgroundIn
                showPuzzleImage(bgBitmap) {
                    if (isViewDetached()) return@showPuzzleImage
                    loadLogo(config.logo)
                    showPrivacyPolicyText()
                    // The header and loading bar appear only when the config asks for loading;
                    // presenter.onContentShown is called either way.
                    if (config.isLoading) {
                        showHeaderAndLoading(config)
                    }
                    presenter.onContentShown()
                }
            }
        }
    }

    private fun animateBackgroundIn(onComplete: () -> Unit) {
        if (isViewDetached()) return
        binding.bg.visibility = View.VISIBLE
        // Alpha is zeroed before the start delay so the background does not sit at full opacity
        // while it waits.
        binding.bg.alpha = 0f
        val animator = ViewAnimations.createTimedFadeIn(binding.bg, 100L).apply {
            startDelay = appContext.getInt(requireContext(), IntegerRes.bg_show_delay).toLong()
            addListener(AnimationEndCallback(onComplete))
        }
        animator.start()
    }

    private fun showHeaderAndLoading(config: WelcomeConfig) {
        // The transition must begin before the visibility changes so Fade animates them on the
        // next layout pass.
        TransitionManager.beginDelayedTransition(binding.rootConstraint, Fade())
        binding.motivationText.text = config.motivation
        binding.motivationText.visibility = View.VISIBLE
        binding.loadingProgressBg.visibility = View.VISIBLE
        binding.loadingProgress.visibility = View.VISIBLE
    }

    private fun loadLogo(logo: File?) {
        if (logo != null) {
            val context = binding.mainLogo.context
            context.imageLoader.enqueue(ImageLoadRequest.Builder(context)
                .source(logo)
                .configure(binding.mainLogo)
                .build())
        } else {
            binding.mainLogo.setImageResource(drawable.mjp_logo)
        }
        binding.mainLogo.visibility = View.VISIBLE
        // Setting y places the logo's top at minus its own height, just above the parent's top
        // edge, by adjusting translationY; animating translationY to 0 then slides it down to its
        // laid-out spot, e.g. top 200 and height 100 give translationY -300, animated to 0 over
        // 850 ms.
        binding.mainLogo.y = -binding.mainLogo.height.toFloat()
        ObjectAnimator.ofFloat(binding.mainLogo, View.TRANSLATION_Y, 0f).apply {
            duration = 850L
        }.start()
    }

    private fun showPuzzleImage(puzzleImageBitmap: Bitmap, onComplete: () -> Unit) {
        binding.puzzleImage.setImageBitmap(puzzleImageBitmap)

        // The Fade listener, not the visibility calls, fires onComplete, so the next stage waits
        // for the 100 ms fade to finish.
        TransitionManager.beginDelayedTransition(binding.rootConstraint, Fade().apply {
            duration = 100L
            addListener(TransitionEndCallback(onComplete))
        })

        binding.puzzleImage.visibility = View.VISIBLE
        binding.fg.visibility = View.VISIBLE
        binding.topShadow.visibility = View.VISIBLE
        binding.bottomShadow.visibility = View.VISIBLE
    }

    override fun setupTopBar() {
        // do nothing
    }

    override fun startProgressAnimation(duration: Long) {
        // Cancelling first keeps two animators from writing progress at the same time.
        currentAnimator?.cancel()
        // Starting from the current progress resumes instead of restarting: at 0.4 with duration
        // 3000, the bar covers the remaining 0.6 linearly over 3000 ms.
        currentAnimator = ValueAnimator.ofFloat(binding.loadingProgress.progress, 1f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                binding.loadingProgress.progress = progress
            }
        }
        currentAnimator?.start()
    }

    override fun startLoadingAnimation() {
        arrayOf<Animator>(
            ViewAnimations.createFadeOutAnimator(binding.loadingProgressBg),
            ViewAnimations.createFadeOutAnimator(binding.loadingProgress)
        ).toList().let {
            AnimatorSet().apply {
                playTogether(it)
                // The set's duration overrides each child's, so both progress views fade out
                // together over 850 ms.
                duration = 850L
                start()
            }
        }
    }

    override fun animateButtonsIn(showSaveProgress: Boolean) {
        val animators = ArrayList<Animator>()

        // Local helper makes a view visible at zero alpha and queues its fade-in, so all queued
        // fades start together in one set.
        fun View.showWithAnimation() {
            visibility = View.VISIBLE
            alpha = 0f
            animators.add(ViewAnimations.createFadeInAnimator(this))
        }
        if (showSaveProgress) {
            binding.btnSaveProgress.showWithAnimation()
        }
        binding.welcomeSocial.showWithAnimation()

        AnimatorSet().apply {
            playTogether(animators)
            duration = 850L
        }.start()

        // The play button fades in on its own animator so that its end can be reported to the
        // presenter.
        animatePlayButtonIn()
    }

    override fun setSaveProgressVisible(isVisible: Boolean) {
        // Hiding is immediate, with no fade-out.
        if (!isVisible) {
            binding.btnSaveProgress.visibility = View.GONE
            return
        }
        // An already visible button is left as it is, so repeated calls do not restart its fade
        // from zero.
        if (binding.btnSaveProgress.visibility == View.VISIBLE) {
            return
        }
        binding.btnSaveProgress.visibility = View.VISIBLE
        binding.btnSaveProgress.alpha = 0f
        ViewAnimations.createFadeInAnimator(binding.btnSaveProgress).apply {
            duration = 850L
        }.start()
    }

    private fun animatePlayButtonIn() {
        binding.btnPlay.alpha = 0f
        binding.btnPlay.visibility = View.VISIBLE
        ViewAnimations.createFadeInAnimator(binding.btnPlay).apply {
            duration = 850L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    presenter.onPlayAnimationEnd()
                }
            })
        }.start()
    }

    override fun setPrivacyPolicyVisible(isVisible: Boolean) {
        binding.privacyPolicyTxt.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun registerFragmentCallbacks() {
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                super.onFragmentCreated(fm, f, savedInstanceState)
                // Only BaseDialogFragment instances count; other fragments in the parent manager
                // are ignored.
                if (f is BaseDialogFragment) {
                    presenter.onDialogShown()
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)
                if (f is BaseDialogFragment) {
                    presenter.onDialogDismissed()
                }
            }
        }
        fragmentCallbacks = callbacks
        // Passing false limits the callbacks to fragments directly in the parent manager, not ones
        // nested inside them.
        parentFragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
    }

    private fun showPrivacyPolicyText() {
        setAgreementsText()
        binding.privacyPolicyTxt.visibility = View.VISIBLE
        binding.privacyPolicyTxt.alpha = 0f
        ViewAnimations.createFadeInAnimator(binding.privacyPolicyTxt).start()
    }

    private fun setAgreementsText() {
        val privacyPolicy = appContext.getString(strings.welcome_agreements_privacy_policy)
        val termsOfUse = appContext.getString(strings.welcome_agreements_terms_of_use)
        // The format string receives the terms text first, then the privacy text.
        val text = getString(strings.welcome_agreements_text, termsOfUse, privacyPolicy)
        val spannable = SpannableString(text)
        // Each link phrase is made clickable with its own handler; the !! throws if that phrase
        // string is null.
        SpanUtils.setClickableText(
            spannable, termsOfUse!!, color.welcome_agreements_text_link, color.policy_link_gray, this::openTermsOfUse)
        SpanUtils.setClickableText(
            spannable, privacyPolicy!!, color.welcome_agreements_text_link, color.policy_link_gray, this::openPrivacyPolicy)
        binding.privacyPolicyTxt.text = spannable
        // The movement method lets taps reach the clickable spans set above.
        binding.privacyPolicyTxt.movementMethod = TextLinkMovementMethod()
    }

    private fun openPrivacyPolicy() {
        presenter.onPrivacyPolicyClicked()
    }

    private fun openTermsOfUse() {
        presenter.onTermsOfUseClicked()
    }
}
