// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.audiomob.adsession.media
// (partner builds are not served): user interaction types. Nothing is measured here.
package com.iab.omid.library.audiomob.adsession.media;

public enum InteractionType {
    CLICK
}
