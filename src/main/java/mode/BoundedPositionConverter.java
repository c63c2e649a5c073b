package mode;

import com.rentania.mpuzzle.android.game.data.FloatPoint;
import com.rentania.mpuzzle.android.game.utils.MathUtils;

/**
 * Converts the proposed drag coordinates into valid coordinates that will not leave the specified
 * boundaries.
 */
public class BoundedPositionConverter implements PositionConverter {

  /**
   * The bounds are set only in the constructor, so one converter keeps the same area for its whole
   * life.
   */
  private float minX;
  private float minY;
  private float maxX;
  private float maxY;

  /**
   * Creates a bounded coordinate converter with the specified boundaries.
   *
   * @param minX horizontal minimum value
   * @param minY vertical minimum value
   * @param maxX horizontal maximum value
   * @param maxY vertical maximum value
   */
  public BoundedPositionConverter(float minX, float minY, float maxX, float maxY) {
    this.minX = minX;
    this.minY = minY;
    this.maxX = maxX;
    this.maxY = maxY;
  }

  /**
   * Converts the given position into a new coordinate pair which contains the shortest possible
   * distance towards the proposed position, while remaining in the specified area.
   *
   * @param position proposed position to convert
   * @return coordinates of the position closest to the one proposed
   */
  @Override
  public FloatPoint convert(FloatPoint position) {
    // x and y are limited separately, each against its own min and max. A new point is returned,
    // so the argument is only read.
    float x = MathUtils.between(minX, position.getX(), maxX);
    float y = MathUtils.between(minY, position.getY(), maxY);

    return new FloatPoint(x, y);
  }
}
