/*
 * Shows a non-full-screen dialog with a horizontal carousel of projects plus exit and cancel
 * buttons, and forwards every user action to an injected ExitGamePresenter. Injection happens in
 * onCreate through the application context. The view is inflated in createContentView, and
 * onViewCreated then wires the pager, indicator and buttons before attaching this view to the
 * presenter. The presenter calls back through showProjects to fill the pager and through
 * closeWithResult to dismiss the dialog. onDestroyView detaches the presenter and unregisters the
 * page callback.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.rentania.presentation.ExitGamePresenter

class ExitGamePopupDialog :
    BaseDialogFragment(),
    ExitGameView {
    override val screenName: String = "ExitGamePopup"

    override val isFullScreen: Boolean
        get() = false

    private lateinit var binding: ExitGameBinding
    private lateinit var pagerAdapter: ItemListAdapter

    lateinit var presenter: ExitGamePresenter

    /**
     * Reports each page the user lands on to the presenter; it reads pagerAdapter.items, so it
     * must only be registered after pagerAdapter is assigned in onViewCreated.
     */
    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val activeItem = pagerAdapter.items[position]
                presenter.onProjectSelected(activeItem)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = requireContext().applicationContext
        // The cast throws ClassCastException if the Application does not implement
        // ExitGameComponentProvider.
        val componentProvider = applicationContext as ExitGameComponentProvider
        componentProvider
            .plusExitGameComponent(NotificationsModuleFactory(ComponentFactory2.create(this)))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        binding.exitGameViewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        pagerAdapter =
            ItemListAdapter { item ->
                presenter.onProjectClicked(item)
            }

        val viewPager = binding.exitGameViewPager
        viewPager.adapter = pagerAdapter
        // Preload next and previous items to enable proper carousel scrolling
        viewPager.offscreenPageLimit = 1
        // Apply carousel transformation
        val nextItemVisibleWidth =
            viewPager.resources.getDimension(ExitGameResources.exit_game_viewpager_next_item_visible) +
                viewPager.resources.getDimension(ExitGameResources.exit_game_viewpager_next_item_horizontal_offset)

        // Each page is shifted by its position times the peek width, so for position 1 and a width
        // of 40px the next page moves to -40px and part of it shows beside the current one.
        viewPager.setPageTransformer { page, position ->
            val myOffset = position * -nextItemVisibleWidth
            page.translationX = myOffset
        }

        // When the indicator is disabled, the tab strip is hidden rather than left empty.
        if (DeviceUtils.isPageIndicatorEnabled()) {
            TabLayoutMediator(binding.tabLayout, binding.exitGameViewPager) { _, _ ->
                // Tabs need no configuration
            }.attach()
        } else {
            binding.tabLayout.visibility = View.GONE
        }
        // The callback is registered before attachView, so if attaching leads to showProjects, the
        // page selected there is already reported.
        binding.exitGameViewPager.registerOnPageChangeCallback(pageChangeListener)
        presenter.attachView(this)

        binding.btnExit.setOnClickListener {
            presenter.onExitClicked()
        }
        binding.btnCancel.setOnClickListener {
            presenter.onCancelClicked()
        }
    }

    override fun showProjects(projects: List<LanviTecStaticProjectData>) {
        binding.progressBar.visibility = View.INVISIBLE
        pagerAdapter.setItems(projects)
        // With zero or one project the pager stays on index 0; otherwise it jumps without
        // animation to index 1, which fires onPageSelected and reports that project.
        if (projects.size > 1) {
            // Start on the second item (index 1)
            binding.exitGameViewPager.setCurrentItem(1, false)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View {
        // binding is lateinit and assigned here, so this must run before onViewCreated reads it.
        binding = ExitGameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun closeWithResult(isAccepted: Boolean) {
        // The result is stored on the base dialog before close() runs, so closing already sees it.
        this.isAccepted = isAccepted
        close()
    }
}
