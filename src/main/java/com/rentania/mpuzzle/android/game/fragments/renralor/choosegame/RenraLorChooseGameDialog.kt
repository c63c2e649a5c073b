/*
 * Dialog that lists games from the presenter and opens the one the user picks. The presenter
 * pushes the list through showGameList into a RecyclerView adapter created in onCreate, and game
 * taps flow back from the adapter's click callback to presenter.onGameClick. When the presenter
 * asks to open a game, the dialog tries the game's deep link and falls back to the store page for
 * its package.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.choosegame

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.renralor.model.GameItem
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AppLauncher
import di.app.core.AppComponentProvider
import di.app.core.renralor.RenraLorChooseGameModule
import javax.inject.Inject
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class RenraLorChooseGameDialog : BaseDialogFragment(), RenraLorChooseGameView {

    @Inject
    lateinit var presenter: RenraLorChooseGamePresenter

    private lateinit var gamesAdapter: RenraLorGamesAdapter

    override fun getContentLayoutId() = com.rentania.mpuzzle.gp.R.layout.dialog_cross_bonus_choose_game

    override fun isFullScreen() = false

    override fun getDialogName() = "MagicBonusGames"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentProvider.getInstance()
            .appComponent
            .addRenraLorChooseGame(RenraLorChooseGameModule())
            .inject(this)

        // Created here, not in onViewCreated, so the same adapter and its list survive view
        // recreation.
        gamesAdapter = RenraLorGamesAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.game_list).adapter = gamesAdapter
        OverScrollDecoratorHelper.setUpOverScroll(requireView().findViewById<RecyclerView>(R.id.game_list), 0)

        presenter.attachView(this)
        // Set after attachView so taps reach an attached presenter.
        gamesAdapter.itemClickListener = { presenter.onGameClick(it) }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener { presenter.exit() }
    }

    override fun closeWindow() {
        close()
    }

    override fun openApp(packageName: String, deepLink: String) {

        fun isIntentActivityFound(intent: Intent, packageManager: PackageManager): Boolean {
            return intent.resolveActivity(packageManager) != null
        }

        // Without an attached activity there is nothing to launch from, so the request is dropped.
        val packageManager = getLifecycleActivity()?.packageManager ?: return

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))

        // If no installed app handles the deep link URI, the store page for packageName opens
        // instead.
        if (isIntentActivityFound(intent, packageManager)) {
            getLifecycleActivity()?.startActivity(intent)
        } else {
            AppLauncher.openInStore(packageName, packageManager, getLifecycleActivity())
        }
    }

    override fun showGameList(gamesList: List<GameItem>) {
        gamesAdapter.setGamesList(gamesList)
        // A full refresh redraws the title row as well as every game row.
        gamesAdapter.notifyDataSetChanged()
    }
}
