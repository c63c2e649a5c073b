/*
 * Reads typed values from ShapeAttributes. The float and int getters return their default when
 * attributes is null or holds no value under the key. Position, size and z-index build on them
 * with defaults of 0, while getAlign falls back to Alignment.LEFT.
 */
package com.jaldavo.sdk.internal;

public class ShapeAttributeReader {
    public float getFloat(ShapeAttributes attributes, String key, float defValue) {
        if (attributes != null) {
            Float value = attributes.getFloat(key);
            if (value != null) {
                // Auto-unboxes the stored Float to the primitive return type.
                return value;
            }
        }
        return defValue;
    }

    public int getInt(ShapeAttributes attributes, String key, int defValue) {
        if (attributes != null) {
            Integer value = attributes.getInteger(key);
            if (value != null) {
                return value;
            }
        }
        return defValue;
    }

    public float[] getPosition(ShapeAttributes attributes) {
        // Returns a new array {x, y}; e.g. attributes holding only x=5 give {5, 0}.
        float[] position = {0, 0};
        position[0] = getFloat(attributes, "x", 0);
        position[1] = getFloat(attributes, "y", 0);
        return position;
    }

    public float[] getSize(ShapeAttributes attributes) {
        float[] size = {0, 0};
        size[0] = getFloat(attributes, "width", 0);
        size[1] = getFloat(attributes, "height", 0);
        return size;
    }

    public int getZIndex(ShapeAttributes attributes) {
        return getInt(attributes, "zindex", 0);
    }

    public Alignment getAlign(ShapeAttributes attributes) {
        // A null attributes throws NullPointerException here, unlike the other getters, and a
        // stored align value that is not an Alignment throws ClassCastException.
        return (attributes.has("align")) ?
                (Alignment) attributes.get("align") : Alignment.LEFT;
    }
}
