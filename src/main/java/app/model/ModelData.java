package app.model;

import com.badlogic.gdx.utils.GdxRuntimeException;

/** The data of a model: its meshes, materials, nodes and animations. */
public class ModelData {
	/** the id **/
	public String id;
	/** the version **/
	public final short[] version = new short[2];
	/** the meshes **/
	public final collection.ObjectList<ModelMesh> meshes = new collection.ObjectList<ModelMesh>();
	/** the materials **/
	public final collection.ObjectList<Material> materials = new collection.ObjectList<Material>();
	/** the nodes **/
	public final collection.ObjectList<ModelNode> nodes = new collection.ObjectList<ModelNode>();
	/** the animations **/
	public final collection.ObjectList<Animation2> animations = new collection.ObjectList<Animation2>();

	/** Adds a mesh to the list of meshes. Throws if a mesh with the same id is already present.
	 * @param mesh the mesh **/
	public void addMesh (ModelMesh mesh) {
		// A mesh already stored with a null id makes this comparison throw NullPointerException.
		// Each add scans the whole list, so adding n meshes costs about n² comparisons.
		for (ModelMesh other : meshes) {
			if (other.id.equals(mesh.id)) throw new GdxRuntimeException("Mesh with id '" + other.id + "' already in model");
		}
		// This is only reached when no stored id matched, so ids in meshes stay unique.
		meshes.add(mesh);
	}
}
