/*
 * Shows a full-screen dialog whose title and description panel slides in from above the top edge
 * while a backdrop fades in, then slides back out before the dialog is dismissed. A single
 * ValueAnimator drives both directions. The hidden flag, set before each start, picks the
 * direction in which each frame moves. Back press, a panel tap and the close button all go through
 * close(). The hidden and firstOpen flags are kept across recreation in the saved state.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import com.rentania.utils.AppContext

internal class DescriptionGameDialogFragment : BaseDialogFragment(), AdShowListener {
    override fun getScreenName(): String = "DescriptionGameDialogFragment"

    private var binding: DescriptionDialogBinding? = null

    private var animator: Animator? = null

    /**
     * True while the panel is off screen or heading there. Each animation frame reads it, and so
     * does the end listener that dismisses.
     */
    private var hidden = false

    /**
     * Set only on a fresh creation, so the entrance animation plays once and not again after
     * recreation.
     */
    private var firstOpen = false
    /**
     * Negative Y translation at which the panel sits above the top edge. It is computed once, in
     * the first adjustLayout call.
     */
    private var translationOffset = 0f
    private var screenWidth: Int = 0

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, PuzzleDialogIds.GameDescriptionDialogFragmentTheme)
        if (savedInstanceState == null) {
            hidden = true
            firstOpen = true
        } else {
            hidden = savedInstanceState.getBoolean(ARG_HIDDEN, true)
            firstOpen = savedInstanceState.getBoolean(ARG_FIRST_OPEN, true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                close()
            }
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(ARG_HIDDEN, hidden)
        outState.putBoolean(ARG_FIRST_OPEN, firstOpen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments

        binding!!.apply {
            titleView.text = arguments!!.getString(ARG_TITLE)
            descriptionView.text = arguments.getString(ARG_DESCRIPTION)

            // The right margin is half the distance between the two offsets: left 100 and right
            // 300 give a gap of 200 and a margin of 100.
            val gap = arguments.getInt(ARG_RIGHT_PUZZLE_OFFSET) - arguments.getInt(ARG_LEFT_PUZZLE_OFFSET)

            (panel.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, gap / 2, 0)

            // Must be set before adjustLayout runs, since translationOffset is derived from it.
            screenWidth = requireActivity().screenWidthPx()

            panel.setOnClickListener {
                close()
            }

            closeButton.setOnClickListener {
                close()
            }
        }

        // Sets the panel height and, while still hidden, parks the panel off screen with a
        // transparent backdrop before the first frame.
        adjustLayout(isFirstTime = true)

        animator = createAnimator()

        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed at once so the check runs on the first draw only; returning true lets
                // that frame draw.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                if (!firstOpen) {
                    return true
                }

                // hidden is cleared before starting, so the frames move the panel from
                // translationOffset down to zero.
                hidden = false
                firstOpen = false
                animator!!.start()

                return true
            }
        })
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View =
        DescriptionDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    private fun adjustLayout(isFirstTime: Boolean) {
        binding!!.apply {
            // Measured without bounds to get the text's full natural height.
            descriptionView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            val shouldBeMaxHeight = descriptionView.measuredHeight.toDp() >
                AppContext.getInstance()
                    .getDimension(requireContext(), R.dimen.puzzledescription_max_text_height).toDp()

            val layoutParams = panel.layoutParams
            layoutParams.height = resources.getDimensionPixelSize(
                if (shouldBeMaxHeight) R.dimen.dialog_puzzleselector_description_height_max
                else R.dimen.dialog_puzzleselector_description_height_min
            )
            panel.layoutParams = layoutParams

            if (isFirstTime) {
                // A 1000 px wide phone gives -950f and a tablet gives -835f; toInt drops any
                // fraction.
                translationOffset =
                    (-screenWidth * when (DeviceUtils.isTablet()) {
                        true -> 0.835f
                        else -> 0.95f
                    }).toInt().toFloat()
                if (hidden) {
                    panel.translationY = translationOffset
                    backdrop.alpha = 0f
                }
            }
        }
    }

    private fun createAnimator(): Animator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            addUpdateListener { applyAnimationFrame(it) }
            addListener(object : AnimatorListenerAdapter() {
                // Only a closing run dismisses; the entrance run ends with hidden false and leaves
                // the dialog up.
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    if (hidden) {
                        dismiss()
                    }
                }
            })

            duration = 300
        }

    override fun close() {
        // Repeated calls while already hidden are ignored, so a second tap cannot restart the
        // exit.
        if (!hidden) {
            hidden = true
            // Only the panel height is recomputed here; translationOffset keeps its first value.
            adjustLayout(isFirstTime = false)

            animator!!.start()
        }
    }

    private fun applyAnimationFrame(animation: ValueAnimator) {
        var v = animation.animatedValue as Float
        // While showing, the value is inverted: translation goes from offset to 0 and backdrop
        // alpha from 0 to 1. Hiding runs the reverse.
        if (!hidden) {
            v = 1f - v
        }

        binding!!.apply {
            panel.translationY = translationOffset * v
            backdrop.alpha = 1 - v
        }
    }

    companion object Args {
        fun newArguments(
            title: String?,
            description: String?,
            leftPuzzleOffset: Int,
            rightPuzzleOffset: Int,
        ): Bundle = Bundle().apply {
            putString(ARG_TITLE, title)
            putString(ARG_DESCRIPTION, description)
            putInt(ARG_LEFT_PUZZLE_OFFSET, leftPuzzleOffset)
            putInt(ARG_RIGHT_PUZZLE_OFFSET, rightPuzzleOffset)
            putBoolean(ARG_HIDDEN, false)
        }

        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_LEFT_PUZZLE_OFFSET = "left_offset"
        private const val ARG_RIGHT_PUZZLE_OFFSET = "right_offset"
        private const val ARG_HIDDEN = "hidden"
        private const val ARG_FIRST_OPEN = "isFirstOpen"
    }
}
