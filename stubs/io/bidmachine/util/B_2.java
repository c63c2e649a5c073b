// Stand-in for the BidMachine SDK utilities (io.bidmachine:ads), which no registry serves: how a click was handled (obfuscated name).
package io.bidmachine.util;

public enum B_2 {
    InlineInstall
}
