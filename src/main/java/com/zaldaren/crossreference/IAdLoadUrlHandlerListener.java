/*
 * Declares one no-argument callback, crossRefWebViewReady, for implementers to receive.
 */
package com.zaldaren.crossreference;

public interface IAdLoadUrlHandlerListener {

	public void crossRefWebViewReady();
}
