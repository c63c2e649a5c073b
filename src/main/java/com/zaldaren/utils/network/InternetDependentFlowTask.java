/*
 * Checks NetworkUtils.isInternetAvailable once per execute and applies the matching chooser to
 * every given flow, which calls either onInternetIsAvailable or onInternetIsNotAvailable on each.
 * The two choosers hold no state and are shared constants.
 */
package com.zaldaren.utils.network;

import android.content.Context;

public class InternetDependentFlowTask {
	
	private static final InternetDependentFlowChooser INTERNET_IS_AVAILABLE_FLOW_CHOOSER = new InternetDependentFlowChooser() {
		@Override
		public void choose(final InternetDependentFlow flow) {
			flow.onInternetIsAvailable();
		}
	};
	
	private static final InternetDependentFlowChooser INTERNET_IS_NOT_AVAILABLE_FLOW_CHOOSER = new InternetDependentFlowChooser() {
		@Override
		public void choose(final InternetDependentFlow flow) {
			flow.onInternetIsNotAvailable();
		}
	};
	
	private final Context context;

	public InternetDependentFlowTask(final Context context) {
		this.context = context;
	}
	
	static void run(final Context context, final InternetDependentFlow flow) {
		new InternetDependentFlowTask(context).execute(flow);
	}
	
	public void execute(final InternetDependentFlow... flows) {
		// One check serves all flows, so every flow in a call sees the same result; with no flows
		// the check still runs.
		final InternetDependentFlowChooser flowChooser =
				NetworkUtils.isInternetAvailable(context) == true ?
				INTERNET_IS_AVAILABLE_FLOW_CHOOSER : 
				INTERNET_IS_NOT_AVAILABLE_FLOW_CHOOSER;
		for(final InternetDependentFlow flow : flows) {
			// Null entries in the varargs are skipped.
			if (flow != null)
				flowChooser.choose(flow);
		}
	}
}
