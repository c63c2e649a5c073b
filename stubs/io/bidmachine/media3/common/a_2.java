// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a video format handed to a frame listener.
package io.bidmachine.media3.common;

public class a_2 {
}
