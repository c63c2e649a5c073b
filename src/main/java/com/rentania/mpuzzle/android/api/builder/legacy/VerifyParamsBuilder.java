/*
 * Builds receipt verification parameters. The product code is a get parameter, while receipt,
 * signature and method are post parameters. Each optional value is skipped when null.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

import com.rentania.mpuzzle.android.constansts.GlobalConstants;

public class VerifyParamsBuilder extends LegacyParamsBuilder {
	public static final String PROD_CODE_KEY = "product_code";
	public static final String RECEIPT_KEY = "receipt";
	public static final String SIGNATURE_KEY = "signature";
	public static final String VERIFY_RECEIPT = "verify_receipt";
	public static final String METHOD_KEY = "method";

	public VerifyParamsBuilder() {
		super();
	}

	/**
	 * The code goes into the get parameters under "product_code".
	 */
	public VerifyParamsBuilder addProdCode(String code) {
		addGetParam(PROD_CODE_KEY, code);
		return this;
	}

	/**
	 * The receipt is posted and also copied into the custom map under "extra". With `DEBUG` on and
	 * the device "amazon", a `verify_receipt` get parameter of 0 is added.
	 */
	public VerifyParamsBuilder addReceipt(String receipt) {
		if (receipt == null)
			return this;
		addPostParam(RECEIPT_KEY, receipt);
		addCustomParam(EXTRA_PARAM, receipt);

		if (GlobalConstants.DEBUG
				&& GlobalConstants.DEVICE.equals("amazon"))
			addGetParam(VERIFY_RECEIPT, 0);

		return this;
	}

	/**
	 * A null signature leaves the parameters unchanged.
	 */
	public VerifyParamsBuilder addSignature(String signature) {
		if (signature == null)
			return this;
		addPostParam(SIGNATURE_KEY, signature);
		return this;
	}
	
	/**
	 * A null method leaves the parameters unchanged; otherwise it is posted under "method".
	 */
	public VerifyParamsBuilder addMethod(String method) {
		if (method == null)
			return this;
		addPostParam(METHOD_KEY, method);
		return this;
	}

}
