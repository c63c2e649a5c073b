// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the request parameters of a banner (obfuscated name).
package io.bidmachine.banner;

public class a_2 {
}
