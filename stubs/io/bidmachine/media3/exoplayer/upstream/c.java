// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a loadable, with its parser a.
package io.bidmachine.media3.exoplayer.upstream;

public class c {

    public interface a<T> {
    }
}
