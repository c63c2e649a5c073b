package app.game.board;

import app.game.sprite.PieceView;

/**
 * Container for {@link PieceView}s.
 */
public interface PieceContainer
{
    /**
     * Attach new piece view into current container
     *
     * @param pieceView part that will be attached
     * @throws IllegalStateException if the view cannot be attached
     */
    void attachChild(PieceView pieceView) throws IllegalStateException;

    /**
     * Check whether the point lies inside this container
     *
     * @param x x of point
     * @param y y of point
     * @return true if the point is inside
     */
    boolean inRect(float x, float y);
}
