// Stand-in for the Presage SDK (io.presage, Ogury's older SDK; not served): an ad configuration.
package io.presage.common;

public class AdConfig {
}
