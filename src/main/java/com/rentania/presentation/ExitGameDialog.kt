/*
 * Exit dialog with a horizontal pager of project banners and exit and cancel buttons; every
 * decision goes to an injected ExitGamePresenter. onCreate injects the presenter through a
 * component made by the application context. onViewCreated sets up the pager, adapter, tabs and
 * click handlers before attaching the view, so the presenter can then call showProjects and exit.
 * onDestroyView detaches the presenter and unregisters the page callback.
 */
package com.rentania.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentExitGameBinding
import app.device.ScreenUtils
import app.di4.ExitGameComponentFactory
import app.di4.ExitGameModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import res.DimenIds

class ExitGameDialog : BaseDialogFragment(), ExitGamePresenterView {
    @Inject
    lateinit var presenter: ExitGamePresenter

    private lateinit var binding: FragmentExitGameBinding
    private lateinit var pagerAdapter: ProjectsAdapter

    /**
     * Reports each newly selected page to the presenter; it looks the item up in the adapter's
     * current list by position.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            presenter.onItemShowed(pagerAdapter.data[position])
        }
    }

    private fun handleItemClick(item: LanviTecStaticProjectData) {
        presenter.onClickItem(item)
    }

    /**
     * Shifts each page against its relative position so neighbours peek in from the sides. With a
     * 40 px offset, the page at position 1 moves 40 px left and the page at -1 moves 40 px right.
     */
    private fun applyPageTransform(offset: Float, page: View, position: Float) {
        page.translationX = (-offset) * position
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs are left without text.
    }

    private fun onCancelClicked(view: View) {
        presenter.onClickBtnCancel()
    }

    override fun exit(isAccepted: Boolean) {
        setActionAccepted(isAccepted)
        close()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FragmentExitGameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getDialogName(): String {
        return "ExitGamePopup"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs after super.onCreate and before any view exists, so the presenter is
        // ready by onViewCreated. The cast throws if the application does not implement
        // ExitGameComponentFactory.
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as ExitGameComponentFactory)
            .createExitGameComponent(ExitGameModule(lifecycleScope))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching first stops the presenter from pushing updates into a view that is going away.
        presenter.detachView()
        binding.exitGameViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = ProjectsAdapter(::handleItemClick)

        with(binding.exitGameViewPager) {
            adapter = pagerAdapter
            val offset = resources.getDimension(DimenIds.exit_game_viewpager_next_item_visible) +
                    resources.getDimension(DimenIds.exit_game_viewpager_next_item_horizontal_offset)

            // Keeps one page on each side laid out, so the peeking neighbours are actually
            // rendered.
            offscreenPageLimit = 1
            setPageTransformer { page, position -> applyPageTransform(offset, page, position) }
        }

        // Only tablets get tab indicators linked to the pager; on phones the tab row is removed
        // from the layout.
        ScreenUtils.isTablet().let { tabletLayout ->
            if (tabletLayout) {
                TabLayoutMediator(binding.tabLayout, binding.exitGameViewPager, ::configureTab).attach()
            } else {
                binding.tabLayout.visibility = View.GONE
            }
        }

        binding.exitGameViewPager.registerOnPageChangeCallback(pageChangeCallback)
        // The view is attached only after the adapter and callback exist, so an immediate
        // showProjects call can fill the pager safely.
        presenter.attachView(this)

        binding.btnExit.setOnClickListener { presenter.onClickBtnExit() }
        binding.btnCancel.setOnClickListener { onCancelClicked(it) }
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun showProjects(projects: List<LanviTecStaticProjectData>) {
        binding.progressBar.visibility = View.INVISIBLE
        // Assigning data makes the adapter refresh every page.
        pagerAdapter.data = projects

        // With two or more projects the dialog opens on the second one without animation, so a
        // neighbour shows on each side; with one or none it stays at the start.
        if (projects.size > 1) {
            binding.exitGameViewPager.setCurrentItem(1, false)
        }
    }
}
