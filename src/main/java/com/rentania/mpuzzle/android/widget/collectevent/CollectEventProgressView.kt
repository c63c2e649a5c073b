/*
 * Shows a progress track of up to four checkpoints for a collect event and animates it when points
 * are gained. The host first calls initView with the asset set, the checkpoint list and the
 * current state; this binds one CheckpointLabel per checkpoint, loads the images and reports the
 * checkpoint box positions once layout is done. animateTo then runs the fill and counter change,
 * then the box hiding, then the unlock sequence for the first opened checkpoint. Click events go
 * to clickListener and animation milestones go to callback; both are optional.
 */
package com.rentania.mpuzzle.android.widget.collectevent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.rentania.utils.Callback
import app.config.Checkpoint
import app.checkpoint.CheckpointAnimator
import app.checkpoint.CheckpointClickListener
import app.checkpoint.CheckpointAnimationCallback as CollectEventProgressCallback
import com.rentania.mpuzzle.gp.R.drawable as DrawableResources
import com.rentania.mpuzzle.android.collectevent.core.EventAssets as GameAssetFiles
import io.reactivex.schedulers.Schedulers
import com.jaldavo.sdk.internal.LayoutResources
import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.utils.Position
import io.reactivex.SingleEmitter as ResultCallback
import io.reactivex.Single
import com.rentania.mpuzzle.gp.R.id as ViewIds
import androidx.core.view.doOnLayout
import com.squareup.picasso.Picasso

import java.io.File
import app.checkpoint.CheckpointLabel

class CollectEventProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Holds one id per checkpoint slot, so there are at most four slots. Binding uses these ids
     * and getCheckpointImage looks views up by them.
     */
    val checkpointImageId = listOf(
        ViewIds.collect_event_checkpoint_1_image,
        ViewIds.collect_event_checkpoint_2_image,
        ViewIds.collect_event_checkpoint_3_image,
        ViewIds.collect_event_checkpoint_4_image
    )

    companion object {
        // This value is written to passed checkpoints to show a full bar, and it is also the scale
        // of the progress argument.
        const val PROGRESS_MAX = 100
    }

    /**
     * Both lateinit fields are set only in initView, so any method that reads them before initView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var skin: GameAssetFiles
    private lateinit var checkpoints: List<Checkpoint>

    /**
     * These three fields are the state that animateTo starts from: the index of the checkpoint
     * being filled, the points already counted toward it and its target.
     */
    private var nextCheckpoint: Int = 0
    private var pointsCount: Int = 0
    private var pointsMax: Int = 0

    var clickListener: CheckpointClickListener? = null

    private lateinit var rainbowView: ImageView

    private lateinit var imageFlyTarget: View

    var callback: CollectEventProgressCallback? = null

    /**
     * Maps a checkpoint index to its bound views. mutableMapOf keeps insertion order, so iterating
     * keys or values goes 0, 1, 2 and so on.
     */
    private var checkpointViews = mutableMapOf<Int, CheckpointLabel>()

    init {
        LayoutInflater.from(context).inflate(LayoutResources.collect_event_progressview, this, true)
    }

    /**
     * Returns window coordinates of each checkpoint box in index order. It must run after layout,
     * which is why initView calls it from doOnLayout. A missing box leaves the entry at (0, 0).
     */
    private fun getCheckpointBoxCoordinates(): List<Position> {
        val result = arrayListOf<Position>()
        for (checkpoint in checkpointViews.keys) {
            val xy = intArrayOf(0, 0)
            getCheckpointLabelView(checkpoint)?.getLocationInWindow(xy)
            result.add(Position(xy[0], xy[1]))
        }
        return result
    }

    // Transparent background layer with the image clipped from the left as the progress layer
    private fun loadProgressDrawable(srcImage: File): Drawable {
        val colorDrawable = ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
        val originProgressDrawable = Drawable.createFromPath(srcImage.absolutePath)
        // The ProgressBar sets this layer's level from progress relative to its max, so the clip
        // shows that fraction of the image from the left; a progress of 40 on a max of 100 shows
        // the left 40 percent.
        val clipDrwProgress = ClipDrawable(originProgressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        val layerDrawable = LayerDrawable(arrayOf(colorDrawable, clipDrwProgress))
        // ProgressBar looks these ids up to find which layer to clip as progress; without them the
        // bar would not apply the level to the clipped image.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)
        return layerDrawable
    }

    private fun getCheckpointLabelView(checkpoint: Int) = checkpointViews[checkpoint]?.box

    /**
     * Binding walks checkpoints by index into fixed four-entry id lists, so more than four
     * checkpoints throws IndexOutOfBoundsException. The lookups use rootView, which searches from
     * the top of the hierarchy this view is attached to.
     */
    private fun bindCheckpointViews(root: View) {
        val checkpointLabelIds = listOf(
            ViewIds.collect_event_checkpoint_label_1,
            ViewIds.collect_event_checkpoint_label_2,
            ViewIds.collect_event_checkpoint_label_3,
            ViewIds.collect_event_checkpoint_label_4
        )
        val checkpointImageIdsBlocked = listOf(
            ViewIds.collect_event_checkpoint_1_image_blocked,
            ViewIds.collect_event_checkpoint_2_image_blocked,
            ViewIds.collect_event_checkpoint_3_image_blocked,
            ViewIds.collect_event_checkpoint_4_image_blocked
        )
        val progressBarCheckpointBoxIds = listOf(
            ViewIds.collect_event_progressbar_checkpoint_1_box,
            ViewIds.collect_event_progressbar_checkpoint_2_box,
            ViewIds.collect_event_progressbar_checkpoint_3_box,
            ViewIds.collect_event_progressbar_checkpoint_4_box
        )
        val progressBarCheckpointCurrencyIds = listOf(
            ViewIds.collect_event_progressbar_checkpoint_1_currency,
            ViewIds.collect_event_progressbar_checkpoint_2_currency,
            ViewIds.collect_event_progressbar_checkpoint_3_currency,
            ViewIds.collect_event_progressbar_checkpoint_4_currency
        )
        val progressBarCheckpointIds = listOf(
            ViewIds.collect_event_checkpoint_1_progressbar,
            ViewIds.collect_event_checkpoint_2_progressbar,
            ViewIds.collect_event_checkpoint_3_progressbar,
            ViewIds.collect_event_checkpoint_4_progressbar
        )
        val progressbarCurrencyGlowIds = listOf(
            ViewIds.collect_event_checkpoint_glow_1,
            ViewIds.collect_event_checkpoint_glow_2,
            ViewIds.collect_event_checkpoint_glow_3,
            ViewIds.collect_event_checkpoint_glow_4
        )
        checkpoints.forEachIndexed { i, _ ->

            val label = root.findViewById<View>(checkpointLabelIds[i])
            val icon = label.findViewById<ImageView>(ViewIds.checkpoint_label_icon)
            // Only the label of the checkpoint currently being filled gets the "last" background
            // and loses its icon; every other label keeps the plain background.
            if (nextCheckpoint == i) {
                label.setBackgroundResource(DrawableResources.collect_event_checkpoint_label_bg_last)
                icon.visibility = View.GONE
            } else label.setBackgroundResource(DrawableResources.collect_event_checkpoint_label_bg)

            val image = root.findViewById<ImageView>(checkpointImageId[i])
            image.setOnClickListener { checkpointImageClick(i, it) }

            val checkpointBlocked = root.findViewById<ImageView>(checkpointImageIdsBlocked[i])
            checkpointBlocked.setOnClickListener { blockedImageClick(i, it) }

            val progressBarCheckpointBox = root.findViewById<ImageView>(progressBarCheckpointBoxIds[i])
            progressBarCheckpointBox.setOnClickListener { progressBoxClick(i, it) }

            val text = label.findViewById<TextView>(ViewIds.checkpoint_label_text)
            val currency = root.findViewById<ImageView>(progressBarCheckpointCurrencyIds[i])
            val progressBar = root.findViewById<ProgressBar>(progressBarCheckpointIds[i])
            val progressBarGlow = root.findViewById<ImageView>(progressbarCurrencyGlowIds[i])

            // Storing one CheckpointLabel per index here is what lets updateCheckpoints, the click
            // handlers and CheckpointAnimator reach the same views later.
            checkpointViews[i] = CheckpointLabel(
                label,
                icon,
                text,
                image,
                checkpointBlocked,
                progressBarCheckpointBox,
                currency,
                progressBar,
                progressBarGlow
            )
        }
        rainbowView = root.findViewById(ViewIds.collect_event_rainbow)
        imageFlyTarget = root.findViewById(ViewIds.collect_event_imageFlyTarget)

        // Each bar's drawable is cleared, then a new one is decoded from the indication file on
        // the IO scheduler and set on the main thread. Each bar gets its own instance because a
        // drawable's level is per instance, and a shared one would make every bar show the same
        // fill.
        checkpointViews.values.forEach { checkpointViews ->
            checkpointViews.progressBar.progressDrawable = null
            Single.create<Drawable> { emitter ->
                emitRainbowDrawable(emitter)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    applyProgressDrawable(checkpointViews, it)
                }

        }
    }

    /**
     * Decoding runs inside the Single's subscriber, so the file read happens on the IO thread
     * chosen in bindCheckpointViews.
     */
    private fun emitRainbowDrawable(emitter: ResultCallback<Drawable>) = emitter.onSuccess(loadProgressDrawable(skin.progressBarIndication))

    private fun applyProgressDrawable(checkpointViews: CheckpointLabel, drawable: Drawable) {
        checkpointViews.progressBar.progressDrawable = drawable
    }

    /**
     * The three click handlers pass the tapped view and the checkpoint index through unchanged;
     * with no listener set, clicks do nothing.
     */
    private fun checkpointImageClick(pos: Int, view: View) {
        clickListener?.onCheckpointImageClick(view, pos)
    }

    private fun blockedImageClick(pos: Int, view: View) {
        clickListener?.onBlockedCheckpointImageClick(view, pos)
    }

    private fun progressBoxClick(pos: Int, view: View) {
        clickListener?.onCheckpointBoxClick(view, pos)
    }

    /**
     * Checkpoints before nextCheckpoint are treated as passed: the box is hidden, the bar is full
     * and the blocked image is gone. The rest keep their box visible with the unlocked image and
     * currency hidden. Only the next checkpoint takes the given progress value.
     */
    private fun updateCheckpoints(nextCheckpoint: Int, points: Int, progress: Int) {
        checkpoints.forEachIndexed { i, checkpoint ->

            val u = checkpointViews[i]!!

            if (i < nextCheckpoint) {
                u.box.visibility = View.INVISIBLE
                u.progressBar.progress = PROGRESS_MAX
                u.checkpointImageBlocked.visibility = View.GONE

            } else {
                u.box.visibility = View.VISIBLE
                u.checkpointImage.visibility = View.INVISIBLE
                u.currency.visibility = View.INVISIBLE
                if (i == nextCheckpoint) {
                    u.progressBar.progress = progress
                }
            }

            Picasso.get().load(skin.getCheckpointUnblockedImage(i)).into(u.checkpointImage)
            Picasso.get().load(skin.getCheckpointBlockedImage(i)).into(u.checkpointImageBlocked)
            Picasso.get().load(skin.eventProgressbarCurrency).into(u.currency)
            // The glow starts at zero scale so it stays invisible until the glow animation
            // enlarges it.
            u.progressBarGlow.scaleX = 0f
            u.progressBarGlow.scaleY = 0f
            Picasso.get().load(skin.eventProgressbarCurrencyGlow).into(u.progressBarGlow)
            // For the active checkpoint the label shows a fraction, for example 30 points toward a
            // 50-point checkpoint shows "30/50". The two values are also stored as the starting
            // point for animateTo's counter. Other labels show only their own target and a
            // currency icon.
            if (i == nextCheckpoint) {
                pointsCount = points
                pointsMax = checkpoint.points
                u.labelText.text = "$points/$pointsMax"
            } else {
                u.labelText.text = checkpoint.points.toString()
                Picasso.get().load(skin.eventProgressbarCurrency).into(u.labelImage)
            }
        }

        val creator = Picasso.get().load(skin.progressBarRainbow)
        creator.into(rainbowView)

    }

    /**
     * The progress and counter animations start from the stored nextCheckpoint and pointsCount and
     * run to the given values. nextCheckpoint must be a bound index, because elementAt throws
     * otherwise.
     */
    fun animateTo(pointsCount: Int, nextCheckpoint: Int, progress: Int, openedCheckpoints: List<Int>) {

        val checkpointsAnimator = CheckpointAnimator(checkpointViews, imageFlyTarget)

        val animatorSet = AnimatorSet().apply {
            val progressAnimator = checkpointsAnimator.createProgressBarAnimator(
                this@CollectEventProgressView.nextCheckpoint, nextCheckpoint, progress
            )
            val pointAnimator = checkpointsAnimator.createIntChangeAnimator(
                this@CollectEventProgressView.pointsCount,
                pointsCount,
                pointsMax,
                checkpointViews.values.elementAt(this@CollectEventProgressView.nextCheckpoint).labelText
            )
            // The bar fill and the number change run together, so the counter reaches its new
            // value when the bar does.
            playTogether(progressAnimator, pointAnimator)
        }

        val imageFlyAnimator = checkpointsAnimator.createHideBoxAnimator(openedCheckpoints)
        val textFlyAnimator = checkpointsAnimator.createShowCurrencyAnimator(openedCheckpoints)
        val labelFlyAnimator = checkpointsAnimator.createHideLabelAnimator(openedCheckpoints)
        val bouncyCheckpointLabelAnimator = checkpointsAnimator.createCheckpointGlowAnimator(openedCheckpoints)

        val progressBarAnimator = checkpointsAnimator.createRainbowAnimator(rainbowView, openedCheckpoints).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if (openedCheckpoints.isNotEmpty()) {
                        callback?.onRainbowShown()
                    }
                }
            })
        }

        // Only the first opened checkpoint gets the full unlock sequence. With no opened
        // checkpoint an empty set stands in, so the rainbow animator and its onRainbowShown
        // callback never run.
        val progressCheckpointGlowAnimator = openedCheckpoints.firstOrNull()?.let {

            val releaseCheckpointAnimator = checkpointsAnimator.createMoveCheckpointCenterAnimator(it).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        if (openedCheckpoints.isNotEmpty()) {
                            callback?.onCheckpointPreAchieved()
                        }
                    }
                })
            }

            val checkpointBoxAnimator = checkpointsAnimator.createHideBlockedCheckpointAnimator(it)
            val checkpointReleaseCurrencyAnimator = checkpointsAnimator.createHideOtherImagesAnimator(it)
            val unfreezeCheckpointBoxAnimator = checkpointsAnimator.createMoveCheckpointBackAnimator(it)

            val squeezeCheckpointBoxAnimator = checkpointsAnimator.createShowCheckpointAnimator(it).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        if (openedCheckpoints.isNotEmpty()) {
                            callback?.onCheckpointAchievedAnimationStart(openedCheckpoints)
                        }
                    }
                })
            }

            val glowCheckpointBoxAnimator = checkpointsAnimator.createShowOtherCheckpoints(it)

            AnimatorSet().apply {
                val checkpointReleaseGroup = AnimatorSet().apply {
                    playTogether(releaseCheckpointAnimator, checkpointReleaseCurrencyAnimator)
                }
                val checkpointBoxAnimationGroup = AnimatorSet().apply {
                    playTogether(squeezeCheckpointBoxAnimator, progressBarAnimator)
                }
                // Order of the unlock: move the checkpoint to the centre while other images hide,
                // hide the blocked image, show the checkpoint together with the rainbow, move it
                // back, then reveal the other checkpoints.
                playSequentially(
                    checkpointReleaseGroup,
                    checkpointBoxAnimator,
                    checkpointBoxAnimationGroup,
                    unfreezeCheckpointBoxAnimator,
                    glowCheckpointBoxAnimator
                )
            }

        } ?: AnimatorSet()

        // Overall order: fill and count first, then hide the boxes, then run the unlock, label,
        // currency and glow animations together. onAllAnimationsFinished fires once when the last
        // of these ends.
        val masterAnimatorSet = AnimatorSet().apply {
            val parallelFlyAnimations =
                AnimatorSet().apply { playTogether(progressCheckpointGlowAnimator, labelFlyAnimator, textFlyAnimator, bouncyCheckpointLabelAnimator) }
            playSequentially(animatorSet, imageFlyAnimator, parallelFlyAnimations)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback?.onAllAnimationsFinished()

                }
            })
        }

        masterAnimatorSet.start()

    }

    /**
     * When showing, the view jumps down by its own height and slides up to 0 while fading in; a
     * 200 px tall view goes from 200 to 0. When hiding, it slides down by its height and fades
     * out. The optional callback runs when the slide ends.
     */
    fun changeVisibility(show: Boolean, callback: Callback? = null) {
        val value = if (show) 0f else height.toFloat()
        val alpha = if (show) 1f else 0f
        if (show) translationY = height.toFloat()
        animate().translationY(value).alpha(alpha)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback?.call()
                }
            })
            .start()
    }

    /**
     * Indices of four or more return null instead of throwing, because the check is against the
     * fixed id list.
     */
    fun getCheckpointImage(checkpointNum: Int): View? {
        return if (checkpointNum < checkpointImageId.size) findViewById(checkpointImageId[checkpointNum]) else null
    }

    /**
     * Throws NullPointerException if initView has not bound this index.
     */
    fun getProgressBarView(checkpointNum: Int): View {
        return checkpointViews[checkpointNum]!!.progressBar
    }

    /**
     * skin and checkpoints must be assigned before binding, because binding iterates checkpoints
     * and starts the drawable loads that read skin. nextCheckpoint must also be set first, because
     * binding uses it to pick the highlighted label.
     */
    fun initView(skin: GameAssetFiles, checkpoints: List<Checkpoint>, pointsCount: Int, nextCheckpoint: Int, progress: Int) {
        this.skin = skin
        this.checkpoints = checkpoints
        this.nextCheckpoint = nextCheckpoint
        bindCheckpointViews(rootView)
        updateCheckpoints(nextCheckpoint, pointsCount, progress)
        // The callback waits for layout because getLocationInWindow returns meaningless positions
        // before the views are measured and placed.
        doOnLayout {
            callback?.onViewInitializationFinished(getCheckpointBoxCoordinates())
        }
    }
}
