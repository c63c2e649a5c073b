package app.model;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/** Describes a node of a model **/
public class ModelNode {
	/** the id **/
	public String id;
	/** the translation **/
	public Vector3 translation;
	/** the rotation as a quaternion **/
	public Quaternion rotation;
	/** the scale **/
	public Vector3 scale;
	/** the meshId **/
	public String meshId;
	/** the array of parts for the mesh **/
	public ModelNodePart[] parts;
	/** the children of this node **/
	public ModelNode[] children;
}
