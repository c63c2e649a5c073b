package com.rentania.mpuzzle.android

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import app.game.board.Piece
import app.game.board.PuzzleBoard
import app.game.sprite.PieceList
import app.localization.PackageType
import app.scene.GameScreen
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectorFragment
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.ad.provider.AdProvider
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.runBlocking
import navigation2.NavigationScreen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Starts the program and plays its bundled tutorial puzzle the way the player reaches it. */
object PlayKit {
    /**
     * Runs the main looper 50 ms at a time (the engine ticks on it) while the program's background
     * work finishes; bounded, since the screens run endless animations.
     */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /** The launcher activity over the application; Picasso's provider is created first, as Android does at start. */
    fun start(): MainActivity {
        // Frames come only as settle moves the clock: the screens' endless animations would
        // otherwise keep one idle() running for ever.
        ShadowChoreographer.setPaused(true)
        OfflineStart.androidId()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    /**
     * Ads start on the program's background threads once a first puzzle is launched; a video asked
     * for before that is refused at once. Waits until the rewarded video the navigator's ads hold
     * has loaded.
     */
    fun awaitRewardedVideo(activity: MainActivity) {
        val field = activity.navigation.javaClass.getDeclaredField("interstitialAds").apply { isAccessible = true }
        val ads = field.get(activity.navigation) as AdProvider
        idleUntil { ads.isReady(AdFormat.REWARDED_VIDEO) }
    }

    fun tutorialPuzzle(): Puzzle = bundledPuzzle(PackageType.TUTORIAL)

    /** The bundled single-images pack's puzzle: a fresh puzzle outside the tutorial. */
    fun packPuzzle(): Puzzle = bundledPuzzle(PackageType.SINGLE_PUZZLES)

    private fun bundledPuzzle(type: PackageType): Puzzle = runBlocking {
        AppComponentHolder.getInstance().appComponent.packagesRepository
            .getPackageInfosAsync(arrayOf(type))!!.single().puzzles.single()
    }

    /** The navigator's difficulty dialog for the puzzle, as a puzzle card opens it. */
    fun openDifficulty(activity: MainActivity, puzzle: Puzzle = tutorialPuzzle()): DifficultySelectorFragment {
        activity.navigation.showDifficultySelectionDialog(null, puzzle.parent.id, puzzle.id, false, false,
            NavigationScreen.PuzzleSelector, false)
        settle()
        return activity.supportFragmentManager.fragments.filterIsInstance<DifficultySelectorFragment>().single()
    }

    /** Picks the level labelled [pieces] (when given), presses play in the difficulty dialog and waits for the game to load. */
    fun startGame(activity: MainActivity, puzzle: Puzzle = tutorialPuzzle(), pieces: String? = null): GameFragment {
        val dialog = openDifficulty(activity, puzzle).requireView()
        if (pieces != null) {
            val levels = dialog.findViewById<android.view.ViewGroup>(R.id.level_chooser)
            fun level() = (0 until levels.childCount).map { levels.getChildAt(it) }
                .singleOrNull { it.findViewById<android.widget.TextView>(R.id.item_text)?.text == pieces }
            idleUntil { level()?.let { it.isShown && it.width > 0 } == true }
            // The chooser's intro (1 s from its first draw) turns the levels into place and takes no taps.
            settle(25)
            OfflineStart.tap(level()!!)
            // The tapped level turns to the top of the circle.
            idleUntil { level()?.rotation == 0f }
        }
        val play = dialog.findViewById<View>(R.id.play_btn)
        idleUntil { play.isShown && play.width > 0 }
        OfflineStart.tap(play)
        settle(60)
        return activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
    }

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
     * own cell of the picture, and lets go.
     */
    fun dragToItsPlace(game: GameFragment, piece: Piece) {
        val view = piece.view!!
        val inTray = view.convertLocalToSceneCoordinates(view.width / 2, view.height / 2)
        val from = tray(game).convertLocalToSceneCoordinates(inTray[0], inTray[1])
        val size = piece.pieceInfo.width
        val cell = screen(game).puzzleArea.convertLocalToSceneCoordinates(
            (piece.column + 0.5f) * size, (piece.row + 0.5f) * size)
        val surface = game.requireView().findViewById<View>(R.id.andengine_render)
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) {
            surface.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            settle(3)
        }
        touch(MotionEvent.ACTION_DOWN, from[0], from[1])
        touch(MotionEvent.ACTION_MOVE, from[0] - 30f, from[1])
        touch(MotionEvent.ACTION_MOVE, (from[0] + cell[0]) / 2, (from[1] + cell[1]) / 2)
        touch(MotionEvent.ACTION_MOVE, cell[0], cell[1])
        touch(MotionEvent.ACTION_UP, cell[0], cell[1])
        settle(10)
    }
}
