/*
 * Plays puzzle sounds through MusicManager2. Drag sounds are throttled, merge sounds are picked
 * from the merge result and the board's shape, and finish music can report when it ends. The time
 * of the last drag sound is the only mutable state.
 */
package com.rentania.mpuzzle.android

import app.game.board.MergeResult
import app.game.board.PieceGroup
import app.pattern.PatternShape
import audio.MusicManager2
import com.rentania.utils.Action
import androidx.media3.common.Player

class GameSoundPlayerImpl(
    val musicManager: MusicManager2
) : GameSoundPlayer {

    companion object {
        private val CONNECT_SOUND_IDS = listOf(
            RawResources.pieces_connect_1,
            RawResources.pieces_connect_2,
            RawResources.pieces_connect_3
        )
    }

    private var lastDragTime = 0L

    override fun playDrag(group: PieceGroup) {
        val now = System.currentTimeMillis()

        // Allows at most one drag sound per 100 ms. Drags at 0, 50 and 120 ms play at 0 and 120.
        // The first call always plays because lastDragTime starts at 0.
        if (now - lastDragTime >= 100) {
            lastDragTime = now

            musicManager.playSound(RawResources.pieces_drag_circle)
        }
    }

    override fun playMerge(
        mergeInfo: MergeResult,
        totalGroups: Int,
        sectorsPieces: Int,
        gameMode: PatternShape
    ) {
        // Using when as an expression without else means a new PatternShape value needs its own
        // branch here before this compiles.
        val connectMerge = when (gameMode) {
            PatternShape.JIGSAW -> pickConnectSound(
                mergeInfo.connectedPieces, mergeInfo.mergedGroup.countPieces,
                totalGroups, sectorsPieces
            )
            PatternShape.CIRCLE -> RawResources.pieces_connect_circle
        }

        musicManager.playSound(connectMerge)
    }

    override fun playGameFinishJingle(onCompletion: Action) {
        val player = musicManager.startMusic(
            RawResources.game_finish_jingle,
            false
        )

        // If startMusic returns null, no listener is attached and onCompletion is never called.
        player?.addListener(
            PlaybackCompletionListener(onCompletion)
        )
    }

    override fun playGameFinishBgLoop() {
        musicManager.startMusic(
            RawResources.game_finish_bg_loop,
            true
        )
    }

    private fun pickConnectSound(
        connectedPieces: Int,
        groupPieces: Int,
        totalGroups: Int,
        sectorsPieces: Int
    ): Int {
        // A merge of several pieces into a group that still has more than one other piece
        // escalates with the number connected. For example, 6 connected in a 10-piece group gives
        // the last sound, 3 gives pre-last and 2 gives pre-pre-last.
        if (connectedPieces > 1 && groupPieces - connectedPieces > 1) {
            if (connectedPieces > 5) return RawResources.pieces_connect_last
            if (connectedPieces > 2) return RawResources.pieces_connect_pre_last
            return RawResources.pieces_connect_pre_pre_last
        }

        // Otherwise the groups left plus sector pieces choose the sound. For example, 2 + 0 gives
        // pre-last, above 3 picks a random connect sound, and 0 or less falls to the last sound.
        val remainingGroups = totalGroups + sectorsPieces
        return when {
            remainingGroups > 3 -> CONNECT_SOUND_IDS.random()

            remainingGroups == 3 -> RawResources.pieces_connect_pre_pre_last

            remainingGroups == 2 -> RawResources.pieces_connect_pre_last

            remainingGroups == 1 -> RawResources.pieces_connect_last

            else -> RawResources.pieces_connect_last
        }
    }

    /**
     * Adapts an Action into a media3 listener. Every other state change is ignored.
     */
    class PlaybackCompletionListener internal constructor(
        private val onCompletion: Action
    ) : Player.Listener {

        override fun onPlaybackStateChanged(state: Int) {
            // state 4: playback has ended
            if (state == 4) {
                onCompletion.call()
            }
        }
    }
}
