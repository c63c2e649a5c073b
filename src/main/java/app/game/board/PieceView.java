package app.game.board;

import androidx.annotation.Nullable;

import org.andengine.opengl.texture.region.TextureRegion;

public interface PieceView
{
  /**
   * May be null; callers must handle a view without an image region.
   */
  @Nullable
  TextureRegion getImageTextureRegion();

  /**
   * May be null, like the image region.
   */
  @Nullable
  TextureRegion getMaskTextureRegion();

  boolean isFlippedHorizontal();

  boolean isFlippedVertical();

  void setZ(int z);

  void updatePosition(float x, float y);

  void updateRotation(float rotation);

  void updateState(float x, float y, float rotation);

  /**
   * The pivot is the point the rotation turns around; Piece passes its parent group's position.
   */
  void updateStateWithAnimation(float x, float y, float rotation, float pivotX, float pivotY);

  /**
   * @param x x of point
   * @param y y of point
   * @return true if point inside the {@link PieceView}
   */
  boolean contains(float x, float y);

  /**
   * Convert scene coordinates to local coordinates of the {@link PieceView}.
   *
   * @param localX x to convert
   * @param localY y to convert
   * @return local coordinates
   */
  float[] convertSceneToLocalCoordinates(float localX, float localY);

  /**
   * Detach this {@link PieceView} if attached.
   *
   * @return result of detaching
   */
  boolean detachSelf();
}
