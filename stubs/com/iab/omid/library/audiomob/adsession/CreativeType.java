// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.audiomob.adsession
// (partner builds are not served): creative types. Nothing is measured here.
package com.iab.omid.library.audiomob.adsession;

public enum CreativeType {
    NATIVE_DISPLAY, AUDIO
}
