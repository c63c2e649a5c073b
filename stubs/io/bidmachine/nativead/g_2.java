// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the request parameters of a native ad (obfuscated name).
package io.bidmachine.nativead;

public class g_2 {
}
