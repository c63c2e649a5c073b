/*
 * Wraps a single agreement status into request parameters by recording it under the gdpr_status
 * key when the builder is constructed.
 */
package com.rentania.mpuzzle.android.api.builder.so;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;

public class AgreementsParamsBuilder extends LegacyParamsBuilder {

	private static String GDPR_STATUS = "gdpr_status";

	public AgreementsParamsBuilder(String status) {
		addCustomParam(GDPR_STATUS, status);
	}
}
