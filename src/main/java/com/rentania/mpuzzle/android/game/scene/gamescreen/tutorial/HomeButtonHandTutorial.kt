/*
 * Places an enlarged click-hint hand next to the finish menu's home button and passes start and
 * stop calls to HandClickTutorial. All positioning happens once, in init, from the menu's position
 * and dimension resources. The sprite is layered one z step above the buttons.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.tutorial

import app.menu.FinishMenu
import app.scene.GameScreen
import app.sprite.animated.AnimatedSprite
import app.resource2.DimenResources

/**
 * Анимация для рекомендации нажать на кнопку домой
 *
 * @param buttons ряд кнопок снизу
 * @param fromLeftSide позиция кнопки домой от левого края true, иначе false
 */
internal class HomeButtonHandTutorial(gameArea: GameScreen, buttons: FinishMenu,
                                      fromLeftSide: Boolean) {
    private val handTutorial: HandClickTutorial
    private val handSprite: AnimatedSprite

    init {
        val size = 1.3f * gameArea.getDimension(DimenResources.tutorial_hand_size) // больше обычного в 1.3 раза
        val offsetH = gameArea.getDimension(DimenResources.tutorial_home_offset_h)
        // Puts the hand on the chosen side of the button centre. With a centre of 500, offsetH 20
        // and size 130, the left side gives 500 + 20 - 130 = 390 and the right side gives 480.
        val offsetX = if(fromLeftSide)
            offsetH - size
        else
            -offsetH
        // Adds the menu position to homeBtn.x to get the button centre in the game screen's
        // coordinates.
        val positionX = buttons.x + buttons.homeBtn.x + buttons.homeBtn.width / 2.0f + offsetX
        val offsetY = gameArea.getDimension(DimenResources.tutorial_home_bottom_margin)
        // Offsets the hand from the button's y by the bottom-margin dimension.
        val positionY = buttons.y + buttons.homeBtn.y - offsetY
        handTutorial = HandClickTutorial(gameArea, buttons.zIndex + 1)
        handSprite = handTutorial.createSprite(size, positionX, positionY)
        // Mirrors the hand image when it sits on the left side.
        handSprite.isFlippedHorizontal = fromLeftSide
    }

    fun startClickAnimation(onAnimationStartedAction: () -> Unit = {}) {
        // Leaves needStartDelay at its default, so the hand appears after the 3 s delay.
        handTutorial.startClickAnimation(onAnimationStartedAction = onAnimationStartedAction)
    }

    fun stopClickAnimation() {
        handTutorial.stopClickAnimation()
    }

}
