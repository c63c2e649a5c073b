package app.model;

import com.badlogic.gdx.math.Matrix4;

/** A part of a {@link ModelNode}, referring to a {@link Material} and a {@link ModelMeshPart} by id **/
public class ModelNodePart {
	/** the id of the {@link ModelMeshPart} **/
	public String meshPartId;
	/** the id of the {@link Material} **/
	public String materialId;

	/** the bone matrices by name **/
	public collection.KeyValueMap<String, Matrix4> bones;
}
