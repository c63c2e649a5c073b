/*
 * Full-screen dialog with a close button that hosts a collect-event progress view and passes its
 * events to a SeldeToPresenter. The presenter drives it back through the SeldeToView methods that
 * set up, animate and hide the view. In onViewCreated the presenter is attached and initialized,
 * and 500 ms later the progress view is made visible and onViewShown is called. detachView runs in
 * onDestroyView. onCreate throws right after calling super, so creating this dialog ends in an
 * exception.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.seldeto

import android.os.Bundle
import android.view.View
import com.rentania.mpuzzle.android.data.collectevent.model.checkpoints.CheckpointInfo
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventAction
import com.rentania.mpuzzle.android.skins.collectevent.CollectEventSkin
import com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressCallback
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.CheckpointCoordinate
import com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressView
import java.util.ArrayList

class SeldeToDialog : BaseDialogFragment(), SeldeToView {

    /**
     * This must be assigned before onViewCreated runs; SeldeToFragmentCallbacks also reaches the
     * presenter through this property.
     */
    lateinit var presenter: SeldeToPresenter

    /**
     * The view is looked up on each access, so it is valid only while the dialog's view exists.
     */
    private val collectEventProgressView: CollectEventProgressView get() = requireView().findViewById(R.id.collectEventProgressView)

    /**
     * Coordinates from each partial callback are appended here, and the whole collected list goes
     * to the presenter once the view reports that all of them are calculated.
     */
    private val checkpointCoordinatesList = ArrayList<CheckpointCoordinate>()

    override fun getContentLayoutId(): Int = R.layout.dialog_collect_event_progress
    override fun isFullScreen(): Boolean = true
    override fun needCloseButton(): Boolean = true

    // Screen is only for QA tests.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        throw RuntimeException("screen only for QA test")
    }

    override fun getDialogName() = "SeldeToDialog"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachView comes before init, so any view call the presenter makes during init reaches
        // this dialog.
        presenter.attachView(this)
        presenter.init()

        // The runnable is posted on the dialog's own view; visibility is turned on before
        // onViewShown, so the presenter starts with the progress view already shown.
        view.postDelayed({
            collectEventProgressView.setProgressVisible(true)
            presenter.onViewShown()
        }, 500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun showCollectEvent(
        skin: CollectEventSkin,
        checkpoints: List<CheckpointInfo>,
        progress: Int,
        goal: Int,
        stage: Int
    ) {
        // The callback is installed before setup, so callbacks the view raises while setting up
        // are received.
        collectEventProgressView.setCallback(object : CollectEventProgressCallback {
            override fun onCheckpointCoordinatesCalculated(checkpointCoordinates: List<CheckpointCoordinate>) {
                checkpointCoordinatesList.addAll(checkpointCoordinates)
            }

            override fun onAllCheckpointCoordinatesCalculated() {
                presenter.onCheckpointCoordinatesCalculated(checkpointCoordinatesList)
            }

            override fun onProgressFinished() {
                presenter.onProgressFinished()
            }

            override fun onCheckpointsOpened(openedCheckpoints: List<Int>) {
                presenter.onCheckpointsOpened(openedCheckpoints)
            }

            override fun onProgressAnimationEnded() {
                presenter.onProgressAnimationEnded()
            }
        })

        collectEventProgressView.setup(skin, checkpoints, progress, goal, stage)
    }

    override fun hideSeldeToView() {
        // Passing null as the second argument hides the view without any extra action on
        // completion.
        collectEventProgressView.setProgressVisible(false, null)
    }

    /**
     * Nothing is done here when the collect-event views are hidden.
     */
    override fun onAllCollectEventViewsHidden() {
    }

    override fun showCollectEventEndPopup() {
        // This dialog is passed along to the navigation call together with the End action.
        mNavigation.showCollectEventPopup(CollectEventAction.End, this)
    }

    override fun animateCollectEventProgressTo(
        newProgress: Int,
        goal: Int,
        stage: Int,
        openedCheckpoints: List<Int>
    ) {
        collectEventProgressView.animateProgressTo(
            newProgress,
            goal,
            stage,
            openedCheckpoints
        )
    }
}
