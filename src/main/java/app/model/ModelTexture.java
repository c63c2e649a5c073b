package app.model;

import com.badlogic.gdx.math.Vector2;

/** A texture reference of a {@link Material} */
public class ModelTexture {
	/** the id of this texture **/
	public String id;
	/** the filename of the texture **/
	public String fileName;
	/** the uv translation of the texture **/
	public Vector2 uvTranslation;
	/** the uv scaling of the texture **/
	public Vector2 uvScaling;
	/** the usage of the texture **/
	public int usage;
}
