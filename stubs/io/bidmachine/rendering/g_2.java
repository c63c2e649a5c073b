// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: the repository an ad form is built with (obfuscated name).
package io.bidmachine.rendering;

public class g_2 {
}
