/*
 * Shows a full-screen, undimmed dialog whose presenter is injected in onCreate through the
 * application's component provider, attached to this view in onViewCreated and detached in
 * onDetach. The presenter calls back through onIconsReady and onDone, and the close button
 * forwards clicks to it. The binding is created in createContentView, so that must run before
 * onViewCreated or any icon callback touches the views.
 */
package com.jaldavo.sdk.internal

import app.ui.tournament.TournamentInfoBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import javax.inject.Inject
import app.di.injectors2.ChampionshipRulesPresenter

class ChampionshipRulesFragment: BaseDialogFragment(), IconLoadCallback {
    private lateinit var binding: TournamentInfoBinding

    override val screenName = "ChampionshipRules"
    override val isFullScreen = true
    override val shouldDimBackground = false

    @Inject
    internal lateinit var presenter: ChampionshipRulesPresenter

    override fun onDone() = close()

    /**
     * The first file fills all three left slots and the second fills the middle slot. The three
     * right slots always get the same drawable resource, not a file.
     */
    override fun onIconsReady(firstLeagueIcon: File, secondLeagueIcon: File) {
        setLeftIcons(firstLeagueIcon)
        loadFile(secondLeagueIcon, binding.iconMiddle)
        setRightIcon(TournamentDrawables.tournament_league_lock)
    }

    private fun setLeftIcons(icon: File) {
        loadFile(icon, binding.iconLeft)
        loadFile(icon, binding.iconLeft2)
        loadFile(icon, binding.iconLeft3)
    }

    private fun setRightIcon(icon: Int) {
        loadResource(icon, binding.iconRight)
        loadResource(icon, binding.iconRight2)
        loadResource(icon, binding.iconRight3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails with ClassCastException if the application context does not implement
        // TournamentComponentProvider.
        val app = requireContext().applicationContext as TournamentComponentProvider
        // Injection sets the presenter, so it must finish before onViewCreated calls attachView.
        app.visitModuleH(ChampionshipRulesModule(ComponentFactory2.create(this))).inject(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Detaches here rather than in onDestroyView, so the presenter may still call back after
        // the view is gone.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        binding.closeButton.setOnClickListener { handleCloseClick(it) }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = TournamentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun handleCloseClick(view: View) {
        presenter.onCloseClick()
    }
}
