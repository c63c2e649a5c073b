// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the renderer configuration of a shown ad.
package io.bidmachine;

public class RendererConfiguration {
}
