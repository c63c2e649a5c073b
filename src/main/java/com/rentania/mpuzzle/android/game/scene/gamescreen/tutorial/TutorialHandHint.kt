package com.rentania.mpuzzle.android.game.scene.gamescreen.tutorial

import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.LoopEntityModifier
import org.andengine.entity.modifier.MoveModifier
import org.andengine.entity.modifier.ParallelEntityModifier
import org.andengine.entity.modifier.SequenceEntityModifier as SequenceModifier
import app.game.board.Piece
import app.game.sprite.GameSceneLayer
import app.popup.WrappedMessagePopup
import app.scene.GameScreen
import org.andengine.entity.sprite.Sprite
import app.textures.TextureRegionRepository
import app.ui.dialog.Dialog2
import com.rentania.utils.AppContext
import com.rentania.utils.ModifierListenerAdapter
import com.rentania.utils.getResDimen
import app.resource2.DimenResources
import app.resource2.StringResources
import org.andengine.util.modifier.IModifier
import org.andengine.entity.Entity as ButtonSprite
import org.andengine.entity.IEntity as Entity

class TutorialHandHint(private val pieceBoard: GameSceneLayer,
                       private val piece: Piece,
                       private val gameArea: GameScreen,
                       private val mTextureAtlasHolder: TextureRegionRepository) :
    Dialog2(gameArea.context, gameArea.assetManager, gameArea.engine) {

    /**
     * The hand is square, sized from tutorial_hand_size; it and the popup start fully transparent
     * and drawn above siblings (zIndex 100) until start() fades them in.
     */
    private val handSprite: Sprite = createHand(
        context.getResDimen(DimenResources.tutorial_hand_size)
    )
    private var messagePopup = createMessage()

    init {
        gameArea.attachChild(handSprite)
        gameArea.attachChild(messagePopup)
    }

    private fun createHand(size: Float) = Sprite(0f,
        0f,
        size,
        size,
        mTextureAtlasHolder.getTextureRegion("tutorial_hand"),
        vertexBufferObjectManager).apply {
        alpha = 0f
        zIndex = 100
    }

    private fun createMessage(): WrappedMessagePopup {
        val msg = AppContext.instance.getString(StringResources.circle_game_tutorial_message)
        val width = AppContext.instance.getDimension(
            context,
            DimenResources.tutorial_popup_drag_message_width
        )
        // Throws if the string lookup returns null.
        return WrappedMessagePopup(msg!!, width, gameArea.context, this).apply {
            alpha = 0f
            zIndex = 100
        }
    }

    private fun fadeOutAndRemove(sprite: ButtonSprite) {
        val fadeOut = AlphaModifier(Constants.FADE_DURATION, 1f, 0f)
        fadeOut.addModifierListener(object : ModifierListenerAdapter<Entity>() {
            // The detach is queued onto the engine update thread instead of running directly
            // inside the modifier callback.
            override fun onModifierFinished(modifier: IModifier<Entity>, item: Entity) =
                mEngine.runOnUpdateThread { gameArea.detachChild(sprite) }
        })
        // Clearing first drops the looping slide and any fade-in, so only the fade-out runs.
        sprite.clearEntityModifiers()
        sprite.registerEntityModifier(fadeOut)
    }

    private fun fadeIn(entity: ButtonSprite) = entity.registerEntityModifier(AlphaModifier(Constants.FADE_DURATION, 0f, 1f))

    private fun moveHand(xSrc: Float, ySrc: Float, xAim: Float, yAim: Float) {
        // alpha
        val alpha = AlphaModifier(Constants.FADE_DURATION, 0f, 1f)

        // slide
        val slideRight = MoveModifier(Constants.MOVE_DURATION, xSrc, xAim, ySrc, yAim)
        val slideLeft =  MoveModifier(Constants.MOVE_DURATION, xAim, xSrc, yAim, ySrc)
        // One out-and-back pass takes 2 × 1.6 = 3.2 s; LoopEntityModifier repeats it without end
        // while the 0.3 s fade-in runs alongside.
        val slideHand = SequenceModifier(slideRight, slideLeft)
        val addHand = LoopEntityModifier(slideHand)

        // apply
        handSprite.registerEntityModifier(ParallelEntityModifier(alpha, addHand))
    }

    fun start() {
        // counts
        val handOffset = handSprite.width / 2
        // Example: piece.x 100, piece width 80, hand width 40 gives xPieceCenter 140 and xLeft
        // 120.
        val xOffset = piece.pieceInfo.width / 2
        val xPieceCenter = piece.x + xOffset
        val y = piece.y

        // start coords
        val xLeft = xPieceCenter - handOffset
        val xTemp = xLeft
        // Coordinates are local to the piece board and are converted because the hand hangs off
        // gameArea; the !! throws if conversion yields null.
        val (handLocalX, handLocalY) = pieceBoard.convertLocalToSceneCoordinates(xTemp, y)!!

        // end coords
        val xRight = piece.x - xOffset + handOffset
        val xTemp2 = xRight
        val (handLocalXAim, handLocalYAim) = pieceBoard.convertLocalToSceneCoordinates(xTemp2, y)!!

        // set hand
        handSprite.run {
            x =  handLocalX
            this.y = handLocalY
        }
        moveHand(handLocalX, handLocalY, handLocalXAim, handLocalYAim)

        // show message
        val (gameAreaCenterX, gameAreaCenterY) = pieceBoard.convertLocalToSceneCoordinates(pieceBoard.width / 2, pieceBoard.height / 2)!!
        // The popup is centred horizontally on the board; its top is a fixed dimension, not tied
        // to the board.
        messagePopup.x = gameAreaCenterX - messagePopup.width / 2
        messagePopup.y = context.getResDimen(DimenResources.tutorial_circle_message_m_t)
        fadeIn(messagePopup)
    }

    fun stop() {
        fadeOutAndRemove(handSprite)
        fadeOutAndRemove(messagePopup)
    }

    companion object {
        private object Constants {
            const val MOVE_DURATION = 1.6f
            const val FADE_DURATION = 0.3f
        }
    }
}
