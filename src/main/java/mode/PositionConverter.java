package mode;

import com.rentania.mpuzzle.android.game.data.FloatPoint;

/**
 * Converts a proposed position into a valid one.
 */
public interface PositionConverter {
    /**
     * Callers must use the returned point, not the argument.
     */
    FloatPoint convert(FloatPoint position);
}
