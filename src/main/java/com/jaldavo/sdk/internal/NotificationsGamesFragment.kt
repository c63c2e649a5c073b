/*
 * Fragment that lists notification projects in a RecyclerView, driven by an injected presenter.
 * Dependencies are injected in onCreate through the application's component provider. The
 * presenter is attached and loading starts in onViewCreated, and it is detached in onDestroyView.
 * When the presenter calls showProjects, the loading layout is hidden and the list is set up.
 * Picking a project forwards it to the presenter and closes the parent dialog.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import javax.inject.Inject

class NotificationsGamesFragment : BaseFragment2(), NotificationsGamesView {

    /**
     * Typed as LeaderboardView2 but used here as this screen's presenter. It must be injected in
     * onCreate before any view callback uses it.
     */
    @Inject
    internal lateinit var presenter: LeaderboardView2

    lateinit var vb: NotificationsGamesBinding

    private val projectAdapter = GameNotificationAdapter()

    override fun getScreenName() = "NotificationsGamesFragment"

    /**
     * Uses the Christmas background while DeviceUtils reports the Christmas season, and the normal
     * background otherwise.
     */
    override fun getBackgroundRes() = if (DeviceUtils.isChristmasSeason()) {
        DrawableIds.main_bg_christmas
    } else {
        DrawableIds.main_bg
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = NotificationsGamesBinding.inflate(inflater)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as NotificationsGamesComponentProvider)
            .createNotificationsGamesComponent(LanviTecNotifierFactory(NavigatorFactory.create(this)))
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated against the container without attaching to it; the fragment framework adds the
        // root view itself.
        vb = NotificationsGamesBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter.showError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.showLoading()
    }

    override fun showProjects(projects: List<LanviTecStaticProjectData>) {
        vb.loadingLayout.root.visibility = View.GONE
        vb.projectsList.apply {
            addItemDecoration(ItemSpacingDecoration(requireContext()))
            adapter = projectAdapter

            (itemAnimator as SimpleItemAnimator).run {
                // Turns off change animations, so rows updated in place are not cross-faded. The
                // cast assumes the list's animator is a SimpleItemAnimator.
                supportsChangeAnimations = false
            }

            ScrollObservableFactory
                .recyclerScrollObservable(this, 0)
        }
        projectAdapter.setProjects(projects) { project ->
            project?.let {
                presenter.showData(project)
                (parentFragment as BaseDialogFragment).close()
            }
        }
    }
}
