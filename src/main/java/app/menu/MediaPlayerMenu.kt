/*
 * Builds the options panel of media-player toggles: optional vibration, music, sound and optional
 * no-ads. A private helper turns two texture names and a string resource into a labeled, two-image
 * checkable button. createDialogMenuMediaPlayer creates the buttons and sums their widths with
 * margins and shadows into a panel width. It then centers that width inside targetRect and passes
 * everything to OptionsPanel, which starts above the top.
 */
package app.menu

import android.graphics.RectF
import app.ui.dialog.ElementBuilderScene
import app.ui.multistate.CheckableLabeledButton
import app.ui.multistate.CheckableToggle
import app.resource2.DimenResources
import app.resource2.StringResources
import resources.StyleResources
import org.andengine.entity.sprite.Sprite
import app.textures.TextureRegionRepository
import org.andengine.opengl.vbo.VertexBufferObjectManager

/**
 * The checked state shows the inactiveId image, while the normal state shows activeId.
 */
private fun createMediaPlayerButton(
    activeId: String,
    inactiveId: String,
    textRes: Int,
    scene: ElementBuilderScene,
    textureAtlasHolder: TextureRegionRepository,
    vertexBufferObjectManager: VertexBufferObjectManager
): CheckableLabeledButton {
    // Both images are square, with width and height taken from one dimension.
    scene.getDimension(DimenResources.game_menu_media_player_btn_image_size).let {width ->
        val imageNormal = Sprite(0f, 0f, width, width,
                textureAtlasHolder.getTextureRegion(activeId), vertexBufferObjectManager)
        val imageChecked = Sprite(0f, 0f, width, width,
                textureAtlasHolder.getTextureRegion(inactiveId), vertexBufferObjectManager)
        val toggle = CheckableToggle(imageNormal, imageChecked)
        // The label uses Kotlin's uppercase(), which does not depend on the device locale.
        val button =
            CheckableLabeledButton(
                toggle,
                scene.createTextWithStyle(
                scene.context.getString(textRes).uppercase(),
                StyleResources.game_menu_player_btn_text),
                scene.getDimension(DimenResources.game_menu_media_player_btn_text_margin_top),
                vertexBufferObjectManager)
                return button
    }
}


fun createDialogMenuMediaPlayer(targetRect: RectF,
                               isVibrationAvailable: Boolean,
                               isNeedShowNoAds: Boolean,
                               listener: OptionsPanel.OptionsListener,
                               scene: ElementBuilderScene,
                               isAudioAdEnabled: Boolean,
                               textureAtlasHolder: TextureRegionRepository,
                               vertexBufferObjectManager: VertexBufferObjectManager): OptionsPanel {

    // A null button is passed straight to OptionsPanel and adds no width below.
    val vibrationButton: CheckableLabeledButton? = if (isVibrationAvailable) {
        createMediaPlayerButton("game_menu_vibration_enabled_icon",
            "game_menu_vibration_disabled_icon",
            StringResources.menu_vibration,
            scene, textureAtlasHolder, vertexBufferObjectManager)
    } else null

    val musicButton: CheckableLabeledButton = createMediaPlayerButton(
        "game_menu_music_enabled_icon",
        "game_menu_music_disabled_icon",
        StringResources.menu_music,
        scene,
        textureAtlasHolder, vertexBufferObjectManager)

    val soundButton: CheckableLabeledButton = createMediaPlayerButton(
        "game_menu_sound_enabled_icon",
        "game_menu_sound_disabled_icon",
        StringResources.menu_sound,
        scene,
        textureAtlasHolder, vertexBufferObjectManager)

    // Both states use the same texture, so checking this button does not change its image.
    val noAdsButton: CheckableLabeledButton? = if (isNeedShowNoAds) {
        createMediaPlayerButton("game_menu_no_ads_icon",
            "game_menu_no_ads_icon",
            StringResources.menu_noads,
            scene,
            textureAtlasHolder, vertexBufferObjectManager)
    } else null

    val margin = scene.getDimension(DimenResources.game_menu_media_player_buttons_margin_h)
    val topMargin = scene.getDimension(DimenResources.game_menu_media_player_buttons_margin_top)
    // There is one margin before the first button and one after each button. Example: shadows 10
    // each, margin 20, buttons 100 wide, vibration on and no-ads off gives 10 + 120 + 20 + 120 +
    // 120 + 10 = 400.
    val playerPanelWidth = GameMenuPanel.leftShadow(scene) +
        (vibrationButton?.width?.plus(margin) ?: 0f) + margin +
        (musicButton.width + margin) +
        (soundButton.width + margin) +
        ((noAdsButton?.width?.plus(margin) ?: 0f) +
        GameMenuPanel.rightShadow(scene))

    val playerPanelHeight = scene.getDimension(DimenResources.game_menu_media_player_height)
    val playerPanelTotalHeight = scene.getDimension(DimenResources.game_menu_media_player_total_height)
    val marginV = scene.getDimension(DimenResources.game_menu_panel_margin_vertical)

    // Centers the panel inside targetRect. For example, left 0, width 1080 and panel width 400
    // give x = 340.
    val xPosition = targetRect.left + (targetRect.width() - playerPanelWidth) / 2

    // OptionsPanel receives null when audio ads are disabled.
    val audioAdDialogText = if (isAudioAdEnabled) StringResources.game_menu_audio_ad_text else null
    // The top is placed at minus the total height minus marginV, so the whole panel starts marginV
    // above y = 0.
    return OptionsPanel(xPosition, -playerPanelTotalHeight - marginV,
            playerPanelWidth, playerPanelHeight, playerPanelTotalHeight, scene,
            vertexBufferObjectManager,
            vibrationButton, musicButton, soundButton, noAdsButton,
            audioAdDialogText,
            topMargin, margin, listener)
}
