package app.model;

/**
 * Indices are shorts, so values above 32767 fit only if read as unsigned.
 */
public class ModelMeshPart {
	/** the id **/
	public String id;

	/** the primitive type **/
	public int primitiveType;

	/** indices pointing to the vertices in the vertex array of the mesh this part belongs to **/
	public short[] indices;
}
