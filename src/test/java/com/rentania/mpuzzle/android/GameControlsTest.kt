package com.rentania.mpuzzle.android

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.menu.GameMenu
import app.menu.MenuButton
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.gp.R
import org.andengine.entity.IEntity
import org.andengine.entity.shape.IAreaShape
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h480dp-land")
class GameControlsTest {
    private fun touch(game: GameFragment, action: Int, x: Float, y: Float, down: Long) {
        game.requireView().findViewById<View>(R.id.andengine_render)
            .dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        PlayKit.settle(3)
    }

    private fun tap(game: GameFragment, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        touch(game, MotionEvent.ACTION_DOWN, x, y, down)
        touch(game, MotionEvent.ACTION_UP, x, y, down)
        PlayKit.settle(10)
    }

    private fun entities(root: IEntity): List<IEntity> =
        listOf(root) + (0 until root.childCount).flatMap { entities(root.getChildByIndex(it)) }

    @Test
    fun theSettingsMenusBackgroundAndBrightnessChangeTheGamesBackground() {
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle())
        val screen = PlayKit.screen(game)
        val before = screen.gameBackground
        assertNotNull(before)

        val menu = (0 until screen.childCount).map { screen.getChildByIndex(it) }.filterIsInstance<GameMenu>().single()
        val settings = menu.getButtonsProvider().getButtonSceneRect(MenuButton.Settings)!!
        tap(game, settings.centerX(), settings.centerY())
        val dialog = app.scene.GameScreen::class.java.getDeclaredField("menuDialog").apply { isAccessible = true }.get(screen) as IEntity
        assertEquals("open: ${screen.childScene}", dialog, screen.childScene)

        // The backgrounds sit in the menu's scrolling strip, in its content coordinates.
        val strip = entities(dialog).filterIsInstance<app.scene2.ScrollableScene>().single()
        val items = app.scene2.ScrollableScene::class.java.getDeclaredField("shapes").apply { isAccessible = true }
            .get(strip) as List<*>
        val item = items.filterIsInstance<IAreaShape>()
            .first { (it.javaClass.getMethod("getBackground").invoke(it) as background.wallpaper.Background).id != before!!.id }
        val origin = strip.convertLocalToSceneCoordinates(0f, 0f)
        val center = floatArrayOf(origin[0] + item.x + item.width / 2 - strip.scroll.x, origin[1] + item.y + item.height / 2 - strip.scroll.y)
        tap(game, center[0], center[1])
        val chosen = screen.gameBackground!!
        assertNotEquals(before!!.id, chosen.id)
        assertEquals(chosen.id, GameSettings.getInstance().gameBackground)

        // The brightness dialog opens over the chosen background; a finger dragged right on it brightens.
        val dialogs = entities(dialog).filterIsInstance<app.ui.dialog.BrightnessDialog>()
        val brightness = dialogs.firstOrNull { it.isActive }
        assertNotNull("brightness dialogs: ${dialogs.size}", brightness)
        brightness!!
        val start = brightness.convertLocalToSceneCoordinates(brightness.width / 2, brightness.height / 2)
        val was = GameSettings.getInstance().brightnessBackgroundPercent
        val down = SystemClock.uptimeMillis()
        touch(game, MotionEvent.ACTION_DOWN, start[0], start[1], down)
        touch(game, MotionEvent.ACTION_MOVE, start[0] + brightness.width / 4, start[1], down)
        touch(game, MotionEvent.ACTION_UP, start[0] + brightness.width / 4, start[1], down)
        assertNotEquals(was, GameSettings.getInstance().brightnessBackgroundPercent)
    }
}
