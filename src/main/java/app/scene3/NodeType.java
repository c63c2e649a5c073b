/*
 * Kinds a SceneNode can take; createChild without a type uses DEFAULT.
 */
package app.scene3;

public enum NodeType {
	SCREAN,
	GROUP,
	DEFAULT,
	SPRITE,
	BUTTON,
	TEXT,
	REPEATED_SPRITE_Y,
	RECTANGLE,
	BORDER;
}
