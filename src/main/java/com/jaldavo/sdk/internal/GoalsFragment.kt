/*
 * Full-screen dialog with missions and achievements tabs whose child fragments it swaps in one
 * container, while a presenter drives tab selection and the lock and notification marks. onCreate
 * restores or builds the serializable state and injects the presenter through a module from the
 * application context. onViewCreated attaches the presenter and onDestroyView detaches it. User
 * taps go from the TabLayout listener to showTabFragment and the presenter, and presenter
 * callbacks select tabs and toggle icons. currentFragment remembers the visible child so the next
 * switch can detach it.
 */
package com.jaldavo.sdk.internal

import app.achievement.binding.GoalsFragmentBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import app.goals.GoalsState

class GoalsFragment :
    BaseDialogFragment(),
    TabNavigationListener,
    MissionsListener {
    private lateinit var viewBinding: GoalsFragmentBinding
    private lateinit var contentBinding: TabsLayoutBinding
    private var currentFragment: Fragment? = null

    lateinit var presenter: MainScreenView

    companion object {
        /**
         * Callers must supply both values: onCreate reads "from_location" every time and "tab"
         * only when no saved state exists, casting both without a null check.
         */
        fun createArguments(tab: ProgressCategory, fromLocation: NotificationType): Bundle {
            return Bundle().apply {
                putSerializable("tab", tab)
                putSerializable("from_location", fromLocation)
            }
        }
    }

    override fun isFullScreen() = true
    override fun shouldDimBackground() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state from onSaveInstanceState takes precedence over the tab argument, so a
        // recreated dialog keeps the presenter's state instead of restarting at the initial tab.
        val state = savedInstanceState?.getSerializable("state") as? GoalsState
            ?: GoalsState(requireArguments().getSerializable("tab") as ProgressCategory)

        // The application context must implement GoalsComponentProvider or this cast throws; the
        // factory gets the scope, the state, this fragment and the entry location.
        val module = (requireContext().applicationContext as GoalsComponentProvider)
            .createModule(GoalsPresenterFactory(
                scopeFor(this),
                state,
                this,
                requireArguments().getSerializable("from_location") as NotificationType))

        // presenter is lateinit and set only by this injection, so it has to run before
        // onViewCreated or onSaveInstanceState reads it.
        module.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the attachView call in onViewCreated, so each view hierarchy is attached and
        // detached exactly once.
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("state", presenter.state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        // A user tap maps the tab index to a ProgressCategory, swaps the child fragment with
        // DLG_GOALS as the entry location, then informs the presenter.
        contentBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = ProgressCategory.fromPosition(tab.position)
                showTabFragment(position, NotificationType.DLG_GOALS)
                presenter.showTab(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        viewBinding.closeButton.setOnClickListener {
            presenter.onCloseClick()
        }

        disableTabLongPress()
    }

    override fun onClose() {
        close()
    }

    override fun onSyncStop() {
        setAccepted(true)
    }

    private fun disableTabLongPress() {
        with(contentBinding.tabLayout) {
            for (i in 0 until tabCount) {
                // getTabAt returns null only for indexes outside 0 until tabCount, which this loop
                // stays within.
                val tab = getTabAt(i)!!
                tab.view.isHapticFeedbackEnabled = false // отключаем вибро отклик
                tab.view.setOnLongClickListener { true } // отключаем таймер подсказки
            }
        }
    }

    /**
     * The tab gets the lock mark, its notification mark is hidden and its tab view is disabled.
     */
    override fun onTabReselected(tab: ProgressCategory) {
        setTabLockedState(tab)
        val view = contentBinding.tabLayout.getTabAt(tab.position)?.view
        view?.isEnabled = false
    }

    override fun onTabChanged(tab: ProgressCategory, fromLocation: NotificationType) {
        val layoutTab = contentBinding.tabLayout.getTabAt(tab.position)
        if (layoutTab != null) {
            // select() fires the listener's onTabSelected, which also calls showTabFragment and
            // presenter.showTab before the call below runs.
            if (!layoutTab.isSelected) {
                layoutTab.select()
            }
            showTabFragment(tab, fromLocation)
        }
    }

    override fun onTabNotified(tab: ProgressCategory, isNotified: Boolean) {
        setTabNotified(tab, isNotified)
    }

    /**
     * Children are tagged with the category name: a missing one is created and added to
     * tabs_holder after detaching the current one, while an existing one is attached only if it
     * differs from currentFragment. Detached fragments stay in the manager, so returning to a tab
     * reuses them.
     */
    private fun showTabFragment(tab: ProgressCategory, fromLocation: NotificationType) {
        val transaction = childFragmentManager.beginTransaction()

        var fragment = childFragmentManager.findFragmentByTag(tab.toString())
        if (fragment == null) {
            fragment = when (tab) {
                ProgressCategory.MISSIONS -> WeeklyMissionsFragment()
                // Only the achievements list receives the entry location, through its own argument
                // factory.
                ProgressCategory.ACHIEVEMENTS -> AchievementsListFragment().apply {
                    arguments =
                        AchievementsListFragment.argsFactory.createArguments(fromLocation)
                }
            }
            currentFragment?.also {
                transaction.detach(it.notifyHidden())
            }
            transaction.add(R.id.tabs_holder, fragment.notifyShown(), tab.toString())
        } else {
            currentFragment?.also {
                // When the found fragment is already current, the transaction gets no detach or
                // attach and commits empty.
                if (fragment != it) {
                    transaction.detach(it.notifyHidden())
                    transaction.attach(fragment.notifyShown())
                }
            }
        }

        // Recorded before the commit, which runs asynchronously, so the next switch knows what to
        // detach.
        currentFragment = fragment
        transaction.commit()
    }

    /** Уведомляет фрагмент о скрытии, если он это поддерживает. */
    private fun Fragment.notifyHidden(): Fragment {
        (this as? TabVisibilityListener)?.onHidden()
        return this
    }

    /** Уведомляет фрагмент о показе, если он это поддерживает. */
    private fun Fragment.notifyShown(): Fragment {
        (this as? TabVisibilityListener)?.onShown()
        return this
    }

    /** фильтр изменения вью-ресурсов
     *
     * @param tab таб, для которого выполняется действие
     * @param isLocked признак нужно ли заблокировать вкладку
     */
    private fun setTabLockedState(tab: ProgressCategory, isLocked: Boolean = true) {
        val tabView = contentBinding.tabLayout.getTabAt(tab.position)
        if (tabView != null) {
            // Each custom tab view must contain mark_locked and mark_notification, otherwise the
            // visibility assignment fails on null.
            val tabLockedIcon = tabView.view.findViewById<View>(R.id.mark_locked)
            tabLockedIcon.visibility = if (isLocked) View.VISIBLE else View.GONE
            val notificationIcon = tabView.view.findViewById<View>(R.id.mark_notification)
            // The notification mark is hidden whatever isLocked is, just as setTabNotified hides
            // the lock mark, so the two marks never show together.
            notificationIcon.visibility = View.GONE
        }
    }

    /**
     * фильтр изменения статуса новизны
     *
     * @param tab таб, для которого выполняется действие
     * @param isNotified признак нужно ли показать оповещение
     */
    private fun setTabNotified(tab: ProgressCategory, isNotified: Boolean) {
        val tabView = contentBinding.tabLayout.getTabAt(tab.position)
        if (tabView != null) {
            val tabLockedIcon = tabView.view.findViewById<View>(R.id.mark_locked)
            tabLockedIcon.visibility = View.GONE
            val notificationIcon = tabView.view.findViewById<View>(R.id.mark_notification)
            notificationIcon.visibility = if (isNotified) View.VISIBLE else View.GONE
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        viewBinding = GoalsFragmentBinding.inflate(inflater, container, false)
        // Both lateinit bindings are assigned here and must exist before onViewCreated and the tab
        // helpers read them.
        contentBinding = TabsLayoutBinding.bind(viewBinding.content.root)
        return viewBinding.root
    }

    override fun getScreenName(): String {
        // Constant screen name, the same whichever tab is selected.
        return "GoalsFragment"
    }
}
