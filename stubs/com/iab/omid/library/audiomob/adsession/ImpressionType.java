// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.audiomob.adsession
// (partner builds are not served): impression types. Nothing is measured here.
package com.iab.omid.library.audiomob.adsession;

public enum ImpressionType {
    BEGIN_TO_RENDER, AUDIBLE
}
