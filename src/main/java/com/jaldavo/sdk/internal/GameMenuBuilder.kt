/*
 * Builds the game screen's menu buttons from on/off flags, and each tapped button sends a click
 * event through an optional subject. Callers chain the setters, which only record a flag or the
 * subject and return the same builder, and then call buildButtons, which creates one button per
 * enabled flag. Tap handlers read the subject when the tap happens, so a subject set or cleared
 * after building still applies. The zoom and preview handlers find their own button again in the
 * map being built and read its toggle when tapped.
 */
package com.jaldavo.sdk.internal
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager
import listitems.ButtonAreaItem
import listitems.ClickEvent

class GameMenuBuilder(
    private val vboManager: BufferManager,
    private val textureAtlasHolder: ResourceLoader
) {
    /**
     * A null subject makes every tap handler emit nothing, with no error.
     */
    private var subject: ClickSubject<ClickEvent>? = null

    /**
     * All flags start false, so buildButtons on an unconfigured builder returns an empty map.
     */
    private var showHome = false
    private var showSettings = false
    private var showEdges = false
    private var showPreview = false
    /**
     * Has effect only when showPreview is also true, because the popup button is built inside the
     * preview branch.
     */
    private var showPopupPreview = false
    private var showZoom = false
    private var showMagnet = false

    fun setSubject(subject: ClickSubject<ClickEvent>?): GameMenuBuilder {
        this.subject = subject
        return this
    }

    fun setShowEdges(value: Boolean): GameMenuBuilder {
        showEdges = value
        return this
    }

    fun setShowHome(value: Boolean): GameMenuBuilder {
        showHome = value
        return this
    }

    fun setShowMagnet(value: Boolean): GameMenuBuilder {
        showMagnet = value
        return this
    }

    fun setShowPreview(value: Boolean): GameMenuBuilder {
        showPreview = value
        return this
    }

    fun setShowPopupPreview(value: Boolean): GameMenuBuilder {
        showPopupPreview = value
        return this
    }

    fun setShowSettings(value: Boolean): GameMenuBuilder {
        showSettings = value
        return this
    }

    fun setShowZoom(value: Boolean): GameMenuBuilder {
        showZoom = value
        return this
    }

    /**
     * Each call creates new button objects. The LinkedHashMap keeps the insertion order Home,
     * Settings, Zoom, Magnet, Edges, PreviewBackground, PreviewPicture. For example, with only
     * showHome and showZoom set, the result is Home followed by Zoom.
     */
    fun buildButtons(): Map<EditorMenuItem, MenuButton<*>> {
        val buttons = LinkedHashMap<EditorMenuItem, MenuButton<*>>()
        // Home, settings and zoom use this size; magnet, edges and both preview buttons use the
        // booster size below.
        val commonIconSize = Size4(
            DimenIds5.game_buttons_common_button_width,
            DimenIds5.game_buttons_common_button_height
        )
        val boosterIconSize = Size4(
            DimenIds5.game_buttons_booster_button_width,
            DimenIds5.game_buttons_booster_button_height
        )
        if (showHome) {
            val home = TextureMenuButton(
                "game_screen_menu_button_home",
                "game_screen_menu_button_home_pressed",
                StringIds2.game_menu_btn_home,
                DimenIds5.game_menu_btn_text_common_m_t,
                textureAtlasHolder,
                vboManager,
                object : ClickTrackingHandler() {
                    override fun onPressed(pSpriteButton: ButtonSprite2) {
                        // A new event object is created for every tap.
                        subject?.emit(EmptyPlaceholder7())
                    }
                }
            ).apply { setIconSize(commonIconSize) }
            buttons[EditorMenuItem.Home] = home
        }
        if (showSettings) {
            val settings = TextureMenuButton(
                "game_screen_menu_button_settings",
                "game_screen_menu_button_settings_pressed",
                StringIds2.game_menu_btn_settings,
                DimenIds5.game_menu_btn_text_common_m_t,
                textureAtlasHolder,
                vboManager,
                object : ClickTrackingHandler() {
                    override fun onPressed(pSpriteButton: ButtonSprite2) {
                        subject?.emit(EmptyInterceptor())
                    }
                }
            ).apply { setIconSize(commonIconSize) }
            buttons[EditorMenuItem.Settings] = settings
        }

        if (showZoom) {
            // The listener gets the map that is still being built; it looks up EditorMenuItem.Zoom
            // only when tapped, and by then the entry is stored.
            val zoom = SectionedRequest(
                StringIds2.game_menu_btn_scale,
                DimenIds5.game_menu_btn_text_common_m_t,
                textureAtlasHolder,
                vboManager,
                ZoomButtonListener(buttons, this)
            ).apply {
                setIconSize(commonIconSize)
                // Here the pressed texture name comes before the normal one, the reverse of the
                // TextureMenuButton order used for home.
                addEntryWithLabel(0, "game_screen_menu_button_zoom_in_pressed", "game_screen_menu_button_zoom_in")
                addEntryWithLabel(1, "game_screen_menu_button_zoom_out_pressed", "game_screen_menu_button_zoom_out")
            }
            buttons[EditorMenuItem.Zoom] = zoom
        }
        if (showMagnet) {
            val magnet = TextureMenuButton(
                "game_screen_menu_button_magnet",
                "game_screen_menu_button_magnet_pressed",
                StringIds2.game_menu_btn_magnet,
                DimenIds5.game_menu_btn_text_booster_m_t,
                textureAtlasHolder,
                vboManager,
                object : ClickTrackingHandler() {
                    override fun onPressed(entity: ButtonSprite2) {
                        // The tapped sprite is cast to ButtonArea, so a sprite of any other type
                        // throws ClassCastException.
                        subject?.emit(ButtonAreaItem(entity as ButtonArea))
                    }
                }
            ).apply { setIconSize(boosterIconSize) }
            buttons[EditorMenuItem.Magnet] = magnet
        }
        if (showEdges) {
            // Like the zoom entries, this button takes its pressed texture name first.
            val edges = ResultRequest(
                "game_screen_menu_button_edge_pressed",
                "game_screen_menu_button_edge",
                StringIds2.game_menu_btn_edge,
                DimenIds5.game_menu_btn_text_booster_m_t,
                textureAtlasHolder,
                vboManager,
                object : ClickTrackingHandler() {
                    override fun onPressed(pSpriteButton: ButtonSprite2) {
                        subject?.emit(NoOpMarker2())
                    }
                }
            ).apply { setIconSize(boosterIconSize) }
            buttons[EditorMenuItem.Edges] = edges
        }
        if (showPreview) {
            val previewBackground = SectionedRequest(
                StringIds2.game_menu_btn_preview,
                DimenIds5.game_menu_btn_text_booster_m_t,
                textureAtlasHolder,
                vboManager,
                object : ClickTrackingHandler() {
                    override fun onPressed(pSpriteButton: ButtonSprite2) {
                        subject?.let { rxSubject ->
                            val button = buttons[EditorMenuItem.PreviewBackground]!!
                            // The toggle's current id is mapped back to a preview type through
                            // ClickParams.getPreviewTypeById, using the NONE and BACKGROUND ids
                            // registered below.
                            val toggle = button.view as ToggleView2
                            rxSubject.emit(
                                ClickEventParams(
                                    ClickParams.getPreviewTypeById(toggle.getToggleId())
                                )
                            )
                        }
                    }
                }
            ).apply {
                setIconSize(boosterIconSize)
                addEntry(ClickParams.NONE.getTypeId(), "game_screen_menu_button_preview")
                addEntry(ClickParams.BACKGROUND.getTypeId(), "game_screen_menu_button_preview_pressed")
            }
            buttons[EditorMenuItem.PreviewBackground] = previewBackground
            // The popup button exists only alongside the background preview button, and its type
            // ids are NONE and POPUP.
            if (showPopupPreview) {
                val coverPreviewItems = SectionedRequest(
                    StringIds2.game_menu_popup_preview,
                    DimenIds5.game_menu_btn_text_booster_m_t,
                    textureAtlasHolder,
                    vboManager,
                    object : ClickTrackingHandler() {
                        override fun onPressed(pSpriteButton: ButtonSprite2) {
                            subject?.let { rxSubject ->
                                val button = buttons[EditorMenuItem.PreviewPicture]!!
                                val toggle = button.view as ToggleView2
                                rxSubject.emit(
                                    PreviewTypeCommand(
                                        ClickParams.getPreviewTypeById(toggle.getToggleId())
                                    )
                                )
                            }
                        }
                    }
                ).apply {
                    setIconSize(boosterIconSize)
                    addEntry(ClickParams.NONE.getTypeId(), "game_screen_menu_button_popup_preview")
                    addEntry(ClickParams.POPUP.getTypeId(), "game_screen_menu_button_popup_preview_pressed")
                }
                buttons[EditorMenuItem.PreviewPicture] = coverPreviewItems
            }
        }
        return buttons
    }

    /**
     * This is a nested class, not inner, so the builder is passed in so that its subject can be
     * reached when tapped.
     */
    class ZoomButtonListener(
        private val map: LinkedHashMap<EditorMenuItem, MenuButton<*>>,
        private val builder: GameMenuBuilder
    ) : ClickTrackingHandler() {

        override fun onPressed(pSpriteButton: ButtonSprite2) {
            val button = map[EditorMenuItem.Zoom]!!
            val toggle = button.view as ToggleView2
            val builder = this.builder
            // Block repeated taps until the 0.6 s timer re-enables the button.
            toggle.isEnabled = false
            // The listener switches the toggle state itself before the event goes out, and the
            // emitted NoOpCallback2 carries no zoom direction.
            toggle.toggleState()
            toggle.registerUpdateHandler(TimedCallback(0.6f) { n ->
                enableButton(toggle, n)
            })
            builder.subject?.emit(NoOpCallback2())
        }

        companion object {

            /**
             * The timer argument is not read; the handler only restores isEnabled.
             */
            private fun enableButton(mt: ToggleView2, n: TimedCallback) {
                mt.isEnabled = true
            }
        }
    }

    companion object
}
