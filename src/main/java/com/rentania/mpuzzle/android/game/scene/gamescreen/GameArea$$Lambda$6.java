/*
 * Completion listener that keeps a GameArea and two PiecesSectorsScheme values and, on completion,
 * passes all three to GameArea._lambda$setSectorScheme$10.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;

final class GameArea$$Lambda$6 implements GameArea.OnCompletedListener {
    private final GameArea arg$1;
    /**
     * The schemes keep their constructor order: the first becomes the target's second argument,
     * the second its third.
     */
    private final PiecesSectorsScheme arg$2;
    private final PiecesSectorsScheme arg$3;

    private GameArea$$Lambda$6(GameArea gameArea, PiecesSectorsScheme piecesSectorsScheme, PiecesSectorsScheme piecesSectorsScheme2) {
        this.arg$1 = gameArea;
        this.arg$2 = piecesSectorsScheme;
        this.arg$3 = piecesSectorsScheme2;
    }

    public static GameArea.OnCompletedListener lambdaFactory$(GameArea gameArea, PiecesSectorsScheme piecesSectorsScheme, PiecesSectorsScheme piecesSectorsScheme2) {
        return new GameArea$$Lambda$6(gameArea, piecesSectorsScheme, piecesSectorsScheme2);
    }

    /**
     * Swapping the two schemes at the factory call would swap them in the target call as well.
     */
    public void onCompleted() {
        GameArea._lambda$setSectorScheme$10(this.arg$1, this.arg$2, this.arg$3);
    }
}
