package com.rentania.mpuzzle.android

import android.media.SoundPool
import android.os.SystemClock
import android.view.MotionEvent
import androidx.media3.exoplayer.ExoPlayer
import app.menu.FinishMenu
import app.menu.GameMenu
import app.menu.MenuButton
import app.popup.WrappedMessagePopup
import app.scene.GameScreen
import app.scene.PuzzleMenuDialog
import app.scene2.ScrollableScene
import app.sprite.animated.AnimatedSprite
import app.ui.dialog.BrightnessDialog
import app.ui.multistate.CheckableLabeledButton
import audio.ActiveSound
import audio.ExoMediaPlayerManager
import audio.MusicManager
import audio.SoundPoolPlayer
import background.wallpaper.Background
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.gp.R
import org.andengine.entity.IEntity
import org.andengine.entity.shape.IAreaShape
import org.andengine.entity.shape.RectangularShape
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The game's own controls and what it starts by itself, from MainActivity. The phone of 360x740 dp
 * is held the way the game asks for (its engine options request landscape).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
class GameControlsTest {
    private fun entities(root: IEntity): List<IEntity> =
        listOf(root) + (0 until root.childCount).flatMap { entities(root.getChildByIndex(it)) }

    /** No part of it is moving: the menu slides in, its panels fade, by entity modifiers. */
    private fun still(root: IEntity) = entities(root).all { it.entityModifierCount == 0 }

    private fun children(screen: GameScreen) = (0 until screen.childCount).map { screen.getChildByIndex(it) }

    /** The background as drawn, below everything else: a picture, or a plain colour. */
    private fun backgroundShape(screen: GameScreen) =
        children(screen).filterIsInstance<RectangularShape>().single { it.zIndex == -10000 }

    private fun backgroundOf(item: IEntity) = item.javaClass.getMethod("getBackground").invoke(item) as Background

    /** Music stays off unless a test turns it on: its players are process-wide (MusicManager), so a track started in one test would still play in the next. */
    @Before
    fun musicOff() = GameSettings.getInstance().setMusicEnabled(false)

    @Test
    fun aBackgroundTappedInTheMenusStripBecomesTheGamesBackground() {
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle())
        val screen = PlayKit.screen(game)
        val settings = children(screen).filterIsInstance<GameMenu>().single()
            .getButtonsProvider().getButtonSceneRect(MenuButton.Settings)!!
        PlayKit.tap(game, settings.centerX(), settings.centerY())
        idleUntil { (screen.childScene as? PuzzleMenuDialog)?.let { still(it) } == true }
        val menu = screen.childScene as PuzzleMenuDialog

        // Nothing picked yet: the saved name is empty and the game shows the strip's first background.
        val strip = entities(menu).filterIsInstance<ScrollableScene>().single()
        // It keeps its items apart from its children, in the order it draws them.
        val items = (ScrollableScene::class.java.getDeclaredField("shapes").apply { isAccessible = true }
            .get(strip) as List<*>).filterIsInstance<IAreaShape>()
        val brightness = GameSettings.getInstance().brightnessBackgroundPercent
        assertEquals("", GameSettings.getInstance().gameBackground)
        assertEquals(backgroundOf(items.first()).id, screen.gameBackground!!.id)
        val shown = backgroundShape(screen)
        assertEquals(screen.gameBackground!!.trayColor.red * brightness, shown.red, 0.001f)

        // The strip draws its items shifted by its scroll; the first other background is in view.
        val item = items.first { backgroundOf(it).id != screen.gameBackground!!.id }
        val origin = strip.convertLocalToSceneCoordinates(0f, 0f)
        val x = origin[0] + item.x + item.width / 2 - strip.scroll.x
        val y = origin[1] + item.y + item.height / 2 - strip.scroll.y
        assertTrue("item at $x within the strip from ${origin[0]}", x > origin[0] && x < origin[0] + strip.width)
        val picked = backgroundOf(item).id
        PlayKit.tap(game, x, y)
        idleUntil { screen.gameBackground!!.id == picked }
        assertEquals(picked, screen.gameBackground!!.id)
        assertEquals(picked, GameSettings.getInstance().gameBackground)
        assertNotEquals(shown, backgroundShape(screen))
        assertEquals(backgroundOf(item).trayColor.red * brightness, backgroundShape(screen).red, 0.001f)

        // Its brightness dialog opens over it; a finger dragged right brightens the background.
        idleUntil { entities(menu).filterIsInstance<BrightnessDialog>().any { it.isActive } && still(menu) }
        val dialog = entities(menu).filterIsInstance<BrightnessDialog>().single { it.isActive }
        val red = backgroundShape(screen).red
        val start = dialog.convertLocalToSceneCoordinates(dialog.width / 2, dialog.height / 2)
        val down = SystemClock.uptimeMillis()
        PlayKit.touch(game, MotionEvent.ACTION_DOWN, start[0], start[1], down)
        PlayKit.touch(game, MotionEvent.ACTION_MOVE, start[0] + dialog.width / 4, start[1], down)
        PlayKit.touch(game, MotionEvent.ACTION_UP, start[0] + dialog.width / 4, start[1], down)
        idleUntil { GameSettings.getInstance().brightnessBackgroundPercent > brightness }
        assertTrue(GameSettings.getInstance().brightnessBackgroundPercent > brightness)
        assertTrue("red $red -> ${backgroundShape(screen).red}", backgroundShape(screen).red > red)
    }

    @Test
    fun thePreviewButtonShowsTheGhostImageOverTheBoard() {
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle())
        val screen = PlayKit.screen(game)
        val ghost = GameScreen::class.java.getDeclaredField("ghostImage").apply { isAccessible = true }.get(screen) as IEntity
        assertFalse(ghost.isVisible)
        // The menu's column of buttons fits the landscape screen: each label lies on it (the last fell below it).
        val labels = entities(children(screen).filterIsInstance<GameMenu>().single()).filterIsInstance<Text>()
        assertTrue(labels.all { it.convertLocalToSceneCoordinates(0f, 0f)[1] >= 0f && it.convertLocalToSceneCoordinates(0f, it.height)[1] <= game.engine.camera.height })
        // With no audio ad playing, its report button doesn't lie over the board and the menu.
        assertFalse(game.requireView().findViewById<android.view.View>(R.id.ad_report_button).isShown)

        val preview = children(screen).filterIsInstance<GameMenu>().single()
            .getButtonsProvider().getButtonSceneRect(MenuButton.PreviewBackground)!!
        PlayKit.tap(game, preview.centerX(), preview.centerY())
        idleUntil { ghost.isVisible }
        PlayKit.tap(game, preview.centerX(), preview.centerY())
        idleUntil { !ghost.isVisible }
    }

    @Test
    fun theTutorialPuzzleShowsItsDragHintUntilTheFirstDragAndItsHomeHintAtTheFinish() {
        val game = PlayKit.startGame(PlayKit.start())
        val screen = PlayKit.screen(game)
        val message = children(screen).filterIsInstance<WrappedMessagePopup>().single()
        assertTrue(message.alpha > 0f)

        // After its 3 s wait a hand moves again and again from the tray's piece onto the board.
        val handSize = game.resources.getDimension(R.dimen.tutorial_hand_size)
        val hand = children(screen).filterIsInstance<Sprite>().single { it !is AnimatedSprite && it.width == handSize }
        idleUntil { hand.entityModifierCount > 0 }
        val x = hand.x
        idleUntil { hand.x != x }

        // The first drag ends it: the message fades and goes, the hand at the end of its round.
        PlayKit.dragToItsPlace(game, PlayKit.topTrayPiece(game))
        idleUntil { message !in children(screen) && !hand.isVisible }

        // At the finish a hand points at the finish menu's home button.
        repeat(2) { PlayKit.dragToItsPlace(game, PlayKit.topTrayPiece(game)) }
        val finish = children(screen).filterIsInstance<FinishMenu>().single()
        idleUntil { finish.isVisible }
        assertTrue(finish.x + finish.homeBtn.x >= 0f)
        val home = children(screen).filterIsInstance<AnimatedSprite>().single()
        idleUntil { home.alpha == 1f && home.isAnimationRunning }
    }

    /** The music players MusicManager holds, one a track, by the track's URI. */
    @Suppress("UNCHECKED_CAST")
    private fun musicPlayers(): Map<String, ExoPlayer> {
        val manager = MusicManager::class.java.getDeclaredField("musicPlayer").apply { isAccessible = true }.get(MusicManager)
        return ExoMediaPlayerManager::class.java.getDeclaredField("players").apply { isAccessible = true }
            .get(manager) as Map<String, ExoPlayer>
    }

    @Test
    fun joinedPiecesPlayTheirSoundAndTheMenusMusicToggleStartsTheGamesMusic() {
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle())
        val screen = PlayKit.screen(game)
        assertTrue(musicPlayers().values.none { it.playWhenReady })

        // A piece dropped on its cell: the game asks for a connecting sound, which the sound pool
        // loads and, once it has loaded, plays.
        val player = MusicManager.getSoundManager()
        fun <T> field(name: String) = SoundPoolPlayer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(player) as T
        val pool = field<SoundPool>("soundPool")
        val loaded = field<Map<Int, Int>>("soundIds")
        val queued = field<List<ActiveSound>>("activeSounds")
        PlayKit.dragToItsPlace(game, PlayKit.topTrayPiece(game))
        val connect = listOf(R.raw.pieces_connect_1, R.raw.pieces_connect_2, R.raw.pieces_connect_3,
            R.raw.pieces_connect_pre_pre_last, R.raw.pieces_connect_pre_last, R.raw.pieces_connect_last)
        val sound = { loaded.keys.firstOrNull { it in connect } }
        idleUntil { sound() != null && synchronized(queued) { queued.any { it.soundId == loaded[sound()] } } }
        shadowOf(pool).notifyResourceLoaded(sound()!!, true)
        assertTrue(shadowOf(pool).wasResourcePlayed(sound()!!))

        // The music toggle in the game's menu: the game asks its music player for a track.
        val settings = children(screen).filterIsInstance<GameMenu>().single()
            .getButtonsProvider().getButtonSceneRect(MenuButton.Settings)!!
        PlayKit.tap(game, settings.centerX(), settings.centerY())
        idleUntil { (screen.childScene as? PuzzleMenuDialog)?.let { still(it) } == true }
        // The game's and its menu's labels read as words, not as their resource names ("Game menu home", "Menu music").
        assertTrue((entities(screen) + entities(screen.childScene)).filterIsInstance<Text>().none { Regex("(?i)(game )?menu .+").matches(it.text) })
        val music = entities(screen.childScene).filterIsInstance<CheckableLabeledButton>().single { button ->
            entities(button).filterIsInstance<Text>().any { it.text.toString().equals(game.getString(R.string.menu_music), ignoreCase = true) }
        }
        val centre = music.convertLocalToSceneCoordinates(music.width / 2, music.height / 2)
        PlayKit.tap(game, centre[0], centre[1])
        idleUntil { GameSettings.getInstance().isMusicEnabled && musicPlayers().values.any { it.playWhenReady } }
    }
}
