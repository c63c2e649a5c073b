/*
 * Sends a batch of analytics events as one JSON array string under the post key "data".
 */
package com.rentania.mpuzzle.android.api.builder.analytics;

import com.rentania.mpuzzle.android.api.builder.ParamsBuilder;
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEvent;
import com.google.gson.Gson;

import java.util.List;

public class AnalyticsParamsBuilder extends ParamsBuilder {
	/**
	 * The whole list is serialized once at construction; there is no way to add events afterwards.
	 */
	public AnalyticsParamsBuilder(List<EvritoAnalyticsEvent> events) {
		addPostParam("data", new Gson().toJson(events));
	}
}
