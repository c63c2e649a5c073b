// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util;

import org.xml.sax.Attributes;

public final class SAXUtils {
    private SAXUtils() {
    }

    public static float getFloatAttribute(Attributes pAttributes, String pName, float pDefault) {
        String value = pAttributes.getValue("", pName);
        return value != null ? Float.parseFloat(value) : pDefault;
    }

    public static int getIntAttribute(Attributes pAttributes, String pName, int pDefault) {
        String value = pAttributes.getValue("", pName);
        return value != null ? Integer.parseInt(value) : pDefault;
    }
}
