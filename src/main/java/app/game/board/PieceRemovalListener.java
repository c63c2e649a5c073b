package app.game.board;

/**
 * Listener for removed pieces
 */
public interface PieceRemovalListener
{
    /**
     * Called when a {@link Piece} is removed
     *
     * @param piece removed piece
     * @param x x position
     * @param y y position
     * @param index index
     */
    void onRemovePiece(Piece piece, float x, float y, int index);
}
