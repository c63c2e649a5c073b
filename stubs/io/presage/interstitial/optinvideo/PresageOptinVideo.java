// Stand-in for the Presage SDK (io.presage, Ogury's older SDK; not served): an opt-in video.
package io.presage.interstitial.optinvideo;

public class PresageOptinVideo {
}
