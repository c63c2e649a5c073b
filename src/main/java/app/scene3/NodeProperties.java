/*
 * Reads typed layout values from a SceneNode's fields, falling back to a default when the node is
 * null or lacks the key.
 */
package app.scene3;

import org.andengine.util.HorizontalAlign;

public class NodeProperties {
	/**
	 * Returns LEFT unless the node has an align field; a value of another type throws
	 * ClassCastException.
	 */
	public HorizontalAlign getAlign(final SceneNode node) {
		HorizontalAlign align = HorizontalAlign.LEFT;
		if (node.hasField("align")) align = (HorizontalAlign) node.getObject("align");
		return align;
	}

	public float getFloatValue(SceneNode node, String key, float defaultValue) {
		if (node != null) {
			Float value = node.getFloat(key);
			// A key stored with a null value also keeps the default, so a node with no scale field
			// gives a scale of 1.
			if (value != null) defaultValue = value;
		}
		return defaultValue;
	}

	public int getIntValue(SceneNode node, String key, int defaultValue) {
		if (node != null) {
			Integer value = node.getInt(key);
			if (value != null) defaultValue = value;
		}
		return defaultValue;
	}

	public float[] getPoint(final SceneNode node) {
		float[] pt = new float[]{0, 0};
		pt[0] = getFloatValue(node, "x", 0);
		pt[1] = getFloatValue(node, "y", 0);
		return pt;
	}

	public float getScale(final SceneNode node) {
		return getFloatValue(node, "scale", 1);
	}

	public float[] getSize(final SceneNode node) {
		float[] size = new float[]{0, 0};
		size[0] = getFloatValue(node, "width", 0);
		size[1] = getFloatValue(node, "height", 0);
		return size;
	}

	public int getZIndex(final SceneNode node) {
		return getIntValue(node, "zindex", 0);
	}
}
