package com.jaldavo.sdk.internal

import org.andengine.util.modifier.IModifier
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import com.rentania.utils.ModifierListenerAdapter
import org.andengine.entity.IEntity

/**
 * Animates puzzle pieces from an offset position back to their current one.
 */
object PieceAnimator {

    /**
     * Completes the emitter once the modifier sequence has finished.
     */
    class ModifierEndListener(
        private val emitter: CompletableEmitter
    ) : ModifierListenerAdapter<IEntity>() {

        /**
         * The listener sits on the whole sequence, so it completes the emitter once, after the
         * last step.
         */
        override fun onModifierFinished(modifier: IModifier<IEntity>, item: IEntity) {
            emitter.onComplete()
        }
    }

    /**
     * Create an animation for an entity that starts at the given offset.
     */
    private fun createEntityAnimation(entity: IEntity, xOffset: Float, yOffset: Float): Completable {
        // Nothing runs until subscribed; each subscription attaches a new sequence to the entity.
        return Completable.create { emitter ->
            runEntityAnimation(entity, xOffset, yOffset, emitter)
        }
    }

    private fun runEntityAnimation(entity: IEntity, xOffset: Float, yOffset: Float, emitter: CompletableEmitter) {
        // The steps run one after another; with x 100 and xOffset 20 the piece moves from 120 back
        // to 100.
        val modifiers = arrayOf(
            DefaultRangeAnimator(0.2f),
            ScaleAnimation(0.5f, 0.5f, 1f, 1f, 1f),
            SpringAnimation(0.5f, 10f, 0f),
            // Position movement from the offset back to the current position
            PositionAnimation(0.5f,
                entity.x + xOffset,
                entity.x,
                entity.y + yOffset,
                entity.y
            ),
        )

        // Create modifier sequence
        val sequence = AnimationSequence(modifiers)
        // Removing the finished sequence stops repeated animations piling up on the entity.
        sequence.isRemoveWhenFinished = true
        // The listener is added before the sequence is attached, so the finish cannot be missed.
        sequence.addModifierListener(ModifierEndListener(emitter))
        // Apply animation to entity
        entity.attachChild(sequence)
    }

    /**
     * Animate every piece of a group and emit the group once all animations are done.
     */
    @JvmStatic
    fun animateGroup(group: PieceGroup, offsetX: Float, offsetY: Float): Single<PieceGroup> {
        // A null piece in the group throws here, before any animation starts.
        val pieceAnimations = group.pieces.map { piece ->
            animatePiece(piece!!, offsetX, offsetY)
        }
        // Merging runs all pieces at once; the group is emitted after the last one ends, or at
        // once if it has no pieces.
        return Completable.mergeArray(*pieceAnimations.toTypedArray())
            .toSingle { returnGroup(group) }
    }

    /**
     * Create the animation for a single piece.
     */
    private fun animatePiece(piece: PuzzleTile, xOffset: Float, yOffset: Float): Completable {
        // Animate the piece view and its item
        val viewAnimation = createEntityAnimation(piece.view!!, xOffset, yOffset)
        // The item gets the same offset as the view; a null view or itemSize throws.
        val labelAnimation = createEntityAnimation(piece.view!!.itemSize!!, xOffset, yOffset)

        // Combine all animations
        return Completable.mergeArray(viewAnimation, labelAnimation)
    }

    private fun returnGroup(pieceGroup: PieceGroup) = pieceGroup
}
