// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a parsing loadable, with its parser a_2.
package io.bidmachine.media3.exoplayer.upstream;

public class c_2 {

    public interface a_2<T> {
    }
}
