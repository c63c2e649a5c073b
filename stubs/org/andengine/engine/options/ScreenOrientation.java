// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.engine.options;

public enum ScreenOrientation {
    LANDSCAPE_FIXED, LANDSCAPE_SENSOR, PORTRAIT_FIXED, PORTRAIT_SENSOR, FULL_SENSOR
}
