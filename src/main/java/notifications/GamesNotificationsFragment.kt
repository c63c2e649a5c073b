/*
 * Shows a tab listing projects. onCreate injects the presenter from the application's component,
 * onViewCreated attaches this view and asks for a load, and the presenter answers through
 * displayProjects. Each resume calls checkProjectsOrder again. Tapping a project reports the click
 * to the presenter and closes the dialog that hosts this fragment.
 */
package notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import notifications.ui.NotificationsGamesBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticPresenter
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import notifications2.NotificationsGamesComponentFactory
import notifications2.NotificationsGamesModule
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import app.notifications.ItemSpacingDecoration
import app.notifications.NotificationsAdapter

class GamesNotificationsFragment : BaseFragment(), GamesNotificationsView {

    /**
     * Set by inject in onCreate; onViewCreated, onResume and the click handler all read it, so
     * onCreate must have run first.
     */
    lateinit var presenter: LanviTecStaticPresenter
    lateinit var vb: NotificationsGamesBinding
    val adapter = NotificationsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as NotificationsGamesComponentFactory)
            .createNotificationsGamesComponent(
                NotificationsGamesModule(
                    lifecycleScope
                )
            )
            .inject(this)
    }

    override val backgroundResId: Int
        get() = if (BuildFlavor.isChristmas()) {
            DrawableResourceIds.main_bg_christmas
        } else {
            DrawableResourceIds.main_bg
        }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = NotificationsGamesBinding.inflate(inflater)
        return vb.root
    }

    override fun getFragmentName(): String = "NotificationsGamesFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = NotificationsGamesBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to this tab asks the presenter to
        // check the order again.
        presenter.checkProjectsOrder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.loadProjects()
    }

    override fun displayProjects(projects: MutableList<LanviTecStaticProjectData>) {
        vb.loadingProgressBar.root.visibility = View.GONE
        vb.gamesList.addItemDecoration(ItemSpacingDecoration(requireContext()))
        vb.gamesList.adapter = adapter
        (vb.gamesList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        OverScrollDecoratorHelper.setUpOverScroll(vb.gamesList, 0)
        adapter.setData(projects) { project ->
            if (project != null) {
                presenter.sendClickInfo(project)
                (parentFragment as BaseDialogFragment).close()
            }
        }
    }
}
