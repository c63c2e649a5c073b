// Stand-in for the Presage SDK (io.presage, Ogury's older SDK; not served): the opt-in video callback.
package io.presage.interstitial.optinvideo;

public interface PresageOptinVideoCallback {
}
