/*
 * Shows the achievements tab as a two-column staggered grid that an injected presenter drives.
 * onCreate reads the from-location argument and builds the presenter through the application's
 * component. onViewCreated attaches this view and wires the adapter so claim clicks and sound
 * requests go back to the presenter. The presenter then updates the screen through
 * setLoadingIsVisible, showAchievements, updateAchievement and showError. onDestroyView reports
 * the view as hidden before detaching it.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.achievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.TransitionManager

import app.achievement.binding.GoalsAchievementsTabBinding
import app.achievements.injection.AchievementsComponentProvider
import app.achievements.injection.AchievementsModule
import app.achievements.list.AchievementItemAnimator
import app.achievements.list.AchievementsListAdapter
import app.achievements.list.GridSpacingItemDecoration
import app.goals.GoalsFromLocation
import app.goals.TransitionHelper
import app.goals.res.Dimen
import achievement2.AchievementDataItem

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.utils.Toaster
import com.rentania.utils.getResDimenPixel

class AchievementsFragment : BaseFragment(), AchievementsListView {

	/**
	 * Reassigned on every getContentView call; every method that touches the view reads it, so
	 * none of them may run before the view is inflated.
	 */
	lateinit var vb: GoalsAchievementsTabBinding

	/**
	 * Filled by inject in onCreate, so reading it any earlier throws.
	 */
	lateinit var presenter: AchievementsPresenter

	private lateinit var achievementsListAdapter: AchievementsListAdapter
	private lateinit var achievementsLayoutManager: StaggeredGridLayoutManager
	private lateinit var achievementsListDecoration: GridSpacingItemDecoration

	override fun getContentView(inflater: LayoutInflater, container: ViewGroup?) : View {
		vb = GoalsAchievementsTabBinding.inflate(inflater)
		return vb.root
	}

	override fun getFragmentName(): String = "Achievements"

	override fun applyBackground() {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val fromLocation = requireArguments().getSerializable(ARGS_FROM_LOCATION) as GoalsFromLocation
		// The application context must implement AchievementsComponentProvider, or this cast
		// throws. Injecting here sets presenter before onViewCreated uses it.
		requireContext().applicationContext.let {
			(it as AchievementsComponentProvider)
				.createAchievementsListComponent(AchievementsModule(
					coroutineScope = lifecycleScope,
					fragment = this,
					fromLocation = fromLocation
				))
				.inject(this)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// Reporting hidden before detachView lets the presenter handle it while the view is still
		// attached.
		onHidden()
		presenter.detachView()
	}

	override fun onHidden() {
		// The guard stops a visibility callback that arrives before onCreate's injection from
		// throwing on the unset lateinit.
		if (::presenter.isInitialized) {
			presenter.onViewHidden()
		}
	}

	override fun onShown() {
		if (::presenter.isInitialized) {
			presenter.onViewShown()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		presenter.attachView(this)

		// Both handlers are bound references to the injected presenter, so adapter events go
		// straight to it.
		achievementsListAdapter = AchievementsListAdapter(
			onClaimClickHandler = presenter::onAchievementClaimButtonClick,
			onPlaySoundRequestHandler = presenter::onPlaySoundRequest
		)
		achievementsLayoutManager = StaggeredGridLayoutManager(
			2,
			StaggeredGridLayoutManager.VERTICAL
		)
		// The span count of 2 matches the layout manager's, so the spacing follows the same
		// columns.
		achievementsListDecoration = GridSpacingItemDecoration(
			2,
			requireContext().getResDimenPixel(Dimen.achievement_list_item_decor_margin),
			requireContext().getResDimenPixel(Dimen.achievement_list_item_decor_margin_top),
			requireContext().getResDimenPixel(Dimen.achievement_list_item_decor_margin_bottom),
		)

		vb.list.apply {
			adapter = achievementsListAdapter
			layoutManager = achievementsLayoutManager
			itemAnimator = AchievementItemAnimator()
			addItemDecoration(achievementsListDecoration)
		}
	}

	override fun setLoadingIsVisible(value: Boolean) {
		vb.loading.root.visibility = if (value) View.VISIBLE else View.GONE
	}

	override fun showAchievements(items: List<AchievementDataItem>) {
		achievementsListAdapter.setItems(items)

		// beginDelayedTransition must be called before the visibility change so that the list
		// appears with an animation instead of at once.
		val showUITransition = TransitionHelper.getShowUITransition(vb.list)
		TransitionManager.beginDelayedTransition(vb.root, showUITransition)
		vb.list.visibility = View.VISIBLE
	}

	override fun showError() {
		Toaster.shortToast.show(requireContext(), StringResourceIds.common_error_message)
	}

	/**
	 * Updates one entry in the adapter instead of replacing the whole list.
	 */
	override fun updateAchievement(item: AchievementDataItem) {
		achievementsListAdapter.updateItem(item)
	}

	companion object {

		const val ARGS_FROM_LOCATION = "from_location"

		/**
		 * Builds the arguments that onCreate reads back; a fragment created without them makes
		 * requireArguments throw there.
		 */
		fun createBundle(fromLocation: GoalsFromLocation): Bundle {
			return Bundle().apply {
				putSerializable(ARGS_FROM_LOCATION, fromLocation)
			}
		}
	}
}
