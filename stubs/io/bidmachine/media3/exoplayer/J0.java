// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a renderer's capabilities (a: support of a format; nested a: media clock).
package io.bidmachine.media3.exoplayer;

public interface J0 {

    /** The support flags of the renderer for a format. */
    int a(Object format) throws ExoPlaybackException;

    static int getFormatSupport(int supportFlags) {
        return supportFlags;
    }

    static int getAdaptiveSupport(int supportFlags) {
        return supportFlags;
    }

    interface a {
    }
}
