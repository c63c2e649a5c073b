package app.model;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/** Stores animations for model nodes as keyframes. Stores a list of keyframes for each node transformation.
 * @see Animation2 */
public class ModelNodeAnimation {
	/** the id of the node for which this animation stores keyframes **/
	public String nodeId;
	/** the translation keyframes **/
	public collection.ObjectList<Keyframe2<Vector3>> translationKeyframes;
	/** the rotation keyframes **/
	public collection.ObjectList<Keyframe2<Quaternion>> rotationKeyframes;
	/** the scaling keyframes **/
	public collection.ObjectList<Keyframe2<Vector3>> scaleKeyframes;
}
