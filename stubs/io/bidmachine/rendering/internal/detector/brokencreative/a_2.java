// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: the broken-creative detector (obfuscated name).
package io.bidmachine.rendering.internal.detector.brokencreative;

public class a_2 {
}
