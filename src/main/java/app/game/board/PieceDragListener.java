package app.game.board;

/**
 * Listener for the {@link PieceGroup} dragging process
 */
public interface PieceDragListener
{
    /**
     * @param pieceGroup group that must be checked
     * @return true if the group may be dragged
     */
    boolean allowDragGroup(PieceGroup pieceGroup);

    /**
     * Whether a touch at the given point can be handled for the group.
     *
     * @param pieceGroup touched group
     * @param x position of touch
     * @param y position of touch
     * @return true if the touch can be handled
     */
    boolean canHandlePiece(PieceGroup pieceGroup, float x, float y);

    /**
     * Called when a touch goes down on the group.
     *
     * @param pieceGroup touched group
     * @param x position of touch
     * @param y position of touch
     */
    void onActionDown(PieceGroup pieceGroup, float x, float y);

    /**
     * Called when the touch moves.
     *
     * @param pieceGroup touched group
     * @param x position of touch
     * @param y position of touch
     * @return result of handling the move
     */
    boolean onMove(PieceGroup pieceGroup, float x, float y);

    /**
     * Called when the touch on the group is released.
     *
     * @param pieceGroup touched group
     * @param x position of touch
     * @param y position of touch
     */
    void onActionUp(PieceGroup pieceGroup, float x, float y);

    /**
     * Called when dragging of the group starts.
     *
     * @param pieceGroup dragged group
     * @param x position of touch
     * @param y position of touch
     */
    void onStartDrag(PieceGroup pieceGroup, float x, float y);

    /**
     * Called when the dragged group changes.
     *
     * @param pieceGroup dragged group
     */
    void onDrag(PieceGroup pieceGroup);

    /**
     * Called when a piece is added to the group.
     *
     * @param pieceGroup group
     * @param piece added piece
     */
    void onAddPiece(PieceGroup pieceGroup, Piece piece);

    /**
     * Called when the group is dropped.
     *
     * @param pieceGroup dropped group
     * @param x position to drop
     * @param y position to drop
     * @param inTray whether the group is dropped to the tray
     * @param offset offset of the drop
     */
    void onDrop(PieceGroup pieceGroup, float x, float y, boolean inTray, int offset);
}
