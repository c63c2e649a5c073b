/*
 * Full-screen dialog that shows collect-event progress and plays its animations under a
 * presenter's control. onCreate injects the presenter through the application's component
 * provider. onViewCreated attaches the presenter and calls init, which comes back through
 * showCollectEvent, and half a second later it reveals the progress view and starts the change
 * animations. Callbacks from the progress view are forwarded to the presenter, and the dialog
 * closes itself only when the presenter calls onAllCollectEventViewsHidden.
 */
package seldeto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.checkpoint.CheckpointAnimationCallback
import app.checkpoints.CollectPrizesFragment
import databinding.CollectEventProgressBinding
import app.config.Checkpoint
import collect.boost.di.SeldeToModule
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.collectevent.core.EventAssets
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.Position
import injection.melritec.CollectEventComponentProvider
import javax.inject.Inject

class SeldeToDialog : BaseDialogFragment(), SeldeToView {
    /**
     * Filled from the progress view once it has laid out its checkpoints; the presenter later
     * indexes it by checkpoint number to find where the prizes animation starts.
     */
    private val checkpointCoords = mutableListOf<Position>()

    @Inject
    lateinit var presenter: SeldeToPresenter
    private lateinit var binding: CollectEventProgressBinding

    override fun getDialogName() = "SeldeToDialog"

    override fun isFullScreen(): Boolean = true

    /**
     * The parent fragment must implement SeldeToListener, or the cast during injection
     * throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CollectEventProgressDialogTheme)

        (requireContext().applicationContext as CollectEventComponentProvider)
            .createSeldeToComponent(SeldeToModule(lifecycleScope, parentFragment as SeldeToListener, childFragmentManager))
            .inject(this)

        // The true flag also reports fragments nested inside child fragments. Destroying the
        // prizes fragment is how the presenter learns that the user closed it, and the presenter
        // then closes this dialog.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)

                //close progress dialog after user closes prizes dialog
                if (f is CollectPrizesFragment) {
                    presenter.onCollectPrizesDialogClosed()
                }
            }
        }, true)

        // Back presses and outside taps can't dismiss the dialog, so it closes only through the
        // presenter.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.init()

        // The 500 ms pause comes before the view is shown and before the presenter starts
        // animating from the last rewarded points.
        view.postDelayed({
            binding.progressContent.collectEventProgressView.changeVisibility(true)
            presenter.startProgressChangeAnimations()
        }, 500)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.detachView()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = CollectEventProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun showCollectEvent(skin: EventAssets, checkpoints: List<Checkpoint>, pointsCount: Int, nextCheckpoint: Int, progress: Int) {
        // The callback is assigned before initView below, so callbacks fired during initialization
        // already reach the presenter.
        binding.progressContent.collectEventProgressView.callback = object : CheckpointAnimationCallback {
            override fun onViewInitializationFinished(checkpointCoordinates: List<Position>) {
                // Coordinates are appended, not replaced, so a second initialization would add a
                // second set after the first.
                checkpointCoords.addAll(checkpointCoordinates)
            }

            override fun onRainbowShown() {
                presenter.onRainbowShown()
            }

            override fun onCheckpointPreAchieved() {
                presenter.onCheckPointPreAchieved()
            }

            override fun onCheckpointAchievedAnimationStart(openedCheckpoints: List<Int>) {
                presenter.onCheckpointAchievedAnimationStart(openedCheckpoints)
            }

            override fun onAllAnimationsFinished() {
                presenter.onAllAnimationsFinished(checkpointCoords)
            }
        }
        binding.progressContent.collectEventProgressView.initView(skin, checkpoints, pointsCount, nextCheckpoint, progress)
    }

    override fun animateCollectEventProgressTo(pointsCount: Int, nextCheckpoint: Int, progress: Int, openedCheckpoints: List<Int>) {
        binding.progressContent.collectEventProgressView.animateTo(pointsCount, nextCheckpoint, progress, openedCheckpoints)
    }

    override fun hideSeldeToView() {
        binding.progressContent.collectEventProgressView.changeVisibility(false, null)
    }

    override fun onAllCollectEventViewsHidden() {
        close()
    }
}
