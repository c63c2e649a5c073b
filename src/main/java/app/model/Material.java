package app.model;

/** Describes a material **/
public class Material {
	/** the id **/
	public String id;
	/** the shininess **/
	public float shininess;
	/** the opacity **/
	public float opacity = 1.f;
	/** the textures **/
	public collection.ObjectList<ModelTexture> textures;

	/**
	 * These per-slot fields and textures all start null until assigned. Only opacity has a
	 * non-default start value.
	 */
	public com.badlogic.gdx.graphics.Texture ambientTexture;
	public com.badlogic.gdx.graphics.Texture diffuseTexture;
	public com.badlogic.gdx.graphics.Texture emissiveTexture;
	public com.badlogic.gdx.graphics.Texture specularTexture;
	public com.badlogic.gdx.graphics.Texture normalTexture;

}
