/*
 * A full-screen dialog fragment that lets the player choose a difficulty level, a piece pattern
 * type and piece rotation before a puzzle starts. It acts as the passive view for
 * DifficultySelectionPresenter. onCreate reads the arguments packed by createBundle and injects
 * the presenter through the application's component factory. onViewCreated restores any saved
 * selection, wires the two circular choosers to their adapters and delimiter pools, registers
 * click and fragment lifecycle listeners, and only then attaches the presenter. User input goes
 * out as presenter calls, and the presenter fills the screen back through the
 * DifficultySelectionView overrides; onDestroyView undoes the attachments.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import adwatch.AdListener2
import app.di.difficultyselection.DifficultySelectionComponentFactory
import app.di.difficultyselection.DifficultySelectionModule
import app.device.ScreenUtils
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import app.resources.DimensionIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.renrozo.TalmeTroHint
import app.ui.binding.AnniversaryPreviewBinding
import app.ui.binding.DifficultySelectionBinding
import app.ui.binding.DifficultySelectionChooserBinding
import app.ui.binding.DifficultySelectionImageHeaderBinding
import app.ui.binding.DifficultySelectionRewardBinding
import app.ui.binding3.TutorialPiecesRotationHintBinding
import app.ui.binding3.TutorialPuzzlesSelectorHintBinding
import audio.MusicManager
import com.rentania.domain.SubscriptionInfoProvider
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.FragmentCallbacks
import com.rentania.mpuzzle.android.PluralResources
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.RawResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyCircleChooser
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyCallbacks
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyHintPresenter
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyLevelAdapter
import com.rentania.mpuzzle.android.widget.difficulty.LevelItem
import com.rentania.mpuzzle.android.widget.difficulty.PatternItem
import com.rentania.mpuzzle.android.widget.difficulty.PatternTypeAdapter
import com.rentania.mpuzzle.android.widget.difficulty.ScrollListener
import com.rentania.mpuzzle.android.widget.difficulty.ViewPool
import com.rentania.mpuzzle.android.widget.difficulty.mapToColorResId
import com.rentania.utils.AppContext
import com.rentania.utils.SpanHelper
import com.rentania.utils.ViewAnimators
import com.rentania.utils.ViewUtils
import com.rentania.utils.setImageBitmap
import com.rentania.utils.setTextColorRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ui.spans.TouchableSpanMovement
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.io.File
import javax.inject.Inject
import navigation2.NavigationScreen

/**
 * Implementing AdListener2 lets ad outcomes reach the presenter as a single boolean, true when an
 * ad was shown and false when loading failed.
 */
class DifficultySelectorFragment : BaseDialogFragment(),
    AdListener2,
    DifficultySelectionView {

    /**
     * Filled by component.inject in onCreate, so nothing may touch the presenter before that call
     * returns.
     */
    @Inject
    lateinit var presenter: DifficultySelectionPresenter

    /**
     * Built once per fragment instance, so the same object is registered in onViewCreated and
     * unregistered in onDestroyView and the two calls match.
     */
    private val fragmentLifecycleCallbacks: FragmentCallbacks = createLifecycleCallbacks()

    /**
     * Builds the level item views from LevelItem lists and reports selections back through
     * onLevelSelected.
     */
    private lateinit var difficultyViewItemLevelHandler: DifficultyLevelAdapter
    /**
     * Produces the separator views placed between chooser items; setLevels asks it for one fewer
     * than the number of items.
     */
    private lateinit var difficultyLevelDelimiterHandler: ViewPool

    private lateinit var difficultyPatternTypeChooser: DifficultyCircleChooser
    private lateinit var difficultyViewItemPatternTypeHandler: PatternTypeAdapter
    private lateinit var difficultyPatternDelimiterHandler: ViewPool

    /**
     * Created near the end of onViewCreated and detached in onDestroyView.
     */
    private lateinit var difficultyPopupsView: DifficultyCallbacks

    /**
     * Stays null when the header image container is not visible, and then initPuzzleMask and
     * updatePuzzleMask do nothing.
     */
    private var maskController: AnimatedMaskView? = null

    /**
     * Copied from the "need_blur" argument in onCreate and returned by isBlurEnabled.
     */
    private var needBlur: Boolean = false

    /**
     * The main binding is inflated in getContentView; the four bindings below are bound to the
     * same root view, so their views must live inside this one layout.
     */
    private lateinit var binding: DifficultySelectionBinding
    private lateinit var rewardBinding: DifficultySelectionRewardBinding
    private lateinit var imageBinding: DifficultySelectionImageHeaderBinding
    private lateinit var previewBinding: AnniversaryPreviewBinding
    private lateinit var chooserBinding: DifficultySelectionChooserBinding

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private fun unregisterLifecycleCallbacks(callbacks: FragmentCallbacks) {
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(callbacks)
    }

    private fun registerLifecycleCallbacks(callbacks: FragmentCallbacks) {
        // The true flag makes the manager also report fragments nested below it, not only its
        // direct children.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(callbacks, true)
    }

    /**
     * An arrow is removed (GONE) when the chooser has nothing further in that direction, so at the
     * first item only the right arrow remains.
     */
    private fun updateLevelArrows() {
        chooserBinding.levelArrowLeft.visibility = if (difficultyLevelChooser.isPreviousItemAvailable()) View.VISIBLE else View.GONE
        chooserBinding.levelArrowRight.visibility = if (difficultyLevelChooser.isNextItemAvailable()) View.VISIBLE else View.GONE
    }

    private fun updatePatternArrows() {
        chooserBinding.patternArrowLeft.visibility = if (difficultyPatternTypeChooser.isPreviousItemAvailable()) View.VISIBLE else View.GONE
        chooserBinding.patternArrowRight.visibility = if (difficultyPatternTypeChooser.isNextItemAvailable()) View.VISIBLE else View.GONE
    }

    /**
     * Every fragment these callbacks report is handed to dispatchFragmentResult.
     */
    private fun createLifecycleCallbacks(): FragmentCallbacks =
        FragmentCallbacks { fragment ->
            dispatchFragmentResult(fragment)
        }

    /**
     * The two checks are independent, so a fragment that is both a subscription provider and a
     * BaseDialogFragment produces two presenter calls, the subscription result first.
     */
    private fun dispatchFragmentResult(fragment: Fragment) {
        if (fragment is SubscriptionInfoProvider) {
            val info = fragment.subscribeInfo
            val isActionAccepted = fragment.isDialogActionAccepted
            presenter.onReturnFromSubscribeDialog(
                isActionAccepted,
                info.subscribeFromLocation
            )
        }
        if (fragment is BaseDialogFragment) {
            presenter.onOtherDialogClosed()
        }
    }

    /**
     * Traces six points taken from dimension resources; the path is never explicitly closed. Each
     * call returns a new Path, so the two choosers do not share one instance.
     */
    private fun createClipPath(): Path {
        val path = Path()
        path.moveTo(
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_0_x),
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_0_y)
        )
        path.lineTo(
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_1_x),
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_1_y)
        )
        path.lineTo(
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_2_x),
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_2_y)
        )
        path.lineTo(
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_3_x),
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_3_y)
        )
        path.lineTo(
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_4_x),
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_4_y)
        )
        path.lineTo(
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_5_x),
            resources.getDimension(DimensionIds.difficulty_circle_chooser_clip_5_y)
        )
        return path
    }

    /**
     * The when has no else branch, so as an expression it must cover every PatternType value; a
     * new pattern type needs its own mask drawable here before this compiles.
     */
    private fun getPatternMaskRes(patternType: PatternType): Int =
        when (patternType) {
            PatternType.DEFAULT -> DrawableIds.puzzle_mask_default
            PatternType.RADIAL -> DrawableIds.puzzle_mask_radial
            PatternType.FLORAL -> DrawableIds.puzzle_mask_floral
            PatternType.ANIMAL -> DrawableIds.puzzle_mask_animal
            PatternType.MANDALA -> DrawableIds.puzzle_mask_mandala
            PatternType.CIRCLE -> DrawableIds.puzzle_mask_circle
        }

    /**
     * Builds the agreement line with clickable "terms" and "policy" parts. Tablets use one string
     * and other devices the landscape-phone variant, and both take the terms label then the policy
     * label as format arguments.
     */
    private fun setupTermsText() {
        val policy = AppContext.getInstance().getString(StringResourceIds.welcome_agreements_privacy_policy)
        val terms = AppContext.getInstance().getString(StringResourceIds.welcome_agreements_terms_of_use)
        val text = getString(if (ScreenUtils.isTablet()) StringResourceIds.welcome_agreements_text else StringResourceIds.welcome_agreements_text_for_landscape_phone, terms, policy)
        val spannableString = SpannableString(text)
        // The span is placed on the terms label text inside the formatted string. The !! throws if
        // the application context returned no string for the label.
        SpanHelper.configSpan(spannableString,
            terms!!,
            ColorResourceIds.welcome_agreements_text_link,
            ColorResourceIds.policy_link_gray
        ) { onTermsOfUseClick() }
        SpanHelper.configSpan(spannableString,
            policy!!,
            ColorResourceIds.welcome_agreements_text_link,
            ColorResourceIds.policy_link_gray
        ) { onPrivacyPolicyClick() }
        binding.privacyPolicyText.text = spannableString
        // Without this movement method the text view would not deliver touches to the clickable
        // spans.
        binding.privacyPolicyText.movementMethod = TouchableSpanMovement()
    }

    private fun onTermsOfUseClick() {
        presenter.handleTermsOfUseClick()
    }

    private fun onPrivacyPolicyClick() {
        presenter.handlePrivacyPolicyClick()
    }

    private fun onTalmeTroClick(view: View) {
        presenter.onTalmeTroTimerClick()
    }

    /**
     * The named levels have their own strings. Any other level falls through to the "rings"
     * plural, whose form is chosen by the level's piece count.
     */
    private fun getDifficultyLabel(difficultyLevel: DifficultyLevel): String =
        when (difficultyLevel) {
            DifficultyLevel.KIDS -> getString(StringResourceIds.difficulty_selector_kids)
            DifficultyLevel.BEGINNER -> getString(StringResourceIds.difficulty_selector_beginner)
            DifficultyLevel.ADVANCED -> getString(StringResourceIds.difficulty_selector_advanced)
            DifficultyLevel.PROFESSIONAL -> getString(StringResourceIds.difficulty_selector_professional)
            DifficultyLevel.MASTER -> getString(StringResourceIds.difficulty_selector_master)
            DifficultyLevel.GRANDMASTER -> getString(StringResourceIds.difficulty_selector_grandmaster)
            // The !! turns a null from the application context helper into an exception.
            DifficultyLevel.DIFF_41x29 -> getString(StringResourceIds.difficulty_selector_41_29)
            else -> AppContext.getInstance().getQuantityString(PluralResources.rings, difficultyLevel.pieces)!!
        }

    /**
     * The arrow only moves the chooser; the presenter and the arrow visibility are updated when
     * the adapter reports the resulting selection.
     */
    private fun onLevelPrevClick(view: View) {
        difficultyLevelChooser.movePreviousItemToTop()
    }

    private fun onPatternNextClick(view: View) {
        difficultyPatternTypeChooser.moveNextItemToTop()
    }

    private fun onPatternPrevClick(view: View) {
        difficultyPatternTypeChooser.movePreviousItemToTop()
    }

    private fun onLevelNextClick(view: View) {
        difficultyLevelChooser.moveNextItemToTop()
    }

    private fun onNoAdsClick(view: View) {
        presenter.onNoAdsButtonClick()
    }

    private fun onStoryClick(view: View) {
        presenter.onStoryClick()
    }

    private fun onAnniversaryClick(view: View) {
        presenter.onAnniversaryPackClicked()
    }

    /**
     * The arrows are recomputed after every selection, because reaching the first or last level
     * must hide one of them.
     */
    private fun onLevelSelected(level: LevelItem) {
        presenter.onSelectedLevelChange(level)
        updateLevelArrows()
    }

    /**
     * Same flow as onLevelSelected, but for the pattern type chooser and its arrows.
     */
    private fun onPatternSelected(pattern: PatternItem) {
        presenter.onSelectedPatternTypeChange(pattern)
        updatePatternArrows()
    }

    private fun onRotationChanged(button: CompoundButton, isChecked: Boolean) {
        presenter.onIsRotationChange(isChecked)
    }

    /**
     * Acceptance is recorded on the base dialog before the presenter reacts, so if the presenter
     * closes the dialog, the close is already seen as accepted.
     */
    private fun onPlayClick(view: View) {
        setActionAccepted(true)
        presenter.onPlayButtonClick()
    }

    /**
     * Scale is reset to 1 first, so a call that lands while an earlier pulse is running still
     * starts from rest. The button shrinks to 0.95 over 200 ms and grows back over another 200 ms,
     * 400 ms in total.
     */
    fun animatePlayButton() {
        val playView = binding.button.buttonHolder
        playView.scaleX = 1.0f
        playView.scaleY = 1.0f
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(ViewAnimators.getScaleAnimator(playView,
            1.0f,
            0.95f,
            200
        ),
            ViewAnimators.getScaleAnimator(playView, 0.95f, 1.0f, 200)
        )
        animatorSet.start()
    }

    private fun onTutorialHintClosed() {
        presenter.onTutorialPiecesRotationMovedToMenuHintClosed()
    }

    /**
     * The running animator is kept in the view's tag, so starting a new one cancels the old one
     * and two counters never write the same text view. The tag of every animated view is therefore
     * taken over by this method.
     */
    private fun runAnimatorOnView(view: View, animator: Animator) {
        val anim = view.tag as? Animator
        if (anim != null) {
            anim.cancel()
        }
        view.tag = animator
        animator.start()
    }

    /**
     * Counts from whatever number the view currently shows, and text that is not a number counts
     * as 0. For example, "15" animated to 40 steps through 15, 16, … 40. An interrupted counter
     * restarts from the last value it wrote.
     */
    private fun animateCounter(textView: TextView, newValue: Int) {
        val oldValue = textView.text.toString().toIntOrNull() ?: 0
        val valueAnimator = ValueAnimator.ofInt(oldValue, newValue)
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            textView.text = (animation.animatedValue as Int).toString()
        }
        runAnimatorOnView(textView, valueAnimator)
    }

    /**
     * The action runs once, just before the next draw of the root, after layout has given views
     * their sizes.
     */
    override fun doOnPreDraw(action: () -> Unit) {
        val rootView = binding.root
        OneShotPreDrawListener.add(rootView) { action() }
    }

    override fun exit() = close()

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DifficultySelectionBinding.inflate(inflater, container, false)
        rewardBinding = DifficultySelectionRewardBinding.bind(binding.root)
        imageBinding = DifficultySelectionImageHeaderBinding.bind(binding.root)
        previewBinding = AnniversaryPreviewBinding.bind(binding.root)
        chooserBinding = DifficultySelectionChooserBinding.bind(binding.root)
        return binding.root
    }

    /**
     * Also passed into the DI module and used as the name in the dialog-closed analytics event.
     */
    override fun getDialogName() = "DifficultySelector"

    override fun hideSeasonReward() {
        rewardBinding.seasonPointsIcon.visibility = View.GONE
        rewardBinding.seasonPointsCount.visibility = View.GONE
    }

    override fun initPlayButton() {
        binding.button.playShimmer.startShimmerAnimation()
    }

    override fun initPuzzleMask(patternType: PatternType, scale: Float) {
        maskController?.initMask(getPatternMaskRes(patternType), scale)
    }

    /**
     * Sets the multiplier label, starts the countdown, shows the timer, and makes a tap on it a
     * presenter call.
     */
    override fun initTalmeTroTimer(ratio: Int, finishTime: Long) {
        binding.talmeTroTimer.label.multiplier = ratio
        binding.talmeTroTimer.timer.startWithTimeLeft(finishTime)
        binding.talmeTroTimer.root.visibility = View.VISIBLE
        binding.talmeTroTimer.root.setOnClickListener { v: View ->
            onTalmeTroClick(v)
        }
    }

    /**
     * Runs 2700 ms later, and hasView guards against the view having been destroyed in the
     * meantime.
     */
    override fun needShowTutorial(show: Boolean) {
        val animatedHandClickView = binding.animatedHandClickView
        animatedHandClickView.postDelayed(object : Runnable {
            override fun run() {
                if (!hasView()) {
                    return
                }
                animatedHandClickView.visibility = if (show) View.VISIBLE else View.GONE
                if (show) {
                    // The hand is centered on the play button, measured relative to
                    // frameContainer. For example, a button at (300, 500) that is 200×120 gives a
                    // start of (400, 560), and the third argument is 120 / 6f = 20f. The callback
                    // pulses the play button.
                    val viewPosition =
                        ViewUtils.getViewRelativePosition(binding.button.playButton, binding.frameContainer)
                    val startX = (viewPosition[0] + binding.button.playButton.width / 2).toFloat()
                    val startY = (viewPosition[1] + binding.button.playButton.height / 2).toFloat()
                    animatedHandClickView.start(
                        startX,
                        startY,
                        binding.button.playButton.height / 6.toFloat(),
                        2083,
                        { animatePlayButton() }
                    )
                } else {
                    // Passing false hides the hand and stops its animation after the same delay.
                    animatedHandClickView.stop()
                }
            }
        }, 2700)
    }

    override fun onAdLoadFail() {
        presenter.onAdResult(false)
    }

    /**
     * The network name is not used; only success is reported.
     */
    override fun onAdShown(networkName: String?) {
        presenter.onAdResult(true)
    }

    /**
     * The arguments must hold the "mode", "context" and "need_blur" keys written by createBundle.
     * A missing or wrongly typed "mode" or "context" makes the cast throw. A parent fragment that
     * lacks either listener interface yields null for it. The last module argument tells the
     * presenter whether this is a fresh creation rather than a restore.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needBlur = requireArguments().getBoolean("need_blur")
        val module = DifficultySelectionModule(
            lifecycleScope,
            requireArguments().getSerializable("mode") as PostSelectAction,
            getDialogName(),
            parentFragment as? PuzzleListener,
            parentFragment as? DifficultySelectListener,
            this,
            requireArguments().getSerializable("context") as DifficultySelectionContext,
            savedInstanceState == null
        )
        // The application object must implement DifficultySelectionComponentFactory, otherwise
        // this cast throws.
        val component =
            (requireContext().applicationContext as DifficultySelectionComponentFactory).createDifficultySelectionComponent(
                module
            )
        component.inject(this)
    }

    /**
     * Teardown order: the hint presenter is detached first, then fragment callbacks stop arriving,
     * and last the presenter loses its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        difficultyPopupsView.onDetach()
        unregisterLifecycleCallbacks(fragmentLifecycleCallbacks)
        presenter.detachView()
    }

    /**
     * Nothing is written when the presenter has no state yet. The keys must match the ones read
     * back in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val state = presenter.difficultyState ?: return
        outState.putSerializable("pattern_type", state.patternType)
        outState.putSerializable("difficulty_level", state.difficultyLevel)
        outState.putBoolean("rotation", state.rotation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring happens before presenter.attachView. A saved state is applied only when both
        // the pattern and the level are present with the right types; rotation defaults to false
        // when missing.
        savedInstanceState?.apply {
            getSerializable("pattern_type")?.let { it as? PatternType }
                ?.also { pattern ->
                    val level = getSerializable("difficulty_level") as? DifficultyLevel
                    if (level != null) {
                        presenter.setDifficultyState(pattern, level, getBoolean("rotation"))
                    }
                }
        }
        // The animated mask exists only when the header image is shown.
        if (imageBinding.headerImageContainer.visibility == View.VISIBLE) {
            maskController = AnimatedMaskView(imageBinding.headerImageMask)
        }
        // Scroll start and end are forwarded as a true/false flag, so the presenter knows when the
        // level chooser is moving.
        difficultyLevelChooser = chooserBinding.levelChooser.also {
            it.setScrollEventsListener(object : ScrollListener {
                override fun onScrollEnded() {
                    presenter.onDifficultyLevelScrollEventChanged(false)
                }

                override fun onScrollStarted() {
                    presenter.onDifficultyLevelScrollEventChanged(true)
                }
            })
        }
        // The adapter is created with the chooser and then installed as that chooser's item
        // handler, which links the views it builds to selection callbacks.
        difficultyViewItemLevelHandler = DifficultyLevelAdapter(
            requireContext(),
            LayoutIds.difficulty_circle_chooser_item_level,
            difficultyLevelChooser
        ) { onLevelSelected(it) }.also { difficultyLevelChooser.difficultyViewItemHandler = it }
        difficultyLevelChooser.clipPath = createClipPath()
        difficultyLevelDelimiterHandler = ViewPool(
            requireContext(),
            LayoutIds.difficulty_circle_chooser_delimiter,
            difficultyLevelChooser
        )
        // The pattern type chooser is set up the same way as the level chooser, but without scroll
        // events.
        difficultyPatternTypeChooser = chooserBinding.patternTypeChooser
        difficultyViewItemPatternTypeHandler = PatternTypeAdapter(
            requireContext(),
            LayoutIds.difficulty_circle_chooser_item_pattern_type,
            difficultyPatternTypeChooser
        ) { onPatternSelected(it) }.also { difficultyPatternTypeChooser.difficultyViewItemHandler = it }
        difficultyPatternTypeChooser.clipPath = createClipPath()
        difficultyPatternDelimiterHandler = ViewPool(
            requireContext(),
            LayoutIds.difficulty_circle_chooser_delimiter,
            difficultyPatternTypeChooser
        )
        binding.rotateCheckBox.setOnCheckedChangeListener { b: CompoundButton, checked: Boolean ->
            onRotationChanged(b, checked)
        }
        // The close icon and the content layout each get their own cancel listener instance.
        binding.closeIcon.setOnClickListener(createCancelClickListener())
        binding.contentLayout.setOnClickListener(createCancelClickListener())
        binding.button.playButton.setOnClickListener { v -> onPlayClick(v) }
        chooserBinding.patternArrowRight.setOnClickListener { v -> onPatternNextClick(v) }
        chooserBinding.patternArrowLeft.setOnClickListener { v -> onPatternPrevClick(v) }
        chooserBinding.levelArrowRight.setOnClickListener { v -> onLevelNextClick(v) }
        chooserBinding.levelArrowLeft.setOnClickListener { v -> onLevelPrevClick(v) }
        binding.flagNoads.setOnClickListener { v -> onNoAdsClick(v) }
        // Listeners and adapters are all in place before the presenter is attached, since
        // attaching can immediately call back into the view methods below.
        registerLifecycleCallbacks(fragmentLifecycleCallbacks)
        presenter.attachView(this)
        difficultyPopupsView = DifficultyHintPresenter(binding.difficultySelectionHint, requireContext())
        binding.story.setOnClickListener { v -> onStoryClick(v) }
        binding.anniversaryPackageContainer.setOnClickListener { v -> onAnniversaryClick(v) }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * A true value also switches the play badge to the ads style. A false value only hides the
     * warning and leaves the badge as it was.
     */
    override fun setAdViewsVisibility(isAdWarningVisible: Boolean) {
        if (isAdWarningVisible) {
            updatePlayBtnBadge(RewardType.ADS)
        }
        binding.warning.visibility = if (isAdWarningVisible) View.VISIBLE else View.GONE
    }

    /**
     * Each label is changed only while its own container is visible.
     */
    override fun setAnniversaryLabelsVisibility(isVisible: Boolean) {
        if (previewBinding.root.visibility == View.VISIBLE) {
            previewBinding.smallLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        if (imageBinding.headerImageContainer.visibility == View.VISIBLE) {
            imageBinding.anniversaryPreviewBigLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The cover is loaded asynchronously, scaled to fit the view's size and center-cropped.
     */
    override fun setAnniversaryPackageData(name: String, imageUrl: Uri) {
        binding.anniversaryPackage.name.text = name
        Picasso.get()
            .load(imageUrl)
            .fit()
            .centerCrop()
            .into(binding.anniversaryPackage.coverImage)
    }

    override fun setAnniversaryPackageVisibility(isVisible: Boolean) {
        binding.anniversaryPackageContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The when covers all four ButtonStatus values with no else, so a new status needs a string
     * here.
     */
    override fun setButtonStatus(status: ButtonStatus) {
        binding.button.playButton.setText(when (status) {
            ButtonStatus.NEW_GAME -> StringResourceIds.play
            ButtonStatus.CONTINUE -> StringResourceIds.popup_difficult_continue
            ButtonStatus.GET_VIP -> StringResourceIds.get_vip
            ButtonStatus.REPLAY -> StringResourceIds.replay
        })
    }

    /**
     * Sets the bottom spacer to a fixed 25 dp height converted to pixels.
     */
    override fun setChangesRequiredForPiecesRotationMovedToMenuTest() {
        val bottomSpace = binding.bottomSpace
        val lp = bottomSpace.layoutParams
        lp.height = ViewUtils.dpToPx(25)
        bottomSpace.layoutParams = lp
    }

    /**
     * The icon is decoded from the file path on every call. Icon and count are hidden when the
     * points are zero or below, yet the counter still animates toward the value.
     */
    override fun setCollectEventRewardState(points: Int, icon: File) {
        rewardBinding.pointIcon.setImageDrawable(Drawable.createFromPath(icon.path))
        rewardBinding.pointsCount.visibility = if (points > 0) View.VISIBLE else View.GONE
        rewardBinding.pointIcon.visibility = if (points > 0) View.VISIBLE else View.GONE
        animateCounter(rewardBinding.pointsCount, points)
    }

    /**
     * Switches every selection control together, including the rotation checkbox and all four
     * arrows.
     */
    override fun setDifficultyChooserEnabled(value: Boolean) {
        difficultyPatternTypeChooser.isEnabled = value
        difficultyLevelChooser.isEnabled = value
        binding.rotateCheckBox.isEnabled = value
        chooserBinding.patternArrowLeft.isEnabled = value
        chooserBinding.patternArrowRight.isEnabled = value
        chooserBinding.levelArrowLeft.isEnabled = value
        chooserBinding.levelArrowRight.isEnabled = value
    }

    /**
     * Affects only the level chooser and its arrows; the pattern controls keep their state.
     */
    override fun setDifficultyLevelChooserEnabled(isEnable: Boolean) {
        difficultyLevelChooser.isEnabled = isEnable
        chooserBinding.levelArrowLeft.isEnabled = isEnable
        chooserBinding.levelArrowRight.isEnabled = isEnable
    }

    override fun setIsRotation(isRotation: Boolean) {
        binding.rotateCheckBox.isChecked = isRotation
    }

    /**
     * isWithoutRotationEnabled wins over isVisible. INVISIBLE keeps the checkbox's space in the
     * layout, while GONE removes it.
     */
    override fun setIsRotationVisible(isVisible: Boolean, isWithoutRotationEnabled: Boolean) {
        binding.rotateCheckBox.visibility = when {
            isWithoutRotationEnabled -> View.GONE
            isVisible -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    /**
     * The order matters: the adapter builds the views, the chooser takes them with the selected
     * index, then it gets size − 1 delimiters (5 levels give 4), then it shows them, and finally
     * the arrows are updated for the new selection.
     */
    override fun setLevels(levels: List<LevelItem>, selectedIndex: Int) {
        difficultyViewItemLevelHandler.setItems(levels)
        difficultyLevelChooser.setItems(difficultyViewItemLevelHandler.views, selectedIndex)
        difficultyLevelChooser.setDelimiters(difficultyLevelDelimiterHandler.generateViews(levels.size - 1))
        difficultyLevelChooser.showItems()
        updateLevelArrows()
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        binding.loading.layout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setNoAdsFlagVisibility(isVisible: Boolean) {
        binding.flagNoads.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Same sequence as setLevels, applied to the pattern type chooser.
     */
    override fun setPatternItems(patternItems: List<PatternItem>, selectedIndex: Int) {
        difficultyViewItemPatternTypeHandler.setItems(patternItems)
        difficultyPatternTypeChooser.setItems(difficultyViewItemPatternTypeHandler.views, selectedIndex)
        difficultyPatternTypeChooser.setDelimiters(difficultyPatternDelimiterHandler.generateViews(patternItems.size - 1))
        difficultyPatternTypeChooser.showItems()
        updatePatternArrows()
    }

    /**
     * The phone name is shown or hidden by the flag. On a tablet, an empty name only makes the
     * tablet label INVISIBLE and nothing here makes it visible again. The header icon loads only
     * while the header container is visible.
     */
    override fun setNorsaTia(name: String, icon: Uri?, needShowPhoneName: Boolean) {
        binding.puzzleNamePhone.visibility = if (needShowPhoneName) View.VISIBLE else View.GONE
        binding.puzzleNamePhone.text = name
        binding.puzzleNameTablet.text = name
        if (ScreenUtils.isTablet() && name.isEmpty()) {
            binding.puzzleNameTablet.visibility = View.INVISIBLE
        }
        if (imageBinding.headerImageContainer.visibility == View.VISIBLE) {
            Picasso.get()
                .load(icon)
                .placeholder(DrawableResourceIds.wood_background)
                .fit()
                .centerCrop()
                .into(imageBinding.headerImage)
        }
    }

    /**
     * Unlike setCollectEventRewardState, the icon and count are always shown here, whatever the
     * count is.
     */
    override fun setRecipeEventRewardState(ingredientsCount: Int, currencyIcon: File) {
        rewardBinding.pointIcon.visibility = View.VISIBLE
        rewardBinding.pointIcon.setImageBitmap(currencyIcon)
        rewardBinding.pointsCount.visibility = View.VISIBLE
        animateCounter(rewardBinding.pointsCount, ingredientsCount)
    }

    /**
     * Experience and coins are hidden independently when not positive, and both counters animate
     * toward their new values.
     */
    override fun setRewardState(exp: Int, coins: Int) {
        rewardBinding.expCount.visibility = if (exp > 0) View.VISIBLE else View.GONE
        rewardBinding.coinsCount.visibility = if (coins > 0) View.VISIBLE else View.GONE
        animateCounter(rewardBinding.expCount, exp)
        animateCounter(rewardBinding.coinsCount, coins)
    }

    /**
     * The hidden flag controls both the preview mask and the header mask, while the header preview
     * and its background are always shown.
     */
    override fun setupMelriTec(model: HiddenState, norsaTia: Puzzle) {
        previewBinding.hiddenMask.visibility = if (model.isHidden) View.VISIBLE else View.GONE
        imageBinding.headerMelriTecPreview.visibility = View.VISIBLE
        Picasso.get()
            .load(norsaTia.iconFileSystemPath)
            .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
            .fit()
            .centerCrop()
            .into(imageBinding.headerMelriTecPreview)
        imageBinding.headerMelriTecBg.visibility = View.VISIBLE
        imageBinding.headerMelriTecHiddenMask.visibility = if (model.isHidden) View.VISIBLE else View.GONE
    }

    override fun showDifficultyPatternTypePopupHint(difficulty: Difficulty) {
        difficultyPopupsView.showPatternTypePopupHint(
            difficulty
        )
    }

    override fun showLeftDecor(icon: File) {
        Picasso.get()
            .load(icon)
            .into(binding.eventImageLeft)
        binding.eventImageLeft.visibility = View.VISIBLE
    }

    /**
     * With hidePreview the unlocked icon is loaded instead of the file system path. The preview
     * animation runs only after a successful load, and load errors are ignored.
     */
    override fun showPreview(norsaTia: Puzzle, hidePreview: Boolean) {
        Picasso.get()
            .load(if (hidePreview) norsaTia.unlockedIcon else norsaTia.iconFileSystemPath)
            .placeholder(DrawableResourceIds.wood_background)
            .fit()
            .centerCrop()
            .into(previewBinding.previewImage, object : Callback {
                override fun onError(e: Exception?) {}
                override fun onSuccess() {
                    PreviewAnimator.animatePreview(previewBinding.previewImageContainer)
                }
            })
    }

    /**
     * The hint is anchored to the info view inside the timer.
     */
    override fun showTalmeTroHint(ratio: Int, seasonPointsIcon: File?) {
        TalmeTroHint.showTalmeTroHint(
            requireContext(), binding.talmeTroTimer.info, ratio, seasonPointsIcon
        )
    }

    override fun showRightDecor(icon: File) {
        Picasso.get()
            .load(icon)
            .into(binding.eventImageRight)
        binding.eventImageRight.visibility = View.VISIBLE
    }

    override fun showSeasonReward(pointsCount: Int, pointsIcon: File) {
        rewardBinding.seasonPointsIcon.visibility = View.VISIBLE
        rewardBinding.seasonPointsIcon.setImageBitmap(pointsIcon)
        rewardBinding.seasonPointsCount.visibility = View.VISIBLE
        animateCounter(rewardBinding.seasonPointsCount, pointsCount)
    }

    override fun showStoryButton() {
        binding.story.visibility = View.VISIBLE
    }

    /**
     * The text is rebuilt on every call, then starts fully transparent so the show animator can
     * reveal it.
     */
    override fun showTermsOfUse() {
        setupTermsText()
        binding.privacyPolicyText.visibility = View.VISIBLE
        binding.privacyPolicyText.alpha = 0f
        ViewAnimators.getShowAnimator(binding.privacyPolicyText).start()
    }

    /**
     * Runs 2000 ms later and gives up if the view is gone by then.
     */
    override fun showTutorialDifficultySelectorHint() {
        val rootView = binding.root
        rootView.postDelayed(object : Runnable {
            override fun run() {
                if (!hasView()) {
                    return
                }
                val tutorialPuzzlesSelectorHintBinding =
                    TutorialPuzzlesSelectorHintBinding.inflate(layoutInflater)
                tutorialPuzzlesSelectorHintBinding.text.alpha = 0f
                tutorialPuzzlesSelectorHintBinding.text.scaleX = 0.8f
                tutorialPuzzlesSelectorHintBinding.text.scaleY = 0.8f
                tutorialPuzzlesSelectorHintBinding.text.text =
                    getString(StringResourceIds.tutorial_puzzles_difficulty_selector_hint)
                // The hint is measured with no limits before showing it, so its size is known for
                // positioning.
                tutorialPuzzlesSelectorHintBinding.root.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                val height = tutorialPuzzlesSelectorHintBinding.root.measuredHeight
                val width = tutorialPuzzlesSelectorHintBinding.root.measuredWidth
                val popupWindow = BasePopupWindow(
                    tutorialPuzzlesSelectorHintBinding.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                popupWindow.animationStyle =
                    StyleAndStringResources.common_hint_animation
                // The popup is centered horizontally over the play button and placed above the
                // level chooser, and on tablets above the pattern chooser as well. For example, a
                // button at x=300 and 200 wide with a 160-wide hint gives 400 − 80 = 320. A button
                // top of 900, a chooser height of 250 and a hint height of 100 give y = 550, or
                // 300 on a tablet where the pattern chooser is also 250.
                val buttonPlay = binding.button.playButton
                val buttonPlayLocation = ViewUtils.getViewContentPosition(buttonPlay)
                val startX = buttonPlayLocation[0] + buttonPlay.width / 2
                val startY = buttonPlayLocation[1]
                var popupY = startY - difficultyLevelChooser.height - height
                if (ScreenUtils.isTablet()) {
                    popupY -= difficultyPatternTypeChooser.height
                }
                popupWindow.autoDismiss()
                popupWindow.showAtLocation(binding.button.playButton, Gravity.NO_GRAVITY, startX - width / 2, popupY)
                val hintText = tutorialPuzzlesSelectorHintBinding.text
                // The text fades in while growing from 0.8 to 1.05 over 167 ms with an overshoot.
                hintText.animate()
                    .alpha(1f)
                    .scaleX(1.05f)
                    .scaleY(1.05f)
                    .setDuration(167)
                    .setInterpolator(OvershootInterpolator())
                    .withEndAction {
                        // settle the hint back to its normal size after the overshoot
                        hintText.animate().scaleX(1f).scaleY(1f).start()
                    }
                    .start()
            }
        }, 2000)
    }

    /**
     * Shown immediately, with no delay or view check.
     */
    override fun showTutorialPiecesRotationMovedToMenuHint() {
        val tutorialPiecesRotationHintBinding =
            TutorialPiecesRotationHintBinding.inflate(layoutInflater)
        tutorialPiecesRotationHintBinding.text.text =
            getString(StringResourceIds.tutorial_pieces_rotation_moved_to_menu_hint)
        // Width is capped at the prompt's maximum width resource. A height spec of 0 is the
        // UNSPECIFIED mode with size 0, so the height is free.
        tutorialPiecesRotationHintBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(DimenResourceIds.tutorial_puzzles_selector_popup_prompt_text_max_width),
                View.MeasureSpec.AT_MOST
            ),
            0
        )
        val width = tutorialPiecesRotationHintBinding.root.measuredWidth
        val popupWindow = BasePopupWindow(
            tutorialPiecesRotationHintBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.animationStyle =
            StyleAndStringResources.common_hint_animation
        val buttonPlay = binding.button.playButton
        val buttonPlayLocation = IntArray(2)
        buttonPlay.getLocationInWindow(buttonPlayLocation)
        // Centered on the button in window coordinates. For example, a button at x=300 and 200
        // wide with a 160-wide hint gives 300 + 20 = 320. Vertically it sits at the button's
        // bottom edge moved up by the offset resource.
        val startX = buttonPlayLocation[0] + (buttonPlay.width - width) / 2
        val offset = resources.getDimensionPixelSize(
            DimensionIds.tutorial_puzzles_selector_popup_pieces_rotation_moved_to_menu_hint_offset
        )
        val startY = buttonPlayLocation[1] + buttonPlay.height - offset
        // Dismissing the popup is what tells the presenter the hint was closed.
        popupWindow.setOnDismissListener { this.onTutorialHintClosed() }
        popupWindow.showAtLocation(buttonPlay, Gravity.NO_GRAVITY, startX, startY)
    }

    override fun isBlurEnabled(): Boolean {
        return needBlur
    }

    /**
     * Text and color are set only when the label is shown, and the color comes from the level's
     * own color mapping.
     */
    override fun updatePiecesLabel(isVisible: Boolean, difficulty: Difficulty) {
        chooserBinding.difficultyPieces.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            chooserBinding.difficultyPieces.text = getDifficultyLabel(difficulty.difficultyLevel)
            chooserBinding.difficultyPieces.setTextColorRes(
                difficulty.difficultyLevel.mapToColorResId()
            )
        }
    }

    /**
     * Only COINS writes and shows the coins value. VIP and ADS change just the background and do
     * not hide a value left by an earlier COINS call. In every case the badge itself becomes
     * visible.
     */
    override fun updatePlayBtnBadge(type: RewardType, coins: Int) {
        val labelView = binding.button.buttonLabel
        when (type) {
            RewardType.COINS -> {
                labelView.labelBg.setImageResource(DrawableResourceIds.button_badge_coins)
                labelView.coinsValue.text = coins.toString()
                labelView.coinsValue.visibility = View.VISIBLE
            }

            RewardType.VIP -> labelView.labelBg.setImageResource(
                DrawableResourceIds.button_badge_vip
            )

            RewardType.ADS -> labelView.labelBg.setImageResource(
                DrawableResourceIds.button_badge_ads
            )
        }
        labelView.root.visibility = View.VISIBLE
    }

    /**
     * Animates the change, whereas initPuzzleMask sets the mask directly.
     */
    override fun updatePuzzleMask(patternType: PatternType, scale: Float) {
        maskController?.updateMaskWithAnimation(getPatternMaskRes(patternType), scale)
    }

    override fun playCloseSound() {
        MusicManager.playSound(RawResources.popup_game_mode_selector_close)
    }

    override fun playOpenSound() {
        MusicManager.playSound(RawResources.popup_game_mode_selector_open)
    }

    /**
     * Uses the same dialog name that was passed into the DI module.
     */
    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        presenter.sendDialogClosedEvent(getDialogName(), isContinued)
    }

    /**
     * Declared here but assigned in onViewCreated. It is used by the arrows, setLevels and the
     * tutorial hint placement, so it must not be read before the view exists.
     */
    private lateinit var difficultyLevelChooser: DifficultyCircleChooser

    companion object {
        /**
         * Packs the six placement and ad values into one DifficultySelectionContext. The bundle
         * keys must match the ones onCreate reads: "mode", "context" and "need_blur".
         */
        fun createBundle(
            mode: PostSelectAction,
            packageId: Long,
            puzzleId: Long,
            hidePreview: Boolean,
            showRewardAd: Boolean,
            location: NavigationScreen,
            ignoreAdTime: Boolean,
            needBlur: Boolean,
            presetDifficulty: Difficulty?
        ): Bundle {
            val context = DifficultySelectionContext(
                packageId,
                puzzleId,
                hidePreview,
                showRewardAd,
                location,
                ignoreAdTime,
                presetDifficulty
            )
            val bundle = Bundle()
            bundle.putSerializable("mode", mode)
            bundle.putSerializable("context", context)
            bundle.putBoolean("need_blur", needBlur)
            return bundle
        }
    }
}
