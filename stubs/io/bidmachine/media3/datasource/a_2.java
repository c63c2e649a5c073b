// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a data source.
package io.bidmachine.media3.datasource;

public interface a_2 {
}
