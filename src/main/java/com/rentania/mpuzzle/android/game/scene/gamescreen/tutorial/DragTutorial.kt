/*
 * Shows a drag hint for placing a tray piece on the board: a hand sprite and a ray sprite move and
 * fade in a loop, with a text popup above the game area. The constructor picks the piece, places
 * both sprites and attaches them. startDragAnimation starts the loops after a delay, and only if
 * needDragTutorial is still true. stop() clears that flag and fades out the popup; the looping
 * modifiers read the flag to hide their sprites, so the flag is the one piece of state that stops
 * the animation.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.tutorial

import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.DelayModifier
import org.andengine.entity.modifier.MoveModifier
import org.andengine.entity.modifier.ParallelEntityModifier
import org.andengine.entity.modifier.ScaleModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import org.andengine.entity.modifier.LoopEntityModifier
import app.game.board.Piece
import app.game.sprite.GameSceneLayer
import app.game.sprite.PieceList
import app.popup.WrappedMessagePopup
import app.resource2.DimenResources
import app.resource2.StringResources
import app.scene.GameScreen
import app.scene.TrayInfo
import org.andengine.entity.sprite.Sprite
import app.textures.TextureRegionRepository
import app.ui.dialog.Dialog2
import app.ui.dialog.ElementBuilderScene
import com.rentania.mpuzzle.android.game.data.FloatPoint
import com.rentania.utils.AppContext
import com.rentania.utils.ModifierListenerAdapter
import android.graphics.PointF
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.andengine.util.modifier.IModifier
import org.andengine.entity.IEntity
import kotlin.math.acos

/**
 * Takes targetPieceList only to choose the piece and the starting point; the list itself is not
 * kept.
 */
internal class DragTutorial(private val trayInfo: TrayInfo,
                            private val gameArea: GameScreen,
                            private val pieceBoard: GameSceneLayer,
                            private val isTutorial: Boolean,
                            private val mTextureAtlasHolder: TextureRegionRepository,
                            targetPieceList: PieceList) :
    Dialog2(gameArea.context, gameArea.assetManager, gameArea.engine) {

    /**
     * Set by showMessagePopup and faded out by hideMessagePopup; it stays null until the popup is
     * shown.
     */
    private var messagePopup: WrappedMessagePopup? = null

    private val handSprite: Sprite = createHandSprite(gameArea, gameArea.getDimension(DimenResources.tutorial_hand_size))
    private val raySprite: Sprite = createRaySprite(gameArea)

    /**
     * Becomes true only when the tray list has pieces, and stays false after stop().
     * startDragAnimation and the looping modifiers read it to decide whether to keep running.
     */
    var needDragTutorial = false
    /**
     * Assigned only when the list is non-empty. Code that reads it must be guarded by
     * needDragTutorial, or it throws.
     */
    private lateinit var selectedPiece: Piece

    /**
     * Horizontal distance, a third of the game area width, that the hand and ray travel outside
     * tutorial mode.
     */
    private val offsetX = gameArea.widthGameArea / 3.0f

    init {
        val startPoint = FloatPoint()

        if (targetPieceList.pieceShapes.isNotEmpty()) {
            needDragTutorial = true

            // Prefers the second piece but falls back to the first. Size 1 gives coerceIn(0, 0) =
            // 0, and size 5 gives 1.
            val pieceNum = 1.coerceIn(0, targetPieceList.pieceShapes.size - 1)
            val pieceShape = targetPieceList.pieceShapes[pieceNum]
            selectedPiece = pieceShape.piece
            startPoint.x = targetPieceList.x
            startPoint.y = pieceShape.y
        }

        raySprite.alpha = 0.0f
        // Pins the left end of the ray, so the X scale in animateRay grows it outward from the
        // start point.
        raySprite.setScaleCenterX(0.0f)
        raySprite.x = startPoint.x
        raySprite.y = startPoint.y
        // Rotating about the same left end keeps that end on the start point while it points
        // toward the piece.
        raySprite.setRotationCenter(0.0f, 0.0f)

        if (isTutorial && needDragTutorial) {
            val point = pieceBoard.convertLocalToSceneCoordinates(selectedPiece.imageX, selectedPiece.imageY)
            // computeAngle adds 90, so subtracting 90 leaves the plain atan2 angle in degrees.
            // That angle lines up the ray's long side (c_width along x) with the direction to the
            // piece.
            raySprite.rotation = computeAngle(raySprite.x, raySprite.y, point[0], point[1]) - 90f
        }
        gameArea.attachChild(raySprite)

        handSprite.alpha = 0.0f
        handSprite.x = startPoint.x
        handSprite.y = startPoint.y
        gameArea.attachChild(handSprite)

    }

    private fun createHandSprite(scene: ElementBuilderScene, size: Float): Sprite {
        return Sprite(0.0f, 0.0f, size, size, mTextureAtlasHolder.getTextureRegion("tutorial_hand"),
            scene.vertexBufferObjectManager)
    }

    private fun createRaySprite(scene: ElementBuilderScene): Sprite {

        return Sprite(0.0f, 0.0f, c_width, c_height,
            mTextureAtlasHolder.getTextureRegion("tutorial_ray"), scene.vertexBufferObjectManager)
    }

    /**
     * Returns the hand's destination. In tutorial mode it is the selected piece's board position
     * converted to scene coordinates; otherwise it is offsetX to the left of the hand.
     */
    private fun getStartPoint(): PointF {
        if (isTutorial) {
            val point = pieceBoard.convertLocalToSceneCoordinates(selectedPiece.imageX, selectedPiece.imageY)
            return PointF(point[0], point[1])
        }
        return PointF(handSprite.x - offsetX, handSprite.y)
    }

    /**
     * Returns the ray's destination, worked out the same way as getStartPoint but from the ray's
     * current position.
     */
    private fun getEndPoint(): PointF {
        if (isTutorial) {
            val point = pieceBoard.convertLocalToSceneCoordinates(selectedPiece.imageX, selectedPiece.imageY)
            return PointF(point[0], point[1])
        }
        return PointF(raySprite.x - offsetX, raySprite.y)
    }

    private fun hideMessagePopup() {
        // Does nothing if the popup was never shown.
        messagePopup?.let { messagePopup ->
            messagePopup.clearEntityModifiers()
            val alphaModifier = AlphaModifier(0.3f, 1.0f, 0.0f)
            alphaModifier.addModifierListener(object : ModifierListenerAdapter<IEntity>() {
                override fun onModifierFinished(modifier: IModifier<IEntity>, item: IEntity) {
                    // Posts the detach to the update thread instead of removing the popup inside
                    // the modifier callback. The popup is detached only after its 0.3 s fade-out
                    // ends.
                    engine.runOnUpdateThread { gameArea.detachChild(messagePopup) }
                }
            })
            messagePopup.registerEntityModifier(alphaModifier)
        }
    }

    /**
     * Вычислить угол в градусах относительно оси OY, если координатам точки:
     * @param startX относительно сцены
     * @param startY относительно сцены
     * @param finX   относительно сцены
     * @param finY   относительно сцены
     */
    private fun computeAngle(startX: Float, startY: Float, finX: Float, finY: Float): Float {

        // Measured clockwise from the upward vertical; atan2 keeps the sign of both parts and is
        // defined when dy is 0. For dx = 3 and dy = 4 this gives about 143.13 degrees.
        return (Math.atan2((finY - startY).toDouble(), (finX - startX).toDouble()) * 180 / Math.PI + 90).toFloat()
    }

    private fun animateHand(finishPoint: PointF, onAnimationStarted: () -> Unit) {
        // The start coordinates are read once, here. Each pass of the loop moves the hand again
        // from this same point.
        val moveModifier = MoveModifier(0.8f, handSprite.x, finishPoint.x, handSprite.y, finishPoint.y)
        moveModifier.addModifierListener(object : ModifierListenerAdapter<IEntity>() {
            override fun onModifierStarted(modifier: IModifier<IEntity>, item: IEntity) {
                handSprite.alpha = 1.0f
            }
        })

        val alphaModifier = AlphaModifier(0.8f, 1.0f, 0.0f)
        val delayModifier = DelayModifier(0.2f)

        // Each pass runs 0.8 s of movement, 0.8 s of fade-out and a 0.2 s pause, 1.8 s in total.
        val parall = SequenceEntityModifier(moveModifier, alphaModifier, delayModifier)
        parall.addModifierListener(object : ModifierListenerAdapter<IEntity>() {
            override fun onModifierStarted(modifier: IModifier<IEntity>, item: IEntity) {
                // Lets stop() end the loop. Once the flag is false, the next start of this
                // sequence clears the modifiers and hides the hand.
                if (!needDragTutorial) {
                    handSprite.clearEntityModifiers()
                    handSprite.isVisible = false
                }
            }
        })

        val looping = LoopEntityModifier(parall).apply {
            addModifierListener(object : ModifierListenerAdapter<IEntity>() {
                override fun onModifierStarted(modifier: IModifier<IEntity>, item: IEntity) {
                    // Calls the caller's callback when the loop starts, and only if the tutorial
                    // is still needed.
                    if (needDragTutorial) {
                        onAnimationStarted()
                    }
                }
            })
        }
        handSprite.registerEntityModifier(looping)
    }

    private fun animateRay(finishPoint: PointF) {

        // Must come before the ScaleModifier is built, because that modifier reads scaleX as its
        // start value; the ray therefore grows from 0 to full width.
        raySprite.scaleX = 0f
        val moveModifier = MoveModifier(0.8f, raySprite.x, finishPoint.x, raySprite.y, finishPoint.y)
        val scaleModifier = ScaleModifier(0.8f, raySprite.scaleX, 1.0f, raySprite.scaleY, 1.0f)
        val parallelEntityModifier = ParallelEntityModifier(moveModifier, scaleModifier)
        parallelEntityModifier.addModifierListener(object : ModifierListenerAdapter<IEntity>() {
            override fun onModifierStarted(modifier: IModifier<IEntity>, item: IEntity) {
                raySprite.alpha = 1.0f
            }
        })

        val alphaModifier = AlphaModifier(0.8f, 1.0f, 0.0f)
        val delayModifier = DelayModifier(0.2f)

        // Same 1.8 s cycle as the hand. Here the movement and the growth run in parallel, so the
        // ray stretches while it slides.
        val parall = SequenceEntityModifier(parallelEntityModifier, alphaModifier, delayModifier)
        parall.addModifierListener(object : ModifierListenerAdapter<IEntity>() {
            override fun onModifierStarted(modifier: IModifier<IEntity>, item: IEntity) {
                if (!needDragTutorial) {
                    raySprite.clearEntityModifiers()
                    raySprite.isVisible = false
                }
            }
        })

        val looping = LoopEntityModifier(parall)
        raySprite.registerEntityModifier(looping)
    }

    /**
     * Clears any earlier loops so a repeated start does not stack modifiers on the sprites.
     */
    private fun stopAnimations() {
        handSprite.clearEntityModifiers()
        raySprite.clearEntityModifiers()
    }

    fun showMessagePopup() {
        val messageText = AppContext.getInstance().getString(StringResources.drag_tutorial_description_to_place)
        val textWidth = AppContext.getInstance().getDimension(context,
            DimenResources.tutorial_popup_drag_message_width)
        // The !! throws if the string lookup returns null.
        val messagePopup = WrappedMessagePopup(messageText!!, textWidth, gameArea.context, this)
        this.messagePopup = messagePopup

        // Centres the popup over the game area to the right of the menu panel. With a panel of
        // 200, an area of 800 and a popup of 300, x = 200 + 400 - 150 = 450.
        messagePopup.x = trayInfo.getMenuPanelSize() + gameArea.widthGameArea / 2.0f - messagePopup.width / 2.0f
        messagePopup.y = messagePopup.height / 2.0f
        messagePopup.alpha = 0.0f

        gameArea.attachChild(messagePopup)

        // Fades the popup in over 0.3 s, the reverse of hideMessagePopup.
        val alphaModifier = AlphaModifier(0.3f, 0.0f, 1.0f)
        this.messagePopup?.registerEntityModifier(alphaModifier)
    }

    fun startDragAnimation(onAnimationStartedAction: () -> Unit) {
        // Waits 3 s in the game area's coroutine scope. Calling stop() during that wait stops the
        // animation from starting at all.
        gameArea.coroutineScope.launch{
            delay(3000)
            if (needDragTutorial) {
                stopAnimations()
                animateHand(getStartPoint(), onAnimationStartedAction)
                animateRay(getEndPoint())
            }
        }
    }

    /**
     * Does not clear the sprite modifiers directly. The hand and ray stop and hide the next time
     * their sequences start.
     */
    fun stop() {
        needDragTutorial = false
        hideMessagePopup()
    }

    companion object {
        /**
         * Full size of the ray sprite; its width is what animateRay scales from 0 to 1.
         */
        private const val c_width = 244f
        private const val c_height = 12f
    }
}
