/*
 * Tutorial overlay that moves a hand sprite and a ray sprite from a tray piece toward a target
 * point for that piece, with an instruction popup. The constructor picks the piece, places both
 * sprites at its list position and, in tutorial mode, turns the ray toward the target. showPopup
 * builds the popup. Each startDragAnimation call waits three seconds, then runs one hand-and-ray
 * animation. hideTutorial clears hasTargetPiece, which every pending or starting step checks
 * before it does anything, and animates the popup out.
 */
package com.jaldavo.sdk.internal

import android.graphics.PointF
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.andengine.util.modifier.IModifier
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceBoard
import com.rentania.utils.ModifierListenerAdapter
import org.andengine.entity.IEntity
import app.ui.dialog.ElementBuilderScene

internal class DragTutorial(
    private val trayInfo: TrayInfo,
    private val gameArea: PuzzleGameScreen,
    private val pieceBoard: PieceBoard,
    private val isTutorial: Boolean,
    private val mTextureAtlasHolder: ResourceLoader,
    targetPieceList: DragSortList
) : TransitionScene2(
    gameArea.context,
    gameArea.assets,
    gameArea.engine
) {

    /**
     * Set only by showPopup; animatePopupOut does nothing while it is null.
     */
    private var tutorialPopup: PopupMessage? = null
    /**
     * True only if the constructor found a piece, and false again after hideTutorial; it guards
     * every read of selectedPiece.
     */
    private var hasTargetPiece = false
    /**
     * Assigned only when the piece list is non-empty, so reading it while hasTargetPiece is false
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedPiece: PuzzleTile
    private val handSprite: Sprite
    private val raySprite: Sprite
    /**
     * Horizontal shift used outside tutorial mode, set to a third of the game-area width at the
     * end of init.
     */
    private var handOffset: Float = 0f

    init {
        val sizePx = gameArea.getDimensionPixels(DimenIds.tutorial_hand_size)
        handSprite = createHandSprite(gameArea, sizePx)
        raySprite = createRaySprite(gameArea)
        val startPoint = ElementBounds()
        val pieces = targetPieceList.getItems()
        if (pieces.isNotEmpty()) {
            hasTargetPiece = true
            // Picks index 1 when there are at least two items, otherwise 0: a list of 5 gives 1, a
            // list of 1 gives 0.
            val pieceIndex = 1.coerceIn(0, targetPieceList.getItems().size - 1)
            val pieceItem = targetPieceList.getItems()[pieceIndex]
            selectedPiece = pieceItem.getPiece()
            startPoint.setX(targetPieceList.getX())
            startPoint.setY(pieceItem.getY())
        }
        raySprite.a(0f)
        raySprite.B2(0f)
        raySprite.F2(startPoint.getX())
        raySprite.J(startPoint.getY())
        raySprite.a1(0f, 0f)
        // Both checks are needed, since selectedPiece exists only when a piece was found.
        if (isTutorial && hasTargetPiece) {
            // The !! throws NullPointerException if pieceBoard.x returns null.
            val targetPoint =
                pieceBoard.x(selectedPiece.getCenterX(), selectedPiece.getCenterY())!!
            val targetX = targetPoint[0]
            val targetY = targetPoint[1]
            val angle = angleBetween(
                raySprite.x,
                raySprite.y,
                targetX,
                targetY
            )
            // Subtracting 90 turns the clockwise-from-up angle into one measured from the positive
            // x-axis: a target straight to the right (90) gives 0.
            raySprite.E1(angle - 90)
        }
        gameArea.p0(raySprite)
        handSprite.a(0f)
        handSprite.F2(startPoint.getX())
        handSprite.J(startPoint.getY())
        gameArea.p0(handSprite)
        // For a game area 900 wide this is 300.
        handOffset = gameArea.getGameAreaWidth() / 3
    }

    private fun createHandSprite(
        scene: ElementBuilderScene,
        size: Float
    ): Sprite = Sprite(
        0f, 0f,
        size, size,
        mTextureAtlasHolder.getResourceById("tutorial_hand"),
        scene.getVertexBufferManager()
    )

    private fun createRaySprite(scene: ElementBuilderScene): Sprite = Sprite(
        0f, 0f,
        RAY_WIDTH, RAY_HEIGHT,
        mTextureAtlasHolder.getResourceById("tutorial_ray"),
        scene.getVertexBufferManager()
    )

    /**
     * In tutorial mode the hand heads to the point pieceBoard.x gives for the piece centre;
     * otherwise it moves handOffset to the left of where it is now.
     */
    private fun computeHandPosition(): PointF {
        return if (isTutorial) {
            val targetGlobalPoint =
                pieceBoard.x(selectedPiece.getCenterX(), selectedPiece.getCenterY())!!
            val targetX = targetGlobalPoint[0]
            val targetY = targetGlobalPoint[1]
            PointF(targetX, targetY)
        } else {
            PointF(handSprite.x - handOffset, handSprite.y)
        }
    }

    /**
     * Same rule as computeHandPosition, applied to the ray's current position.
     */
    private fun computeRayPosition(): PointF {
        return if (isTutorial) {
            val targetGlobalPoint =
                pieceBoard.x(selectedPiece.getCenterX(), selectedPiece.getCenterY())!!
            val targetX = targetGlobalPoint[0]
            val targetY = targetGlobalPoint[1]
            PointF(targetX, targetY)
        } else {
            PointF(raySprite.x - handOffset, raySprite.y)
        }
    }

    private fun hideSpritesNow() {
        handSprite.B()
        raySprite.B()
    }

    private fun animatePopupOut() {
        // Returns without doing anything if showPopup has not been called.
        val popupMessage = tutorialPopup ?: return
        popupMessage.B()
        val hideAnimation = FloatTween(POPUP_ANIMATION_DURATION, 1.0f, 0f)
        hideAnimation.d(object : ModifierListenerAdapter<IEntity> {
            override fun onModifierStarted(
                pModifier: IModifier<IEntity>,
                sceneEntity: IEntity
            ) = Unit

            override fun onModifierFinished(
                modifier: IModifier<IEntity>,
                item: IEntity
            ) {
                // Runs through engine.N once the 1-to-0 tween finishes.
                engine.N { gameArea.j1(popupMessage) }
            }
        })
        popupMessage.W0(hideAnimation)
    }

    // Angle in degrees of the vector (from -> to), measured clockwise from the upward vertical.
    private fun angleBetween(fromX: Float, fromY: Float, toX: Float, toY: Float): Float {
        val v1 = PointF(toX - fromX, toY - fromY)
        // atan2 keeps the sign of both parts and is defined when dy is 0. For example, (0,0) to
        // (3,0) gives 90, and (0,0) to (3,4) gives about 143.13.
        val angleInDegrees =
            (atan2(v1.y.toDouble(), v1.x.toDouble()) * 180 / Math.PI + 90).toFloat()
        return angleInDegrees
    }

    /**
     * Layers three listeners: the move tween's start sets the hand to 1f, the group's start hides
     * the hand if the target is gone, and the wrapper's start calls c only while a target remains.
     */
    private fun animateHandTo(finishPoint: PointF, c: () -> Unit) {
        val moveModifier = MoveTween(
            ANIMATION_DURATION,
            handSprite.x,
            finishPoint.x,
            handSprite.y,
            finishPoint.y
        )
        moveModifier.d(object :
            ModifierListenerAdapter<IEntity> {
            override fun onModifierStarted(
                pModifier: IModifier<IEntity>,
                sceneEntity: IEntity
            ) {
                handSprite.a(1f)
            }

            override fun onModifierFinished(
                modifier: IModifier<IEntity>,
                item: IEntity
            ) = Unit
        })
        val showAnimation = FloatTween(ANIMATION_DURATION, 1f, 0f)
        val delayModifier = DelayModifier2(DELAY_DURATION)
        val modifierGroup =
            ModifierGroup(moveModifier, showAnimation, delayModifier)
        modifierGroup.d(object :
            ModifierListenerAdapter<IEntity> {
            override fun onModifierStarted(
                pModifier: IModifier<IEntity>,
                sceneEntity: IEntity
            ) {
                // Covers hideTutorial being called after the animation was queued but before it
                // started.
                if (!isTargetAvailable()) {
                    handSprite.B()
                    handSprite.setVisible(false)
                }
            }

            override fun onModifierFinished(
                modifier: IModifier<IEntity>,
                item: IEntity
            ) = Unit
        })
        val wrappedModifier = AnimatorWrapper(modifierGroup)
        wrappedModifier.d(object :
            ModifierListenerAdapter<IEntity> {
            override fun onModifierStarted(
                pModifier: IModifier<IEntity>,
                sceneEntity: IEntity
            ) {
                // Callers are not notified once hideTutorial has run.
                if (isTargetAvailable()) {
                    c.invoke()
                }
            }

            override fun onModifierFinished(
                modifier: IModifier<IEntity>,
                item: IEntity
            ) = Unit
        })
        handSprite.W0(wrappedModifier)
    }

    private fun animateRayTo(finishPoint: PointF) {
        raySprite.C2(0f)
        val moveModifier = MoveTween(
            ANIMATION_DURATION,
            raySprite.x,
            finishPoint.x,
            raySprite.y,
            finishPoint.y
        )
        // Ends at 1f on both axes, starting from raySprite.p2() and q2().
        val scaleAnimation = ScaleAnimation(
            ANIMATION_DURATION,
            raySprite.p2(),
            1f,
            raySprite.q2(),
            1f
        )
        // Runs the move and the scale together as one step.
        val translateMove: ParallelTween =
            ParallelTween(moveModifier, scaleAnimation)
        translateMove.d(object :
            ModifierListenerAdapter<IEntity> {
            override fun onModifierStarted(
                pModifier: IModifier<IEntity>,
                sceneEntity: IEntity
            ) {
                raySprite.a(1f)
            }

            override fun onModifierFinished(
                modifier: IModifier<IEntity>,
                item: IEntity
            ) = Unit
        })
        val showAnimation = FloatTween(ANIMATION_DURATION, 1f, 0f)
        val delayModifier = DelayModifier2(DELAY_DURATION)
        val modifierGroup =
            ModifierGroup(translateMove, showAnimation, delayModifier)
        modifierGroup.d(object : ModifierListenerAdapter<IEntity> {
            override fun onModifierStarted(
                pModifier: IModifier<IEntity>,
                sceneEntity: IEntity
            ) {
                // Same hide check as the hand, so the ray stops showing after hideTutorial.
                if (!isTargetAvailable()) {
                    raySprite.B()
                    raySprite.setVisible(false)
                }
            }

            override fun onModifierFinished(
                modifier: IModifier<IEntity>,
                item: IEntity
            ) = Unit
        })
        val wrappedModifier = AnimatorWrapper(modifierGroup)
        raySprite.W0(wrappedModifier)
    }

    fun isTargetAvailable(): Boolean {
        return hasTargetPiece
    }

    /**
     * The !! throws NullPointerException if the string lookup returns null.
     */
    fun showPopup() {
        val text = AppContextHolder.getInstance()
            .getString(StringIds2.drag_tutorial_description_to_place)
        val popupWidth = AppContextHolder.getInstance()
            .getDimension(context, DimenIds.tutorial_popup_drag_message_width)
        val popup = PopupMessage(text!!, popupWidth, gameArea.context, this)
        tutorialPopup = popup
        // Centres the popup over the game area to the right of the tray: tray 200, area 800, popup
        // 300 gives 200 + 400 - 150 = 450.
        popup.F2(trayInfo.getTraySize() + gameArea.getGameAreaWidth() / 2 - popup.width / 2)
        popup.J(popup.height / 2)
        popup.a(0f)
        gameArea.p0(popup)
        val appearAnimation = FloatTween(POPUP_ANIMATION_DURATION, 0f, 1f)
        tutorialPopup?.W0(appearAnimation)
    }

    /**
     * Each call launches one delayed step in the game area's coroutine scope; positions are
     * computed after the delay, from where the sprites are then.
     */
    fun startDragAnimation(onAnimationStartedAction: () -> Unit) {
        val coroutineScope = gameArea.coroutineScope
        coroutineScope.launch {
            delay(TIME_BETWEEN_DRAG_STEPS)
            // hideTutorial during the three-second wait makes this false, so nothing is animated.
            if (isTargetAvailable()) {
                hideSpritesNow()
                animateHandTo(computeHandPosition(), onAnimationStartedAction)
                animateRayTo(computeRayPosition())
            }
        }
    }

    fun hideTutorial() {
        hasTargetPiece = false
        animatePopupOut()
    }

    companion object {
        private const val ANIMATION_DURATION = 0.8f
        private const val DELAY_DURATION = 0.2f
        private const val POPUP_ANIMATION_DURATION = 0.3f

        /**
         * Milliseconds, as passed to delay.
         */
        private const val TIME_BETWEEN_DRAG_STEPS = 3000L
        private const val RAY_WIDTH = 244f
        private const val RAY_HEIGHT = 12f
    }
}
