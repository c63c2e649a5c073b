package com.rentania.mpuzzle.android

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import analytics2.ShowcaseNavigationAction
import java.time.Duration
import app.game.board.Piece
import app.game.board.PuzzleBoard
import app.game.sprite.PieceList
import app.localization.PackageType
import app.scene.GameScreen
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectorFragment
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseFragment
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseListAdapter
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.ad.provider.AdProvider
import com.squareup.picasso.PicassoProvider
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.util.OpenHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation2.NavigationScreen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Starts the program and plays its bundled tutorial puzzle the way the player reaches it. */
object PlayKit {
    /** Runs the main looper's clock [ms]: the engine ticks on it 60 times a second and takes a touch on its next tick. */
    fun frames(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The launcher activity over the application; Picasso's provider is created first, as Android does at start. */
    fun start(): MainActivity {
        // Frames come only as the test moves the clock: the screens' endless animations would
        // otherwise keep one idle() running for ever.
        ShadowChoreographer.setPaused(true)
        OfflineStart.androidId()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
            // The first screen shows, and the bundled packs are stored, on the program's own threads.
            idleUntil { activity.contentFragment != null && OfflineStart.db { it.getPackageInfos() }.any { it.packageId == "tutorial" } }
        }
    }

    /** The ads the navigator holds, as the game's screens ask them for a video or an interstitial. */
    fun ads(activity: MainActivity): AdProvider =
        activity.navigation.javaClass.getDeclaredField("interstitialAds").apply { isAccessible = true }.get(activity.navigation) as AdProvider

    /**
     * Ads start on the program's background threads once a first puzzle is launched; a video asked
     * for before that is refused at once. Waits until the rewarded video the navigator's ads hold
     * has loaded.
     */
    fun awaitRewardedVideo(activity: MainActivity) {
        val ads = ads(activity)
        idleUntil { ads.isReady(AdFormat.REWARDED_VIDEO) }
    }

    fun tutorialPuzzle(): Puzzle = bundledPuzzle(PackageType.TUTORIAL)

    /** The bundled single-images pack's puzzle: a fresh puzzle outside the tutorial. */
    fun packPuzzle(): Puzzle = bundledPuzzle(PackageType.SINGLE_PUZZLES)

    private fun bundledPuzzle(type: PackageType): Puzzle = runBlocking {
        AppComponentHolder.getInstance().appComponent.packagesRepository
            .getPackageInfosAsync(arrayOf(type))!!.single().puzzles.single()
    }

    /**
     * The home's card of [puzzle], shown with no window over it: the player taps Play on the welcome screen and closes the
     * start's offers. Offline, the home's new puzzles show the fresh single-images puzzle ([packPuzzle]), not the tutorial's.
     */
    fun homeCard(activity: MainActivity, puzzle: Puzzle): View {
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        val list = OfflineStart.views(activity.supportFragmentManager.allFragments().filterIsInstance<ShowcaseFragment>().single().requireView())
            .filterIsInstance<RecyclerView>().first()
        fun card() = (list.adapter as ShowcaseListAdapter).currentList.indexOfFirst { (it.navigationAction as? ShowcaseNavigationAction.ShowcaseNavigationActionNorsaTia)?.norsaTia?.id == puzzle.id }
            .takeIf { it >= 0 }?.let { list.findViewHolderForAdapterPosition(it)?.itemView }
        idleUntil { card()?.let { it.isShown && it.width > 0 && windowsOver(it).isEmpty() } == true }
        return card()!!
    }

    /** The difficulty dialog for the puzzle, as a puzzle card opens it: the navigator's, or ([fromHome]) the one a tap at the home's card opens. */
    fun openDifficulty(activity: MainActivity, puzzle: Puzzle = tutorialPuzzle(), fromHome: Boolean = false): DifficultySelectorFragment {
        if (fromHome) OfflineStart.tap(homeCard(activity, puzzle))
        else activity.navigation.showDifficultySelectionDialog(null, puzzle.parent.id, puzzle.id, false, false, NavigationScreen.PuzzleSelector, false)
        fun dialog() = activity.supportFragmentManager.allFragments().filterIsInstance<DifficultySelectorFragment>().singleOrNull()
        // It loads the puzzle's levels on its own threads, then shows them.
        idleUntil { (dialog()?.view?.findViewById<android.view.ViewGroup>(R.id.level_chooser)?.childCount ?: 0) > 0 }
        return dialog()!!
    }

    /** Picks the level labelled [pieces] (when given), presses play in the difficulty dialog and waits for the game to load. */
    fun startGame(activity: MainActivity, puzzle: Puzzle = tutorialPuzzle(), pieces: String? = null, fromHome: Boolean = false): GameFragment {
        val dialog = openDifficulty(activity, puzzle, fromHome).requireView()
        if (pieces != null) {
            val levels = dialog.findViewById<android.view.ViewGroup>(R.id.level_chooser)
            fun level() = (0 until levels.childCount).map { levels.getChildAt(it) }
                .singleOrNull { it.findViewById<android.widget.TextView>(R.id.item_text)?.text == pieces }
            idleUntil { level()?.let { it.isShown && it.width > 0 } == true }
            // The chooser's intro turns the levels until the chosen one stands at the top, and takes no taps.
            fun turns() = (0 until levels.childCount).map { levels.getChildAt(it).rotation }
            var before = turns()
            idleUntil { turns().let { now -> (now.any { it == 0f } && now == before).also { before = now } } }
            OfflineStart.tap(level()!!)
            // The tapped level turns to the top of the circle.
            idleUntil { level()?.rotation == 0f }
        }
        OfflineStart.tap(dialog.findViewById(R.id.play_btn))
        // The game cuts the picture on its own threads; its screen replaces the loading one once it is laid out.
        fun game() = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().singleOrNull()
        idleUntil { game()?.let { it.isGameRunning && it.engine?.scene?.childScene is GameScreen } == true }
        return game()!!
    }

    /** The finished game waits for a tap anywhere ("tap to continue") once the program has handled the finish. */
    fun waitsForATap(game: GameFragment) =
        GameScreen::class.java.getDeclaredField("touchPanelVisible").apply { isAccessible = true }.getBoolean(screen(game))

    fun screen(game: GameFragment): GameScreen = game.engine.scene.childScene as GameScreen

    fun board(game: GameFragment): PuzzleBoard = tray(game).manager

    fun tray(game: GameFragment): PieceList {
        val screen = screen(game)
        return (0 until screen.childCount).map { screen.getChildByIndex(it) }.filterIsInstance<PieceList>().first()
    }

    /** The loose piece shown at the top of the tray. */
    fun topTrayPiece(game: GameFragment): Piece = board(game).getPieces().filter { it.parent == null }
        .minBy { it.view!!.convertLocalToSceneCoordinates(it.view!!.width / 2, it.view!!.height / 2)[1] }

    /**
     * Drags the piece with a finger on the game's surface: out of the tray sideways, then onto its
     * own cell of the picture, once the tray's pieces are still, and lets go; waits until it lies on its cell.
     */
    fun dragToItsPlace(game: GameFragment, piece: Piece) {
        // The tray's pieces slide into their places after the game starts and after each drop.
        idleUntil { tray(game).pieceShapes.all { it.entityModifierCount == 0 } }
        val view = piece.view!!
        val inTray = view.convertLocalToSceneCoordinates(view.width / 2, view.height / 2)
        val from = tray(game).convertLocalToSceneCoordinates(inTray[0], inTray[1])
        val size = piece.pieceInfo.width
        val cell = screen(game).puzzleArea.convertLocalToSceneCoordinates(
            (piece.column + 0.5f) * size, (piece.row + 0.5f) * size)
        val down = SystemClock.uptimeMillis()
        touch(game, MotionEvent.ACTION_DOWN, from[0], from[1], down)
        touch(game, MotionEvent.ACTION_MOVE, from[0] - 30f, from[1], down)
        touch(game, MotionEvent.ACTION_MOVE, (from[0] + cell[0]) / 2, (from[1] + cell[1]) / 2, down)
        touch(game, MotionEvent.ACTION_MOVE, cell[0], cell[1], down)
        touch(game, MotionEvent.ACTION_UP, cell[0], cell[1], down)
        idleUntil { piece.isInRightPlace }
    }

    /**
     * A finger on the game's surface at a point of the scene, dispatched to the activity's window at
     * its screen position, as the screen delivers it: whatever lies over the surface there gets it.
     */
    fun touch(game: GameFragment, action: Int, x: Float, y: Float, down: Long) {
        val render = game.requireView().findViewById<View>(R.id.andengine_render)!!
        val camera = game.engine.camera
        val at = IntArray(2).also { render.getLocationInWindow(it) }
        val wx = at[0] + (x - camera.xMin) / camera.width * render.width
        val wy = at[1] + (y - camera.yMin) / camera.height * render.height
        game.requireActivity().window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, wx, wy, 0))
        frames()
    }

    /**
     * The checkpoint the last drop opened, if any: the drop shows it by a fragment commit that the
     * main looper runs a moment later, run here at once, before the clock moves on.
     */
    fun checkpoint(game: GameFragment): GameCheckpointFragment? = game.requireActivity().supportFragmentManager
        .apply { executePendingTransactions() }.fragments.filterIsInstance<GameCheckpointFragment>().singleOrNull()

    /**
     * A checkpoint's window, up over the board mid-game, waits for the player: they take its coins at
     * its button (it takes them by itself where it shows none), and it closes before their next move.
     */
    fun takeCheckpoint(game: GameFragment) {
        val checkpoint = checkpoint(game) ?: return
        fun button() = checkpoint.view?.let { v -> listOf(R.id.get_btn, R.id.get_reward_btn).map { v.findViewById<View>(it) }.firstOrNull { it.isShown } }
        idleUntil { button() != null || !checkpoint.isAdded }
        button()?.let { OfflineStart.tap(it) }
        idleUntil { !checkpoint.isAdded }
    }

    /**
     * The shown windows opened after the view's own that lie over its centre, once what is due has
     * run (a dialog's window comes a moment after its fragment): a user's tap there goes to the top one.
     */
    fun windowsOver(v: View): List<View> {
        frames()
        val at = IntArray(2).also { v.getLocationOnScreen(it) }.let { intArrayOf(it[0] + v.width / 2, it[1] + v.height / 2) }
        val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
        return windows.drop(windows.indexOf(v.rootView) + 1).filter { it.isShown &&
            IntArray(2).also { xy -> it.getLocationOnScreen(xy) }.let { xy -> Rect(xy[0], xy[1], xy[0] + it.width, xy[1] + it.height) }.contains(at[0], at[1]) }
    }

    /**
     * The reads the finished game's presenter started on its io threads have answered: each
     * one-shot Rx read it holds has delivered its answer (an answered one is disposed), and no task
     * is queued or running on the coroutines' IO dispatcher (the suspending checks hop there). Rx's
     * io scheduler as a whole never idles here: some of its workers wait for ever (offline configs).
     */
    private fun readsAnswered(game: GameFragment): Boolean {
        val presenter = GameFragment::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(game)
        val held = GamePresenterImpl::class.java.getDeclaredField("disposables").apply { isAccessible = true }.get(presenter)
        val reads = (CompositeDisposable::class.java.getDeclaredField("resources").apply { isAccessible = true }.get(held) as OpenHashSet<*>?)
            ?.keys().orEmpty().filterIsInstance<SingleObserver<*>>()
        val coroutines = Dispatchers.Default.javaClass.superclass.getDeclaredField("coroutineScheduler").apply { isAccessible = true }.get(Dispatchers.Default)
        return reads.all { (it as Disposable).isDisposed } && "blocking tasks = 0," in coroutines.toString()
    }

    /**
     * The popups that a finished puzzle's queue opens over the game after its rewards, each as the
     * one before goes (the one-time "Coins for a new pack!" window, which comes until its shop button
     * is used, the ad-free offer after an interstitial, the newsletter ...), each closed at its close
     * icon as a user does. Gives their classes. The game queues each one once the read that decides
     * it (settings, missions, level-ups ...) answers on its io threads; none is due once those
     * reads have answered and the main looper has run what they posted. [seen] is handed each one before its close is tapped.
     */
    fun closeFinishPopups(game: GameFragment, seen: (Fragment) -> Unit = {}): List<Class<*>> {
        val closed = mutableListOf<Class<*>>()
        while (true) {
            fun shown() = game.childFragmentManager.fragments.firstOrNull()
            idleUntil { shown() != null || readsAnswered(game) && shadowOf(Looper.getMainLooper()).isIdle }
            val popup = shown() ?: return closed
            fun close() = popup.view?.let { v -> listOf(R.id.closeIcon, R.id.close_btn).mapNotNull { v.findViewById<View>(it) }.firstOrNull { it.isShown && it.width > 0 } }
            idleUntil { close() != null }
            seen(popup)
            check(windowsOver(close()!!).isEmpty())
            OfflineStart.tap(close()!!)
            idleUntil { !popup.isAdded }
            closed += popup.javaClass
        }
    }

    /** A finger's tap on the game's surface at a point of the scene. */
    fun tap(game: GameFragment, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        touch(game, MotionEvent.ACTION_DOWN, x, y, down)
        touch(game, MotionEvent.ACTION_UP, x, y, down)
    }
}
