package app.game.board;

/**
 * View whose position and rotation can be changed.
 */
public interface PieceTransformable
{
    /**
     * Change state(position & rotation) of view with animation
     *
     * @param x  x position
     * @param y  y position
     * @param rotation rotation of view
     * @param pivotX x position of pivot point
     * @param pivotY y position of pivot point
     */
    void updateStateWithAnimation(float x, float y, float rotation, float pivotX, float pivotY);

    /**
     * @param x  x position
     * @param y  y position
     */
    void updatePosition(float x, float y);

    /**
     * @param rotation  rotation of view
     */
    void updateRotation(float rotation);
}
