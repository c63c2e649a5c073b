// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a track selection.
package io.bidmachine.media3.exoplayer;

public class I0 {
}
