/*
 * Shows a dialog where the player picks a puzzle difficulty and rotation, acting as the view for
 * DifficultySelectionPresenter. onCreate reads the DifficultySelectionContext that createArguments
 * stored and injects the presenter through a subcomponent built for it. onViewCreated restores the
 * saved rotation and level, wires the chooser, checkbox, close and play buttons, and then attaches
 * itself to the presenter, which drives the screen through the set* methods. Touches on the
 * chooser scale the header image and its mask, and reward counters count up or down from their
 * current text. A fragment lifecycle callback on the activity's fragment manager reports closed
 * dialogs to the presenter until onDestroyView removes it and detaches the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox

import app.core.di.AppComponentProvider
import app.core.di.modules.DifficultySelectionModule

import com.rentania.mpuzzle.android.DialogCloseListener
import com.rentania.mpuzzle.android.IGameListener
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.level.DifficultyLevel
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader
import com.rentania.mpuzzle.android.game.fragments.dialog.location.SelectionLocation
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.sound.SoundManager
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyLevelChooser
import com.rentania.mpuzzle.android.widget.difficulty.InteractionListener
import com.rentania.mpuzzle.android.widget.difficulty.Level
import com.rentania.mpuzzle.android.widget.tutorial.AnimatedHandClickView
import com.rentania.mpuzzle.gp.R as GpR
import com.rentania.utils.ViewUtils2
import com.rentania.utils.ViewUtils4
import com.rentania.utils.display.DeviceUtils2
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

/**
 * Serves three roles: view for the presenter, receiver of ad outcomes from DialogAdLoader, and
 * listener for press and release on the difficulty chooser.
 */
class DifficultySelectionDialog : BaseDialogFragment(),
    DifficultySelectionView,
    DialogAdLoader.AdLoaderListener,
    InteractionListener {

    companion object {
        /**
         * Keys for the rotation flag and the chosen level, written in onSaveInstanceState and read
         * back in onViewCreated.
         */
        private const val DIFFICULTY_LEVEL_KEY = "difficulty_level"
        private const val ROTATION_KEY = "rotation"
        /**
         * Argument key under which createArguments stores the whole context, and from which
         * onCreate reads it back.
         */
        private const val DIFFICULTY_SELECTION_CONTEXT_KEY = "DIFFICULTY_SELECTION_CONTEXT_KEY"

        /**
         * Length in milliseconds of both the header-image enlarge animation and the drop
         * animation.
         */
        private const val ANIMATION_IMAGE_JUMP_DURATION = 150L

        /**
         * Packs every input into one DifficultySelectionContext parcelable, so onCreate can build
         * the presenter's module from the arguments alone.
         */
        fun createArguments(
            puzzleId: Long,
            timestamp: Long,
            showResetButton: Boolean,
            difficultyLevelChangeEnabled: Boolean,
            selectionLocation: SelectionLocation,
            allowSurprise: Boolean
        ): Bundle {
            return Bundle().apply {
                putParcelable(
                    DIFFICULTY_SELECTION_CONTEXT_KEY,
                    DifficultySelectionContext(
                        puzzleId,
                        timestamp,
                        showResetButton,
                        difficultyLevelChangeEnabled,
                        selectionLocation,
                        allowSurprise
                    )
                )
            }
        }
    }

    /**
     * Assigned by inject in onCreate. Every later lifecycle method and both listener wrappers rely
     * on it.
     */
    @Inject
    lateinit var presenter: DifficultySelectionPresenter

    /**
     * Null when the layout has no headerImageMask view, so every use goes through a safe call.
     */
    private var maskScaleManager: MaskScaleManager? = null

    private lateinit var difficultyLevelChooser: DifficultyLevelChooser

    /**
     * Created during construction, before injection. This is safe because the lambda reads
     * presenter only when it is invoked.
     */
    private val dialogDestroyListener = createDialogCloseListener()

    override fun getDialogName() = "DifficultySelectionDialog"

    override fun getContentLayoutId() = GpR.layout.dialog_difficulty_selection

    override fun isFullScreen() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must come from createArguments. If they are missing or of another type,
        // injection is skipped and presenter stays uninitialised.
        val context = (arguments?.getParcelable<Parcelable>(DIFFICULTY_SELECTION_CONTEXT_KEY) as? DifficultySelectionContext) ?: return
        AppComponentProvider.getInstance()
            .getApplicationComponent()
            .plusDifficultySelectionComponent(
                DifficultySelectionModule(
                    this.parentFragment as IGameListener,
                    this,
                    context,
                    savedInstanceState == null
                )
            )
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the callbacks added in onViewCreated, so each created view gets one registration
        // and one removal. The presenter is then detached so it stops calling into a destroyed
        // view.
        unregister(dialogDestroyListener)
        presenter.detachView()
    }

    override fun onInteractionStart() {
        maskScaleManager?.onInteractionStart()
        view?.findViewById<ImageView>(R.id.headerImage)?.also {
            enlargeImageAnimation(it)
        }
    }

    override fun onInteractionEnd() {
        maskScaleManager?.onInteractionEnd()
        view?.findViewById<ImageView>(R.id.headerImage)?.also {
            dropImageAnimation(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putBoolean(ROTATION_KEY, presenter.isRotation())
            putSerializable(DIFFICULTY_LEVEL_KEY, presenter.getDifficultyLevel())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // The current presenter value is the fallback, so a missing key leaves the rotation
            // unchanged.
            presenter.setRotation(savedInstanceState.getBoolean(ROTATION_KEY, presenter.isRotation()))
            val defaultLevel = presenter.getDifficultyLevel()
            // If the key is missing, the cast gets null and returns null. If the stored value is
            // not a DifficultyLevel, cast throws and getOrNull yields null. In both cases the
            // presenter's current level is kept.
            val savedLevel = runCatching {
                DifficultyLevel::class.java.cast(savedInstanceState.getSerializable(DIFFICULTY_LEVEL_KEY))
            }.getOrNull()
            presenter.setDifficultyLevel(savedLevel ?: defaultLevel)
        }
        maskScaleManager = requireView().findViewById<ImageView>(R.id.headerImageMask)?.let {
            MaskScaleManager(it)
        }

        // The hard cast throws if the layout's difficultyChooserView is not a
        // DifficultyLevelChooser.
        difficultyLevelChooser = requireView().findViewById<View>(R.id.difficultyChooserView) as DifficultyLevelChooser
        difficultyLevelChooser.setOnSelectedLevelChangeListener(LevelSelectionReference(presenter))
        difficultyLevelChooser.setInteractionListener(this)

        requireView().findViewById<AppCompatCheckBox>(R.id.rotateCheckBox)
        .setOnCheckedChangeListener { _, isChecked ->
            presenter.onRotationChanged(isChecked)
        }

        requireView().findViewById<ImageView>(R.id.closeIcon).apply {
            setOnClickListener(closeListener)
        }

        requireView().findViewById<TextView>(R.id.title).apply {
            setText(this@DifficultySelectionDialog.getDialogTitle())
        }

        requireView().findViewById<View>(R.id.button).apply {
            ViewUtils2.setOnClick(this, PlayButtonReference(presenter))
        }

        // The callbacks are registered here and removed in onDestroyView, so the pair follows the
        // view's lifetime rather than the fragment's.
        register(dialogDestroyListener)
        // Called only after the chooser and the views are wired. Set methods such as setLevels use
        // the lateinit difficultyLevelChooser and requireView.
        presenter.attachView(this)
        // Deferred until the play button is laid out. Its x, y, width and height, which
        // needShowTutorial uses, are only meaningful after layout.
        ViewUtils4.doOnLayout(requireView().findViewById<View>(R.id.button)) {
            presenter.onButtonLayout()
        }
    }

    @SuppressLint("CheckResult")
    override fun setNorsaTia(norsaTia: NorsaTia, dailyMaskEnabled: Boolean) {
        // The daily mask is only ever made visible here and is never hidden again by this method.
        if (dailyMaskEnabled) {
            view?.findViewById<ImageView>(R.id.headerImageDailyMask)?.visibility = View.VISIBLE
        }
        // createIconBitmap runs on the io scheduler and the result is applied on the main thread.
        // If it returns null, the stream fails with CreateIconBitmapException, which the empty
        // error handler swallows.
        Observable.create<Bitmap> { emitter ->
            norsaTia.createIconBitmap()?.let {
                emitter.onNext(it)
                emitter.onComplete()
            } ?: emitter.onError(CreateIconBitmapException())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A safe call on view, because the view may be destroyed before the bitmap
                // arrives.
                view?.findViewById<ImageView>(R.id.headerImage)?.setImageBitmap(it)
            }, {
                // Without a bitmap the header image is left as it is.
            })
    }

    override fun setIsRotation(isRotation: Boolean) {
        requireView().findViewById<AppCompatCheckBox>(R.id.rotateCheckBox).apply {
            setChecked(isRotation)
        }
    }

    override fun setSelectedLevel(selectedLevel: Int) {
        difficultyLevelChooser.setSelectedLevelIndex(selectedLevel)
    }

    override fun setLevels(levels: List<Level>) {
        difficultyLevelChooser.setLevels(levels)
    }

    override fun setButtonStatus(buttonStatus: ButtonStatus) {
        // This when is used as an expression over ButtonStatus, so a new enum value will not
        // compile until it gets a string here.
        val textResId = when (buttonStatus) {
            ButtonStatus.NEW_GAME -> GpR.string.play
            ButtonStatus.GET_VIP -> GpR.string.get_vip
            ButtonStatus.REPLAY -> GpR.string.replay
            ButtonStatus.CONTINUE -> GpR.string.popup_difficult_continue
        }
        requireView().findViewById<TextView>(R.id.buttonPlayText).apply {
            setText(textResId)
        }
    }

    override fun setAdWarningVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.button_ad_image).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        requireView().findViewById<View>(R.id.warning).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.loading).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun setRewardState(stars: Int, exp: Int) {
        // Example: with stars=3 and exp=0, the stars counter shows, the coins counter is gone and
        // the group stays visible. Both counters then animate toward their new values.
        requireView().findViewById<View>(R.id.starsCount).apply {
            visibility = if (stars > 0) View.VISIBLE else View.GONE
        }
        requireView().findViewById<View>(R.id.coinsCount).apply {
            visibility = if (exp > 0) View.VISIBLE else View.GONE
        }
        // The group is shown while at least one of the counters is visible
        requireView().findViewById<View>(R.id.rewardGroup).apply {
            visibility = if (requireView().findViewById<View>(R.id.starsCount).visibility == View.VISIBLE ||
                requireView().findViewById<View>(R.id.coinsCount).visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
        }
        requireView().findViewById<TextView>(R.id.starsCount).apply {
            startIntValueTextAnimator(this, stars)
        }
        requireView().findViewById<TextView>(R.id.coinsCount).apply {
            startIntValueTextAnimator(this, exp)
        }
    }

    override fun setCollectEventRewardState(count: Int, file: File) {
        requireView().findViewById<ImageView>(R.id.pointIcon).apply {
            // createFromPath returns null when the file cannot be decoded, which leaves the icon
            // empty.
            setImageDrawable(Drawable.createFromPath(file.path))
        }
        requireView().findViewById<View>(R.id.pointsCount).apply {
            // Both the count and its icon are hidden when count is zero or below.
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
        requireView().findViewById<View>(R.id.pointIcon).apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
        requireView().findViewById<TextView>(R.id.pointsCount).apply {
            startIntValueTextAnimator(this, count)
        }
    }

    override fun setImageMaskScale(scale: Float) {
        maskScaleManager?.setScale(scale)
    }

    override fun needShowTutorial(show: Boolean) {
        requireView().findViewById<View>(R.id.animatedHandClickView).apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
        // Example: a button with x=100, width=200, y=500 and height=90 puts the hand at (200,
        // 530). width/2 uses integer division, so an odd width is rounded down.
        if (show) {
            // Point the hand at the play button
            requireView().findViewById<AnimatedHandClickView>(R.id.animatedHandClickView)
                .startClickAnimation(
                    requireView().findViewById<View>(R.id.button).x + requireView().findViewById<View>(R.id.button).width / 2,
                    requireView().findViewById<View>(R.id.button).y + requireView().findViewById<View>(R.id.button).height / 3
                )
        } else {
            requireView().findViewById<AnimatedHandClickView>(R.id.animatedHandClickView).stopClickAnimation()
        }
    }

    override fun playShowSound() {
        SoundManager.instance.play(GpR.raw.popup_game_mode_selector_open)
    }

    override fun playDismissSound() {
        SoundManager.instance.play(GpR.raw.popup_game_mode_selector_close)
    }

    /**
     * Both ad outcomes go to the same presenter call and differ only by the flag.
     */
    override fun onAdShown() {
        presenter.onAdShowResult(true)
    }

    override fun onAdLoadFail() {
        presenter.onAdShowResult(false)
    }

    override fun displayCollectEventSkin(left: File, right: File) {
        // Picasso loads the images asynchronously, while the two views become visible at once,
        // before the images arrive.
        Picasso.get().load(left).into(requireView().findViewById<ImageView>(R.id.collect_image_left))
        Picasso.get().load(right).into(requireView().findViewById<ImageView>(R.id.collect_image_right))
        requireView().findViewById<RoundedImageView>(R.id.collect_image_left).visibility = View.VISIBLE
        requireView().findViewById<RoundedImageView>(R.id.collect_image_right).visibility = View.VISIBLE
    }

    /**
     * Small screens get the shorter title string.
     */
    @StringRes
    private fun getDialogTitle() =
        if (DeviceUtils2.isSmallScreen(requireActivity()))
            GpR.string.difficulty
        else
            GpR.string.difficulty_selection

    private fun createDialogCloseListener() = DialogCloseListener {
        // The callback fires for other dialogs as well, but only BaseDialogFragment instances
        // reach the presenter.
        if (it is BaseDialogFragment) {
            presenter.onDialogClosed()
        }
    }

    /**
     * If lifecycleActivity is null, nothing is registered. The true flag also delivers events for
     * fragments nested inside child fragment managers.
     */
    private fun register(listener: DialogCloseListener) = lifecycleActivity?.supportFragmentManager?.run {
        registerFragmentLifecycleCallbacks(listener, true)
    }

    private fun unregister(listener: DialogCloseListener) = lifecycleActivity?.supportFragmentManager?.run {
        unregisterFragmentLifecycleCallbacks(listener)
    }

    private fun startIntValueTextAnimator(view: TextView, newValue: Int) {
        // Starts from the number currently shown, or 0 if the text is not a number. For example,
        // "12" with newValue 20 counts 12 to 20 over the animator's default duration.
        val animator = ValueAnimator.ofInt(view.text.toString().toIntOrNull() ?: 0, newValue)
        animator.addUpdateListener { valueAnimator ->
            view.text = (valueAnimator.animatedValue as Int).toString()
        }
        startAnimator(view, animator)
    }

    private fun enlargeImageAnimation(scaledView: View) {
        // Enlarges the image by 2%, with the default interpolator.
        val endScale = 1.02f
        startScaleAnimator(scaledView, endScale, ANIMATION_IMAGE_JUMP_DURATION)
    }

    private fun dropImageAnimation(scaledView: View) {
        startScaleAnimator(scaledView, 1.0f, ANIMATION_IMAGE_JUMP_DURATION, AccelerateInterpolator())
    }

    /**
     * Starts from the current scaleX, so interrupting a running enlarge or drop continues from
     * where it was without a jump. A null interpolator makes the animator use linear timing.
     */
    private fun startScaleAnimator(scaledView: View, endScale: Float, duration: Long, interpolator: Interpolator? = null) {
        val startScale = scaledView.scaleX
        val animator = ValueAnimator.ofFloat(startScale, endScale)
        animator.duration = duration
        animator.interpolator = interpolator
        animator.addUpdateListener { valueAnimator ->
            setScale(scaledView, valueAnimator.animatedValue as Float)
        }
        startAnimator(scaledView, animator)
    }

    /**
     * Both axes always get the same value, so the image scales evenly.
     */
    private fun setScale(view: View, value: Float) {
        view.scaleX = value
        view.scaleY = value
    }

    private fun startAnimator(view: View, animator: Animator) {
        (view.tag as? Animator)?.cancel()
        view.tag = animator
        animator.start()
    }
}
