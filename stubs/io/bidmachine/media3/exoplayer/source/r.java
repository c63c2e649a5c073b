// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a media source, with its period id b.
package io.bidmachine.media3.exoplayer.source;

public interface r {

    class b {
    }
}
