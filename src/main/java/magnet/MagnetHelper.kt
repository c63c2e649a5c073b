/*
 * Animates pieces snapping into place. Each piece view and its shadow is shown, scaled, rotated
 * from 10 degrees to 0, and moved from its position shifted by the offset back to its current
 * coordinates over half a second. Each animation is wrapped in a Completable that completes when
 * its modifier finishes. The per-piece Completables are merged, and magnetGroup turns the merged
 * result into a Single that emits the group. No modifier is registered until the Single is
 * subscribed, because registration happens inside Completable.create.
 */
package magnet

import org.andengine.entity.modifier.MoveModifier
import org.andengine.entity.modifier.ParallelEntityModifier
import org.andengine.entity.modifier.RotationModifier
import org.andengine.entity.modifier.ScaleModifier
import modifier.ShowModifier
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import app.game.board.Piece
import app.game.board.PieceGroup
import com.rentania.utils.ModifierListenerAdapter
import org.andengine.util.modifier.IModifier
import org.andengine.entity.IEntity as Entity

object MagnetHelper {
    private fun createMagnetCompletable(
        entity: Entity,
        offsetX: Float,
        offsetY: Float
    ): Completable {
        // Every subscription runs magnet again, registering a new modifier on the entity.
        return Completable.create { emitter ->
            magnet(
                entity,
                offsetX,
                offsetY,
                emitter
            )
        }
    }

    // Moves the entity back from the offset position to where it is now, completing when the animation ends
    private fun magnet(
        entity: Entity,
        offsetX: Float,
        offsetY: Float,
        emitter: CompletableEmitter
    ) {
        // The current coordinates are captured first and used as the end point, so the entity
        // finishes where it stood: x 100 with offsetX -20 starts at 80 and ends at 100.
        val mx = entity.x
        val my = entity.y
        val modifier = ParallelEntityModifier(
            ShowModifier(1 / 5f),
            ScaleModifier(1 / 2f, 1 / 2f, 1.toFloat(), 1.toFloat(), 1.toFloat()),
            RotationModifier(1 / 2f, 10.toFloat(), 0.toFloat()),
            MoveModifier(1 / 2f, mx + offsetX, mx, my + offsetY, my)
        )
        // Removes the modifier from the entity once it finishes, so completed animations do not
        // stay registered.
        modifier.isAutoUnregisterWhenFinished = true
        modifier.addModifierListener(
            MagnetCompletionListener(
                emitter
            )
        )
        // Registering starts the animation on the entity's update cycle; the listener then
        // completes the emitter.
        entity.registerEntityModifier(modifier)
    }

    @JvmStatic
    fun magnetGroup(
        group: PieceGroup,
        offsetX: Float,
        offsetY: Float
    ): Single<PieceGroup> {
        // Emits the same group instance only after every piece animation finishes; an empty group
        // emits at once, since mergeArray of no sources completes immediately.
        return createMagnetCompletables(
            group,
            offsetX,
            offsetY
        ).toSingle { group }
    }

    private fun createMagnetCompletables(
        group: PieceGroup,
        offsetX: Float,
        offsetY: Float
    ): Completable {
        val pieces = group.pieces
        val completables: MutableList<Completable> = ArrayList(pieces.size)
        for (piece in pieces) {
            completables.add(
                createPieceMagnet(
                    piece,
                    offsetX,
                    offsetY
                )
            )
        }
        // All piece animations run in parallel, and the merge completes only when each one has
        // completed.
        return Completable.mergeArray(*completables.toTypedArray())
    }

    private fun createPieceMagnet(
        piece: Piece,
        offsetX: Float,
        offsetY: Float
    ): Completable {
        // The view and its shadow must be non-null, or !! throws while the Completables are being
        // built, before any of the group's animations are subscribed.
        val view = piece.view!!
        return Completable.mergeArray(
            createMagnetCompletable(
                view,
                offsetX,
                offsetY
            ),
            createMagnetCompletable(
                piece.view!!.shadow!!,
                offsetX,
                offsetY
            )
        )
    }

    /**
     * Bridges the AndEngine modifier callback to the Rx emitter, completing the Completable that
     * registered the modifier.
     */
    private class MagnetCompletionListener(
        private val emitter: CompletableEmitter
    ) : ModifierListenerAdapter<Entity>() {
        override fun onModifierFinished(
            modifier: IModifier<Entity>,
            item: Entity
        ) {
            // Only the first completion takes effect on the emitter; later calls are ignored.
            emitter.onComplete()
        }
    }
}
