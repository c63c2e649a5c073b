/*
 * A full-screen dialog that lets the player pick a puzzle pattern type, a difficulty level and
 * rotation, then start the game. It is the passive view of DifficultySelectionPresenter: the
 * presenter pushes state in through the override methods, and user input goes back to the
 * presenter through listeners. Three lifecycle calls must run in order. onCreate builds the DI
 * module from the arguments and injects the presenter. createContentView inflates the layout and
 * binds every sub-binding to the same root. onViewCreated restores the saved selection, wires the
 * two circular choosers and the click handlers, then attaches the view. onDestroyView releases
 * popups, unregisters fragment callbacks and detaches the presenter.
 */
package com.jaldavo.sdk.internal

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
import android.widget.TextView
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyCircleChooser
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File
import javax.inject.Inject
import app.device.ScreenUtils
import app.ui.binding.AnniversaryPreviewBinding
import com.rentania.mpuzzle.android.RawResources
import app.pattern.DifficultyLevel
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionView
import com.rentania.utils.AppContext

/**
 * Acts as the DifficultySelectionView for the presenter. All lateinit fields below are set in
 * createContentView, onViewCreated or onCreate, so no override may run before those.
 */
class DifficultySelectorFragment : BaseDialogFragment(), DifficultySelectionView, CheckpointsListener {
    /**
     * The reward, image, preview and chooser bindings are all bound to binding.root in
     * createContentView, so they look up views inside one inflated layout instead of inflating
     * their own.
     */
    private lateinit var binding: DifficultySelectionDialogBinding
    private lateinit var rewardBinding: RewardBinding
    private lateinit var imageBinding: AnniversaryPreviewBinding
    private lateinit var previewBinding: PreviewBinding
    private lateinit var chooserBinding: ChooserBinding
    /**
     * Filled by the component's inject(this) call in onCreate, so it is usable from onViewCreated
     * onward.
     */
    @Inject
    lateinit var presenter: DifficultySelectionPresenter
    private lateinit var difficultyPopupsView: DifficultyPopups
    /**
     * Read from ARG_NEED_BLUR in onCreate and returned by shouldDimBackground.
     */
    private var needBlur = false
    private lateinit var difficultyLevelChooser: DifficultyCircleChooser
    private lateinit var difficultyViewItemLevelHandler: ColoredTextItemAdapter
    private lateinit var difficultyPatternTypeChooser: DifficultyCircleChooser
    private lateinit var difficultyViewItemPatternTypeHandler: PatternItemAdapter
    /**
     * Stays null unless the header image container is visible when the view is created, which
     * makes setPatternPreviewScale and animatePatternPreviewScale do nothing.
     */
    private var headerMaskHandler: ImageFadeAnimator? = null
    /**
     * Each delimiter handler builds the separators for its own chooser; showLevels and
     * showPatternTypes ask it for one fewer than the item count.
     */
    private lateinit var difficultyLevelDelimiterHandler: DelimiterHandler
    private lateinit var difficultyPatternDelimiterHandler: DelimiterHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // Защита от пересоздания активити
            val patternType = savedInstanceState.getSerializable(PATTERN_TYPE) as? PatternType
            val level = savedInstanceState.getSerializable(DIFFICULTY_LEVEL) as? DifficultyLevel
            // getBoolean yields false when ROTATION was never written.
            val hasRotation = savedInstanceState.getBoolean(ROTATION)
            if (patternType != null && level != null) {
                // This runs before presenter.attachView(this) further down, so the presenter
                // learns the restored puzzle before it has a view.
                presenter.showPattern(patternType, level, hasRotation)
            }
        }
        // Whether the mask animator exists depends on the visibility the inflated layout gives the
        // header container at this point.
        if (imageBinding.headerImageContainer.visibility == View.VISIBLE) {
            headerMaskHandler = ImageFadeAnimator(imageBinding.headerImageMask)
        }
        difficultyLevelChooser = chooserBinding.levelChooser
        // The presenter receives true when a scroll starts and false when it ends.
        difficultyLevelChooser.setScrollEventsListener(object : ScrollEventsListener {
            override fun onScrollStarted() {
                presenter.setScrolling(true)
            }

            override fun onScrollEnded() {
                presenter.setScrolling(false)
            }
        })
        // When the level chooser selects an item, the presenter gets the LevelItem and the arrows
        // are refreshed, because the new position may be the first or last item.
        difficultyViewItemLevelHandler = ColoredTextItemAdapter(
            requireContext(),
            DifficultyDialogIds.difficulty_circle_chooser_item_level, difficultyLevelChooser
        ) { levelItem: LevelItem ->
            presenter.showLevel(levelItem)
            updateLevelArrows()
        }
        difficultyLevelChooser.setDifficultyViewItemHandler(difficultyViewItemLevelHandler)
        // createClipPath returns a new Path on each call, so each chooser gets its own instance.
        difficultyLevelChooser.setClipPath(createClipPath())
        difficultyLevelDelimiterHandler = DelimiterHandler(
            requireContext(),
            DifficultyDialogIds.difficulty_circle_chooser_delimiter, difficultyLevelChooser
        )
        // The pattern chooser is wired the same way as the level chooser, with its own adapter,
        // clip path and delimiter handler.
        difficultyPatternTypeChooser = chooserBinding.patternTypeChooser
        difficultyViewItemPatternTypeHandler = PatternItemAdapter(
            requireContext(),
            DifficultyDialogIds.difficulty_circle_chooser_item_pattern_type,
            difficultyPatternTypeChooser
        ) { item ->
            presenter.addPatternItem(item)
            updatePatternArrows()
        }
        difficultyPatternTypeChooser.setDifficultyViewItemHandler(difficultyViewItemPatternTypeHandler)
        difficultyPatternTypeChooser.setClipPath(createClipPath())
        difficultyPatternDelimiterHandler = DelimiterHandler(
            requireContext(),
            DifficultyDialogIds.difficulty_circle_chooser_delimiter, difficultyPatternTypeChooser
        )
        // CompoundButton fires this listener for programmatic changes too, so setRotationChecked
        // is echoed back to presenter.setRotationMode whenever it changes the state.
        binding.rotateCheckBox.setOnCheckedChangeListener { _, isChecked ->
            presenter.setRotationMode(isChecked)
        }
        // The close icon and the root container share one closeClickListener, so a tap on either
        // one runs the same close handling.
        binding.closeIcon.setOnClickListener(closeClickListener)
        binding.rootContainer.setOnClickListener(closeClickListener)
        // The dialog is marked accepted before the presenter is notified.
        binding.button.playBtn.setOnClickListener { v: View? -> setAccepted(true); presenter.showError() }
        // The arrows only move the chooser. Arrow visibility is recomputed in the adapter
        // callbacks and in showLevels/showPatternTypes.
        chooserBinding.patternArrowRight.setOnClickListener { v: View? -> difficultyPatternTypeChooser.moveNextItemToTop() }
        chooserBinding.patternArrowLeft.setOnClickListener { v: View? ->
            difficultyPatternTypeChooser.movePreviousItemToTop()
        }
        chooserBinding.levelArrowRight.setOnClickListener { v: View? -> difficultyLevelChooser.moveNextItemToTop() }
        chooserBinding.levelArrowLeft.setOnClickListener { v: View? -> difficultyLevelChooser.movePreviousItemToTop() }
        binding.flagNoads.setOnClickListener { view1: View? ->
            presenter.showWin()
        }
        // The callbacks are registered recursively on the activity's fragment manager, so nested
        // fragments report too. onDestroyView must unregister the same fragmentCallbacks instance.
        registerFragmentCallbacks(fragmentCallbacks)
        // The presenter is attached only after every listener is in place, so input that arrives
        // after attach reaches a fully wired view.
        presenter.attachView(this)
        // showDifficultyPopup and onDestroyView both read difficultyPopupsView, so it has to be
        // assigned here.
        difficultyPopupsView = DifficultyHintAnimator(
            binding.difficultySelectionHint, requireContext()
        )
        binding.story.setOnClickListener { v: View? -> presenter.hideWin() }
        binding.anniversaryPackageContainer.setOnClickListener { v: View? -> presenter.showHint() }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToParent is false, because the base dialog places the returned root itself.
        binding = DifficultySelectionDialogBinding.inflate(inflater, container, false)
        rewardBinding = RewardBinding.bind(binding.root)
        imageBinding = AnniversaryPreviewBinding.bind(binding.root)
        previewBinding = PreviewBinding.bind(binding.root)
        chooserBinding = ChooserBinding.bind(binding.root)
        return binding.root
    }

    override fun adjustBottomSpace() {
        // Reassigning layoutParams, not just mutating them, makes the view request a new layout
        // with the 25 dp height.
        val layoutParams = binding.bottomSpace.layoutParams
        layoutParams.height = ScreenUtils.dpToPx(25)
        binding.bottomSpace.layoutParams = layoutParams
    }

    override fun showRotationHint() {
        // The hint appears 2000 ms later. By then the fragment's view may be gone, which is why
        // hasView() is checked first.
        binding.root.postDelayed({
            if (!hasView()) {
                return@postDelayed
            }
            val hint = HintBinding.inflate(layoutInflater)
            // The text starts invisible at 0.8 scale so the animation below can grow it to 1.05
            // and then settle at 1.0.
            hint.hintText.alpha = 0f
            hint.hintText.scaleX = 0.8f
            hint.hintText.scaleY = 0.8f
            hint.hintText.text = getString(StringResources.tutorial_puzzles_difficulty_selector_hint)
            // Measuring with spec 0 (UNSPECIFIED) gives the hint its natural size, which is needed
            // to center it before it is shown.
            hint.root.measure(0, 0)
            val hintHeight = hint.root.measuredHeight
            val hintWidth = hint.root.measuredWidth
            // -2 is the value of WRAP_CONTENT for both dimensions.
            val popupWindow = BasePopupWindow(hint.root, -2, -2, true)
            popupWindow.setAnimationStyle(AppStyles.common_hint_animation)
            val playButton = binding.button.playBtn
            val location = ScreenUtils.getLocationOnScreen(playButton)
            // Centers the hint horizontally on the play button. For example, a button at x=100
            // with width 300 and a hint of width 200 gives 100 + 150 − 100 = 150.
            val xPos = location[0] + playButton.width / 2 - hintWidth / 2
            // Puts the hint's bottom one level-chooser height above the button top. For example,
            // y=1500, chooser 200 and hint 120 give 1180. On tablets it moves up further by the
            // pattern chooser's height.
            var yPos = location[1] - difficultyLevelChooser.height - hintHeight
            if (InfoFlags.isTablet()) {
                yPos -= difficultyPatternTypeChooser.height
            }
            popupWindow.prepare()
            popupWindow.showAtLocation(binding.button.playBtn, Gravity.NO_GRAVITY, xPos, yPos)
            // Two 167 ms steps: an overshoot to 1.05 with the fade-in, then, in the end action, a
            // shrink back to 1.0.
            hint.hintText.animate().alpha(1f).scaleX(1.05f).scaleY(1.05f).setDuration(167)
                .setInterpolator(OvershootInterpolator()).withEndAction {
                    hint.hintText.animate().scaleX(1.0f).scaleY(1.0f).setDuration(167)
                        .start()
                }
                .start()
        }, 2000)
    }

    override fun shouldDimBackground(): Boolean {
        return needBlur
    }

    override fun getScreenName(): String {
        return "DifficultySelector"
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun setTimerState(ratio: Int, finishTime: Long) {
        // The multiplier and countdown are configured before the container becomes visible. A tap
        // on the timer calls presenter.resetBoard.
        binding.talmeTroTimer.multiplier.setMultiplier(ratio)
        binding.talmeTroTimer.timer.startWithTimeLeft(finishTime)
        binding.talmeTroTimer.root.visibility = View.VISIBLE
        binding.talmeTroTimer.root.setOnClickListener { v: View? -> presenter.resetBoard() }
    }

    override fun showMultiplierInfo(ratio: Int, seasonPointsIcon: File?) {
        val context = requireContext()
        // The popup is anchored to the timer's info view and receives the same ratio and optional
        // icon.
        MultiplierInfoPopup.show(context, binding.talmeTroTimer.info, ratio, seasonPointsIcon)
    }

    override fun hideSeasonPoints() {
        rewardBinding.seasonPointsIcon.visibility = View.GONE
        rewardBinding.seasonPointsCount.visibility = View.GONE
    }

    override fun setSeasonPoints(pointsCount: Int, pointsIcon: File) {
        // Shows both season-point views and counts the number up from whatever the text currently
        // shows.
        rewardBinding.seasonPointsIcon.visibility = View.VISIBLE
        ViewClickUtils.setImageFile(rewardBinding.seasonPointsIcon, pointsIcon)
        rewardBinding.seasonPointsCount.visibility = View.VISIBLE
        animateCountTo(rewardBinding.seasonPointsCount, pointsCount)
    }

    override fun setAdWarningVisible(isAdWarningVisible: Boolean) {
        // When true, this also switches the play-button badge to ADS. When false, it hides only
        // the warning and leaves the badge as it was.
        if (isAdWarningVisible) {
            setBadge(HintType.ADS)
        }
        binding.warning.visibility = if (isAdWarningVisible) View.VISIBLE else View.GONE
    }

    override fun setBadge(type: HintType, coins: Int) {
        // Only the COINS branch touches coinsValue. The VIP and ADS branches change just the image
        // and leave coinsValue's text and visibility unchanged. The badge root is made visible in
        // every case.
        val badge = binding.button.badge
        when (type) {
            HintType.COINS -> {
                badge.badgeImage.setImageResource(DrawableResources.button_badge_coins)
                badge.coinsValue.text = coins.toString()
                badge.coinsValue.visibility = View.VISIBLE
            }

            HintType.VIP -> badge.badgeImage.setImageResource(DrawableResources.button_badge_vip)
            HintType.ADS -> badge.badgeImage.setImageResource(DrawableResources.button_badge_ads)
        }
        badge.root.visibility = View.VISIBLE
    }

    override fun setNoAdsFlagVisible(isVisible: Boolean) {
        binding.flagNoads.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onMessage(networkName: String?) {
        // The network name is not used. This callback reports true to onPuzzleResult, and
        // onAdUnavailable below reports false.
        presenter.onPuzzleResult(true)
    }

    override fun onAdUnavailable() {
        presenter.onPuzzleResult(false)
    }

    override fun setCurrencyIngredients(ingredientsCount: Int, currencyIcon: File) {
        // Shares pointIcon and pointsCount with setRewardPoints, so whichever method runs last
        // decides the icon and count shown there.
        rewardBinding.pointIcon.visibility = View.VISIBLE
        ViewClickUtils.setImageFile(rewardBinding.pointIcon, currencyIcon)
        rewardBinding.pointsCount.visibility = View.VISIBLE
        animateCountTo(rewardBinding.pointsCount, ingredientsCount)
    }

    override fun setRewardPoints(points: Int, icon: File) {
        // The icon is decoded synchronously from the file path. Drawable.createFromPath returns
        // null when decoding fails, which clears the image.
        rewardBinding.pointIcon.setImageDrawable(Drawable.createFromPath(icon.path))
        // Both views are hidden for zero or negative points, but the count animation still runs,
        // so the text ends at the given value.
        rewardBinding.pointsCount.visibility = if (points > 0) View.VISIBLE else View.GONE
        rewardBinding.pointIcon.visibility = if (points > 0) View.VISIBLE else View.GONE
        animateCountTo(rewardBinding.pointsCount, points)
    }

    override fun setIconImage(icon: File) {
        // Picasso loads the file asynchronously, so the view becomes visible before the image
        // arrives.
        Picasso.get().load(icon).into(binding.eventImageLeft)
        binding.eventImageLeft.visibility = View.VISIBLE
    }

    override fun showPiecesRotationHint() {
        val hint = PieceRotationHintBinding.inflate(layoutInflater)
        hint.hintText.text = getString(StringResources.tutorial_pieces_rotation_moved_to_menu_hint)
        val maxWidth = resources.getDimensionPixelSize(DimenRes3.tutorial_puzzles_selector_popup_prompt_text_max_width)
        // Measuring with an AT_MOST width spec wraps the text at the dimension's max width, while
        // the height stays unconstrained.
        hint.root.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), 0)
        val hintWidth = hint.root.measuredWidth
        val popupWindow = BasePopupWindow(hint.root, -2, -2, true)
        popupWindow.setAnimationStyle(AppStyles.common_hint_animation)
        val playButton = binding.button.playBtn
        val location = intArrayOf(0, 0)
        // Unlike showRotationHint, this uses window coordinates rather than screen coordinates.
        playButton.getLocationInWindow(location)
        // Centers the hint on the button. For example, x=100, button width 300 and hint width 200
        // give 100 + 50 = 150.
        val xPos = location[0] + (playButton.width - hintWidth) / 2
        // The top of the hint sits at the button's bottom edge minus the offset dimension, so it
        // overlaps the button's lower part.
        val yPos =
            location[1] + playButton.height - resources.getDimensionPixelSize(DimenResources.tutorial_puzzles_selector_popup_pieces_rotation_moved_to_menu_hint_offset)
        // Dismissing this hint tells the presenter to hide its overlay.
        popupWindow.setOnDismissListener { presenter.hideOverlay() }
        popupWindow.showAtLocation(playButton, Gravity.NO_GRAVITY, xPos, yPos)
    }

    override fun setAnniversaryPackageVisible(isVisible: Boolean) {
        binding.anniversaryPackageContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setPuzzleNameAndImage(name: String, icon: Uri?, needShowPhoneName: Boolean) {
        binding.puzzleNamePhone.visibility = if (needShowPhoneName) View.VISIBLE else View.GONE
        binding.puzzleNamePhone.text = name
        binding.puzzleNameTablet.text = name
        // The tablet label is hidden only for an empty name and is never made visible again here.
        // INVISIBLE keeps its layout space.
        if (InfoFlags.isTablet() && name.isEmpty()) {
            binding.puzzleNameTablet.visibility = View.INVISIBLE
        }
        if (imageBinding.headerImageContainer.visibility == View.VISIBLE) {
            // A null icon makes Picasso skip the request and show only the placeholder.
            val creator = Picasso.get().load(icon)
                .placeholder(DrawableResources.wood_background).fit().centerCrop()
            creator.into(imageBinding.headerImage)
        }
    }

    override fun startShimmer() {
        binding.button.playShimmer.startShimmerAnimation()
    }

    override fun runAfterLayout(action: () -> Unit) {
        // Wraps the action in a Runnable that LayoutWatcher runs for binding.root.
        LayoutWatcher.add(binding.root, Runnable { action() })
    }

    override fun setAnniversaryLabelsVisible(isVisible: Boolean) {
        // Each label is changed only while its own container is visible, so hidden containers keep
        // their label state.
        if (previewBinding.root.visibility == View.VISIBLE) {
            previewBinding.anniversaryPreviewSmallLabel.visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }
        if (imageBinding.headerImageContainer.visibility == View.VISIBLE) {
            imageBinding.anniversaryPreviewBigLabel.visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun setCoinIcon(icon: File) {
        Picasso.get().load(icon).into(binding.eventImageRight)
        binding.eventImageRight.visibility = View.VISIBLE
    }

    override fun showStory() {
        binding.story.visibility = View.VISIBLE
    }

    override fun loadPuzzlePreview(norsaTia: NorsaTia, hidePreview: Boolean) {
        // hidePreview selects the hidden-preview URL instead of the normal preview URL.
        val creator = Picasso.get()
            .load(if (hidePreview) norsaTia.getHiddenPreviewUrl() else norsaTia.getPreviewUrl())
            .placeholder(DrawableResources.wood_background).fit().centerCrop()
        creator.into(previewBinding.previewImage, object : Callback {
            // The shimmer starts only after a successful load. onError does nothing, so a failed
            // load leaves the placeholder and no shimmer.
            override fun onSuccess() {
                PreviewShimmerHelper.start(previewBinding.previewImageContainer)
            }

            override fun onError(e: Exception) {
            }
        })
    }

    override fun showPatternTypes(patternItems: List<PatternItem>, selectedIndex: Int) {
        // The adapter must receive the items first, because the chooser is then given the
        // adapter's views together with the selected index.
        difficultyViewItemPatternTypeHandler.setItems(patternItems)
        difficultyPatternTypeChooser.setItems(
            difficultyViewItemPatternTypeHandler.getItemViews(),
            selectedIndex
        )
        // N items get N−1 separators; for example, 4 pattern types give 3 delimiters. An empty
        // list passes −1.
        difficultyPatternTypeChooser.setDelimiters(difficultyPatternDelimiterHandler.createDelimiters(patternItems.size - 1))
        difficultyPatternTypeChooser.showItems()
        updatePatternArrows()
    }

    override fun setRotationButtonVisible(isVisible: Boolean, isWithoutRotationEnabled: Boolean) {
        // isWithoutRotationEnabled always wins and gives GONE. Otherwise the checkbox is VISIBLE
        // or INVISIBLE, and INVISIBLE keeps its space in the layout.
        binding.rotateCheckBox.visibility = if (isWithoutRotationEnabled) View.GONE else if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun setRotationChecked(isRotation: Boolean) {
        // When this changes the checked state, the listener set in onViewCreated forwards it to
        // presenter.setRotationMode.
        binding.rotateCheckBox.isChecked = isRotation
    }

    override fun showLevels(levels: List<LevelItem>, selectedIndex: Int) {
        difficultyViewItemLevelHandler.setItems(levels)
        difficultyLevelChooser.setItems(
            difficultyViewItemLevelHandler.getItemViews(),
            selectedIndex
        )
        // Level delimiters follow the same count rule as the pattern chooser.
        difficultyLevelChooser.setDelimiters(difficultyLevelDelimiterHandler.createDelimiters(levels.size - 1))
        difficultyLevelChooser.showItems()
        updateLevelArrows()
    }

    override fun setDifficultyInfoVisible(isVisible: Boolean, difficulty: Difficulty) {
        chooserBinding.difficultyPieces.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            // The label and its color both come from the difficulty's level, through
            // getDifficultyLabel and difficultyColorRes.
            val badgeText = getDifficultyLabel(difficulty.getDifficultyLevel())
            chooserBinding.difficultyPieces.text = badgeText
            setTextColorRes(
                chooserBinding.difficultyPieces,
                difficultyColorRes(difficulty.getDifficultyLevel())
            )
        }
    }

    override fun showTutorialPointer(animated: Boolean) {
        val handPointer = binding.animatedHandClickView
        // Runs 2700 ms later and, like showRotationHint, bails out if the view has been destroyed
        // meanwhile.
        handPointer.postDelayed({
            if (!hasView()) {
                return@postDelayed
            }
            handPointer.visibility = if (animated) View.VISIBLE else View.GONE
            if (animated) {
                // The start point is the play button's center relative to frameContainer. The
                // third argument is one sixth of the button height, so a 120 px button gives 20f.
                val start = ScreenUtils.getLocationRelativeTo(binding.button.playBtn, binding.frameContainer)
                handPointer.start(
                    start[0].toFloat() + binding.button.playBtn.width / 2,
                    start[1].toFloat() + binding.button.playBtn.height / 2,
                    binding.button.playBtn.height / 6f,
                    2083L
                ) { this.pulsePlayButton() }
            } else {
                handPointer.stop()
            }
        }, 2700)
    }

    private fun pulsePlayButton() {
        // Scale is reset to 1 first, so a pulse starting mid-animation still runs from rest.
        val playButton = binding.button.playButtonBackground
        playButton.scaleX = 1f
        playButton.scaleY = 1f
        val set = AnimatorSet()
        // Shrinks to 0.95 over 200 ms, then returns to 1.0 over 200 ms, for 400 ms in total.
        set.playSequentially(
            AnimationFactory.createScaleAnimator(playButton, 1.0f, 0.95f, 200),
            AnimationFactory.createScaleAnimator(playButton, 0.95f, 1.0f, 200)
        )
        set.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val currentPuzzle = presenter.getCurrentPuzzle()
        // Nothing is written without a current puzzle, and then onViewCreated skips the restore.
        if (currentPuzzle != null) {
            outState.putSerializable(PATTERN_TYPE, currentPuzzle.getPatternType())
            outState.putSerializable(DIFFICULTY_LEVEL, currentPuzzle.getDifficultyLevel())
            outState.putBoolean(ROTATION, currentPuzzle.getRotation())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The expression's value is not used.
        lifecycle
        // requireArguments throws when no arguments are set, so the fragment must be created with
        // the Bundle from createArguments.
        needBlur = requireArguments().getBoolean(ARG_NEED_BLUR)
        // The parent fragment is cast with as?, so it becomes null when the parent does not
        // implement GameListener or DifficultySelectionListener. The mode and context use plain
        // casts, which throw when missing. The final flag is true only on first creation, not
        // after a restore.
        val module = DifficultyPopupModule(
            FeedbackComponentHolder.from(this),
            requireArguments().getSerializable(ARG_MODE) as DifficultySelectionMode,
            getScreenName(),
            parentFragment as? GameListener,
            parentFragment as? DifficultySelectionListener,
            this, requireArguments().getSerializable(ARG_CONTEXT) as DifficultySelectionContext,
            savedInstanceState == null
        )
        (requireContext().applicationContext as DifficultySelectionComponentProvider)
            .createComponent(module)
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Popups are released and callbacks unregistered before the presenter loses its view,
        // mirroring the setup order in onViewCreated.
        difficultyPopupsView.release()
        unregisterFragmentCallbacks(fragmentCallbacks)
        presenter.detachView()
    }

    override fun showMelriTec(model: HiddenPuzzleMessage, norsaTia: NorsaTia) {
        // Both the preview mask and the header mask follow model.getHidden(). The header preview
        // and background are always made visible.
        previewBinding.previewMelriTecHiddenMask.visibility =
            if (model.getHidden()) View.VISIBLE else View.GONE
        imageBinding.headerMelriTecPreview.visibility = View.VISIBLE
        Picasso.get().load(norsaTia.getPreviewUrl())
            .placeholder(DrawableResources.puzzle_selector_empty_preview)
            .fit().centerCrop().into(imageBinding.headerMelriTecPreview)
        imageBinding.headerMelriTecBg.visibility = View.VISIBLE
        imageBinding.headerMelriTecHiddenMask.visibility =
            if (model.getHidden()) View.VISIBLE else View.GONE
    }

    override fun showDifficultyPopup(difficulty: Difficulty) {
        difficultyPopupsView.show(difficulty)
    }

    private fun createClipPath(): Path {
        // Starts at point 0 and draws lines through points 1 to 5, all read from dimension
        // resources. There is no close() call, but a clip uses the filled region, which joins the
        // last point back to the first.
        val path = Path()
        path.moveTo(
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_0_x),
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_0_y)
        )
        path.lineTo(
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_1_x),
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_1_y)
        )
        path.lineTo(
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_2_x),
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_2_y)
        )
        path.lineTo(
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_3_x),
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_3_y)
        )
        path.lineTo(
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_4_x),
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_4_y)
        )
        path.lineTo(
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_5_x),
            resources.getDimension(DimenResources.difficulty_circle_chooser_clip_5_y)
        )
        return path
    }

    private fun updateLevelArrows() {
        // The left arrow shows only when an earlier item exists and the right arrow only when a
        // later one exists, so at either end one arrow is GONE.
        val isStart: Boolean = difficultyLevelChooser!!.isPreviousItemAvailable()
        chooserBinding.levelArrowLeft.visibility = if (isStart) View.VISIBLE else View.GONE
        chooserBinding.levelArrowRight.visibility =
            if (difficultyLevelChooser!!.isNextItemAvailable()) View.VISIBLE else View.GONE
    }

    private fun updatePatternArrows() {
        // Uses the same arrow rule as updateLevelArrows, applied to the pattern chooser.
        val isStart: Boolean = difficultyPatternTypeChooser!!.isPreviousItemAvailable()
        chooserBinding.patternArrowLeft.visibility = if (isStart) View.VISIBLE else View.GONE
        chooserBinding.patternArrowRight.visibility =
            if (difficultyPatternTypeChooser!!.isNextItemAvailable()) View.VISIBLE else View.GONE
    }

    override fun setPatternPreviewScale(patternType: PatternType, scale: Float) {
        // Sets the mask immediately, whereas animatePatternPreviewScale below animates to it. Both
        // do nothing without the header mask animator.
        headerMaskHandler?.setDrawable(patternTypeToMaskRes(patternType), scale)
    }

    override fun animatePatternPreviewScale(patternType: PatternType, scale: Float) {
        headerMaskHandler?.animateDrawable(patternTypeToMaskRes(patternType), scale)
    }

    override fun setPuzzleName(name: String, imageUrl: Uri) {
        binding.anniversaryPackage.packageName.text = name
        Picasso.get().load(imageUrl).fit().centerCrop().into(binding.anniversaryPackage.image)
    }

    override fun showDefaultPopup() {
        // Passes the open raw resource to Analytics.playResource. resetPopups passes the close
        // resource.
        Analytics.playResource(RawResources.popup_game_mode_selector_open)
    }

    override fun resetPopups() {
        Analytics.playResource(RawResources.popup_game_mode_selector_close)
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        binding.loading.loadingLayoutRoot.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setLevelControlsEnabled(isEnable: Boolean) {
        // Affects only the level chooser and its arrows. setControlsEnabled below also covers the
        // pattern controls and the rotation checkbox.
        difficultyLevelChooser!!.setEnabled(isEnable)
        chooserBinding.levelArrowLeft.setEnabled(isEnable)
        chooserBinding.levelArrowRight.setEnabled(isEnable)
    }

    override fun setControlsEnabled(isEnable: Boolean) {
        // The play button and close controls are not included here.
        difficultyPatternTypeChooser!!.setEnabled(isEnable)
        difficultyLevelChooser!!.setEnabled(isEnable)
        binding.rotateCheckBox.setEnabled(isEnable)
        chooserBinding.patternArrowLeft.setEnabled(isEnable)
        chooserBinding.patternArrowRight.setEnabled(isEnable)
        chooserBinding.levelArrowLeft.setEnabled(isEnable)
        chooserBinding.levelArrowRight.setEnabled(isEnable)
    }

    override fun setPlayButtonLabel(status: PlayAction) {
        // This when expression has no else, so every PlayAction value needs its own string.
        val textId = when (status) {
            PlayAction.NEW_GAME -> StringResources.play
            PlayAction.CONTINUE -> StringResources.popup_difficult_continue
            PlayAction.GET_VIP -> StringResources.get_vip
            PlayAction.REPLAY -> StringResources.replay
        }
        binding.button.playBtn.setText(textId)
    }

    override fun onPrivacyTextShown() {
        // The text and its links are built before the view is shown, and alpha 0 lets the fade-in
        // start from transparent.
        setupAgreementsText()
        binding.privacyPolicyTxt.visibility = View.VISIBLE
        binding.privacyPolicyTxt.alpha = 0f
        AnimationFactory.createFadeInAnimator(binding.privacyPolicyTxt).start()
    }

    private fun setupAgreementsText() {
        val privacyPolicy = AppContext.getInstance()
            .getString(StringResources.welcome_agreements_privacy_policy)
        val termsOfUse = AppContext.getInstance()
            .getString(StringResources.welcome_agreements_terms_of_use)
        // Tablets get welcome_agreements_text; everything else gets the landscape-phone variant.
        val textRes = if (InfoFlags.isTablet()) StringResources.welcome_agreements_text else StringResources.welcome_agreements_text_for_landscape_phone
        // The terms-of-use string fills the first format argument and the privacy policy the
        // second. Both words are then found again inside the formatted text and made clickable.
        val agreementsText = getString(textRes, termsOfUse, privacyPolicy)
        val str = SpannableString(agreementsText)
        LinkSpanHelper.setClickableText(
            str,
            termsOfUse,
            ColorRes.welcome_agreements_text_link,
            ColorRes.policy_link_gray
        ) { presenter.refresh() }
        LinkSpanHelper.setClickableText(
            str,
            privacyPolicy,
            ColorRes.welcome_agreements_text_link,
            ColorRes.policy_link_gray
        ) { presenter.clearSelection() }
        binding.privacyPolicyTxt.text = str
        // The custom movement method is what lets taps on the clickable spans reach their
        // handlers.
        binding.privacyPolicyTxt.movementMethod = TextLinkMovementMethod()
    }

    override fun setExpAndCoins(exp: Int, coins: Int) {
        // A zero or negative value hides its counter, but the count still animates.
        rewardBinding.expCount.visibility = if (exp > 0) View.VISIBLE else View.GONE
        rewardBinding.coinsCount.visibility = if (coins > 0) View.VISIBLE else View.GONE
        animateCountTo(rewardBinding.expCount, exp)
        animateCountTo(rewardBinding.coinsCount, coins)
    }

    private fun animateCountTo(view: TextView, to: Int) {
        // Counts from the number currently displayed. For example, text "12" and target 30 runs
        // 12→30, while empty or non-numeric text starts from 0. ValueAnimator's default duration
        // applies.
        val from = view.text.toString().toIntOrNull() ?: 0
        val animator = ValueAnimator.ofInt(from, to)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            view.text = value.toString()
        }
        replaceViewAnimator(view, animator)
    }

    // Cancels the animator previously stored in the view's tag before starting the new one.
    private fun replaceViewAnimator(view: View, animator: Animator) {
        // The view's tag serves as the slot for its running animator. Any non-Animator tag is
        // ignored here and then overwritten.
        val currentAnimator = view.tag as? Animator
        currentAnimator?.cancel()
        view.tag = animator
        animator.start()
    }

    override fun sendContinueEvent(isContinued: Boolean) {
        // Passes the screen name and the continue flag to presenter.showDialog.
        presenter.showDialog(getScreenName(), isContinued)
    }

    private fun registerFragmentCallbacks(callbacks: FragmentCallbacks) {
        // With no activity, nothing is registered and no error is raised.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(callbacks, true)
    }

    private fun unregisterFragmentCallbacks(callbacks: FragmentCallbacks) {
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(callbacks)
    }

    private fun patternTypeToMaskRes(patternType: PatternType): Int {
        // Covers all six pattern types with no else branch, so each new type needs its own mask
        // resource.
        return when (patternType) {
            PatternType.DEFAULT -> PuzzleMaskRes.puzzle_mask_default
            PatternType.RADIAL -> PuzzleMaskRes.puzzle_mask_radial
            PatternType.FLORAL -> PuzzleMaskRes.puzzle_mask_floral
            PatternType.ANIMAL -> PuzzleMaskRes.puzzle_mask_animal
            PatternType.MANDALA -> PuzzleMaskRes.puzzle_mask_mandala
            PatternType.CIRCLE -> PuzzleMaskRes.puzzle_mask_circle
        }
    }

    private fun getDifficultyLabel(difficultyLevel: DifficultyLevel): String {
        return when (difficultyLevel) {
            DifficultyLevel.KIDS -> getString(StringResources.difficulty_selector_kids)
            DifficultyLevel.BEGINNER -> getString(StringResources.difficulty_selector_beginner)
            DifficultyLevel.ADVANCED -> getString(StringResources.difficulty_selector_advanced)
            DifficultyLevel.PROFESSIONAL -> getString(StringResources.difficulty_selector_professional)
            DifficultyLevel.MASTER -> getString(StringResources.difficulty_selector_master)
            DifficultyLevel.GRANDMASTER -> getString(StringResources.difficulty_selector_grandmaster)
            // Named levels get fixed strings. For any other level, the label is the "rings" plural
            // chosen by its ring count, so a count of 5 selects the plural form for 5.
            DifficultyLevel.DIFF_41x29 -> getString(StringResources.difficulty_selector_41_29)
            else -> AppContext.getInstance()
                .getQuantityString(StringIds.rings, difficultyLevel.getRingsCount())
        }
    }

    // Reports results of nested fragments shown from this dialog back to the presenter.
    private val fragmentCallbacks = FragmentCallbacks { fragment ->
        if (fragment is SessionStateProvider) {
            // For session providers, the presenter receives the session's active flag and its id.
            val sessionStore = fragment.sessionStore
            val isSessionActive = fragment.isSessionActive
            presenter.onActionResult(isSessionActive, sessionStore.getSessionId())
        }
        // This check is separate from the one above, so a fragment that is both types triggers
        // onActionResult first and then showIntro.
        if (fragment is BaseDialogFragment) {
            presenter.showIntro()
        }
    }

    companion object {
        /**
         * The ARG_ keys hold the fragment arguments read in onCreate. The other three hold the
         * selection saved in onSaveInstanceState.
         */
        private const val ARG_MODE = "mode"
        private const val ARG_CONTEXT = "context"
        private const val ARG_NEED_BLUR = "need_blur"
        private const val PATTERN_TYPE = "pattern_type"
        private const val DIFFICULTY_LEVEL = "difficulty_level"
        private const val ROTATION = "rotation"
        fun createArguments(
            mode: DifficultySelectionMode,
            packageId: Long,
            puzzleId: Long,
            hidePreview: Boolean,
            showRewardAd: Boolean,
            location: EntryScreen,
            ignoreAdTime: Boolean,
            needBlur: Boolean,
            presetDifficulty: Difficulty?
        ): Bundle {
            // Packs every puzzle-specific value into one DifficultySelectionContext, which
            // onCreate reads back under ARG_CONTEXT. The mode and blur flag are stored beside it.
            return DifficultySelectionContext(
                packageId, puzzleId, hidePreview,
                showRewardAd, location, ignoreAdTime, presetDifficulty
            ).let {
                Bundle().apply {
                    putSerializable(ARG_MODE, mode)
                    putSerializable(ARG_CONTEXT, it)
                    putBoolean(ARG_NEED_BLUR, needBlur)
                }
            }

        }
    }
}
