/*
 * Base for work that branches on connectivity; run passes this flow to a task, which calls one of
 * the two callbacks.
 */
package com.rentania.utils.network;

import android.content.Context;

public abstract class InternetDependentFlow {

	public abstract void onInternetIsAvailable();

	public abstract void onInternetIsNotAvailable();

	public final void run(Context context) {
		InternetDependentFlowTask.run(context, this);
	}
}
