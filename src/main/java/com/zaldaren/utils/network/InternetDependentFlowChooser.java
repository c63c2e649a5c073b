/*
 * Strategy for which callback of an InternetDependentFlow to invoke.
 */
package com.zaldaren.utils.network;

interface InternetDependentFlowChooser {
	void choose(InternetDependentFlow flow);
}
