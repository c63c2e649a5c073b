/*
 * run asks InternetDependentFlowTask to call one of the two callbacks below, synchronously,
 * according to the current connectivity result.
 */
package com.zaldaren.utils.network;

import android.content.Context;

public abstract class InternetDependentFlow {
	
	public final void run(final Context context) {
		InternetDependentFlowTask.run(context, this);
	}
	
	public abstract void onInternetIsAvailable();
	public abstract void onInternetIsNotAvailable();	
}
