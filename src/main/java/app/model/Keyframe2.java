package app.model;

/** Represents a keyframe at a given point in time.
 * @param <T> the type of the value */
public class Keyframe2<T> {
	/** the key time **/
	public float keytime;
	/** the value at the key time, either {@link com.badlogic.gdx.math.Vector3} for translation or scaling or {@link com.badlogic.gdx.math.Quaternion} for rotation **/
	public T value = null;
}
