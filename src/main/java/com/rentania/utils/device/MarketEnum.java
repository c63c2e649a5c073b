package com.rentania.utils.device;

/**
 * The stores the app can be installed from, each with its installer package name.
 */
public enum MarketEnum {
	ANDROID("com.android.vending"),
	AMAZON("com.amazon.venezia");

	private final String packageName;

	MarketEnum(String packageName) {
		this.packageName = packageName;
	}

	public String getPackage() {
		return packageName;
	}
}
