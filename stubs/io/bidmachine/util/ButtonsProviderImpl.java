// Stand-in for the BidMachine SDK utilities (io.bidmachine:ads), which no registry serves: the provider of an ad's buttons.
package io.bidmachine.util;

public class ButtonsProviderImpl {
}
