/*
 * Shows a tutorial hint over the puzzle: a hand sprite sliding back and forth across one piece,
 * and a message centred on the piece board. Both entities are built fully transparent and attached
 * to the game area during construction, so they exist in the scene before any positioning.
 * updatePositions places them from the piece and board coordinates and starts the hand's slide and
 * the message's alpha tween. showHints then runs the fade-and-detach modifier on both, so it is
 * the step that takes them off the game area.
 */
package com.jaldavo.sdk.internal

import org.andengine.util.modifier.IModifier
import org.andengine.entity.Entity as AnimatedView
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceBoard
import com.rentania.utils.ModifierListenerAdapter
import com.rentania.utils.AppContext
import org.andengine.entity.IEntity

class TutorialOverlay(
    private val pieceBoard: PieceBoard,
    private val piece: PuzzleTile,
    private val gameArea: PuzzleGameScreen,
    private val mTextureAtlasHolder: ResourceLoader
) : TransitionScene2(
    gameArea.context,
    gameArea.assets,
    gameArea.engine
) {

    /**
     * Initialized before messageText, since property initializers run in declaration order.
     */
    private val handSprite: Fr4 =
        createHand(context.getDimension(DimenIds.tutorial_hand_size)).also {
            gameArea.attachChild(it)
        }

    private var messageText: PopupMessage = createMessage().also {
        gameArea.attachChild(it)
    }

    private fun createHand(size: Float): Fr4 {
        return Fr4(
            0F, 0F,
            size, size,
            mTextureAtlasHolder.getResourceById(HAND_KEY),
            vertexBufferManager
        ).also {
            // Starts invisible; only a registered alpha tween makes it show.
            it.alpha = 0F
            it.zIndex = 100
        }
    }

    private fun createMessage(): PopupMessage {
        val message = AppContext.getInstance().getString(StringIds.circle_game_tutorial_message)
        val maxWidth = AppContext.getInstance()
            .getFloatPxFromDimen(context, DimenIds.tutorial_popup_drag_message_width)
        return PopupMessage(
            message!!,
            maxWidth,
            gameArea.context,
            this
        ).apply {
            alpha = 0.0F
            zIndex = 100
        }
    }

    // Fades the entity out, then detaches it from the game area on the update thread.
    private fun fadeInAndShow(c: AnimatedView) {
        val appear = FloatTween(0.3F, 1.0F, 0.0F)
        appear.addListener(object : ModifierListenerAdapter<IEntity> {
            override fun onModifierFinished(
                modifier: IModifier<IEntity>, item: IEntity
            ) {
                engine.N { gameArea.removeChild(c) }
            }
        })
        // reset() is called before registering, so the new tween starts from the entity's reset
        // state rather than from earlier modifiers.
        c.reset()
        c.registerEntityModifier(appear)
    }

    // Fades the entity in.
    private fun pulse(c: AnimatedView) {
        c.registerEntityModifier(FloatTween(0.3F, 0.0F, 1.0F))
    }

    private fun moveHand(
        rightX: Float, rightY: Float,
        leftX: Float, leftY: Float
    ) {
        val raising = FloatTween(0.3F, 0.0F, 1.0F)
        // Combines the alpha raise with a group of two JC2 steps of 1.6 each whose start and end
        // coordinates are swapped relative to each other.
        val slide = CombinedModelifier(
            raising,
            AnimatorWrapper(
                ModifyGroup(
                    JC2(1.6f, rightX, leftX, rightY, leftY),
                    JC2(1.6F, leftX, rightX, leftY, rightY)
                )
            )
        )
        handSprite.registerEntityModifier(slide)
    }

    fun updatePositions() {
        // With a cell size of 100 and a hand width of 40, offY is 50 and offX 20. The right point
        // is then piece.screenX + 30 and the left one piece.screenX - 30, both at piece.screenY.
        val offX = handSprite.width / 2.0F
        val offY = piece.layout.cellSize / 2.0F
        val (rightX, rightY) = pieceBoard.toScreenCoords(
            piece.screenX + offY - offX,
            piece.screenY
        )!!
        val (leftX, leftY) = pieceBoard.toScreenCoords(
            piece.screenX - offY + offX,
            piece.screenY
        )!!
        handSprite.x = rightX
        handSprite.y = rightY
        moveHand(rightX, rightY, leftX, leftY)

        // The board centre in screen coordinates; the message is centred horizontally on cx, and
        // its y comes from a dimension resource.
        val (cx, cy) = pieceBoard.toScreenCoords(
            pieceBoard.width / 2.0F,
            pieceBoard.height / 2.0F
        )!!
        messageText.x = cx - messageText.width / 2.0F
        messageText.y = context.getDimension(DimenIds.tutorial_circle_message_m_t)
        pulse(messageText)
    }

    /**
     * Runs the same tween-then-remove sequence on both entities, so each ends up detached from the
     * game area.
     */
    fun showHints() {
        fadeInAndShow(handSprite)
        fadeInAndShow(messageText)
    }

    companion object {
        private const val HAND_KEY = "tutorial_hand"
    }
}
