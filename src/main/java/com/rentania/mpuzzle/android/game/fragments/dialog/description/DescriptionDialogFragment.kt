/*
 * Shows a full-screen panel with a title and description that slides down over a dimmed backdrop
 * and slides back up before dismissing. onViewCreated fills the text from the arguments, sizes the
 * panel and builds one animator, and a one-shot pre-draw listener then starts the opening slide.
 * That animator serves both directions by reading hidden on every frame. Taps on the panel, the
 * close button and back presses all go through close, which dismisses when the slide ends.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.description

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
import app.device.ScreenUtils
import app.fps.NoFpsFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AppContext
import com.rentania.utils.ViewUtils
import databinding.DialogShowDescriptionBinding
import resources.Dimens
import resources.Styles

class DescriptionDialogFragment : BaseDialogFragment(), NoFpsFragment {

    /**
     * True while the panel is off-screen or closing; it picks the slide direction and whether the
     * end of the animation dismisses.
     */
    private var hidden = false
    /**
     * Kept in saved state so the opening slide plays only once; show clears it.
     */
    private var firstOpen = false
    /**
     * Negative offset that places the panel above the screen; for an activity height of 2000 px it
     * is -1900 on a phone and -1670 on a tablet.
     */
    private var hiddenTranslationY = 0f
    private var animator: Animator? = null
    private var activityHeight = 0
    private var binding: DialogShowDescriptionBinding? = null

    private fun updateLayout(isFirstTime: Boolean) {
        // Measuring with UNSPECIFIED gives the body's full natural text height, which decides
        // between the tall and the short panel height.
        binding!!.descrBody.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val isTextMoreThenFourLines = ViewUtils.pxToDp(binding!!.descrBody.measuredHeight) > ViewUtils.pxToDp(AppContext.getInstance().getDimensionPixelSize(requireContext(), Dimens.puzzledescription_max_text_height))

        val layoutParams = binding!!.background.layoutParams
        layoutParams.height = if (isTextMoreThenFourLines) resources.getDimensionPixelSize(Dimens.dialog_puzzleselector_description_height_max) else resources.getDimensionPixelSize(Dimens.dialog_puzzleselector_description_height_min)
        binding!!.background.setLayoutParams(layoutParams)

        // Only the first pass computes the off-screen offset; while hidden it parks the panel
        // there with the dim clear, so nothing shows before the slide in.
        if (isFirstTime) {
            hiddenTranslationY = (-activityHeight * if (ScreenUtils.isTablet()) 0.835f else 0.95f).toInt().toFloat()
            if (hidden) {
                binding!!.background.translationY = hiddenTranslationY
                binding!!.dim.alpha = 0f
            }
        }
    }

    private fun createAnimator(): Animator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            var value = animation.animatedValue as Float
            // The raw fraction runs from 0 to 1 and is flipped when opening, so a fraction of 0.25
            // gives a value of 0.75, a translationY of 0.75 × hiddenTranslationY and a dim alpha
            // of 0.25.
            if (!hidden) {
                value = 1 - value
            }
            binding!!.background.translationY = hiddenTranslationY * value
            binding!!.dim.alpha = (1 - value).toFloat()
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                if (hidden) {
                    dismiss()
                }
            }
        })
        animator.duration = 300
        return animator
    }

    fun show() {
        hidden = false
        firstOpen = false
        animator!!.start()
    }

    override fun close() {
        // The guard keeps a second back press or tap during the closing slide from restarting it.
        if (!hidden) {
            hidden = true
            updateLayout(false)
            animator!!.start()
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DialogShowDescriptionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun getDialogName(): String {
        return "DescriptionGameDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, Styles.GameDescriptionDialogFragmentTheme)
        // Fresh dialogs start hidden and first-open so the pre-draw listener slides them in;
        // restored ones keep their saved state.
        if (savedInstanceState == null) {
            hidden = true
            firstOpen = true
        } else {
            hidden = savedInstanceState.getBoolean("hidden", true)
            firstOpen = savedInstanceState.getBoolean("isFirstOpen", true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Back presses animate the panel out through close instead of dismissing at once.
             */
            override fun onBackPressed() {
                close()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("hidden", hidden)
        outState.putBoolean("isFirstOpen", firstOpen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = getArguments()
        binding!!.descrTitle.text = arguments!!.getString("title")
        binding!!.descrBody.text = arguments.getString("description")

        // Half the difference between the offsets becomes the right margin; a left offset of 40
        // and a right offset of 100 give a right margin of 30.
        val offset = arguments.getInt("right_offset") - arguments.getInt("left_offset")
        val layoutParams = binding!!.background.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, offset / 2, 0)

        // This must be set before updateLayout(true), which derives the hidden offset from it.
        activityHeight = ViewUtils.getActivityHeight(requireActivity())

        binding!!.background.setOnClickListener { close() }
        binding!!.closeDescription.setOnClickListener { close() }
        updateLayout(true)
        animator = createAnimator()

        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing itself makes this listener run on the first draw only.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                if (firstOpen) {
                    show()
                }
                return true
            }

        })
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    companion object {

        fun createBundle(
            title: String?,
            description: String?,
            leftOffset: Int, rightOffset: Int
        ): Bundle {
            return Bundle().apply {
                putString("title", title)
                putString("description", description)
                putInt("left_offset", leftOffset)
                putInt("right_offset", rightOffset)
                putBoolean("hidden", false)
            }
        }
    }

}
