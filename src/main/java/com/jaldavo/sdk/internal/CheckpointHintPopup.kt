/*
 * Shows a popup that moves a copy of a tapped checkpoint image from its spot on screen into the
 * popup, darkens the background and spins a glow, then plays the move in reverse and closes. The
 * popup window opens in the constructor, and show() starts the entry animation once the hint view
 * is laid out. A DismissListener hides the tapped image during the entry and calls dismiss() when
 * the entry ends, so the hint closes by itself unless a tap closes it sooner. Two flags block taps
 * during moves and keep dismiss() from running twice.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import java.io.File
import com.rentania.utils.ViewUtils2

/**
 * Отвечает за отображение попапа с подсказкой.
 */
class CheckpointHintPopup(
    private val context: Activity,
    private val checkpointImage: File,
    private val darkFrameView: View,
    private val anchorView: View,
    private val checkpointViewRect: ViewRect,
    private val clickedCheckpointImage: View
) {

    /**
     * Passed to the glow's rotation animator. The entry sequence, and so the automatic close,
     * waits for that animator to end.
     */
    private val displayDuration = 5000L
    /**
     * Inflated with no parent, so the hint view's root layout params come only from the popup
     * window.
     */
    private val hintView = LayoutInflater.from(context).inflate(LayoutRes.collect_event_checkpoint_hint, null)
    private val glowView: ImageView = hintView.findViewById(IdRes.collect_event_checkpoint_hint_glow)
    private val hintImage: ImageView = hintView.findViewById(IdRes.collect_event_checkpoint_hint)

    private val popupWindow: FroggyPopupWindow

    /**
     * Set once dismiss() has started its animator. It is never reset, so a popup closes only once.
     */
    private var dismissStarted = false
    /**
     * True only while a move animator runs. Taps are ignored then, but they are accepted during
     * the glow phase.
     */
    private var animating = false

    init {
        // Sizing the hint image to the checkpoint rect makes the copy start at exactly the tapped
        // image's size.
        hintImage.setImageDrawable(Drawable.createFromPath(checkpointImage.absolutePath))
        hintImage.layoutParams.width = checkpointViewRect.width
        hintImage.layoutParams.height = checkpointViewRect.height
        // With the pivot at the bottom centre, scaling grows the image upward and evenly to both
        // sides. The dismiss offsets rely on this.
        hintImage.pivotX = checkpointViewRect.width / 2f
        hintImage.pivotY = checkpointViewRect.height.toFloat()
        hintImage.requestLayout()
        // The popup takes the size of the event's main frame from dimension resources, not the
        // size of the hint content.
        val width = context.resources.getDimension(DimenRes.collect_event_main_frame_width).toInt()
        val height = context.resources.getDimension(DimenRes.collect_event_main_frame_height).toInt()
        popupWindow = FroggyPopupWindow(hintView, width, height, false)
        popupWindow.setAnimationStyle(0)
        hintView.setOnClickListener { v ->
            if (animating) {
                return@setOnClickListener
            }

            // Блокируем кнопку, чтобы два раза не кликнули.
            v.isEnabled = false
            dismiss()
        }
        popupWindow.enableAutoDismiss()
        // The window is visible from construction. The image only moves after show() is called.
        popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.CENTER)
    }

    /**
     * Lets DismissListener reach the tapped image.
     */
    val clickedImage: View
        get() = clickedCheckpointImage

    private val scaleFactor: Float
        get() {
            // The isTablet result is not used. The scale is 1.4 in every case.
            DeviceUtils.isTablet()
            return 1.4f
        }

    /**
     * Fades out the glow and dark frame together, then moves the image back. The reverse move is
     * built here, when dismiss() is called, so it reads the image's position and scale at that
     * moment.
     */
    private fun createDismissAnimator(): Animator {
        val animatorSet = AnimatorSet().apply {
            // Подсветку убираем сразу, одновременно с этим плавно исчезает экран.
            playTogether(
                ViewAnimators.createFadeOutAnimator(glowView),
                ViewAnimators.createFadeOutAnimator(darkFrameView)
            )
        }

        val transitionAnimator = createTransitionAnimator(false)

        return AnimatorSet().apply {
            playSequentially(animatorSet, transitionAnimator)
        }
    }

    /**
     * Without this listener the tapped image would stay visible under the moving copy, and the
     * hint would never close on its own.
     */
    private fun startShowAnimation() {
        createShowAnimator().apply {
            addListener(DismissListener(this@CheckpointHintPopup))
        }.start()
    }

    /**
     * Создаёт транзишен анимацию изображения чекпойнта от [clickedCheckpointImage] до позиции в диалоге подсказки и
     * наоборот.
     */
    private fun createTransitionAnimator(transitionIn: Boolean): Animator {
        // onScreenBounds содержит координатыы изображения в диалоге без учёта сжатия/растяжения аниматором.
        val onScreenBounds = IntArray(2)
        // Read before the translation below is set, so it reflects the translation left from any
        // earlier move.
        hintImage.getLocationInWindow(onScreenBounds)

        // Определяем начальные координаты анимации.
        val startTranslationX = if (transitionIn) (checkpointViewRect.x - onScreenBounds[0]).toFloat() else 0f
        val startTranslationY = if (transitionIn) (checkpointViewRect.y - onScreenBounds[1]).toFloat() else 0f

        // Определяем конечные корданаты анимации.
        val endTranslationX = if (transitionIn) {
            0f
        } else {
            // Разница между шириной изображения с учётом масштаба и без него.
            val translationOffsetX = hintImage.width * hintImage.scaleX - hintImage.width
            // Example: width 100 at scaleX 1.4 gives an offset of 40. The centre pivot spreads
            // that evenly, so half (20) corrects the left edge. Vertically the bottom pivot puts
            // all the growth above, so the full offset is used.
            checkpointViewRect.x - (onScreenBounds[0] + translationOffsetX * 0.5f)
        }
        val endTranslationY = if (transitionIn) {
            0f
        } else {
            // Разница между высотой изображения с учётом масштаба и без него.
            val translationOffsetY = hintImage.height * hintImage.scaleY - hintImage.height
            checkpointViewRect.y - (onScreenBounds[1] + translationOffsetY)
        }

        // Определяем начальный и конечный масштаб анимации.
        val scale = scaleFactor
        val startScale = if (transitionIn) 1f else scale
        val endScale = if (transitionIn) scale else 1f

        // Start values are applied at once, so the copy jumps to its first frame before the
        // animator runs.
        hintImage.translationX = startTranslationX
        hintImage.translationY = startTranslationY
        hintImage.scaleX = startScale
        hintImage.scaleY = startScale

        return ArrayList<Animator>().apply {
            add(ObjectAnimator.ofFloat(hintImage, View.TRANSLATION_X, startTranslationX, endTranslationX))
            add(ObjectAnimator.ofFloat(hintImage, View.TRANSLATION_Y, startTranslationY, endTranslationY))
            add(ObjectAnimator.ofFloat(hintImage, View.SCALE_X, startScale, endScale))
            add(ObjectAnimator.ofFloat(hintImage, View.SCALE_Y, startScale, endScale))
        }.let {
            AnimatorSet().apply {
                playTogether(it)
                // This listener sits only on the move animator, so the fades and the glow rotation
                // leave the animating flag false.
                addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)

                        animating = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        animating = false
                    }
                })
            }
        }
    }

    private fun createShowAnimator(): Animator {
        // Built first because building it places the image over the tapped checkpoint before the
        // dark frame starts to fade in.
        val transitionAnimator = createTransitionAnimator(true)
        val animatorSet1 = AnimatorSet().apply {
            // Сначала переводим изображение так, словно его размер в диалоге в том же масштабе, что и в игре.
            // Одновременно с этим появляется экран.
            playTogether(
                transitionAnimator,
                ViewAnimators.createFadeInAnimator(darkFrameView)
            )
        }

        val animatorSet2 = AnimatorSet().apply {
            // Затем появляется подсветка и вращается.
            playTogether(
                ViewAnimators.createRotationAnimator(glowView, displayDuration, false),
                ViewAnimators.createFadeInAnimator(glowView)
            )
        }

        return AnimatorSet().apply {
            playSequentially(
                animatorSet1,
                animatorSet2
            )
        }
    }

    /**
     * Показывает подсказку на заданном фоне.
     */
    fun show() {
        // Waits for layout because the moves need the hint image's window position, width and
        // height.
        ViewUtils2.doOnLayout(hintView) { startShowAnimation() }
    }

    /**
     * Скрывает подсказку, показывает [clickedCheckpointImage] и закрывает попап.
     */
    fun dismiss() {
        // The guard matters because both a tap and the end of the entry animation call dismiss().
        // After a tap during the glow phase, the entry still ends later and calls dismiss() again,
        // which returns here.
        if (dismissStarted) {
            return
        }
        createDismissAnimator().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    clickedCheckpointImage.visibility = View.VISIBLE
                    // Posting to the tapped view's queue closes the window on a later pass, after
                    // the tapped image has been made visible.
                    clickedCheckpointImage.post { popupWindow.dismiss() }
                }
            })
        }.start()
        dismissStarted = true
    }

    /**
     * Attached only to the entry animation. It hides the tapped image as the entry starts and
     * closes the hint when the entry ends.
     */
    private class DismissListener(private val popup: CheckpointHintPopup) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            popup.clickedImage.visibility = View.INVISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            popup.dismiss()
        }
    }

    companion object
}
