/*
 * Shows a full-screen, blurred dialog with a missions tab and an achievements tab, each backed by
 * a child fragment that is created on first visit and then hidden or shown instead of replaced.
 * onCreate restores GoalsState from saved state, or builds it from the "tab" argument, and injects
 * the presenter through a component built from this fragment. onViewCreated attaches the presenter
 * and wires tab taps and the close button to it. The presenter drives the tabs back through
 * lockTab, selectTab and notifyTab, and onSaveInstanceState saves presenter.state so the next
 * onCreate can pick it up.
 */
package app.goals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.achievement.binding.GoalsContentBinding
import app.achievement.binding.GoalsFragmentBinding
import app.goals.di.GoalsComponentFactory
import app.goals.di.GoalsModule
import app.goals.res.Id
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.AcceptExitListener
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.WeeklyMissionsFragment
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class GoalsFragment : BaseDialogFragment(), GoalsView, AcceptExitListener {

    /**
     * Child fragment now visible in tabs_holder; switchTab hides it before showing another. It
     * stays null until the first switchTab.
     */
    private var currentFragment: Fragment? = null
    private lateinit var binding: GoalsFragmentBinding
    /**
     * Bound to the included content layout, which holds the TabLayout used by every tab method.
     */
    private lateinit var bindingContent: GoalsContentBinding

    @Inject
    lateinit var presenter: GoalsPresenter

    override fun isFullScreen(): Boolean = true

    override fun isBlurEnabled(): Boolean = true

    override fun getDialogName(): String = "GoalsFragment"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = GoalsFragmentBinding.inflate(inflater, container, false)
        bindingContent = GoalsContentBinding.bind(binding.content.root)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, so a recreated dialog keeps the presenter's state. On
        // first creation the "tab" argument from createBundle must be present, or requireArguments
        // or the cast throws.
        val state: GoalsState = savedInstanceState?.getSerializable("state") as? GoalsState
            ?: GoalsState(requireArguments().getSerializable("tab") as GoalsTab)

        // The application context must implement GoalsComponentFactory.
        val factory = requireContext().applicationContext as GoalsComponentFactory

        val fromLocation = requireArguments().getSerializable("from_location") as GoalsFromLocation
        // Injection runs here, before onViewCreated uses the presenter. The module receives this
        // fragment as the GoalsView.
        factory.createGoalsComponent(GoalsModule(lifecycleScope, state, this, fromLocation)).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so each created view is attached once and
        // detached once.
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read at save time, so it holds whatever the presenter last set. onCreate reads it back
        // under the same "state" key.
        outState.putSerializable("state", presenter.state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab position maps to GoalsTab through getByPosition. Taps are always reported as
                // coming from DLG_GOALS.
                val goalsTab = GoalsTab.getByPosition(tab.position)
                switchTab(goalsTab, GoalsFromLocation.DLG_GOALS)
                presenter.onTabSelect(goalsTab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }

        bindingContent.tabLayout.addOnTabSelectedListener(tabListener)

        binding.closeButton.setOnClickListener {
            presenter.onCloseClick()
        }

        disableTabLongClick()
    }

    override fun lockTab(tab: GoalsTab) {
        setTabLocked(tab)

        // Besides showing the lock marker, disabling the tab view stops taps from selecting it.
        bindingContent.tabLayout.getTabAt(tab.position)?.view?.also { view -> view.isEnabled = false }
    }

    override fun selectTab(tab: GoalsTab, fromLocation: GoalsFromLocation) {
        bindingContent.tabLayout.getTabAt(tab.position)?.apply {
            if (!isSelected) {
                select()
            }
            switchTab(tab, fromLocation)
        }
    }

    override fun notifyTab(tab: GoalsTab, isNotified: Boolean) {
        setTabNotified(tab, isNotified)
    }

    /**
     * The lock and notification markers exclude each other: setting the lock hides the
     * notification mark, and setTabNotified below does the reverse.
     */
    private fun setTabLocked(tab: GoalsTab, isLocked: Boolean = true) {
        bindingContent.tabLayout.getTabAt(tab.position)?.apply {
            view.findViewById<View>(Id.mark_locked).visibility = if (isLocked) View.VISIBLE else View.GONE
            view.findViewById<View>(Id.mark_notification).visibility = View.GONE
        }
    }

    private fun setTabNotified(tab: GoalsTab, isNotified: Boolean) {
        bindingContent.tabLayout.getTabAt(tab.position)?.apply {
            view.findViewById<View>(Id.mark_locked).visibility = View.GONE
            view.findViewById<View>(Id.mark_notification).visibility = if (isNotified) View.VISIBLE else View.GONE
        }
    }

    /**
     * Keeps one child fragment per tab, tagged with tab.toString(). Example: with MISSIONS shown,
     * a first visit to ACHIEVEMENTS hides missions and adds achievements. Going back to MISSIONS
     * finds it by tag, hides achievements and shows missions again. Choosing the tab already shown
     * changes nothing, since fragment === current.
     */
    private fun switchTab(tab: GoalsTab, fromLocation: GoalsFromLocation) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        var fragment: Fragment? = fragmentManager.findFragmentByTag(tab.toString())
        if (fragment == null) {
            fragment = when (tab) {
                GoalsTab.MISSIONS -> WeeklyMissionsFragment()
                GoalsTab.ACHIEVEMENTS -> {
                    // fromLocation only reaches the achievements fragment when it is first
                    // created. Later switches pass it but it is not used.
                    AchievementsFragment().apply { arguments = AchievementsFragment.createBundle(fromLocation) }
                }
            }
            // hideFragment and showFragment notify GoalsVisibilityListener fragments when the
            // transaction is built, before commit.
            currentFragment?.also { fragmentTransaction.hide(it.hideFragment()) }
            fragmentTransaction.add(Id.tabs_holder, fragment.showFragment(), tab.toString())
        } else {
            currentFragment?.let { current ->
                if (fragment !== current) {
                    fragmentTransaction.hide(current.hideFragment())
                    fragmentTransaction.show(fragment.showFragment())
                }
            }
        }
        // Updated before commit, so a following switchTab treats this fragment as the visible one.
        currentFragment = fragment
        fragmentTransaction.commit()
    }

    /**
     * accept and exit are the AcceptExitListener callbacks, passed on to the base dialog's
     * setActionAccepted and close.
     */
    override fun accept() {
        setActionAccepted(true)
    }

    override fun exit() {
        close()
    }

    /**
     * Covers only the tabs present when called. The listener returns true to consume the long
     * press, and haptic feedback is turned off so the press gives no response.
     */
    private fun disableTabLongClick() {
        val tabLayout = bindingContent.tabLayout
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)!!.view.apply {
                isHapticFeedbackEnabled = false
                setOnLongClickListener { true }
            }
        }
    }

    /**
     * Both helpers return the same fragment, so they can be used inline in transaction calls. Only
     * fragments implementing GoalsVisibilityListener are notified.
     */
    private fun Fragment.showFragment() : Fragment = also {
            if (this is GoalsVisibilityListener) this.onShown()
    }

    private fun Fragment.hideFragment() : Fragment = also {
            if (this is GoalsVisibilityListener) this.onHidden()
    }

    companion object {
        /**
         * Keys must match the ones onCreate reads: "tab" and "from_location".
         */
        fun createBundle(tab: GoalsTab, fromLocation: GoalsFromLocation): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("tab", tab)
            bundle.putSerializable("from_location", fromLocation)
            return bundle
        }
    }
}
