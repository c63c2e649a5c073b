/*
 * Full-screen, unblurred dialog that shows championship rules with league icons. onCreate injects
 * the presenter through a tournament-info component obtained from the application context.
 * getContentView inflates the binding. onViewCreated then attaches the view, and the presenter
 * calls init to fill the icons. The close button goes through the presenter back to exit, which
 * closes the dialog.
 */
package app.di.injectors2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.tournament.Drawable2
import app.tournament2.TournamentInfoModule
import app.ui.tournament.TournamentInfoBinding
import app.di.data.TournamentComponent
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.loadAsync
import java.io.File
import javax.inject.Inject

class ChampionshipRulesDialog : BaseDialogFragment(), ChampionshipRulesView {

    @Inject
    lateinit var presenter: ChampionshipRulesPresenter

    /**
     * Set only in getContentView. Any read before that throws
     * UninitializedPropertyAccessException, so the icon loaders and the close listener depend on
     * the content view being created first.
     */
    private lateinit var vb: TournamentInfoBinding

    private fun loadLeftIcons(icon: File) {
        vb.iconLeft.let { loadAsync(icon, it) }
        vb.iconLeft2.let { loadAsync(icon, it) }
        vb.iconLeft3.let { loadAsync(icon, it) }
    }

    private fun loadRightIcons(icon: Int) {
        vb.iconRight.let { loadAsync(icon, it) }
        vb.iconRight2.let { loadAsync(icon, it) }
        vb.iconRight3.let { loadAsync(icon, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException unless the application implements
        // TournamentComponent. The presenter must be injected here, before onViewCreated uses it.
        val applicationContext = requireContext().applicationContext as TournamentComponent

        applicationContext.createTournamentInfoComponent(
            TournamentInfoModule(lifecycleScope)
        ).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachView may call init at once, which writes into vb, so the binding must already be
        // inflated and the click listener is set afterwards.
        presenter.attachView(this)
        vb.closeButton.setOnClickListener {
            presenter.onCloseClick()
        }
    }

    /**
     * Detaching here pairs with the attach in onViewCreated, so the presenter stops holding this
     * dialog once it leaves its host.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = TournamentInfoBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun exit() {
        close()
    }

    /**
     * The first league's icon fills all three left slots and the second league's icon fills the
     * middle slot. The right slots always get the fixed lock drawable, whatever leagues are
     * passed.
     */
    override fun init(firstLeagueIcon: File, secondLeagueIcon: File) {
        loadLeftIcons(firstLeagueIcon)
        vb.iconMiddle.let { loadAsync(secondLeagueIcon, it) }
        loadRightIcons(Drawable2.tournament_league_lock)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isBlurEnabled(): Boolean {
        return false
    }

    override fun getDialogName(): String {
        return "ChampionshipRules"
    }
}
