/*
 * Completion listener that captures a GameArea, a sector scheme type and a further listener, and
 * on completion passes all three, in that order, to GameArea._lambda$setSectorBorderImage$12.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;

final class GameArea$$Lambda$8 implements GameArea.OnCompletedListener {
    private final GameArea arg$1;
    /**
     * The type is fixed when the listener is built, so later changes elsewhere to the area's
     * scheme do not alter what this call receives.
     */
    private final PiecesSectorsScheme.SectorSchemeType arg$2;
    /**
     * Handed to the target as its third argument rather than being called here.
     */
    private final GameArea.OnCompletedListener arg$3;

    private GameArea$$Lambda$8(GameArea gameArea, PiecesSectorsScheme.SectorSchemeType sectorSchemeType, GameArea.OnCompletedListener onCompletedListener) {
        this.arg$1 = gameArea;
        this.arg$2 = sectorSchemeType;
        this.arg$3 = onCompletedListener;
    }

    public static GameArea.OnCompletedListener lambdaFactory$(GameArea gameArea, PiecesSectorsScheme.SectorSchemeType sectorSchemeType, GameArea.OnCompletedListener onCompletedListener) {
        return new GameArea$$Lambda$8(gameArea, sectorSchemeType, onCompletedListener);
    }

    public void onCompleted() {
        GameArea._lambda$setSectorBorderImage$12(this.arg$1, this.arg$2, this.arg$3);
    }
}
