package app.model;

import com.badlogic.gdx.graphics.VertexAttribute;

/** Mesh data: vertex attributes, vertices and parts. **/
public class ModelMesh {
	/** the vertex attributes of the mesh **/
	public VertexAttribute[] attributes;
	/** the vertices **/
	public float[] vertices;

	/** the parts of the mesh, each with its own primitive type and indices */
	public ModelMeshPart[] parts;

	/** the id **/
	public String id;
}
