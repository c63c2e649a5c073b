// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: an audio sink, with its configuration a.
package io.bidmachine.media3.exoplayer.audio;

public interface AudioSink {

    final class a {
    }
}
