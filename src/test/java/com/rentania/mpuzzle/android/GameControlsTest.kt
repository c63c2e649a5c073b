package com.rentania.mpuzzle.android

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.menu.GameMenu
import app.menu.MenuButton
import app.scene.GameScreen
import app.scene.PuzzleMenuDialog
import com.rentania.mpuzzle.gp.R
import org.andengine.entity.IEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The game's menu column: its settings button opens the game menu, its preview button the ghost image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class GameControlsTest {
    /** A finger's tap on the game's surface at the centre of the menu's button. */
    private fun tap(game: GameFragment, button: MenuButton) {
        val menu = PlayKit.screen(game).let { s -> (0 until s.childCount).map { s.getChildByIndex(it) } }
            .filterIsInstance<GameMenu>().single()
        val rect = menu.getButtonsProvider().getButtonSceneRect(button)!!
        val surface = game.requireView().findViewById<View>(R.id.andengine_render)
        val down = SystemClock.uptimeMillis()
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0))
        PlayKit.settle(3)
        surface.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0))
        PlayKit.settle(10)
    }

    @Test
    fun theSettingsButtonOpensTheGameMenu() {
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle())
        val screen = PlayKit.screen(game)
        assertFalse(screen.childScene is PuzzleMenuDialog)

        tap(game, MenuButton.Settings)
        assertTrue((screen.childScene as PuzzleMenuDialog).isVisible)
    }

    @Test
    fun thePreviewButtonShowsTheGhostImageOverTheBoard() {
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle())
        val ghost = GameScreen::class.java.getDeclaredField("ghostImage").apply { isAccessible = true }
            .get(PlayKit.screen(game)) as IEntity
        assertFalse(ghost.isVisible)

        tap(game, MenuButton.PreviewBackground)
        assertTrue(ghost.isVisible)
        tap(game, MenuButton.PreviewBackground)
        assertFalse(ghost.isVisible)
    }
}
