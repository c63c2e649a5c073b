// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a cached data source, with its factory c_2.
package io.bidmachine.media3.datasource.cache;

public class a_2 {

    public static class c_2 {
    }
}
