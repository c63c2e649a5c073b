/*
 * Checks connectivity once through InternetFlow, then calls onInternetIsAvailable or
 * onInternetIsNotAvailable on each non-null flow it is given. The branch is chosen before the
 * loop, so all flows in one execute call take the same branch. Callbacks run synchronously on the
 * calling thread.
 */
package com.rentania.utils.network;

import android.content.Context;

import com.rentania.utils.InternetFlow;

public class InternetDependentFlowTask {

	/**
	 * A strategy picked once per execute, so the loop needs no connectivity test for each flow.
	 */
	private static interface InternetDependentFlowChooser {
		void choose(InternetDependentFlow internetDependentFlow);
	}

	private static final InternetDependentFlowChooser INTERNET_IS_AVAILABLE_FLOW_CHOOSER = new InternetDependentFlowChooser() {

		@Override
		public void choose(InternetDependentFlow internetDependentFlow) {
			internetDependentFlow.onInternetIsAvailable();
		}
	};

	private static final InternetDependentFlowChooser INTERNET_IS_NOT_AVAILABLE_FLOW_CHOOSER = new InternetDependentFlowChooser() {

		@Override
		public void choose(InternetDependentFlow internetDependentFlow) {
			internetDependentFlow.onInternetIsNotAvailable();
		}
	};

	private final Context context;

	/**
	 * Package-level entry used by InternetDependentFlow.run; it builds a fresh task for each call,
	 * so no state carries over between runs.
	 */
	static void run(Context context, InternetDependentFlow internetDependentFlow) {
		InternetDependentFlowTask internetDependentFlowTask = new InternetDependentFlowTask(context);
		internetDependentFlowTask.execute(internetDependentFlow);
	}

	public InternetDependentFlowTask(Context context) {
		this.context = context;
	}

	public void execute(InternetDependentFlow... internetDependentFlows) {
		InternetDependentFlowChooser flowChooser;
		if (InternetFlow.isInternetAvailable(context) == true) {
			flowChooser = INTERNET_IS_AVAILABLE_FLOW_CHOOSER;
		} else {
			flowChooser = INTERNET_IS_NOT_AVAILABLE_FLOW_CHOOSER;
		}

		for (InternetDependentFlow internetDependentFlow : internetDependentFlows) {
			// Null elements of the array are skipped, and no callback runs for them.
			if (internetDependentFlow != null) {
				flowChooser.choose(internetDependentFlow);
			}
		}
	}
}
