package com.rentania.mpuzzle.android.game.fragments.dialog.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import app.device.ScreenUtils
import app.injection3.DescriptionComponentFactory
import app.injection3.DescriptionModule
import app.localization.PackageType
import audio.MusicManager
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import databinding.DialogPuzzleSelectorDescriptionBinding
import java.io.File
import javax.inject.Inject

/**
 * Shows a puzzle's title and description once it is solved, or a locked message with solve buttons
 * otherwise. All content comes from the arguments built by createBundle.
 */
class DescriptionCarouselDialog : BaseDialogFragment(), DescriptionView {

    private lateinit var vb: DialogPuzzleSelectorDescriptionBinding

    @Inject
    lateinit var presenter: DescriptionPresenter

    companion object {
        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_DESCRIPTION = "descr"
        private const val BUNDLE_IMG_URL = "url"
        private const val BUNDLE_COMPLETED = "completed"
        private const val BUNDLE_IS_INTERNAL = "internal"
        private const val BUNDLE_PUZZLE_ID = "id"
        private const val BUNDLE_PACKAGE_ID = "pid"
        private const val BUNDLE_IS_ALLOWED = "allow"
        private const val ANIMATION_DURATION = 500L

        /**
         * A null completeness counts as not completed. The puzzle's parent must be non-null.
         */
        @JvmStatic
        fun createBundle(norsaTia: Puzzle, canLaunch: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putString(BUNDLE_TITLE, norsaTia.name)
            bundle.putString(BUNDLE_DESCRIPTION, norsaTia.description)
            bundle.putString(BUNDLE_IMG_URL, norsaTia.imageName)
            bundle.putBoolean(BUNDLE_COMPLETED, norsaTia.completeness?.isHaveCompletedLevel == true)
            bundle.putBoolean(BUNDLE_IS_INTERNAL, norsaTia.parent.type == PackageType.INTERNAL)
            bundle.putLong(BUNDLE_PUZZLE_ID, norsaTia.id)
            bundle.putLong(BUNDLE_PACKAGE_ID, norsaTia.parent.id)
            bundle.putBoolean(BUNDLE_IS_ALLOWED, canLaunch)
            return bundle
        }
    }

    override fun getDialogName(): String = "DescriptionCarouselDialogFragment"

    override fun isFullScreen(): Boolean = false

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = DialogPuzzleSelectorDescriptionBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection here makes the presenter ready before onViewCreated.
        (requireContext().applicationContext as DescriptionComponentFactory)
            .createDescriptionComponent(DescriptionModule(lifecycleScope, parentFragment))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the attach in onViewCreated.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        val arguments = arguments ?: return
        val completed = arguments.getBoolean(BUNDLE_COMPLETED)
        if (completed) {
            vb.descrTitle.text = arguments.getString(BUNDLE_TITLE)
            vb.descrBody.text = arguments.getString(BUNDLE_DESCRIPTION)
            vb.bottomDivider.visibility = View.VISIBLE
            vb.notSolved.visibility = View.GONE
            showSmoothly(vb.description)
        } else {
            vb.descriptionLockedTitle.visibility = View.VISIBLE
            vb.descriptionLockedMessage.visibility = View.VISIBLE
            vb.bottomDivider.visibility = View.GONE
            showSmoothly(vb.notSolved)
            vb.solveButton.setOnClickListener { presenter.showDifficultySelection() }
        }

        // The preview image appears only for locked puzzles on tablets. Internal puzzles load from
        // assets, others from a file path.
        if (ScreenUtils.isTablet() && !completed) {
            vb.imageContainer.visibility = View.VISIBLE
            val url = arguments.getString(BUNDLE_IMG_URL)!!
            val load = if (arguments.getBoolean(BUNDLE_IS_INTERNAL)) Picasso.get().load("file:///android_asset/$url")
                else Picasso.get().load(File(url))
            load.into(vb.image, object : Callback {
                override fun onSuccess() {
                    // The load can finish after the view is destroyed.
                    if (hasView()) {
                        showSmoothly(vb.imageBg)
                        showSmoothly(vb.uncompletedWoodFrame)
                        showSmoothly(vb.image)
                    }
                }

                override fun onError(e: Exception) {
                }
            })
        } else {
            vb.imageContainer.visibility = View.GONE
        }
        presenter.setData(
            arguments.getLong(BUNDLE_PUZZLE_ID),
            arguments.getLong(BUNDLE_PACKAGE_ID),
            arguments.getBoolean(BUNDLE_IS_ALLOWED))

        vb.closeDescription.setOnClickListener { dismiss() }
        vb.descriptionSolveButton.setOnClickListener { presenter.showDifficultySelection() }

        // The presenter is told only once views have real positions and sizes.
        vb.root.doOnPreDraw { presenter.onPreDrawView() }
    }

    override fun needShowTutorial(show: Boolean) {
        vb.animatedHandClickView.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // getY is relative to each view's own parent, so the nested offsets are summed; the
            // hand points a third of the way down the solve button.
            val button = vb.solveButton
            val y = vb.notSolved.y + vb.solveButtonHolder.y + button.y + button.height / 3
            vb.animatedHandClickView.playLoopAnimation(button.x + button.width / 2, y)
        } else {
            vb.animatedHandClickView.stopLoopAnimation()
        }
    }

    override fun exit() {
        close()
    }

    override fun playOpenSound() {
        MusicManager.getInstance().playSound(
            if (arguments?.getBoolean(BUNDLE_COMPLETED) == true) R.raw.popup_description_unlocked
            else R.raw.popup_description_hidden)
    }

    override fun playCloseSound() {
        MusicManager.getInstance().playSound(R.raw.popup_description_close)
    }

    private fun showSmoothly(view: View) {
        // Starts visible at alpha 0 and fades to 1 over 500 ms.
        view.visibility = View.VISIBLE
        view.alpha = 0.0f
        view.animate()
            .alpha(1.0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(ANIMATION_DURATION)
    }
}
