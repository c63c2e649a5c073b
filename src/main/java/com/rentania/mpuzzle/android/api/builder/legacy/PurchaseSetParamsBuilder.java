/*
 * Builds verification parameters for a product set. It follows the same steps as
 * `VerifyParamsBuilder`, but the code goes under "products_set_code".
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

import com.rentania.mpuzzle.android.constansts.GlobalConstants;

public class PurchaseSetParamsBuilder extends LegacyParamsBuilder {
	public static final String PROD_CODE_KEY = "products_set_code";
	public static final String RECEIPT_KEY = "receipt";
	public static final String SIGNATURE_KEY = "signature";
	public static final String VERIFY_RECEIPT = "verify_receipt";

	public PurchaseSetParamsBuilder() {
		super();
	}

	public PurchaseSetParamsBuilder addProdCode(String code) {
		addGetParam(PROD_CODE_KEY, code);
		return this;
	}

	/**
	 * A null receipt adds nothing. Otherwise the receipt is posted and also copied into the custom
	 * map under "extra". Only when `DEBUG` is on and the device constant is "amazon` is a get
	 * parameter `verify_receipt` of 0 added as well.
	 */
	public PurchaseSetParamsBuilder addReceipt(String receipt) {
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
	 * A null signature is skipped; otherwise it is posted under "signature".
	 */
	public PurchaseSetParamsBuilder addSignature(String signature) {
		if (signature == null)
			return this;
		addPostParam(SIGNATURE_KEY, signature);
		return this;
	}

}
