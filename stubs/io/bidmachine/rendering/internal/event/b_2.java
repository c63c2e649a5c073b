// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: the event callback of an ad element (obfuscated name).
package io.bidmachine.rendering.internal.event;

public interface b_2 {
}
