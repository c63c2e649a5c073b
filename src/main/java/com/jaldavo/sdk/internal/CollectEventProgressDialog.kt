/*
 * Hosts a full-screen dialog that cannot be cancelled. It injects a presenter in onCreate,
 * attaches it in onViewCreated and detaches it in onDestroyView. The presenter drives the screen
 * through showCheckpoints, updateProgress and hide. The progress view's callback sends user
 * actions back to the presenter. Checkpoint positions reported by the view are collected in a list
 * that goes to the presenter on each collect click, and the destruction of a CollectPrizesFragment
 * child is also passed on to the presenter.
 */
package com.jaldavo.sdk.internal

import databinding.CollectEventProgressBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import app.collectevent.di.CollectEventModule
import seldeto.SeldeToListener
import app.checkpoints.CollectPrizesFragment

class CollectEventProgressDialog : BaseDialogFragment(), CheckpointView {

	@Inject
	lateinit var presenter: CheckpointContract
	private lateinit var vb: CollectEventProgressBinding

	/**
	 * Entries are only added, on each positions report, so they build up for the lifetime of this
	 * dialog instance.
	 */
	private val checkpoints: MutableList<Position> = mutableListOf()

	override fun getScreenName(): String {
		return "SeldeToDialog"
	}

	override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
		vb = CollectEventProgressBinding.inflate(inflater, container, false)
		return vb.getRoot()
	}

	override fun isFullScreen(): Boolean {
		return true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val theme = AppStyles.CollectEventProgressDialogTheme
		setStyle(STYLE_NORMAL, theme)
		// The application context must implement AppComponentProvider2, and a parent fragment
		// implementing SeldeToListener must host the dialog. Otherwise these casts throw.
		val componentProvider = requireContext().getApplicationContext() as AppComponentProvider2
		val info = ComponentFactory2.create(this)

		val parentFragment = getParentFragment()
		val listener = parentFragment as SeldeToListener

		// Injection has to finish here because onViewCreated calls presenter right away; the same
		// child fragment manager is watched just below.
		componentProvider.plus(CollectEventModule(info, listener, getChildFragmentManager())).inject(this)
		// The true flag makes the callbacks recursive, so a CollectPrizesFragment nested at any
		// depth under this dialog still triggers onChildDismissed.
		getChildFragmentManager().registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
			override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
				super.onFragmentDestroyed(fm, f)
				if (f is CollectPrizesFragment) {
					presenter.onChildDismissed()
				}
			}
		}, true)
		// Back presses and taps outside the dialog do not dismiss it.
		setCancelable(false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		presenter.detachView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		presenter.attachView(this)
		presenter.start()
		// After 500 ms the progress view is made visible, and only then is onViewShown reported to
		// the presenter.
		view.postDelayed({ showProgressDelayed(this) }, 500L)
	}

	private fun showProgressDelayed(dialog: CollectEventProgressDialog) {
		dialog.vb.progressContent.collectEventProgressView.changeVisibility(true)
		dialog.presenter.onViewShown()
	}

	override fun hide() {
		vb.progressContent.collectEventProgressView.changeVisibility(false, null)
	}

	override fun onDismiss() {
		close()
	}

	override fun showCheckpoints(skin: GameAssetFiles, checkpoints: List<Checkpoint>, pointsCount: Int, nextCheckpoint: Int, progress: Int) {
		// The callback is installed before initView, so events the view raises while it
		// initializes are not lost.
		vb.progressContent.collectEventProgressView.setCallback(object : CollectEventProgressCallback {
			override fun onCheckpointsOpened(openedCheckpoints: List<Int>) {
				presenter.onCheckpointsOpened(openedCheckpoints)
			}

			override fun onLockedCheckpointClick() {
				presenter.onLockedCheckpointClick()
			}

			override fun onCollectClick() {
				presenter.onCollectRequested(this@CollectEventProgressDialog.checkpoints)
			}

			override fun onProgressBoxClick() {
				presenter.onBoxClick()
			}

			override fun onCheckpointPositionsReported(checkpointCoordinates: List<Position>) {
				this@CollectEventProgressDialog.checkpoints.addAll(checkpointCoordinates)
			}
		})
		vb.progressContent.collectEventProgressView.initView(skin, checkpoints, pointsCount, nextCheckpoint, progress)
	}

	override fun updateProgress(pointsCount: Int, nextCheckpoint: Int, progress: Int, openedCheckpoints: List<Int>) {
		vb.progressContent.collectEventProgressView.animateTo(pointsCount, nextCheckpoint, progress, openedCheckpoints)
	}
}
