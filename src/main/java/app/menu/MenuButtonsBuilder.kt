package app.menu

import app.resource2.DimenResources
import app.resource2.StringResources
import app.textures.TextureRegionRepository
import app.ui.button.HandlerButtonListener
import app.ui.multistate.LabeledButton
import app.ui.multistate.MultiStateButton
import com.rentania.mpuzzle.android.game.data.PreviewType
import com.rentania.utils.Size2
import io.reactivex.subjects.Subject
import listitems.ButtonAreaItem
import listitems.ClickEvent
import listitems.EmptyItem
import listitems.ErrorItem
import listitems.FooterItem
import listitems.GameDataItem
import listitems.GameParamItem
import listitems.HeaderItem
import menu.button.ButtonMenuItem
import menu.button.SpriteButtonMenuItem
import menu.button.StateButtonMenuItem
import menu.button.TextButtonMenuItem
import org.andengine.engine.handler.timer.TimerHandler
import org.andengine.entity.Entity
import org.andengine.opengl.vbo.VertexBufferObjectManager

/**
 * Builds the game menu's buttons: each button whose flag is set, in the order Home, Settings,
 * Zoom, Magnet, Edges, PreviewBackground, PreviewPicture. A press emits its click event on the
 * click subject: Home EmptyItem, Settings FooterItem, Zoom HeaderItem, Magnet ButtonAreaItem with
 * the pressed button, Edges ErrorItem, the background preview GameDataItem and the picture preview
 * GameParamItem with the preview type the button switched to.
 */
class MenuButtonsBuilder(
    private val vboManager: VertexBufferObjectManager,
    private val textureAtlasHolder: TextureRegionRepository
) {
    private var clickSubject: Subject<ClickEvent>? = null

    private var homeRequired = false
    private var settingsRequired = false
    private var zoomRequired = false
    private var magnetRequired = false
    private var edgeRequired = false
    private var previewBackgroundRequired = false
    private var previewPictureRequired = false

    fun withHomeRequired(value: Boolean) = apply { homeRequired = value }

    fun withSettingsRequired(value: Boolean) = apply { settingsRequired = value }

    fun withZoomRequired(value: Boolean) = apply { zoomRequired = value }

    fun withMagnetRequired(value: Boolean) = apply { magnetRequired = value }

    fun withEdgeRequired(value: Boolean) = apply { edgeRequired = value }

    fun withPreviewBackgroundRequired(value: Boolean) = apply { previewBackgroundRequired = value }

    fun withPreviewPictureRequired(value: Boolean) = apply { previewPictureRequired = value }

    fun withClickListener(subject: Subject<ClickEvent>?) = apply { clickSubject = subject }

    private fun emitting(event: (Entity) -> ClickEvent) = object : HandlerButtonListener() {
        override fun onClick(button: Entity) {
            clickSubject?.onNext(event(button))
        }
    }

    fun build(): Map<MenuButton, ButtonMenuItem<*>> {
        val buttons = LinkedHashMap<MenuButton, ButtonMenuItem<*>>()
        // Home, settings and zoom have the common size; the boosters have their own.
        val commonSize = Size2(DimenResources.game_buttons_common_button_width, DimenResources.game_buttons_common_button_height)
        val boosterSize = Size2(DimenResources.game_buttons_booster_button_width, DimenResources.game_buttons_booster_button_height)

        if (homeRequired) {
            buttons[MenuButton.Home] = SpriteButtonMenuItem(
                "game_screen_menu_button_home", "game_screen_menu_button_home_pressed",
                StringResources.game_menu_btn_home, DimenResources.game_menu_btn_text_common_m_t,
                textureAtlasHolder, vboManager, emitting { EmptyItem() }
            ).apply { setSize(commonSize) }
        }
        if (settingsRequired) {
            buttons[MenuButton.Settings] = SpriteButtonMenuItem(
                "game_screen_menu_button_settings", "game_screen_menu_button_settings_pressed",
                StringResources.game_menu_btn_settings, DimenResources.game_menu_btn_text_common_m_t,
                textureAtlasHolder, vboManager, emitting { FooterItem() }
            ).apply { setSize(commonSize) }
        }
        if (zoomRequired) {
            buttons[MenuButton.Zoom] = StateButtonMenuItem(
                StringResources.game_menu_btn_scale, DimenResources.game_menu_btn_text_common_m_t,
                textureAtlasHolder, vboManager, object : HandlerButtonListener() {
                    override fun onClick(button: Entity) {
                        // The zoom button flips between zoom in (0) and zoom out (1) and stays
                        // locked for 0.6 s, so quick taps cannot stack zoom animations.
                        val zoom = button as MultiStateButton
                        zoom.setEnabled(false)
                        zoom.stateIndex = if (zoom.stateIndex == 0) 1 else 0
                        zoom.registerUpdateHandler(TimerHandler(0.6f) { handler ->
                            zoom.unregisterUpdateHandler(handler)
                            zoom.setEnabled(true)
                        })
                        clickSubject?.onNext(HeaderItem())
                    }
                }
            ).apply {
                setSize(commonSize)
                addState(0, "game_screen_menu_button_zoom_in_pressed", "game_screen_menu_button_zoom_in")
                addState(1, "game_screen_menu_button_zoom_out_pressed", "game_screen_menu_button_zoom_out")
            }
        }
        if (magnetRequired) {
            buttons[MenuButton.Magnet] = SpriteButtonMenuItem(
                "game_screen_menu_button_magnet", "game_screen_menu_button_magnet_pressed",
                StringResources.game_menu_btn_magnet, DimenResources.game_menu_btn_text_booster_m_t,
                textureAtlasHolder, vboManager, emitting { ButtonAreaItem(it as LabeledButton) }
            ).apply { setSize(boosterSize) }
        }
        if (edgeRequired) {
            buttons[MenuButton.Edges] = TextButtonMenuItem(
                "game_screen_menu_button_edge_pressed", "game_screen_menu_button_edge",
                StringResources.game_menu_btn_edge, DimenResources.game_menu_btn_text_booster_m_t,
                textureAtlasHolder, vboManager, emitting { ErrorItem() }
            ).apply { setSize(boosterSize) }
        }
        if (previewBackgroundRequired) {
            buttons[MenuButton.PreviewBackground] = StateButtonMenuItem(
                StringResources.game_menu_btn_preview, DimenResources.game_menu_btn_text_booster_m_t,
                textureAtlasHolder, vboManager, emitting {
                    GameDataItem(nextPreview(it as MultiStateButton, PreviewType.BACKGROUND))
                }
            ).apply {
                setSize(boosterSize)
                addState(PreviewType.NONE.id, "game_screen_menu_button_preview")
                addState(PreviewType.BACKGROUND.id, "game_screen_menu_button_preview_pressed")
            }
        }
        if (previewPictureRequired) {
            buttons[MenuButton.PreviewPicture] = StateButtonMenuItem(
                StringResources.game_menu_popup_preview, DimenResources.game_menu_btn_text_booster_m_t,
                textureAtlasHolder, vboManager, emitting {
                    GameParamItem(nextPreview(it as MultiStateButton, PreviewType.POPUP))
                }
            ).apply {
                setSize(boosterSize)
                addState(PreviewType.NONE.id, "game_screen_menu_button_popup_preview")
                addState(PreviewType.POPUP.id, "game_screen_menu_button_popup_preview_pressed")
            }
        }
        return buttons
    }

    /**
     * A press on a preview button switches its preview on, or off when it already shows it.
     */
    private fun nextPreview(button: MultiStateButton, preview: PreviewType): PreviewType =
        if (button.stateIndex == preview.id) PreviewType.NONE else preview
}
