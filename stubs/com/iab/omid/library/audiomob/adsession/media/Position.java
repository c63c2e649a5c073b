// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.audiomob.adsession.media
// (partner builds are not served): media positions. Nothing is measured here.
package com.iab.omid.library.audiomob.adsession.media;

public enum Position {
    STANDALONE
}
