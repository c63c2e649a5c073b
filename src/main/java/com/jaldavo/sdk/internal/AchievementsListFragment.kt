/*
 * Hosts the achievements list as a two-column grid whose content and loading state are driven by
 * an injected presenter. onCreate reads the "from_location" argument, builds a component from it
 * and injects the fragment. createView inflates the binding; onViewCreated attaches to the
 * presenter and wires the adapter's clicks to it. The presenter then calls back through
 * showProgress, showItems, showError and onItemUnlocked, and onDestroyView detaches it after first
 * running onHidden.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.achievements.injection.AchievementsListComponent
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsListView
import app.goals.GoalsFromLocation
import achievement2.AchievementDataItem

class AchievementsListFragment : BaseFragment2(), AchievementsListView {
    lateinit var vb: GoalsAchievementsTabBinding

    private lateinit var achievementsLayoutManager: StaggeredGridLayoutManager
    private lateinit var achievementsListAdapter: AchievementAdapter
    private lateinit var achievementsListDecoration: ListDecoration

    lateinit var presenter: AchievementView

    override val screenName: String
        get() = "Achievements"

    override fun applyBackground() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written by createArgs; requireArguments throws when no
        // arguments were set, and a missing key makes this cast of null to a non-null type fail.
        val fragmentSource: GoalsFromLocation = requireArguments().getSerializable("from_location") as GoalsFromLocation
        (requireContext().applicationContext as AchievementsListComponentProvider)
            .provideComponent(AchievementsListComponent(Injector.create(this), this, fragmentSource))
            .inject(this)
    }

    override fun showProgress(show: Boolean) {
        vb.loading.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showItems(items: List<AchievementDataItem>) {
        achievementsListAdapter.updateItems(items)
        val transition: Transition = TransitionFactory.createFadeTransition(vb.list)
        // beginDelayedTransition records the current scene, so the visibility change on the next
        // line is animated with the fade; setting visibility first would skip the animation.
        TransitionManager.beginDelayedTransition(
            vb.root,
            transition
        )
        vb.list.visibility = View.VISIBLE
    }

    override fun showError() {
        ToastPresenter.SHORT.postResourceToast(requireContext(), StringRes.common_error_message)
    }

    override fun onItemUnlocked(item: AchievementDataItem) {
        achievementsListAdapter.updateItem(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Claim-button and sound clicks go straight to presenter methods through bound references,
        // so the adapter holds no logic of its own.
        achievementsListAdapter = AchievementAdapter(
            onClickListener = presenter::onAchievementClaimButtonClick,
            onSoundClickListener = presenter::onPlaySoundRequest
        )

        // two-column vertical grid
        achievementsLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The decoration gets the same column count, 2, as the layout manager, along with three
        // margin dimensions read as pixel sizes.
        achievementsListDecoration = ListDecoration(
            2,
            ResourceUtils.getDimensionPixelSize(requireContext(), AchievementGoalsDimenIds.achievement_list_item_decor_margin),
            ResourceUtils.getDimensionPixelSize(requireContext(), AchievementGoalsDimenIds.achievement_list_item_decor_margin_top),
            ResourceUtils.getDimensionPixelSize(requireContext(), AchievementGoalsDimenIds.achievement_list_item_decor_margin_bottom),
        )
        vb.list.apply {
            adapter = achievementsListAdapter
            layoutManager = achievementsLayoutManager
            itemAnimator = AchievementItemAnimator()
            addItemDecoration(achievementsListDecoration)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onHidden runs before detachView so presenter.onClose is called while the view is still
        // attached.
        onHidden()
        presenter.detachView()
    }


    companion object ArgsFactory {

        /**
         * Writes the same "from_location" key that onCreate reads back, so fragments should be
         * built with these arguments.
         */
        fun createArgs(fromLocation: GoalsFromLocation): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("from_location", fromLocation)
            return bundle
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = GoalsAchievementsTabBinding.inflate(inflater)
        return vb.root
    }

    override fun onHidden() {
        // The isInitialized check keeps these hooks from throwing
        // UninitializedPropertyAccessException when they run before injection has set presenter.
        if (::presenter.isInitialized) {
            presenter.onClose()
        }
    }

    override fun onShown() {
        if (::presenter.isInitialized) {
            presenter.onHide()
        }
    }

}
